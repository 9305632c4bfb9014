/*
 * Models the pending-trip-info response: an envelope whose data holds one PendingTripInfo, plus
 * Route and From types for stops and addresses. analyseRoute scans route by stop_type to find the
 * pickup and dropoff positions, and for return trips a second pickup and dropoff, storing them in
 * four private indices. isValidPrivate and the route getters read only those indices, so they give
 * empty or null results until analyseRoute has run on a matching trip_type and route. Both full
 * constructors call it; the no-argument constructor only sets the indices to -1.
 */
package vn.com.quadeno.uod.driver.pendingtrip.network.response;

import java.util.ArrayList;
import java.util.List;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.ArriveTime;

public class PendingTripInfoResponse extends BaseResponse {
    private static final String TAG = "PendingTripInfoResponse";

    public Data data;

    public PendingTripInfoResponse(Data data) {
        this.data = data;
    }

    public PendingTripInfoResponse() {

    }

    public static class Data {
        public PendingTripInfoResponse.PendingTripInfo pending_trip_info;

        public Data(PendingTripInfoResponse.PendingTripInfo pending_trip_info) {
            this.pending_trip_info = pending_trip_info;
        }

        public Data() {

        }
    }

    /**
     * Trip data as received, plus four route indices derived from route; trip_type values 0, 2 and
     * 3 select how route is analysed.
     */
    public static class PendingTripInfo {
        public long creation_time;
        public double distance;
        public long duration;
        public From from;
        public long income;
        public boolean is_underconstruction;
        public long last_notify_time;
        public From to;
        public long operator_id;
        public long pending_trip_id;
        public ArrayList<Route> route;
        public long start_time;
        public int status;
        public int total_passenger;
        public int trip_type;
        public int driver_reaction;
        public long trip_id;
        public int vehicle_quality;
        public int vehicle_type;
        public int vehicle_capacity;
        public long discount_coin;

        // private field

        private int route_from_index;
        /**
         * Together with route_from_index above, these hold positions in route; -1 means not found
         * or rejected, and analyseRoute clears a whole group back to -1 when its order is wrong.
         */
        private int route_to_index;
        private int route_return_from_index;
        private int route_return_to_index;

        /**
         * Same as the next constructor except that it takes no vehicle_capacity, which therefore
         * stays 0.
         */
        public PendingTripInfo(long creation_time, double distance, long duration, From from, long income, boolean is_underconstruction, long last_notify_time, From to, long operator_id, long pending_trip_id, ArrayList<Route> route, long start_time, int status, int total_passenger, int trip_type, int driver_reaction, long trip_id, int vehicle_quality, int vehicle_type, long discount_coin) {
            this.creation_time = creation_time;
            this.distance = distance;
            this.duration = duration;
            this.from = from;
            this.income = income;
            this.is_underconstruction = is_underconstruction;
            this.last_notify_time = last_notify_time;
            this.to = to;
            this.operator_id = operator_id;
            this.pending_trip_id = pending_trip_id;
            this.route = route;
            this.start_time = start_time;
            this.status = status;
            this.total_passenger = total_passenger;
            this.trip_type = trip_type;
            this.driver_reaction = driver_reaction;
            this.trip_id = trip_id;
            this.vehicle_quality = vehicle_quality;
            this.vehicle_type = vehicle_type;
            route_from_index = -1;
            route_to_index = -1;
            route_return_from_index = -1;
            route_return_to_index = -1;
            this.discount_coin = discount_coin;
            // Runs last, because analyseRoute reads route and trip_type, which must already be
            // assigned.
            analyseRoute();

        }
        /**
         * Takes vehicle_capacity before vehicle_type, the reverse of the field order, so arguments
         * must follow this parameter list.
         */
        public PendingTripInfo(long creation_time, double distance, long duration, From from, long income, boolean is_underconstruction, long last_notify_time, From to, long operator_id, long pending_trip_id, ArrayList<Route> route, long start_time, int status, int total_passenger, int trip_type, int driver_reaction, long trip_id, int vehicle_quality, int vehicle_capacity, int vehicle_type, long discount_coin) {
            this.creation_time = creation_time;
            this.distance = distance;
            this.duration = duration;
            this.from = from;
            this.income = income;
            this.is_underconstruction = is_underconstruction;
            this.last_notify_time = last_notify_time;
            this.to = to;
            this.operator_id = operator_id;
            this.pending_trip_id = pending_trip_id;
            this.route = route;
            this.start_time = start_time;
            this.status = status;
            this.total_passenger = total_passenger;
            this.trip_type = trip_type;
            this.driver_reaction = driver_reaction;
            this.trip_id = trip_id;
            this.vehicle_quality = vehicle_quality;
            this.vehicle_type = vehicle_type;
            this.vehicle_capacity = vehicle_capacity;
            route_from_index = -1;
            route_to_index = -1;
            route_return_from_index = -1;
            route_return_to_index = -1;
            this.discount_coin = discount_coin;
            analyseRoute();

        }

