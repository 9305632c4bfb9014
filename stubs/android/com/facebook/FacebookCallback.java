// Stand-in for the Facebook SDK's FacebookCallback (facebook-core).
// Written for this project from the app's calls; not Facebook's code.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
