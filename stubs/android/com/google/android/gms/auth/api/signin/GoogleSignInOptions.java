// Stand-in for Google Play services' GoogleSignInOptions (play-services-auth): what a Google
// sign-in asks for. Written for this project from the app's calls; not Google's code.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    /**
     * Here DEFAULT_SIGN_IN requests nothing, unlike Play services, where it already requests the
     * user ID and basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, false, false, null);

    final boolean mEmail;
    final boolean mId;
    final boolean mProfile;
    final String mServerClientId;

    private GoogleSignInOptions(boolean email, boolean id, boolean profile, String serverClientId) {
        mEmail = email;
        mId = id;
        mProfile = profile;
        mServerClientId = serverClientId;
    }

    public static final class Builder {
        private boolean mEmail;
        private boolean mId;
        private boolean mProfile;
        private String mServerClientId;

        public Builder(GoogleSignInOptions options) {
            mEmail = options.mEmail;
            mId = options.mId;
            mProfile = options.mProfile;
            mServerClientId = options.mServerClientId;
        }

        public Builder requestEmail() {
            mEmail = true;
            return this;
        }

        public Builder requestId() {
            mId = true;
            return this;
        }

        public Builder requestProfile() {
            mProfile = true;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            mServerClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(mEmail, mId, mProfile, mServerClientId);
        }
    }
}
