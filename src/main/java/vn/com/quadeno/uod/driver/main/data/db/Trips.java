/*
 * Holds one trip record as a model that moves between three forms: ContentValues written through
 * TripsContentProvider, a Cursor row read back by column name, and a Parcel. The From and To parts
 * are kept twice, as objects and as Gson JSON text in fromJSON and toJSON. The JSON accessors and
 * the object accessors each keep that pair in step in their own way. Only the JSON text is stored
 * or parceled, and the objects are parsed again from it when needed. Column names come from
 * TripsDao.Properties, so storing and reading depend on those names matching the table.
 */
package vn.com.quadeno.uod.driver.main.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import vn.com.quadeno.uod.common.data.IModel;
import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.driver.trip.network.v2.model.From;
import vn.com.quadeno.uod.driver.trip.network.v2.model.To;

public class Trips implements IModel {

    /**
     * Database row key: fromCursor reads it and the Parcel methods carry it, but getContentValues
     * leaves it out, so an insert never sets the key from this object.
     */
    private long row_id;

    private long id;

    private Long driver_id;

    private Long start_time;

    private Integer status;

    private Long income;

    private Integer total_passengers;

    /**
     * Cached JSON text of from. It is null until it is set or read through getFromJSON, and this
     * text, not the object, is what gets stored and parceled.
     */
    private String fromJSON;

    private String toJSON;

    /**
     * Stays 0 when the trip is built by a constructor that takes no trip type.
     */
    private Integer trip_type = 0;

    /**
     * Parsed form of fromJSON. It is never stored or parceled directly, so after a cursor read or
     * unparceling it is null until an accessor parses it from the JSON.
     */
    private From from;

    private To to;

    private Integer orderType;

    /**
     * Lives only in memory: neither getContentValues nor the Parcel methods carry it, so it reads
     * 0 after any round trip.
     */
    private int final_income;

    private Integer isHistory;

    private Long selectedDate;

    public Trips() {
    }

    /**
     * Sets only the row key; every other field keeps its default, with trip_type at 0.
     */
    public Trips(long row_id) {
        this.row_id = row_id;
    }

    /**
     * Leaves trip_type at 0 and leaves from and to null; those objects are parsed later from the
     * JSON strings.
     */
    public Trips(long row_id, long id, Long driver_id, Long start_time,
                 Integer status, Long income, Integer total_passengers, String fromJSON,
                 String toJSON, Integer orderType, Integer isHistory, Long selectedDate) {

        this.row_id = row_id;
        this.id = id;
        this.driver_id = driver_id;
        this.start_time = start_time;
        this.status = status;
        this.income = income;
        this.total_passengers = total_passengers;
        this.fromJSON = fromJSON;
        this.toJSON = toJSON;

        this.orderType = orderType;
        this.isHistory = isHistory;
        this.selectedDate = selectedDate;
    }

    /**
     * Form used by fromCursor. A null trip_type passed here replaces the default 0.
     */
    public Trips(long row_id, long id, Long driver_id, Long start_time,
                 Integer status, Long income, Integer total_passengers, String fromJSON,
                 String toJSON, Integer orderType, Integer isHistory, Long selectedDate, Integer trip_type) {

        this.row_id = row_id;
        this.id = id;
        this.driver_id = driver_id;
        this.start_time = start_time;
        this.status = status;
        this.income = income;
        this.total_passengers = total_passengers;
        this.fromJSON = fromJSON;
        this.toJSON = toJSON;

        this.orderType = orderType;
        this.isHistory = isHistory;
        this.selectedDate = selectedDate;
        this.trip_type = trip_type;
    }

    public Integer getTrip_type() {
        return trip_type;
    }

    public void setTrip_type(Integer trip_type) {
        this.trip_type = trip_type;
    }

    public int getFinal_income() {
        return final_income;
    }

    public void setFinal_income(int final_income) {
        this.final_income = final_income;
    }

    public long getRow_id() {
        return row_id;
    }

