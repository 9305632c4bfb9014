/*
 * Holds one vehicle model's id, name, type, capacity, quality and year as public fields. It is
 * parceled so it can travel inside a User. writeToParcel and the Parcel constructor must use the
 * same field order, and the IModel storage methods return null.
 */
package vn.com.quadeno.uod.driver.user.model;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import vn.com.quadeno.uod.common.data.IModel;
import vn.com.quadeno.uod.driver.utils.VehicleUtils;

public class VehicleModel implements IModel {
    public long id;
    public String name;
    public int vehicle_type;
    public int capacity;
    public int quality;
    public int year;

    public VehicleModel() {
    }

    public VehicleModel(long id, String name, int vehicle_type, int capacity, int quality, int year) {
        this.id = id;
        this.name = name;
        this.vehicle_type = vehicle_type;
        this.capacity = capacity;
        this.quality = quality;
        this.year = year;
    }

    /**
     * Delegates formatting to VehicleUtils. Note the argument order: name, capacity, quality, year
     * and then vehicle_type, which differs from the field order.
     */
    public String getDisplayText() {
        return VehicleUtils.formatVehicleType(name, capacity, quality, year, vehicle_type);
    }

    @Override
    public Uri getUri() {
        return null;
    }

    @Override
    public ContentValues getContentValues(int type) {
        return null;
    }

    @Override
    public ContentValues getContentValues() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, name, vehicle_type, capacity, quality and then year; the Parcel constructor reads
     * back in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.vehicle_type);
        dest.writeInt(this.capacity);
        dest.writeInt(this.quality);
        dest.writeInt(this.year);
    }

    /**
     * Public so that User can read a VehicleModel through this class's CREATOR.
     */
    public VehicleModel(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.vehicle_type = in.readInt();
        this.capacity = in.readInt();
        this.quality = in.readInt();
        this.year = in.readInt();
    }

    public static final Parcelable.Creator<VehicleModel> CREATOR = new Parcelable.Creator<VehicleModel>() {
        @Override
        public VehicleModel createFromParcel(Parcel source) {
            return new VehicleModel(source);
        }

        @Override
        public VehicleModel[] newArray(int size) {
            return new VehicleModel[size];
        }
    };
}
