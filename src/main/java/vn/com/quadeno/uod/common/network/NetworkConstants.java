/*
 * Holds the exact names of request parameters sent to the server, so every request that uses these
 * constants spells each key the same way. Changing a value here changes what the server receives
 * for every caller.
 */
package vn.com.quadeno.uod.common.network;

public class NetworkConstants {

    public static final String PARAM_CODE = "code";
	public static final String PARAM_UNAME = "uname";
	public static final String PARAM_PASS = "pass";
	public static final String PARAM_TIME = "time";
	public static final String PARAM_SESSIONKEY = "sessionkey";
	public static final String PARAM_PHONE = "phone";
	public static final String PARAM_METHOD = "method";
	public static final String PARAM_DPLNAME = "dplname";
	public static final String PARAM_UTYPE = "utype";
	public static final String PARAM_AVATAR = "avatar";
	/**
	 * Several constant names differ from the names sent on the wire; for example, the plate is
	 * sent as "lplate" and the seat count as "nseats".
	 */
	public static final String PARAM_VEHICLE_PLATE = "lplate";
	public static final String PARAM_VEHICLE_SEAT = "nseats";
	public static final String PARAM_OLD_PWD = "oldpass";
	public static final String PARAM_NEW_PWD = "newpass";
	public static final String PARAM_VID = "vid";
	public static final String PARAM_BOOKING_ID = "bid";
	public static final String PARAM_DEVICETOKEN = "devicetoken";
	public static final String PARAM_OSTYPE = "ostype";
	public static final String PARAM_APIVER = "api_ver";
	public static final String PARAM_PAGESIZE = "pagesize";
	public static final String PARAM_LASTID = "lastid";
	public static final String PARAM_LOAD = "load";
	public static final String PARAM_LAT = "lat";
	public static final String PARAM_LNG = "lng";
	public static final String PARAM_DAYS = "days";
    public static final String PARAM_VEHICLETYPE = "vehicletype";
    public static final String PARAM_ISSHARING = "issharing";
    /**
     * The pickup and drop-off window keys come in early/late pairs, and the from/to keys each give
     * a latitude, a longitude and an address.
     */
    public static final String PARAM_EARLYPICKUPTIME = "earlypickuptime";
    public static final String PARAM_LATEPICKUPTIME = "latepickuptime";
    public static final String PARAM_EARLYDROPOFFTIME = "earlydropofftime";
    public static final String PARAM_LATEDROPOFFTIME = "latedropofftime";
    public static final String PARAM_FROMLAT = "fromlat";
    public static final String PARAM_FROMLNG = "fromlng";
    public static final String PARAM_FROMADDRESS = "fromaddress";
    public static final String PARAM_TOLAT = "tolat";
    public static final String PARAM_TOLNG = "tolng";
    public static final String PARAM_TOADDRESS = "toaddress";
    public static final String PARAM_TRIPID = "tripid";
    public static final String PARAM_DATA = "data";
}
