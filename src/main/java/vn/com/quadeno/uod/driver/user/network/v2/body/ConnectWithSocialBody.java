/*
 * Holds the name, email, sID, social type and social token sent when an account is linked to a
 * social login. Values go in through the constructor or the setters and come back unchanged
 * through the getters, with no checks on any of them.
 */
package vn.com.quadeno.uod.driver.user.network.v2.body;

public class ConnectWithSocialBody {
    private String Name;
    private String Email;
    private String sID;
    private String SocialType;
    private String SocialToken;

    /**
     * Parameters arrive as email, name, sID, token, type, which is not the field order. A caller
     * that swaps the first two or the last two stores them in the wrong fields.
     */
    public ConnectWithSocialBody(String email, String name, String sID, String socialToken, String socialType) {

        Name = name;
        Email = email;
        this.sID = sID;
        SocialType = socialType;
        SocialToken = socialToken;
    }

    /**
     * Leaves every field null until a setter runs.
     */
    public ConnectWithSocialBody() {
    }

    public String getName() {
        return Name;
    }

    public String getEmail() {
        return Email;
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

    public void setName(String name) {
        Name = name;
    }

    public void setEmail(String email) {
        Email = email;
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
