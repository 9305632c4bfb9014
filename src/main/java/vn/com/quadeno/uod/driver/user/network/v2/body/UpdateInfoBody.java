/*
 * Bundles an avatar, a dplname string and a DefaultLocation for an account update. The three
 * values are passed in together or set one at a time, and read back through matching getters.
 */
package vn.com.quadeno.uod.driver.user.network.v2.body;

import vn.com.quadeno.uod.driver.user.model.DefaultLocation;

public class UpdateInfoBody {
    private String avatar;
    private String dplname;
    /**
     * Holds the DefaultLocation reference it was given, so later changes to that object are seen
     * through this body.
     */
    private DefaultLocation default_location;

    /**
     * All three fields stay null until set.
     */
    public UpdateInfoBody() {
    }

    public UpdateInfoBody(String avatar, String dplname, DefaultLocation default_location) {
        this.avatar = avatar;
        this.dplname = dplname;
        this.default_location = default_location;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDplname() {
        return dplname;
    }

    public void setDplname(String dplname) {
        this.dplname = dplname;
    }

    public DefaultLocation getDefault_location() {
        return default_location;
    }

    public void setDefault_location(DefaultLocation default_location) {
        this.default_location = default_location;
    }
}
