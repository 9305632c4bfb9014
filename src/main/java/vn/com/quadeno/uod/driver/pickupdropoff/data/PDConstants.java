/*
 * Integer codes for trip stages; PDOneWayFragment compares event status with PICKUP and DROPOFF.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.data;

public class PDConstants {
     public static final int START = 0;
     public static final int PICKUP = 1;
     public static final int DROPOFF = 2;
     public static final int END = 3;
}