        /**
         * Does not call analyseRoute; code that fills the fields after this constructor must call
         * it before isValidPrivate or the getters, which otherwise see only -1 indices.
         */
        public PendingTripInfo() {
            route_from_index = -1;
            route_to_index = -1;
            route_return_from_index = -1;
            route_return_to_index = -1;
        }

        // stop_type: 1 = pickup, 2 = dropoff
        public void analyseRoute(){
            // A null route leaves the indices as they are. Because only indices still below 0 get
            // assigned, a second call on unchanged data keeps the same result.
            if (route == null) return;

            // return trip (trip_type 3)
            if (trip_type == 3 && route.size() >= 4){
                DebugUtils.d(TAG, "this.trip_type == TripConstants.RETURN && this.route.size() >= 4");

                for (int i = 0; i< route.size(); i++){
                    if (route.get(i).stop_type == 1){
                        // The first type-1 stop becomes the outbound pickup and the second becomes
                        // the return pickup; later type-1 stops are ignored. Type-2 stops are
                        // assigned the same way below.
                        if (route_from_index < 0 ){
                            route_from_index = i;
                            DebugUtils.d(TAG, "Got pickup: "+route_from_index);
                        } else if (route_return_from_index < 0){
                            route_return_from_index = i;
                            DebugUtils.d(TAG, "Got pickup return: "+route_return_from_index);
                        }
                    }

                    if (route.get(i).stop_type == 2){
                        if (route_to_index < 0){
                            route_to_index = i;
                            DebugUtils.d(TAG, "Got dropoff: "+route_to_index);
                        } else if (route_return_to_index < 0){
                            route_return_to_index = i;
                            DebugUtils.d(TAG, "Got dropoff return: "+route_return_to_index);
                        }
                    }

                    // The scan stops once all four are found, so stops after that point are never
                    // looked at.
                    if (route_from_index >= 0
                            && route_return_from_index >= 0
                            && route_to_index >= 0
                            && route_return_to_index >= 0){
                        break;
                    }
                }

                //check logic vị trí các điểm
                if (route_from_index < route_to_index
                        && route_to_index < route_return_from_index
                        && route_return_from_index < route_return_to_index) {
                    //logic trip khứ hồi bình thường
                    DebugUtils.d(TAG, "Pickup: "+route_from_index);
                    DebugUtils.d(TAG, "Dropoff: "+route_to_index);
                    DebugUtils.d(TAG, "Pickup return: "+route_return_from_index);
                    DebugUtils.d(TAG, "Dropoff return: "+route_return_to_index);
                }
                else{
                    // Any order other than pickup < dropoff < return pickup < return dropoff
                    // clears all four, and so does any index left at -1. For example, stop types
                    // [1,1,2,2] give 0,2,1,3; 2 < 1 fails, so all four are reset, while [1,2,1,2]
                    // give 0,1,2,3 and pass.
                    route_from_index = -1;
                    route_to_index =-1;
                    route_return_from_index = -1;
                    route_return_to_index =-1;
                }
            }
            // trip KHU RIENG || MOT CHIEU (trip_type 2 || 0)
            else if ((trip_type == 0 || trip_type == 2)
                    && route.size() >= 2){
                DebugUtils.d(TAG, "(this.trip_type == TripConstants.NORMAL " +
                        "|| this.trip_type == TripConstants.PRIVATE) && this.route.size() >= 2");

                for (int i = 0; i< route.size(); i++){
                    if (route.get(i).stop_type == 1){
                        if (route_from_index < 0){
                            route_from_index = i;
                            DebugUtils.d(TAG, "Got pickup: "+route_from_index);
                        }

                    }

                    if (route.get(i).stop_type == 2){
                        if (route_to_index < 0){
                            route_to_index = i;
                            DebugUtils.d(TAG, "Got dropoff: "+route_to_index);
                        }
                    }

                    // Breaks once both are found, so later pickups or dropoffs do not move the
                    // indices.
                    if (route_from_index >=0 && route_to_index >= 0) break;
                }

                //check logic vị trí các điểm
                if (route_from_index < route_to_index) {
                    //logic trip bình thường
                    DebugUtils.d(TAG, "Pickup: "+route_from_index);
                    DebugUtils.d(TAG, "Dropoff: "+route_to_index);
                    DebugUtils.d(TAG, "Pickup return: "+route_return_from_index);
                    DebugUtils.d(TAG, "Dropoff return: "+route_return_to_index);
                }
                else{
                    // A missing dropoff or a dropoff before the pickup clears both: stop types
                    // [2,5,1] give pickup 2 and dropoff 0, and 2 < 0 fails. A dropoff with no
                    // pickup passes with pickup -1, which isValidPrivate then rejects.
                    route_from_index = -1;
                    route_to_index =-1;
                }
            }


            else DebugUtils.d(TAG, "this.trip_type="+trip_type+"\n"+"this.route.size()="+route.size());
        }

