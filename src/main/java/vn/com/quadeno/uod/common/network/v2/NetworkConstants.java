/*
 * Holds the parameter keys used in requests to the server, plus a minimum password length. The
 * class has only constants and no behaviour.
 */
package vn.com.quadeno.uod.common.network.v2;

public class NetworkConstants {

	/**
	 * Each value is the exact key text, and letter case varies between keys ("DeviceID",
	 * "Sessionkey", "Aver"), so copy values character for character when adding a key.
	 */
	public static final String PARAM_METHOD = "method";
	public static final String PARAM_DATA = "data";
	public static final String PARAM_UNAME = "uname";
	public static final String PARAM_PASS = "pass";
	public static final String PARAM_LAT = "lat";
	public static final String PARAM_LNG = "lng";
	public static final String PARAM_AVATAR = "avatar";
	public static final String PARAM_UTYPE = "utype";
	public static final String PARAM_DEVICE_ID = "DeviceID";
	public static final String PARAM_DEVICETOKEN = "devicetoken";
	public static final String PARAM_OSTYPE = "ostype";
	public static final String PARAM_CODE = "code";
	public static final String PARAM_PHONE = "phone";
	public static final String PARAM_SESSIONKEY = "Sessionkey";
	public static final String PARAM_COUNT = "count";
	public static final String PARAM_GROUP_ID_ = "group_id";
	/**
	 * PARAM_LAST_ID_ ("lastId"), PARAM_LAST_ID ("Lastid") and PARAM_LASTID ("lastid") differ only
	 * in letter case. As Java strings they are three distinct keys and are not interchangeable.
	 */
	public static final String PARAM_LAST_ID_ = "lastId";
    public static final String PARAM_ORDER_TYPE = "Ordertype";
    public static final String PARAM_VEHICLETYPE = "vehicletype";
    public static final String PARAM_DAYS = "days";
    public static final String PARAM_TOADDRESS = "toaddress";
    public static final String PARAM_FROMADDRESS = "fromaddress";
    public static final String PARAM_TOLAT = "to_lat";
    public static final String PARAM_TOLNG = "to_lng";
    public static final String PARAM_FROMLAT = "from_lat";
    public static final String PARAM_FROMLNG = "from_lng";
    public static final String PARAM_ISSHARING = "issharing";
    public static final String PARAM_EARLYPICKUPTIME = "earlypickuptime";
    public static final String PARAM_EARLYDROPOFFTIME = "earlydropofftime";
    public static final String PARAM_LATEPICKUPTIME = "latepickuptime";
    public static final String PARAM_LATEDROPOFFTIME = "latedropofftime";
    public static final String PARAM_TIME = "time";
    public static final String PARAM_OPERATOR_ID = "operator_id";
    public static final String PARAM_LOAD = "load";
    public static final String PARAM_VID = "vid";
    public static final String PARAM_API_VER = "Aver";
    public static final String PARAM_CVERSION = "Cversion";
    public static final String PARAM_CTYPE = "Ctype";
    public static final String PARAM_CLIENT_CODE = "Clientcode";
    public static final String PARAM_LAST_ID = "Lastid";
    public static final String PARAM_FROM_DATE = "Fromdate";
    public static final String PARAM_TO_DATE = "Todate";
    /**
     * PARAM_PAGE_SIZE sends the key "Minsize". PARAM_PAGESIZE and PARAM_PAGE_SIZE_2 both send
     * "pagesize", so the constant's name does not match its key text here.
     */
    public static final String PARAM_PAGE_SIZE = "Minsize";
    public static final String PARAM_BOOKING_ID = "bid";
    public static final String PARAM_SUPPLIER_ID = "supplier_id";
    public static final String PARAM_TRIP_ID = "trip_id";
    public static final String PARAM_LASTID = "lastid";
    public static final String PARAM_PAGESIZE = "pagesize";
    /**
     * Equal to PARAM_PAGESIZE, just as PARAM_LAST_ID_2 on the next line equals PARAM_LASTID. Each
     * pair compares equal, so a map that puts both keys of a pair keeps only one entry.
     */
    public static final String PARAM_PAGE_SIZE_2 = "pagesize";
    public static final String PARAM_LAST_ID_2 = "lastid";
    public static final String PARAM_OLD_PWD = "oldpass";
    public static final String PARAM_NEW_PWD = "newpass";
    public static final String PARAM_START_TIME =  "start_time";
    public static final String PARAM_END_TIME = "end_time";
    public static final String PARAM_DPLNAME = "dplname";
    public static final String PARAM_VEHICLE_PLATE = "lplate";
    public static final String PARAM_VEHICLE_SEAT = "nseats";

	/**
	 * Minimum password length of 6; the only non-string constant in this class.
	 */
	public static final int MIN_PWD_LENGTH = 6;
}
