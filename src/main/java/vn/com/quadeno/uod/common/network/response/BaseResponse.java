package vn.com.quadeno.uod.common.network.response;

/**
 * Error code, error message and server time that every response carries; the getters return the
 * fields unchanged.
 */
public class BaseResponse extends AbstractResponse {
    public int error_code;
    public String error_message;
    public long st;

    /**
     * ma loi
     */
    public int getErrorCode() {
        return error_code;
    }

    /**
     * thong bao loi
     */
    public String getErrorMessage() {
        return error_message;
    }

    /**
     * tra ve gio server
     */
    public long getServerTime() {
        return st;
    }
}
