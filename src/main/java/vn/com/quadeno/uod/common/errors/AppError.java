/*
 * Carries an error code and message as a Throwable, with static helpers that format a message with
 * its code appended in parentheses.
 */
package vn.com.quadeno.uod.common.errors;

public class AppError extends Throwable {

	private static final String DEFAULT_ERROR_MSG = "Unknown Error!";
    public static final String ERR_UNKNOW_MSG = "Đã có lỗi xảy ra, vui lòng thử lại sau.";

	protected String mErrorMsg;
	protected int mErrorCode;

	public AppError(String errorMsg, int errorCode) {
		super();

		mErrorMsg = errorMsg;
		mErrorCode = errorCode;
	}

	public AppError(int errorCode) {
		super();

		mErrorCode = errorCode;
		mErrorMsg = DEFAULT_ERROR_MSG;
	}

	public AppError() {
		super();

		// -1 marks an error with no code, the same value NetworkError uses for ERR_CODE_UNKNOWN.
		mErrorCode = -1;
		mErrorMsg = DEFAULT_ERROR_MSG;
	}

	public String getErrorMsg() {
		return mErrorMsg;
	}

	public void setErrorMsg(String errorInfo) {
		mErrorMsg = errorInfo;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public void setErrorCode(int errorCode) {
		mErrorCode = errorCode;
	}

    public static String getUnknowErrorMsg(int errCode) {
        // For example, code 1002 yields the fixed message followed by " (1002)".
        return String.format("%s (%s)", ERR_UNKNOW_MSG, errCode);
    }

    public static String getErrorMsg(String errMsg, int errCode) {
        return String.format("%s (%s)", errMsg, errCode);
    }
}
