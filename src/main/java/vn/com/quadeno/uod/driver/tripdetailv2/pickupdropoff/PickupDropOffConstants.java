/*
 * Names the two stop types: pickup as 1 and drop-off as 2.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff;

public class PickupDropOffConstants {
    public static final int PICKUP = 1;
    public static final int DROPOFF = 2;
}
