/*
 * Holds a trip-list reply: a data object with the list of trips and a meta object that carries
 * last_id, min_size and order_type. Data and Meta are non-static inner classes, so creating a Meta
 * in code needs an enclosing Data, and a Data needs an enclosing TripResponse.
 */
package vn.com.quadeno.uod.driver.trip.network.v2.response;

import java.util.ArrayList;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;
import vn.com.quadeno.uod.driver.main.data.db.Trips;

public class TripResponse extends BaseResponse {
    public Data data;
    public class Data {
        public ArrayList<Trips> trips;
        public Meta meta;
        public class Meta {
            private long last_id;
            private int min_size;
            private int order_type;
            public Meta() { }
            /**
             * The values are stored exactly as given, with no range checks. The no-argument
             * constructor leaves them at 0.
             */
            public Meta(long last_id, int min_size, int order_type) {
                this.last_id = last_id;
                this.min_size = min_size;
                this.order_type = order_type;
            }

            public long getLast_id() {
                return last_id;
            }

            public void setLast_id(long last_id) {
                this.last_id = last_id;
            }

            public int getMin_size() {
                return min_size;
            }

            public void setMin_size(int min_size) {
                this.min_size = min_size;
            }

            public int getOrder_type() {
                return order_type;
            }

            public void setOrder_type(int order_type) {
                this.order_type = order_type;
            }
        }
    }
}
