/*
 * Models the driver-profile reply as a base response whose `data` block carries a single operator
 * id.
 */
package vn.com.quadeno.uod.driver.FormRegister.Network;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;

public class GetDriverprofileRespone extends BaseResponse{
    public Data data;

    public static class Data {
        public Data () {

        }

        /**
         * Lets a `Data` be built directly with a known operator id, as well as empty.
         */
        public Data (int id) {
           this.operator_id = id;
        }
        public int operator_id;

    }
}
