/*
 * Integer codes for the kind of review, from 0 for none up to 4 for a user review.
 */
package vn.com.quadeno.uod.driver.rating;

public class RatingConstants {

  public static final int NONE = 0;
  public static final int TRIP_REVIEW = 1;
  public static final int DRIVER_REVIEW = 2;
  public static final int OPERATOR_REVIEW = 3;
  public static final int USER_REVIEW = 4;
}
