// Stand-in for Facebook Account Kit's AccountKitError (accountkit).
// Written for this project from the app's calls; not Facebook's code.
package com.facebook.accountkit;

public final class AccountKitError {

    public enum Type {
        ARGUMENT_ERROR("Invalid argument: the Account Kit configuration is missing");

        private final String mMessage;

        Type(String message) {
            mMessage = message;
        }

        public String getMessage() {
            return mMessage;
        }
    }

    private final Type mErrorType;

    public AccountKitError(Type errorType) {
        mErrorType = errorType;
    }

    public Type getErrorType() {
        return mErrorType;
    }
}
