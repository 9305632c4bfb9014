package vn.com.quadeno.uod.driver.user.network.v2.body;

/**
 * Body for finishing a social sign-up. Field names follow ConnectWithSocialBody (Name, Email, sID,
 * SocialType, SocialToken), plus Phone and InviteCode.
 */
public class RegisterWithSocialBody {
    private String Email;
    private String InviteCode;
    private String Name;
    private String Phone;
    private String sID;
    private String SocialToken;
    private String SocialType;

    public RegisterWithSocialBody(String email, String inviteCode, String name, String phone, String sID,
                                  String socialToken, String socialType) {
        Email = email;
        InviteCode = inviteCode;
        Name = name;
        Phone = phone;
        this.sID = sID;
        SocialToken = socialToken;
        SocialType = socialType;
    }
}
