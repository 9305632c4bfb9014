package vn.com.quadeno.uod.common.network.v2;

import vn.com.quadeno.uod.common.errors.AppError;

/**
 * Error code constants. ERR_CODE_SUCCEED (200) and ERR_CODE_REG_SUCCESS (201) are the success
 * values, and ERR_CODE_UNKNOWN (-1) lies outside every other range.
 */
public class NetworkError extends AppError {

    public static final int ERR_CODE_UNKNOWN = -1;
    public static final int ERR_CODE_SUCCEED = 200;
    public static final int ERR_CODE_REG_SUCCESS = 201;
    public static final int ERR_CODE_FUNCTION_CLOSED = 405;

    public static final int ERR_CODE_UNKNOWN_EXCEPTION = 1001;

    public static final int ERR_CODE_METHOD_NOT_FOUND = 1002;

    /**
     * Tham so bi rong
     */
    public static final int ERR_CODE_MISSING_PARAM = 1003;

    /**
     * Phien ban app
     */
    public static final int ERR_CODE_NEED_UPDATE_APP = 1004;

    /**
     * Sai sessionkey, users khong ton tai, SPAm, token faild
     */
    public static final int ERR_CODE_NOT_PERMISSION = 2005;

    /**
     * Codes in this group are declared out of numeric order, e.g. 2005 before 2002, so look them
     * up by value and not by position.
     */
    public static final int ERR_CODE_ACC_NOT_EXIST = 2002;

    public static final int ERR_CODE_SESSION_EXPIRED = 2003;

    /**
     * Sai pass, password not match
     */
    public static final int ERR_CODE_WRONG_PASS = 2004;

    /**
     * Trung phone
     */
    public static final int ERR_CODE_PHONE_EXISTED = 2001;

    public static final int ERR_CODE_DRIVER_TRIP_RUNNING_EXIST = 2021;

    public static final int ERR_CODE_PTRIP_CREATE_FAILED = 2040;
    public static final int ERR_CODE_PTRIP_HAS_DRIVER = 2041;
    public static final int ERR_CODE_PTRIP_NOT_ENOUGH_MONEY = 2043;

    public static final int ERR_CODE_DRIVER_NONE_OPERATOR = 2051;
    public static final int ERR_CODE_ACTIVATE_CODE_NOT_MATCH = 2061;

    /**
     * Loi khi gui sms OTP den SDt
     */
    public static final int ERR_CODE_GET_OTP_ERROR = 2010;

    /**
     * So lan sendsms vuot qua lan cho phep => van dung verify mode
     */
    public static final int ERR_CODE_LIMIT_GET_OTP = 2011;

    /**
     * Loi khong tim thay Code trong DB
     */
    public static final int ERR_CODE_OTP_NOT_FOUND = 2012;

    /**
     * Loi ma OTP het han su dung
     */
    public static final int ERR_CODE_OTP_EXPIRED = 2013;

    /**
     * Loi Auth token khong hop le
     */
    public static final int FB_AUTH_CODE_NOT_VALID = 2014;

    /**
     * Loi Access Token khong hop le
     */
    public static final int FB_ACCESS_CODE_NOT_VALID = 2015;

    /**
     * Loi khac so dien thoai
     */
    public static final int FB_ACCOUNT_KIT_PHONE_NOT_MATCH = 2016;
}
