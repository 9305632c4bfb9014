// Stand-in for Google Maps' Polyline (play-services-maps): a line kept in its map's line list.
// Written for this project from the app's calls; not Google's code.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final String mId;
    private final List<Polyline> mMapPolylines;
    private final List<LatLng> mPoints;
    private final float mWidth;
    private final int mColor;
    private final boolean mGeodesic;

    /** Made by GoogleMap.addPolyline; mapPolylines is the map's list, which holds it until remove(). */
    public Polyline(String id, PolylineOptions options, List<Polyline> mapPolylines) {
        mId = id;
        mMapPolylines = mapPolylines;
        mPoints = new ArrayList<>(options.getPoints());
        mWidth = options.getWidth();
        mColor = options.getColor();
        mGeodesic = options.isGeodesic();
    }

    public String getId() {
        return mId;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(mPoints);
    }

    public float getWidth() {
        return mWidth;
    }

    public int getColor() {
        return mColor;
    }

    public boolean isGeodesic() {
        return mGeodesic;
    }

    public void remove() {
        mMapPolylines.remove(this);
    }
}
