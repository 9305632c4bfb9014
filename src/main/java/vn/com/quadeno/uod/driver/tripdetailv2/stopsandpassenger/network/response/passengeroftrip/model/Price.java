/*
 * Holds a higher and a lower cost as longs, and makes them Parcelable by writing and reading both
 * values in one fixed order.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.response.passengeroftrip.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("ParcelCreator")
public class Price implements Parcelable {

    /**
     * Nothing here checks that higher_cost is at least lower_cost; the two values are stored
     * independently.
     */
    public long higher_cost;
    public long lower_cost;

    public Price(long higher_cost, long lower_cost) {
        this.higher_cost = higher_cost;
        this.lower_cost = lower_cost;
    }

    public long getHigher_cost() {
        return higher_cost;
    }

    public void setHigher_cost(long higher_cost) {
        this.higher_cost = higher_cost;
    }

    public long getLower_cost() {
        return lower_cost;
    }

    public void setLower_cost(long lower_cost) {
        this.lower_cost = lower_cost;
    }

    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel in) {
            return new Price(in);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };

    public static Creator<Price> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only two longs are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes higher_cost and then lower_cost; the Parcel constructor reads them back in that
        // same order, so the two must always change together.
        dest.writeLong(this.higher_cost);
        dest.writeLong(this.lower_cost);
    }


    /**
     * Called by CREATOR. It reads the two longs in exactly the order writeToParcel wrote them.
     */
    protected Price(Parcel in) {
        this.higher_cost = in.readLong();
        this.lower_cost = in.readLong();
    }
}
