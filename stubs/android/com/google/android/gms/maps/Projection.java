// Stand-in for Google Maps' Projection (play-services-maps): Web Mercator between map
// coordinates and pixels of the map view, for the camera it was taken from (bearing and tilt
// are not applied). Written for this project from the app's calls; not Google's code.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    /** Size in dp of the whole world at zoom 0. */
    static final double WORLD_DP = 256d;

    private final CameraPosition mCamera;
    private final double mScale;
    private final double mCenterX;
    private final double mCenterY;

    Projection(CameraPosition camera, GoogleMap map) {
        mCamera = camera;
        mScale = WORLD_DP * map.density() * Math.pow(2d, camera.zoom);
        int[] padding = map.padding();
        mCenterX = (padding[0] + map.width() - padding[2]) / 2d;
        mCenterY = (padding[1] + map.height() - padding[3]) / 2d;
    }

    public Point toScreenLocation(LatLng location) {
        double x = mCenterX + (worldX(location.longitude) - worldX(mCamera.target.longitude)) * mScale;
        double y = mCenterY + (worldY(location.latitude) - worldY(mCamera.target.latitude)) * mScale;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double wx = worldX(mCamera.target.longitude) + (point.x - mCenterX) / mScale;
        double wy = worldY(mCamera.target.latitude) + (point.y - mCenterY) / mScale;
        double lng = wx * 360d - 180d;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1d - 2d * wy))));
        return new LatLng(lat, lng);
    }

    /** Longitude as a fraction of the world width, 0 at -180. */
    static double worldX(double longitude) {
        return (longitude + 180d) / 360d;
    }

    /** Latitude as a fraction of the world height, 0 at the top. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85d, Math.min(85d, latitude))));
        return 0.5d - Math.log((1d + sin) / (1d - sin)) / (4d * Math.PI);
    }
}
