// Stand-in for Facebook Account Kit's ButtonType (accountkit).
// Written for this project from the app's calls; not Facebook's code.
package com.facebook.accountkit.ui;

public enum ButtonType {
    CONFIRM,
    NEXT
}
