/*
 * An empty class in the alarm package; it declares no members.
 */
package vn.com.quadeno.uod.driver.alarm;

public class Constants {
}
