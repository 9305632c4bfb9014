// Stand-in for Facebook Account Kit's AccountKitLoginResult (accountkit): the outcome of the phone
// check, handed back by AccountKitActivity. Written for this project from the app's calls; not
// Facebook's code.
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountKitLoginResult implements Parcelable {

    /** Extra of AccountKitActivity's result intent that holds this result. */
    public static final String RESULT_KEY = "account_kit_log_in_result";

    private final String mAuthorizationCode;
    private final boolean mCancelled;
    private final AccountKitError mError;

    public AccountKitLoginResult(String authorizationCode, boolean cancelled, AccountKitError error) {
        mAuthorizationCode = authorizationCode;
        mCancelled = cancelled;
        mError = error;
    }

    public String getAuthorizationCode() {
        return mAuthorizationCode;
    }

    /** The code flow (ResponseType.CODE, the only one there is) hands back no access token. */
    public AccessToken getAccessToken() {
        return null;
    }

    public boolean wasCancelled() {
        return mCancelled;
    }

    public AccountKitError getError() {
        return mError;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAuthorizationCode);
        dest.writeInt(mCancelled ? 1 : 0);
        dest.writeString(mError == null ? null : mError.getErrorType().name());
    }

    public static final Creator<AccountKitLoginResult> CREATOR = new Creator<AccountKitLoginResult>() {
        @Override
        public AccountKitLoginResult createFromParcel(Parcel source) {
            String code = source.readString();
            boolean cancelled = source.readInt() != 0;
            String error = source.readString();
            return new AccountKitLoginResult(code, cancelled,
                    error == null ? null : new AccountKitError(AccountKitError.Type.valueOf(error)));
        }

        @Override
        public AccountKitLoginResult[] newArray(int size) {
            return new AccountKitLoginResult[size];
        }
    };
}