        /**
         * Returns true for trip_type 3 only when all four indices are set, and for types 0 and 2
         * when pickup and dropoff are set; any other type gives false. After analyseRoute on the
         * current data, a true result also means those stops are in order.
         */
        public boolean isValidPrivate(){
            if (trip_type == 3 && route_from_index >= 0
                            && route_return_from_index >= 0
                            && route_to_index >= 0
                            && route_return_to_index >= 0)
                return true;

            return (trip_type == 0 || trip_type == 2)
                        && route_from_index >= 0 && route_to_index >= 0;
        }

        /**
         * Returns the stops strictly between pickup and dropoff as a subList view backed by route.
         * For example, pickup 0 and dropoff 3 give the stops at 1 and 2, and adjacent indices give
         * an empty view. Otherwise it returns a new empty list.
         */
        public List<PendingTripInfo.Route> getRouteStops(){
            if (route != null && route_from_index >= 0 && route_to_index > route_from_index
                    && route.size() > route_to_index)
                return route.subList(route_from_index + 1, route_to_index);

            return new ArrayList<>();
        }

        /**
         * Applies the same rule to the return leg, between the return pickup and the return
         * dropoff, which are only set for trip_type 3.
         */
        public List<PendingTripInfo.Route> getRouteReturnStops(){
            if (route != null && route_return_from_index >= 0 && route_return_to_index > route_return_from_index
                    && route.size() > route_return_to_index)
                return route.subList(route_return_from_index + 1, route_return_to_index);

            return new ArrayList<>();
        }

        /**
         * Returns the pickup only when route has at least one element after it, so a pickup in the
         * last position gives null.
         */
        public Route getRouteFrom(){
            if (route != null && route_from_index >= 0 && route.size() > route_from_index + 1)
                return route.get(route_from_index);

            return null;
        }

        public Route getRouteTo(){
            if (route != null && route_to_index >= 0 && route.size() > route_to_index) {
                return route.get(route_to_index);
            }
            return null;
        }

        /**
         * Null unless trip_type is 3, even when the index is set; like getRouteFrom, it also needs
         * an element after the return pickup.
         */
        public Route getRouteReturnFrom(){
            if (trip_type == 3
                    && route != null && route_return_from_index >= 0 && route.size() > route_return_from_index + 1)
                return route.get(route_return_from_index);

            return null;
        }

        public Route getRouteReturnTo(){
            if (trip_type == 3 && route != null && route_return_to_index >= 0
                    && route.size() > route_return_to_index) {
                return route.get(route_return_to_index);
            }
            return null;
        }

        /**
         * One stop of the route; stop_type 1 marks a pickup and 2 a dropoff for analyseRoute, and
         * the scan skips other values.
         */
        public static class Route {
            public ArriveTime arrive_time;
            public From location;
            public long request_id;
            public int stop_type;

            public Route(ArriveTime arrive_time, From location, long request_id, int stop_type) {
                this.arrive_time = arrive_time;
                this.location = location;
                this.request_id = request_id;
                this.stop_type = stop_type;
            }

            public Route() {

            }
        }

        /**
         * Holds an address and coordinates, used for the trip endpoints and for each stop's
         * location.
         */
        public static class From {
            public String address;
            public String area;
            public String compact_address;
            public double lat;
            public double lng;

            public From(String address, String area, String compact_address, double lat, double lng) {
                this.address = address;
                this.area = area;
                this.compact_address = compact_address;
                this.lat = lat;
                this.lng = lng;
            }

            public From() {

            }
        }

        public long getDiscount_coin() {
            return discount_coin;
        }

        public void setDiscount_coin(long discount_coin) {
            this.discount_coin = discount_coin;
        }
    }
}
