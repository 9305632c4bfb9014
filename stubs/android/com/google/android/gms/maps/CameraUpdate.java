// Stand-in for Google Maps' CameraUpdate (play-services-maps): a camera move, either to a
// position or to fit bounds. Written for this project from the app's calls; not Google's code.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private final CameraPosition mPosition;
    private final LatLngBounds mBounds;
    private final int mPadding;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding) {
        mPosition = position;
        mBounds = bounds;
        mPadding = padding;
    }

    /**
     * The camera after this update on the given map. Bounds are centred and given the highest
     * zoom at which they fit inside the map view less the padding; before the view has a size the
     * zoom stays as it is.
     */
    CameraPosition apply(GoogleMap map) {
        if (mPosition != null) {
            return mPosition;
        }
        CameraPosition current = map.getCameraPosition();
        int[] padding = map.padding();
        double width = map.width() - padding[0] - padding[2] - 2 * mPadding;
        double height = map.height() - padding[1] - padding[3] - 2 * mPadding;
        float zoom = current.zoom;
        if (width > 0 && height > 0) {
            double dx = Projection.worldX(mBounds.northeast.longitude) - Projection.worldX(mBounds.southwest.longitude);
            double dy = Projection.worldY(mBounds.southwest.latitude) - Projection.worldY(mBounds.northeast.latitude);
            double unit = Projection.WORLD_DP * map.density();
            double zx = dx > 0 ? Math.log(width / (unit * dx)) / Math.log(2d) : MAX_ZOOM;
            double zy = dy > 0 ? Math.log(height / (unit * dy)) / Math.log(2d) : MAX_ZOOM;
            zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zx, zy)));
        }
        return new CameraPosition(mBounds.getCenter(), zoom, current.tilt, current.bearing);
    }
}