    public void setRow_id(long row_id) {
        this.row_id = row_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(Long driver_id) {
        this.driver_id = driver_id;
    }

    public Long getStart_time() {
        return start_time;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getIncome() {
        return income;
    }

    public void setIncome(Long income) {
        this.income = income;
    }

    public Integer getTotal_passengers() {
        return total_passengers;
    }

    public void setTotal_passengers(Integer total_passengers) {
        this.total_passengers = total_passengers;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Integer getIsHistory() {
        return isHistory;
    }

    public void setIsHistory(Integer isHistory) {
        this.isHistory = isHistory;
    }

    public Long getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Long selectedDate) {
        this.selectedDate = selectedDate;
    }

    /**
     * Serializes the current from object and overwrites the cached fromJSON with the result. When
     * from is null it is first parsed from fromJSON, or an empty From is created when fromJSON is
     * null or empty, so this never returns null.
     */
    public String getFromJSON() {
        if (from == null) {
            from = CommonUtils.isNullOrEmpty(fromJSON) ? new From() : new Gson().fromJson(fromJSON, From.class);
        }
        // Serializing again on every call writes back any edits made to the held From object, for
        // example one returned by getFrom, so the cached text matches the object.
        fromJSON = new Gson().toJson(from);
        return fromJSON;
    }

	public void setFromJSON(String fromJSON) {
		// A null or empty argument is ignored, so both the text and the object keep their old
		// values.
		if (!CommonUtils.isNullOrEmpty(fromJSON)) {
            Gson gson = new Gson();
			from = gson.fromJson(fromJSON, From.class);
			this.fromJSON = fromJSON;
		}
	}

    public String getToJSON() {
        if (to == null) {
            // Same steps as getFromJSON: parse the text, or create an empty To when it is empty,
            // then serialize again so the text always matches the object.
            to = CommonUtils.isNullOrEmpty(toJSON) ? new To() : new Gson().fromJson(toJSON, To.class);
        }
        toJSON = new Gson().toJson(to);
        return toJSON;
    }

    public void setToJSON(String toJSON) {
        // A null or empty argument is ignored, as in setFromJSON.
        if (!CommonUtils.isNullOrEmpty(toJSON)) {
            Gson gson = new Gson();
            to = gson.fromJson(toJSON, To.class);
            this.toJSON = toJSON;
        }
    }

    public From getFrom() {

        // Each call parses a non-empty fromJSON again and replaces the held object. Edits to an
        // object from an earlier call are lost unless setFrom or getFromJSON wrote them back
        // first.
        if (!CommonUtils.isNullOrEmpty(this.fromJSON)) {
            Gson gson = new Gson();
            this.from = gson.fromJson(this.fromJSON, From.class);
        }
        return from;
    }

    /**
     * The argument is always kept. Once fromJSON holds text, that text is replaced at once by the
     * serialized argument, so later calls to getFrom parse the new value.
     */
    public void setFrom(From from) {

        this.from = from;

        if (!CommonUtils.isNullOrEmpty(this.fromJSON)) {
            Gson gson = new Gson();
            this.fromJSON = gson.toJson(from);
        }
    }

    public To getTo() {

        // Parses again on every call when toJSON has text, with the same loss of unsaved edits as
        // getFrom.
        if (!CommonUtils.isNullOrEmpty(this.toJSON)) {
            Gson gson = new Gson();
            this.to = gson.fromJson(this.toJSON, To.class);
        }

        return to;
    }

    /**
     * Same rule as setFrom: the argument is kept, and a non-empty toJSON is refreshed from it.
     */
    public void setTo(To to) {

        this.to = to;

        if (!CommonUtils.isNullOrEmpty(this.toJSON)) {
            Gson gson = new Gson();
            this.toJSON = gson.toJson(to);
        }
    }

    @Override
    public ContentValues getContentValues() {
        // Writes the cached fromJSON and toJSON fields instead of calling their getters. An object
        // given to setFrom or setTo while the JSON was empty is therefore stored as null text,
        // unless getFromJSON or getToJSON has been called first.
        ContentValues cv = new ContentValues();
        cv.put(TripsDao.Properties.Id.columnName, getId());
        cv.put(TripsDao.Properties.Driver_id.columnName, getDriver_id());
        cv.put(TripsDao.Properties.Start_time.columnName, getStart_time());
        cv.put(TripsDao.Properties.Status.columnName, getStatus());
        cv.put(TripsDao.Properties.Income.columnName, getIncome());
        cv.put(TripsDao.Properties.Total_passengers.columnName, getTotal_passengers());
        cv.put(TripsDao.Properties.FromJSON.columnName, fromJSON);
        cv.put(TripsDao.Properties.ToJSON.columnName, toJSON);

        cv.put(TripsDao.Properties.OrderType.columnName, getOrderType());
        cv.put(TripsDao.Properties.IsHistory.columnName, getIsHistory());
        cv.put(TripsDao.Properties.SelectedDate.columnName, getSelectedDate());
        cv.put(TripsDao.Properties.Trip_type.columnName, getTrip_type());

        return cv;
    }

    @Override
    public ContentValues getContentValues(int index) {
        // The index is ignored, so every index gives the same values.
        return getContentValues();
    }

    @Override
    public Uri getUri() {
        return TripsContentProvider.CONTENT_URI;
    }

    /**
     * Lists every column that fromCursor looks up by name, so a cursor queried with this
     * projection can be passed to it.
     */
    public final static String[] PROJECTION = new String[]{
            TripsDao.Properties.Row_id.columnName,
            TripsDao.Properties.Id.columnName,
            TripsDao.Properties.Driver_id.columnName,
            TripsDao.Properties.Start_time.columnName,
            TripsDao.Properties.Status.columnName,
            TripsDao.Properties.Income.columnName,
            TripsDao.Properties.Total_passengers.columnName,
            TripsDao.Properties.FromJSON.columnName,
            TripsDao.Properties.ToJSON.columnName,

            TripsDao.Properties.OrderType.columnName,
            TripsDao.Properties.IsHistory.columnName,
            TripsDao.Properties.SelectedDate.columnName,
            TripsDao.Properties.Trip_type.columnName
    };

    public static Trips fromCursor(Cursor cur) {
        // Reads the row at the cursor's current position without moving the cursor, and returns
        // null only for a null cursor.
        if (cur != null) {
            long row_id = cur.getLong(cur.getColumnIndex(TripsDao.Properties.Row_id.columnName));
            long id = cur.getLong(cur.getColumnIndex(TripsDao.Properties.Id.columnName));
            long driver_id = cur.getLong(cur.getColumnIndex(TripsDao.Properties.Driver_id.columnName));
            // Each wrapper field is filled from a primitive getter and boxed, so none of them is
            // null in the returned trip.
            Long start_time = cur.getLong(cur.getColumnIndex(TripsDao.Properties.Start_time.columnName));
            Integer status = cur.getInt(cur.getColumnIndex(TripsDao.Properties.Status.columnName));
            Long income = cur.getLong(cur.getColumnIndex(TripsDao.Properties.Income.columnName));
            Integer total_passengers = cur.getInt(cur.getColumnIndex(TripsDao.Properties.Total_passengers.columnName));
            String fromJSON = cur.getString(cur.getColumnIndex(TripsDao.Properties.FromJSON.columnName));
            String toJSON = cur.getString(cur.getColumnIndex(TripsDao.Properties.ToJSON.columnName));
            Integer orderType = cur.getInt(cur.getColumnIndex(TripsDao.Properties.OrderType.columnName));
            Integer isHistory = cur.getInt(cur.getColumnIndex(TripsDao.Properties.IsHistory.columnName));
            Long selectedDate = cur.getLong(cur.getColumnIndex(TripsDao.Properties.SelectedDate.columnName));
            Integer trip_type = cur.getInt(cur.getColumnIndex(TripsDao.Properties.Trip_type.columnName));
            return new Trips(row_id, id, driver_id, start_time, status, income, total_passengers,
                    fromJSON, toJSON, orderType, isHistory, selectedDate, trip_type);
        }
        return null;
    }

    public static List<Trips> fromCursors(Cursor cur) {
        // An empty cursor gives an empty list and a null cursor gives null. The cursor is left
        // after its last row and is not closed, so the caller still owns it.
        if (cur != null) {
            // Sized by the row count, since every row adds one item.
            List<Trips> items = new ArrayList<Trips>(cur.getCount());
            if (cur.moveToFirst()) {
                do {
                    Trips item = fromCursor(cur);
                    if (item != null) {
                        items.add(item);
                    }
                } while (cur.moveToNext());
            }
            return items;
        }
        return null;
    }

    /**
     * Rebuilds a trip through the Parcel constructor. from and to come back null and are parsed
     * from the JSON on first access.
     */
    public static final Parcelable.Creator<Trips> CREATOR = new Parcelable.Creator<Trips>() {
        @Override
        public Trips createFromParcel(Parcel in) {
            return new Trips(in);
        }

        @Override
        public Trips[] newArray(int size) {
            return new Trips[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field in one
     * method but not the other shifts every later read.
     */
    protected Trips(Parcel in) {

        row_id = in.readLong();
        id = in.readLong();
        driver_id = in.readLong();
        // Nullable fields use readValue to match writeValue, so a null that was written is read
        // back as null.
        start_time = (Long) in.readValue(Long.class.getClassLoader());
        status =  (Integer) in.readValue(Integer.class.getClassLoader());
        income =  (Long) in.readValue(Long.class.getClassLoader());
        total_passengers =  (Integer) in.readValue(Integer.class.getClassLoader());
        fromJSON =  in.readString();
        toJSON = in.readString();

        orderType = (Integer) in.readValue(Integer.class.getClassLoader());
        isHistory = (Integer) in.readValue(Integer.class.getClassLoader());
        selectedDate = (Long) in.readValue(Long.class.getClassLoader());
        trip_type = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeLong(row_id);
        dest.writeLong(id);
        // driver_id is unboxed for writeLong, so it must be non-null here; the Parcel constructor
        // reads it back with readLong.
        dest.writeLong(driver_id);
        dest.writeValue(start_time);
        dest.writeValue(status);
        dest.writeValue(income);
        dest.writeValue(total_passengers);
        dest.writeString(fromJSON);
        dest.writeString(toJSON);

        dest.writeValue(orderType);
        dest.writeValue(isHistory);
        dest.writeValue(selectedDate);
        dest.writeValue(trip_type);
    }
}
