/*
 * Holds a trip and works out, from its ordered route list, which stops are the pickup and the
 * dropoff, and for return trips the return pickup and return dropoff. analyseRoute turns stop_type
 * values into four index fields. The argument constructor and setRoute both run it. The route
 * getters read only those indices, so they return null or an empty list until a valid order has
 * been found. An instance made with the no-argument constructor keeps every index at -1 until
 * setRoute is called.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model;

import java.util.ArrayList;
import java.util.List;

import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.driver.trip.network.v2.model.From;
import vn.com.quadeno.uod.driver.trip.network.v2.model.To;

public class TripDetail {
    private static final String TAG = "TripDetail";
    private int trip_type;
    private From from;
    private To to;
    private Double distance;
    private long driver_id;
    private long id;
    private long income;
    private ArrayList<Route> route;
    private long start_time;
    private int status;
    private int total_passengers;
    /**
     * The argument constructor leaves final_income at 0.
     */
    private int final_income;
    private long discount_coin;

    /**
     * Indices into route, where -1 means not found or rejected. analyseRoute sets them, and
     * setRoute clears them before running it again.
     */
    private int route_from_index = -1;
    private int route_to_index = -1;
    private int route_return_from_index = -1;
    private int route_return_to_index = -1;

    public TripDetail() {
    }

    public TripDetail(Double distance, long driver_id, long id, From from, long income, ArrayList<Route> route, long start_time, int status, To to, int total_passengers, int trip_type, long discount_coin) {

        this.distance = distance;
        this.driver_id = driver_id;
        this.id = id;
        this.from = from;
        this.income = income;
        this.route = route;
        this.start_time = start_time;
        this.status = status;
        this.to = to;
        this.total_passengers = total_passengers;
        this.trip_type = trip_type;
        this.discount_coin = discount_coin;

        // Runs last because the analysis reads both trip_type and route.
        this.analyseRoute();
    }

    // trip_type 3 is a return trip; 0 and 2 are one-way trips
    public void analyseRoute() {
        // Indices are not reset here. Each scan fills only indices that are still below zero, so a
        // second call on the same object keeps the earlier matches.
        if (route == null) {
            return;
        }
        // The code treats stop_type 1 as a pickup and 2 as a dropoff, as its log messages label
        // them. The first stop of each type is the outbound stop, and the second is the return
        // stop.
        if (this.trip_type == 3 && this.route.size() >= 4) {
            DebugUtils.d(TAG, "this.trip_type == TripConstants.RETURN && this.route.size() >= 4");
            for (int i = 0; i < this.route.size(); i++) {
                if (this.route.get(i).stop_type == 1) {
                    if (route_from_index < 0) {
                        route_from_index = i;
                        DebugUtils.d(TAG, "Got pickup: " + route_from_index);
                    } else if (route_return_from_index < 0) {
                        route_return_from_index = i;
                        DebugUtils.d(TAG, "Got pickup return: " + route_return_from_index);
                    }
                }
                if (this.route.get(i).stop_type == 2) {
                    if (route_to_index < 0) {
                        route_to_index = i;
                        DebugUtils.d(TAG, "Got dropoff: " + route_to_index);
                    } else if (route_return_to_index < 0) {
                        route_return_to_index = i;
                        DebugUtils.d(TAG, "Got dropoff return: " + route_return_to_index);
                    }
                }
                // Scanning stops once all four indices are found, so any later stops of type 1 or
                // 2 are ignored.
                if (route_from_index >= 0 && route_return_from_index >= 0 && route_to_index >= 0 && route_return_to_index >= 0) break;
            }
            // Accepts only the order pickup < dropoff < return pickup < return dropoff. Types
            // [1,0,2,1,0,2] give 0, 2, 3, 5 and pass. Types [1,1,2,2] give from=0, return_from=1,
            // to=2, return_to=3, and fail because 2 < 1 is false. A missing stop also fails, since
            // a return index can only be set after its outbound one.
            if (route_from_index < route_to_index && route_to_index < route_return_from_index && route_return_from_index < route_return_to_index) {
                DebugUtils.d(TAG, "Pickup: " + route_from_index);
                DebugUtils.d(TAG, "Dropoff: " + route_to_index);
                DebugUtils.d(TAG, "Pickup return: " + route_return_from_index);
                DebugUtils.d(TAG, "Dropoff return: " + route_return_to_index);
            } else {
                route_from_index = -1;
                route_to_index = -1;
                route_return_from_index = -1;
                route_return_to_index = -1;
            }
        } else if ((this.trip_type == 0 || this.trip_type == 2) && this.route.size() >= 2) {
            DebugUtils.d(TAG, "(this.trip_type == TripConstants.NORMAL || this.trip_type == TripConstants.PRIVATE) && this.route.size() >= 2");
            for (int i = 0; i < this.route.size(); i++) {
                if (this.route.get(i).stop_type == 1 && route_from_index < 0) {
                    route_from_index = i;
                    DebugUtils.d(TAG, "Got pickup: " + route_from_index);
                }
                if (this.route.get(i).stop_type == 2 && route_to_index < 0) {
                    route_to_index = i;
                    DebugUtils.d(TAG, "Got dropoff: " + route_to_index);
                }
                if (route_from_index >= 0 && route_to_index >= 0) break;
            }

            // Types [1,0,2] give 0 and 2 and pass. Types [2,1] give to=0 and from=1, and both are
            // reset. With no pickup, -1 < to still passes, which leaves from at -1, and
            // isValidPrivate then returns false.
            if (route_from_index < route_to_index) {
                DebugUtils.d(TAG, "Pickup: " + route_from_index);
                DebugUtils.d(TAG, "Dropoff: " + route_to_index);
                DebugUtils.d(TAG, "Pickup return: " + route_return_from_index);
                DebugUtils.d(TAG, "Dropoff return: " + route_return_to_index);
            } else {
                route_from_index = -1;
                route_to_index = -1;
            }
        } else {
            // Other trip types, or too few stops, leave every index unchanged.
            DebugUtils.d(TAG, "this.trip_type=" + this.trip_type + "\n" + "this.route.size()=" + this.route.size());
        }
    }

    public boolean isValidPrivate(){
        // Type 3 needs all four indices, and types 0 and 2 need pickup and dropoff. Any other
        // trip_type gives false.
        if (this.trip_type == 3 && route_from_index >= 0 && route_return_from_index >= 0 && route_to_index >= 0 && route_return_to_index >= 0){
            return true;
        } else if ((this.trip_type == 0 || this.trip_type == 2 ) && route_from_index >= 0 && route_to_index >= 0){
            return true;
        } else {
            return false;
        }

    }

    public List<Route> getRouteStops() {
        // Returns the stops strictly between pickup and dropoff. For example, indices 0 and 3 give
        // stops 1 and 2. The result is a subList view backed by route.
        if (route != null && route_from_index >= 0 && route_to_index > route_from_index && route.size() > route_to_index) {
            return route.subList(route_from_index + 1, route_to_index);
        }

        return new ArrayList<>();
    }

    public List<Route> getRouteReturnStops() {
        // Returns the stops strictly between the return pickup and the return dropoff, again as a
        // view backed by route.
        if (route != null && route_return_from_index >= 0 && route_return_to_index > route_return_from_index && route.size() > route_return_to_index) {
            return route.subList(route_return_from_index + 1, route_return_to_index);
        }

        return new ArrayList<>();
    }

    public Route getRouteFrom() {
        // Returns the pickup only when at least one stop follows it in the list.
        if (route != null && route_from_index >= 0 && route.size() > (route_from_index + 1)) {
            return route.get(route_from_index);
        }

        return null;
    }

    public Route getRouteTo() {
        if (route != null && route_to_index >= 0 && route.size() > route_to_index) {
            return route.get(route_to_index);
        }

        return null;
    }

    public Route getRouteReturnFrom() {
        // Limited to trip_type 3, and it also requires a stop after the return pickup.
        if (trip_type == 3 && route != null && route_return_from_index >= 0 && route.size() > (route_return_from_index + 1)) {
            return route.get(route_return_from_index);
        }

        return null;
    }

    public Route getRouteReturnTo() {
        if (trip_type == 3 && route != null && route_return_to_index >= 0 && route.size() > route_return_to_index) {
            return route.get(route_return_to_index);
        }

        return null;
    }

    public int getTrip_type() {
        return trip_type;
    }

    /**
     * Does not rerun the analysis, so the indices still reflect the old type until setRoute is
     * called again.
     */
    public void setTrip_type(int trip_type) {
        this.trip_type = trip_type;
    }

    public From getFrom() {
        return this.from;
    }

    public void setFrom(From from) {
        this.from = from;
    }

    public To getTo() {
        return this.to;
    }

    public void setTo(To to) {
        this.to = to;
    }

    public Double getDistance() {
        return this.distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public long getDriver_id() {
        return this.driver_id;
    }

    public void setDriver_id(long driver_id) {
        this.driver_id = driver_id;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getIncome() {
        return this.income;
    }

    public void setIncome(long income) {
        this.income = income;
    }

    public ArrayList<Route> getRoute() {
        return this.route;
    }

    public void setRoute(ArrayList<Route> route) {
        this.route = route;
        // Cleared first because analyseRoute fills only indices that are still negative.
        route_from_index = -1;
        route_to_index = -1;
        route_return_from_index = -1;
        route_return_to_index = -1;
        this.analyseRoute();
    }

    public long getStart_time() {
        return this.start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal_passengers() {
        return this.total_passengers;
    }

    public void setTotal_passengers(int total_passengers) {
        this.total_passengers = total_passengers;
    }

    public int getFinal_income() {
        return final_income;
    }

    public void setFinal_income(int final_income) {
        this.final_income = final_income;
    }

    public long getDiscount_coin() {
        return discount_coin;
    }

    public void setDiscount_coin(long discount_coin) {
        this.discount_coin = discount_coin;
    }
}
