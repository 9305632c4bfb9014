/*
 * Holds two shared constants: an int width of 10 and a color as a hex string.
 */
package vn.com.quadeno.uod.driver.maps.direction.common;

public final class DirectionConstants {

    public static final int width_draw = 10;
    public static final String line_color = "#0079BF";
}
