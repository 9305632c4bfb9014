/*
 * Declares no members; the class is an empty holder for constants.
 */
package vn.com.quadeno.uod.driver.invite.utils;

public class InviteConstants {
}
