// Stand-in for Facebook Account Kit's AccessToken (accountkit): the account of a token login.
// Written for this project from the app's calls; not Facebook's code.
package com.facebook.accountkit;

public final class AccessToken {

    private final String mAccountId;

    public AccessToken(String accountId) {
        mAccountId = accountId;
    }

    public String getAccountId() {
        return mAccountId;
    }
}
