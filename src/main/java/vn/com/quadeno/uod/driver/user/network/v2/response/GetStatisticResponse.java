package vn.com.quadeno.uod.driver.user.network.v2.response;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;

/**
 * Driver statistics: data.driver_stats with total income and number of trips.
 */
public class GetStatisticResponse extends BaseResponse {
    public Data data;

    public static class Data {
        public DriverStats driver_stats;
    }

    public static class DriverStats {
        public double total_income;
        public int total_trips;
    }
}
