/*
 * Extends AppError with numeric result codes, where 0 means success and -1 an unknown error; this
 * class defines only these constants and adds no behavior.
 */
package vn.com.quadeno.uod.common.network;

import vn.com.quadeno.uod.common.errors.AppError;

public class NetworkError extends AppError {

	/**
	 * Every value must stay distinct, because callers compare codes by number alone. Small codes
	 * such as 110 to 114 and four-digit codes grouped by their leading digits, such as 11xx and
	 * 15xx, sit side by side here.
	 */
	public static final int	ERR_CODE_SUCCEED						= 0;
    public static final int ERR_CODE_UNKNOWN = -1;
    public static final int ERR_CODE_SESSION_EXPIRED = 102;
    public static final int ERR_CODE_BANNED_EXCEPTION = 114;
    public static final int ERR_CODE_UNKNOWN_EXCEPTION = 112;
    public static final int ERR_CODE_ITEM_NOT_FOUND = 1001;
    public static final int ERR_CODE_SERVICE_RESPONSE_NULL = 1002;
    public static final int ERR_CODE_FORMAT_ERROR = 1003;
    public static final int ERR_CODE_PARAM_ERROR = 1004;
    public static final int ERR_CODE_USER_DATA_NOT_CHANGE = 1302;
    public static final int ERR_CODE_USER_UNVERIFY = 1303;
    public static final int ERR_CODE_VERIFYCODE_EXPIRE = 6001;
    public static final int ERR_CODE_SESSION_PHONE_MAPPING_ERR = 1104;
    public static final int ERR_CODE_SESSION_ACCOUNT_UNVERIFY_MAPPING = 1105;

    public static final int ERR_CODE_GET_CODE_FAILED = 6003;
    public static final int ERR_CODE_SIGNATURE_EXIST							= 1503;
    public static final int ERR_CODE_SIGNATURE_INVALID						= 1501;
    public static final int ERR_CODE_SIGNATURE_INCORECT_TIME						= 1502;


	public static final int	ERR_CODE_SESSION_REGISTER_FAILED							= 1103;
    public static final int ERR_CODE_SESSION_REGISTER_EXISTACN = 1102;


	public static final int	ERR_CODE_REQUEST_NOT_AVAILABLE_TO_JOIN					= 1201;

	public static final int ERR_CODE_PERMISSION_EXCEPTION = 113;
	public static final int ERR_CODE_MISSING_PARAM = 111;
	public static final int ERR_CODE_SESSION_LOGIN_FAIL = 1101;
	public static final int ERR_CODE_METHOD_NOT_FOUND = 110;

}
