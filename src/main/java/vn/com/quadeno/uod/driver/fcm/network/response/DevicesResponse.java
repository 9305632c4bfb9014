/*
 * BaseResponse subclass that declares no fields or methods of its own.
 */
package vn.com.quadeno.uod.driver.fcm.network.response;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;

public class DevicesResponse extends BaseResponse {
}
