/*
 * Holds one trip's totals and its ordered list of stops, and finds up to two pick-up/drop-off
 * pairs in that list. analyseRoute scans the stops once and records the first and second pick-up
 * and drop-off positions. It keeps them only if they form a single leg, or two legs in strict
 * order; otherwise all four indices go back to -1. The four getRoute methods read those indices
 * and return the matching stop or null, so they give answers only after analyseRoute has run.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.response.stops.model;

import java.util.ArrayList;

public class TripDetail {


    private long id;
    /**
     * Boxed, so unlike the other numbers it can be null.
     */
    private Double distance;
    private long driver_id;
    private int income;

    private ArrayList<Route> route;
    private long start_time;
    private int status;

    private int total_passengers;

    /**
     * All four indices stay -1 unless analyseRoute accepts the stop order. The full constructor
     * runs it; an object parsed through the no-arg constructor needs it called once.
     */
    private int route_from_index = -1;
    private int route_to_index = -1;
    private int route_return_from_index = -1;
    private int route_return_to_index = -1;

    public TripDetail() {
    }

    public TripDetail(long id, Double distance, long driver_id, int income, ArrayList<Route> route, long start_time, int status, int total_passengers) {
        this.id = id;
        this.distance = distance;
        this.driver_id = driver_id;
        this.income = income;
        this.route = route;
        this.start_time = start_time;
        this.status = status;
        this.total_passengers = total_passengers;

        analyseRoute();

    }

    public void analyseRoute() {
        // Fewer than two stops cannot hold both a pick-up and a drop-off, so the indices are left
        // as they are.
        if (null == route || route.size() < 2) {
            return;
        }
        // The first stop of each type fills the outbound index and the second fills the return
        // index; a third or later stop of either type is ignored.
        for (int i = 0; i < route.size(); i++) {

            // stop_type 1: pick-up stop
            if (route.get(i).stop_type == 1) {
                if(route_from_index < 0 ){
                    route_from_index = i;
                }else if(route_return_from_index < 0 ){
                    route_return_from_index = i;
                }
            }

            // stop_type 2: drop-off stop
            if (route.get(i).stop_type == 2) {
                if(route_to_index < 0){
                    route_to_index = i;
                }else if(route_return_to_index < 0){
                    route_return_to_index = i;
                }
            }

            // Stops scanning once all four indices are found, because later stops can no longer
            // change any of them.
            if(route_from_index >=0 && route_return_from_index >=0 && route_to_index >=0 && route_return_to_index >=0){
                break;
            }

        }

        // Stop types [1,2,1,2] give from=0, to=1, return_from=2, return_to=3 and pass this test.
        // Otherwise the inner test still keeps a single leg, for example [1,2] giving 0 and 1 with
        // both return indices at -1.
        if(!(route_from_index < route_to_index && route_to_index < route_return_from_index && route_return_from_index < route_return_to_index)){
            // Any other result resets all four indices. For example, [2,1] gives from=1 and to=0;
            // [1,1,2] gives from=0, return_from=1, to=2; and [1,2,2] leaves only return_to set
            // among the return indices.
            if(!(route_return_from_index < 0 && route_return_to_index < 0 && route_from_index < route_to_index)){
                route_from_index = -1;
                route_to_index = -1;
                route_return_from_index = -1;
                route_return_to_index = -1;
            }
        }

    }

    public Route getRouteFrom() {
        // Requires at least one stop after the pick-up, so a pick-up in the last slot returns
        // null. In a two-stop list, from=0 passes because 2 > 1.
        if (null == route || route_from_index < 0 || !(route.size() > route_from_index + 1)) {
            return null;
        }

        return route.get(route_from_index);
    }

    public Route getRouteTo() {

        // Checks only that the index is inside the list; to=1 in a two-stop list passes because 2
        // > 1.
        if (null == route || route_to_index < 0 || !(route.size() > route_to_index)) {
            return null;
        }

        return route.get(route_to_index);
    }

    public Route getRouteReturnFrom() {
        // Like getRouteFrom, this needs at least one stop after the return pick-up, or it returns
        // null.
        if (null == route || route_return_from_index < 0 || !(route.size() > route_return_from_index + 1)) {
            return null;
        }

        return route.get(route_return_from_index);
    }

    public Route getRouteReturnTo() {

        // Checks only that the return drop-off index is inside the list.
        if (null == route || route_return_to_index < 0 || !(route.size() > route_return_to_index)) {
            return null;
        }

        return route.get(route_return_to_index);
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public long getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(long driver_id) {
        this.driver_id = driver_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public ArrayList<Route> getRoute() {
        return route;
    }

    /**
     * Replacing the list does not rerun analyseRoute, so the indices still point at positions in
     * the old list; the getters' size checks catch only indices past the end of the new list.
     */
    public void setRoute(ArrayList<Route> route) {
        this.route = route;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal_passengers() {
        return total_passengers;
    }

    public void setTotal_passengers(int total_passengers) {
        this.total_passengers = total_passengers;
    }
}
