/*
 * Response envelope whose data object carries one integer, duty, which the fee-percent callback
 * forwards unchanged to its listener.
 */
package vn.com.quadeno.uod.driver.pendingtrip.network.response;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;

public class FeePercentResponse extends BaseResponse {
    public Data data;

    public static class Data{
        public int duty;

        public Data(int duty) {
            this.duty = duty;
        }

        public Data() {

        }
    }
}
