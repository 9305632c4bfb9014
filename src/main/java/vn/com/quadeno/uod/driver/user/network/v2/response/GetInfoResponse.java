/*
 * Adds the driver profile to BaseResponse's envelope. data holds driver_info, which carries
 * identity fields, status, a default location with address and coordinates, the vehicle and the
 * operator. The nested classes only hold public fields; Vehicle and Operator add getters.
 */
package vn.com.quadeno.uod.driver.user.network.v2.response;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;
import vn.com.quadeno.uod.driver.user.model.DefaultLocation;
import vn.com.quadeno.uod.driver.user.model.VehicleModel;

/**
 * Driver profile: data.driver_info with its default location, vehicle and operator.
 */
public class GetInfoResponse extends BaseResponse {
    public Data data;

    public static class Data {
        public DriverInfo driver_info;
    }

    public static class DriverInfo {
        public long id;
        public String dplname;
        public String phone;
        public String avatar;
        public int status;
        /**
         * DefaultLocation extends From, so this brings address, lat and lng.
         */
        public DefaultLocation default_location;
        public Vehicle vehicle;
        public Operator operator;
    }

    public static class Vehicle {
        public long id;
        public String license_plate;
        public int vehicle_type;
        /**
         * model has no getter, unlike the other Vehicle fields, so callers read it as a field.
         */
        public VehicleModel model;

        public long getId() {
            return id;
        }

        public String getLicense_plate() {
            return license_plate;
        }

        public int getVehicle_type() {
            return vehicle_type;
        }
    }

    public static class Operator {
        public int id;
        public String name;
        public String desc;
        public String logo_url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getLogo_url() {
            return logo_url;
        }
    }
}
