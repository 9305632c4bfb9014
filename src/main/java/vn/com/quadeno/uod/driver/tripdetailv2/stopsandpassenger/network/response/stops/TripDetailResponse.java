/*
 * Parsed shape of the trip-detail reply: the base response fields plus a data object that holds
 * one TripDetail, which may be null.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.response.stops;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.response.stops.model.TripDetail;

public class TripDetailResponse extends BaseResponse {

    public Data data;

    public class Data {
        public TripDetail trip_detail;
    }
}
