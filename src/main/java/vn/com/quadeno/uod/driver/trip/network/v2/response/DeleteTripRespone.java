/*
 * Delete-trip reply that adds no fields or behavior to BaseResponse.
 */
package vn.com.quadeno.uod.driver.trip.network.v2.response;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;

public class DeleteTripRespone extends BaseResponse {
}
