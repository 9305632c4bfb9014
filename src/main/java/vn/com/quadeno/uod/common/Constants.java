/*
 * Holds app-wide shared values: alert option kinds, string keys, bus size codes, storage key
 * names, a sharing flag and the request codes used when picking places.
 */
package vn.com.quadeno.uod.common;

public class Constants {
    public static int ALERT_ONE_OPTION=0;
    public static int ALERT_TWO_OPTION=1;

    public static String TYPE="type";
    public static String CONTENT="content";
    public static String TITLE="tile";
    public static String DATA="data";

    public static int TYPE_BUS_BIG=16;
    public static int TYPE_BUS_MEDIUM=7;
    public static int TYPE_BUS_SMALL=4;
    public static int TYPE_NONE_BUS=0;

    public static String SESSIONKEY="sessionkey";
    public static String FCMTOKEN="FCMToken";


    public static int IS_SHARING=1;

    /**
     * The five place request codes are distinct, from 1 to 5, so a result handler can tell which
     * place request returned; KEY_LOCATION_TO and KEY_LOCATION_FROM name the two endpoints.
     */
    public static final int PLACE_REQUEST_CODE_FROM = 1;
    public static final int PLACE_REQUEST_CODE_TO = 2;
    public static final int PLACE_REQUEST_CODE_ADD_MORE = 3;
    public static final int PLACE_REQUEST_CODE_EDIT_STOP = 4;
    public final static int PLACE_REQUEST_GROUP_LOCATION = 5;
    public static final String KEY_LOCATION_TO = "To";
    public static final String KEY_LOCATION_FROM = "From";
    public static final String REQUEST_CODE_PARAM = "RequestCodeParam";

}
