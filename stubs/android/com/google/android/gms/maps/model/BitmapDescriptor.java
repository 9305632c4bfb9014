// Stand-in for Google Maps' BitmapDescriptor (play-services-maps): a marker image, by resource
// id or bitmap. Written for this project from the app's calls; not Google's code.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final int mResourceId;
    final Bitmap mBitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        mResourceId = resourceId;
        mBitmap = bitmap;
    }
}
