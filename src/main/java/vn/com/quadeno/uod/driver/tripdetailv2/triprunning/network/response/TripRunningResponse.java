/*
 * Body of the running-trip response: the BaseResponse fields plus data holding the trip's type and
 * id.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.triprunning.network.response;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;

public class TripRunningResponse extends BaseResponse {
    public class Data{
        public int trip_type;
        public long trip_id;
    }
    public Data data;
}
