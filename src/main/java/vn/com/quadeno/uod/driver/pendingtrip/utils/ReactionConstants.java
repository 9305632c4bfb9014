/*
 * Integer driver_reaction codes that PendingTripPresenter compares against server trip data to
 * choose buttons and status text.
 */
package vn.com.quadeno.uod.driver.pendingtrip.utils;

public class ReactionConstants {
    public static final int WAITING = 0;
    public static final int NOTIFIED = 5;
    public static final int DEFAULT = 21;
    public static final int NOT_AVAILABLE = 8;
    public static final int REJECT = 7;
    public static final int ACCEPT = 10;
}
