/*
 * Holds one booking attached to a route stop as public fields, set directly or through the full
 * constructor. The class is Parcelable so that a booking can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order and with
 * the same types. A mismatch shifts every value after it.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model;

import android.os.Parcel;
import android.os.Parcelable;

import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.response.passengeroftrip.model.Price;

public class Booking implements Parcelable {
	public String booking_code;
	public long booking_id;
	public double distance;
	public boolean is_sharing;
	public int load;
	public String note;
	public Passenger passenger;
	public Time pickup_time;
	public Price price_range;
	public long request_id;
	public int status;
	public int stop_type_of_booking;

	public Booking() {

	}

	public Booking(String booking_code, long booking_id, double distance, boolean is_sharing, int load, String note, Passenger passenger, Time pickup_time, Price price_range, long request_id, int status, int stop_type_of_booking) {
		this.booking_code = booking_code;
		this.booking_id = booking_id;
		this.distance = distance;
		this.is_sharing = is_sharing;
		this.load = load;
		this.note = note;
		this.passenger = passenger;
		this.pickup_time = pickup_time;
		this.price_range = price_range;
		this.request_id = request_id;
		this.status = status;
		this.stop_type_of_booking = stop_type_of_booking;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.booking_code);
		dest.writeLong(this.booking_id);
		dest.writeDouble(this.distance);
		// The flag travels as a byte, 1 for true and 0 for false, and the reader treats any
		// non-zero byte as true.
		dest.writeByte(this.is_sharing ? (byte) 1 : (byte) 0);
		dest.writeInt(this.load);
		dest.writeString(this.note);
		// Nested objects are written with their class name, so the reader needs class loaders that
		// can find Passenger, Time and Price. A null field is read back as null.
		dest.writeParcelable(this.passenger, flags);
		dest.writeParcelable(this.pickup_time, flags);
		dest.writeParcelable(this.price_range, flags);
		dest.writeLong(this.request_id);
		dest.writeInt(this.status);
		dest.writeInt(this.stop_type_of_booking);
	}

	/**
	 * Mirrors writeToParcel exactly: twelve values read in the same sequence.
	 */
	protected Booking(Parcel in) {
		this.booking_code = in.readString();
		this.booking_id = in.readLong();
		this.distance = in.readDouble();
		this.is_sharing = in.readByte() != 0;
		this.load = in.readInt();
		this.note = in.readString();
		this.passenger = in.readParcelable(Passenger.class.getClassLoader());
		this.pickup_time = in.readParcelable(Time.class.getClassLoader());
		this.price_range = in.readParcelable(Price.class.getClassLoader());
		this.request_id = in.readLong();
		this.status = in.readInt();
		this.stop_type_of_booking = in.readInt();
	}

	/**
	 * Android looks up this static CREATOR to rebuild Booking objects from a Parcel. newArray lets
	 * typed arrays of bookings be unparceled.
	 */
	public static final Parcelable.Creator<Booking> CREATOR = new Parcelable.Creator<Booking>() {
		@Override
		public Booking createFromParcel(Parcel source) {
			return new Booking(source);
		}

		@Override
		public Booking[] newArray(int size) {
			return new Booking[size];
		}
	};
}
