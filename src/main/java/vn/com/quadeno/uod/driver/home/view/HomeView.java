/*
 * Callbacks HomeFragment implements so a presenter can drive the trip list, progress bar,
 * empty-state panel and its message.
 */
package vn.com.quadeno.uod.driver.home.view;

import java.util.ArrayList;

import vn.com.quadeno.uod.driver.main.data.db.Trips;

public interface HomeView {
    void showListEarlyTrip(ArrayList<Trips> data);
    void showProgressLoading();
    void hideProgressLoading();
    void hideTripEarlyViewEmpty();
    void showTripEarlyViewEmpty();
    void showTitleRetryLoad();
    void showTitleDataEmpty();
}
