/*
 * Carries the sID, social type and social token for a social login request. They are set by the
 * constructor or the setters and returned unchanged by the getters.
 */
package vn.com.quadeno.uod.driver.user.network.v2.body;

public class LoginWithSocialBody {
    private String sID;
    private String SocialType;
    private String SocialToken;

    /**
     * The token comes before the type here, while the fields list type first, so passing values in
     * field order would swap the two.
     */
    public LoginWithSocialBody(String sID, String socialToken, String socialType) {
        this.sID = sID;
        SocialType = socialType;
        SocialToken = socialToken;
    }

    public LoginWithSocialBody() {
    }

    public String getsID() {
        return sID;
    }

    public String getSocialType() {
        return SocialType;
    }

    public String getSocialToken() {
        return SocialToken;
    }

    public void setsID(String sID) {
        this.sID = sID;
    }

    public void setSocialType(String socialType) {
        SocialType = socialType;
    }

    public void setSocialToken(String socialToken) {
        SocialToken = socialToken;
    }
}
