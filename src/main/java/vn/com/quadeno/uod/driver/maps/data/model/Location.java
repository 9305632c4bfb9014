/*
 * Holds a chosen place as nullable latitude and longitude plus an address. It can travel between
 * screens as a Parcelable extra or be stored as Gson JSON. writeToParcel and the Parcel
 * constructor must read and write the same three values in the same order.
 */
package vn.com.quadeno.uod.driver.maps.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked place: coordinates and address. Passed as the "Location" intent extra and stored as
 * Gson JSON by LocationDefaultConfigs. Latitude and longitude may be null.
 */
public class Location implements Parcelable {
    public Double lat;
    public Double lng;
    public String address;

    public Location(Double lat, Double lng, String address) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
    }

    public Double getLatitude() {
        return lat;
    }

    public Double getLongitude() {
        return lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with the value, so a null latitude or longitude survives
        // the parcel round trip.
        dest.writeValue(this.lat);
        dest.writeValue(this.lng);
        dest.writeString(this.address);
    }

    protected Location(Parcel in) {
        // The values are read back in the order lat, lng, address, matching writeToParcel.
        // Changing either order would misassign the fields.
        this.lat = (Double) in.readValue(Double.class.getClassLoader());
        this.lng = (Double) in.readValue(Double.class.getClassLoader());
        this.address = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild the object from a parcel and to size arrays of it.
     */
    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
