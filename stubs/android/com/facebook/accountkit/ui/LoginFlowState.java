// Stand-in for Facebook Account Kit's LoginFlowState (accountkit): the screens of the login flow.
// Written for this project from the app's calls; not Facebook's code.
package com.facebook.accountkit.ui;

public enum LoginFlowState {
    PHONE_NUMBER_INPUT,
    EMAIL_INPUT,
    CODE_INPUT,
    ERROR
}
