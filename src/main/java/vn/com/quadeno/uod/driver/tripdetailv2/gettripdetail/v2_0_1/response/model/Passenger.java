/*
 * Passenger data carried inside a Booking: display fields, an id and status, the from and to
 * addresses, a price and a start time. All of these are private and reached through getters and
 * setters. The class is Parcelable so that it can travel inside its Booking through
 * writeParcelable and readParcelable. Its write and read sides must stay in step.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Passenger implements Parcelable {
	private String avatar;
	private String dplname;
	private long id;
	private String phone;
	private int status;
	private String from_address;
	private long price;
	private long start_time;
	private String to_address;

	/**
	 * Leaves the strings null and the numbers zero until the setters fill them.
	 */
	public Passenger() {

	}

	public Passenger(String avatar, String dplname, long id, String phone, int status, String from_address, long price, long start_time, String to_address) {
		this.avatar = avatar;
		this.dplname = dplname;
		this.id = id;
		this.phone = phone;
		this.status = status;
		this.from_address = from_address;
		this.price = price;
		this.start_time = start_time;
		this.to_address = to_address;
	}

	public String getFrom_address() {
		return from_address;
	}

	public void setFrom_address(String from_address) {
		this.from_address = from_address;
	}

	public long getPrice() {
		return price;
	}

	public void setPrice(long price) {
		this.price = price;
	}

	public long getStart_time() {
		return start_time;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public String getTo_address() {
		return to_address;
	}

	public void setTo_address(String to_address) {
		this.to_address = to_address;
	}

	public String getAvatar() {
		return this.avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getDplname() {
		return this.dplname;
	}

	public void setDplname(String dplname) {
		this.dplname = dplname;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getPhone() {
		return this.phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel constructor reads in this same sequence. A new field must be added at the
		// same position in both methods.
		dest.writeString(this.avatar);
		dest.writeString(this.dplname);
		dest.writeLong(this.id);
		dest.writeString(this.phone);
		dest.writeInt(this.status);
		dest.writeString(this.from_address);
		dest.writeLong(this.price);
		dest.writeLong(this.start_time);
		dest.writeString(this.to_address);
	}

	/**
	 * An order mismatch would not fail loudly. For example, swapping price and start_time would
	 * silently exchange their values, because both are longs.
	 */
	protected Passenger(Parcel in) {
		this.avatar = in.readString();
		this.dplname = in.readString();
		this.id = in.readLong();
		this.phone = in.readString();
		this.status = in.readInt();
		this.from_address = in.readString();
		this.price = in.readLong();
		this.start_time = in.readLong();
		this.to_address = in.readString();
	}

	/**
	 * Booking's readParcelable finds this CREATOR through Passenger's class loader to rebuild the
	 * nested passenger.
	 */
	public static final Parcelable.Creator<Passenger> CREATOR = new Parcelable.Creator<Passenger>() {
		@Override
		public Passenger createFromParcel(Parcel source) {
			return new Passenger(source);
		}

		@Override
		public Passenger[] newArray(int size) {
			return new Passenger[size];
		}
	};
}
