/*
 * Builds a blue, 10-pixel-wide geodesic polyline from a list of points in the background and adds
 * it to the map when done. Every drawn polyline also goes into a static list shared by all
 * instances, so clearPolyline can remove each one from the map and empty the list.
 */
package vn.com.quadeno.uod.driver.maps.direction;

import android.graphics.Color;
import android.os.AsyncTask;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public class TaskDrawPoints extends AsyncTask<ArrayList<LatLng>, Void, PolylineOptions> {
    private GoogleMap mMap;
    /**
     * Static, so it outlives each task; routes drawn earlier stay on the map until clearPolyline
     * is called.
     */
    private static ArrayList<Polyline> lstPolyline = new ArrayList<>();
    private PolylineOptions rectLine = new PolylineOptions().width(10).color(Color.parseColor("#0079BF")).geodesic(true);
    private Polyline polylin;

    public TaskDrawPoints(GoogleMap map) {
        this.mMap = map;
    }


    private void addPolyline(Polyline polyline) {
        lstPolyline.add(polyline);
    }

    public static void clearPolyline() {
        for (Polyline polyline : lstPolyline) {
            polyline.remove();
        }
        // The list is emptied only after every polyline has been removed from the map, so each
        // reference is used once.
        lstPolyline.clear();
    }

    @Override
    protected PolylineOptions doInBackground(ArrayList<LatLng>... params) {
        for (LatLng l : params[0]) {
            rectLine.add(l);
        }

        return rectLine;
    }

    @Override
    protected void onPostExecute(PolylineOptions polylineOptions) {
        super.onPostExecute(polylineOptions);
        // Adding to the map happens here on the UI thread rather than in doInBackground, which
        // only fills in the options.
        polylin = mMap.addPolyline(polylineOptions);
        addPolyline(polylin);
    }
}
