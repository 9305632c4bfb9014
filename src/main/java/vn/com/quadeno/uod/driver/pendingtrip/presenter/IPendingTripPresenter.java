/*
 * Starts the pending-trip server requests; results reach the view through the implementation's
 * callbacks.
 */
package vn.com.quadeno.uod.driver.pendingtrip.presenter;

public interface IPendingTripPresenter {
    void callGetPendingTripInfoAPI(long tripId);

    void callReacTripPendingAPI(long tripId, int reaction);

    void callGetFeePercentAPI(double lat, double lng);
}
