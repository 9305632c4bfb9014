// Stand-in for Google Maps' UiSettings (play-services-maps): the map's gesture switches.
// Written for this project from the app's calls; not Google's code.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean mScrollGestures = true;
    private boolean mZoomGestures = true;
    private boolean mTiltGestures = true;
    private boolean mRotateGestures = true;

    UiSettings() {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        mScrollGestures = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        mScrollGestures = enabled;
        mZoomGestures = enabled;
        mTiltGestures = enabled;
        mRotateGestures = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return mScrollGestures;
    }
}
