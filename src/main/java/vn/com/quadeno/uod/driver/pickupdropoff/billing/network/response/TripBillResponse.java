/*
 * Models the trip-bill payload shared by the get and update callbacks: a response wraps Data,
 * which pairs a trip id with a TripBill holding a total and a list of BillLine items.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.billing.network.response;

import java.util.ArrayList;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;

public class TripBillResponse extends BaseResponse {

    public static class Data {
        public TripBill trip_bill;
        public long trip_id;

        public Data(TripBill trip_bill, long trip_id) {
            this.trip_bill = trip_bill;
            this.trip_id = trip_id;
        }

        public Data() {

        }

    }

    public static class TripBill {
        public int total;
        public ArrayList<BillLine> bill_lines;

        public TripBill(ArrayList<BillLine> bill_lines, int total) {
            this.bill_lines = bill_lines;
            this.total = total;
        }

        /**
         * Defaults to a zero total and an empty, non-null line list, which is what
         * UpdateTripBody's no-argument form sends.
         */
        public TripBill() {
            this.total = 0;
            this.bill_lines = new ArrayList<>();
        }


    }

    public static class BillLine {
        /**
         * Line kind; TripBillConstants names the values 1 to 4.
         */
        public int bill_line_type;
        public String title;
        public String desc;
        public int total_price;
        public int quantity;
        public int part_price;


        /**
         * Arguments come in a different order from the fields (type, desc, part_price, quantity,
         * title, total_price), so call sites must follow this order.
         */
        public BillLine(int bill_line_type, String desc, int part_price, int quantity, String title, int total_price) {
            this.bill_line_type = bill_line_type;
            this.desc = desc;
            this.part_price = part_price;
            this.quantity = quantity;
            this.title = title;
            this.total_price = total_price;
        }

        /**
         * Strings default to empty rather than null.
         */
        public BillLine() {
            this.bill_line_type = 0;
            this.title = "";
            this.desc = "";
            this.total_price = 0;
            this.quantity = 0;
            this.part_price = 0;
        }


    }


    public TripBillResponse.Data data;


    public TripBillResponse(TripBillResponse.Data data) {
        this.data = data;
    }

    public TripBillResponse() {

    }


}
