/*
 * Builds the body of the info window for a stop marker on a GoogleMap. The adapter holds a map
 * from marker id to Route JSON. When the map asks for contents, it inflates the stop layout,
 * decodes that marker's route with Gson and fills a pickup line and a drop-off line, each reading
 * "done/total". Both counts are split by stop_type_of_booking: 1 goes to index 0 and 2 goes to
 * index 1.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.Booking;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.Route;

public class CustomMarkerStop implements GoogleMap.InfoWindowAdapter {

    private Activity context;
    /**
     * Keys are Marker.getId() values and values are Route JSON strings; the constructor replaces
     * this empty map with the caller's one, which may be null.
     */
    private HashMap<String, String> hmRouters = new HashMap<>();

    public CustomMarkerStop(Activity context, HashMap<String, String> hmRouters) {
        this.context = context;
        this.hmRouters = hmRouters;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null lets the map keep its default window frame and ask getInfoContents for
        // the body instead.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {

        View view = context.getLayoutInflater().inflate(R.layout.custom_marker_stop, null);
        TextView tvName = (TextView) view.findViewById(R.id.tvTitleStop);
        TextView tvNumberPickup = (TextView) view.findViewById(R.id.tvNumberPickup);
        TextView tvNumberDropoff = (TextView) view.findViewById(R.id.tvNumberDropoff);
        tvNumberPickup.setVisibility(View.VISIBLE);
        tvNumberDropoff.setVisibility(View.VISIBLE);

        // A marker with no entry here gets the layout as inflated, with both count lines visible.
        if (hmRouters != null && hmRouters.size() > 0) {
            if (hmRouters.containsKey(marker.getId())) {
                Gson gson = new Gson();
                Route route = gson.fromJson(hmRouters.get(marker.getId()), Route.class);

                tvName.setText(String.format("Điểm dừng số %s", marker.getTitle()));
                // Example: bookings with stop types 1, 1, 2 and statuses 10, 0, 15 give totals [2,
                // 1] and done counts [1, 1], so the lines read 1/2 and 1/1.
                tvNumberPickup.setText(String.format("Lên xe: %s/%s", getNumberPassengerWas(route.bookings)[0], getTotalPassenger(route.bookings)[0]));
                tvNumberDropoff.setText(String.format("Xuống xe: %s/%s", getNumberPassengerWas(route.bookings)[1], getTotalPassenger(route.bookings)[1]));
                // A line whose total is zero is hidden, so null or empty bookings make both totals
                // zero and hide both lines.
                if (getTotalPassenger(route.bookings)[0] == 0) {
                    tvNumberPickup.setVisibility(View.GONE);
                }
                if (getTotalPassenger(route.bookings)[1] == 0) {
                    tvNumberDropoff.setVisibility(View.GONE);
                }
            }
        }

        return view;
    }

    private int[] getTotalPassenger(ArrayList<Booking> bookings) {
        // Both slots start at zero and stay so for null or empty lists; stop types other than 1
        // and 2 are not counted anywhere.
        int[] number = new int[2];
        if (bookings != null && bookings.size() > 0) {
            int numberPickup = 0;
            int numberDropoff = 0;
            for (Booking booking : bookings) {
                if (booking.stop_type_of_booking == 1) {
                    numberPickup++;
                } else if (booking.stop_type_of_booking == 2) {
                    numberDropoff++;
                }
            }
            number[0] = numberPickup;
            number[1] = numberDropoff;
        }
        return number;
    }

    private int[] getNumberPassengerWas(ArrayList<Booking> bookings) {
        int[] number = new int[2];
        if (bookings != null && bookings.size() > 0) {
            int numberPickup = 0;
            int numberDropoff = 0;
            for (Booking booking : bookings) {
                // Only bookings with status 10 or 15 are counted
                if (booking.status == 10 || booking.status == 15) {
                    if (booking.stop_type_of_booking == 1) {
                        numberPickup++;
                    } else if (booking.stop_type_of_booking == 2) {
                        numberDropoff++;
                    }
                }
            }
            number[0] = numberPickup;
            number[1] = numberDropoff;
        }
        return number;
    }
}
