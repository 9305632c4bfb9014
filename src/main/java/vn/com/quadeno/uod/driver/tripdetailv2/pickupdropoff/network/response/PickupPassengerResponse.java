/*
 * Pickup reply that adds a boolean data result and an integer trip_status to BaseResponse; the
 * no-arg constructor leaves them false and 0.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.network.response;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;

public class PickupPassengerResponse extends BaseResponse {
    public boolean data;
    public int trip_status;

    public PickupPassengerResponse(boolean data, int trip_status) {
        this.data = data;
        this.trip_status = trip_status;
    }

    public PickupPassengerResponse() {

    }
}
