/*
 * Decodes the encoded polylines of a list of route steps off the main thread and joins the points
 * of every step, in order, into one list of coordinates. When decoding finishes, onPostExecute
 * passes that list to a new TaskDrawPoints, which builds the line and draws it on the map given to
 * the constructor.
 */
package vn.com.quadeno.uod.driver.maps.direction;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import vn.com.quadeno.uod.driver.maps.direction.network.response.Router;

public class PolylineDecodeTask extends AsyncTask<List<Router.Steps>, Void, ArrayList<LatLng>> {

    private GoogleMap mMap;
    private Context mContext;

    public PolylineDecodeTask(Context context, GoogleMap map) {
        this.mMap = map;
        this.mContext = context;
    }

    /**
     * Each value is a run of 5-bit chunks, low bits first, each offset by 63; a chunk with its
     * 0x20 bit set means more chunks follow. Latitude and longitude alternate, and each is a delta
     * from the previous point.
     */
    private ArrayList<LatLng> decodePolyLine(final String poly) {
        int len = poly.length();
        int index = 0;
        int lat = 0, lng = 0;
        ArrayList<LatLng> decoded = new ArrayList<>();

        while (index < len) {
            int b;
            int shift = 0;
            int result = 0;
            do {
                b = poly.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The sign sits in the lowest bit: result 3 is odd, giving ~(1) = -2, while result 4
            // gives 2.
            int dlat = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = poly.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            lng += dlng;

            // The running totals are scaled by 1e5, so a lat total of 3850000 becomes 38.5.
            decoded.add(new LatLng(
                    lat / 100000d, lng / 100000d
            ));
        }
        return decoded;
    }

    @Override
    protected ArrayList<LatLng> doInBackground(List<Router.Steps>... params) {
        ArrayList<LatLng> listLatLng = new ArrayList<>();
        // Only the first argument passed to execute is read; any further lists are ignored.
        for (Router.Steps mStep : params[0]) {
            for (LatLng l : decodePolyLine(mStep.polyline.points)) {
                listLatLng.add(l);
            }
        }
        return listLatLng;
    }

    @Override
    protected void onPostExecute(ArrayList<LatLng> latLngs) {
        super.onPostExecute(latLngs);
        new TaskDrawPoints(mMap).execute(latLngs);
    }
}
