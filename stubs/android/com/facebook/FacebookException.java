// Stand-in for the Facebook SDK's FacebookException (facebook-core).
// Written for this project from the app's calls; not Facebook's code.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
