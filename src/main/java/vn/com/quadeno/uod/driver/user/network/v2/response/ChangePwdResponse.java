package vn.com.quadeno.uod.driver.user.network.v2.response;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;

/**
 * Envelope only: callers read error.code.
 */
public class ChangePwdResponse extends BaseResponse {
}
