/*
 * Writes start_time and then end_time to the parcel as two longs, and the parcel constructor reads
 * them back in that order.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A booking's pickup time window; Parcelable because Booking parcels it.
 */
public class Time extends ArriveTime implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.start_time);
        dest.writeLong(this.end_time);
    }

    protected Time(Parcel in) {
        // Java evaluates arguments left to right, so the first readLong fills start_time, matching
        // the write order.
        super(in.readLong(), in.readLong());
    }

    public static final Parcelable.Creator<Time> CREATOR = new Parcelable.Creator<Time>() {
        @Override
        public Time createFromParcel(Parcel source) {
            return new Time(source);
        }

        @Override
        public Time[] newArray(int size) {
            return new Time[size];
        }
    };
}
