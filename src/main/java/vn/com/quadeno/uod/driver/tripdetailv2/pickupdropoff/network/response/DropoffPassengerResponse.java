/*
 * Drop-off reply that reuses PickupPassengerResponse's data flag and trip_status by inheritance.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.network.response;

public class DropoffPassengerResponse extends PickupPassengerResponse{
    public DropoffPassengerResponse() {
        super();
    }

    public DropoffPassengerResponse(boolean data, int trip_status) {
        super(data, trip_status);
    }
}
