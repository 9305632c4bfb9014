/*
 * Envelope for the trip-detail response; TripDetailCallBack reads data.trip_detail and checks it
 * for null.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.TripDetail;

public class TripDetailResponse extends BaseResponse {
	public Data data;
	public class Data {
		public TripDetail trip_detail;
	}
}
