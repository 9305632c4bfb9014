// Stand-in for Facebook Account Kit's TextPosition (accountkit).
// Written for this project from the app's calls; not Facebook's code.
package com.facebook.accountkit.ui;

public enum TextPosition {
    BELOW_BODY
}
