// Stand-in for Google Play services' SignInButton (play-services-base): a plain Button for layouts.
// Written for this project from the app's calls; not Google's code.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SignInButton extends Button {

    public static final int SIZE_STANDARD = 0;

    private int mSize = SIZE_STANDARD;

    public SignInButton(Context context) {
        this(context, null);
    }

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("Google");
        }
    }

    public void setSize(int size) {
        mSize = size;
        requestLayout();
    }
}
