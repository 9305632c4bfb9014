/*
 * Start/stop trip reply with nothing beyond what BaseResponse declares.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.startstoptrip.network.response;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;

public class StartStopTripResponse extends BaseResponse {
    public StartStopTripResponse() {
    }
}
