package vn.com.quadeno.uod.common.network.v2.response;

import vn.com.quadeno.uod.common.network.response.AbstractResponse;

/**
 * v2 envelope: {"error":{"code":200,"message":"..."},"data":{...}}. Subclasses add their own data
 * field. The server always sends error; code 200 means success.
 */
public class BaseResponse extends AbstractResponse {
    public ResponseError error;

    public ResponseError getError() {
        return error;
    }

    public static class ResponseError {
        public int code;
        public String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "error{code=" + code + ", message=" + message + "}";
        }
    }
}
