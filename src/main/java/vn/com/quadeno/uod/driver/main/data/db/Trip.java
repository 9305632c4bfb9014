/*
 * Holds one journey row of the JOURNEYS table and moves it between three forms: ContentValues for
 * writes through TripContentProvider, Cursor rows read back by column name, and Parcel for passing
 * between Android components. Column names come from TripDao.Properties, so this class, the DAO
 * and the provider share one schema. getUri sends writers to the provider's directory URI. When an
 * insert there fails, the provider uses the tripid in the values as the key to update. PROJECTION
 * lists the columns that fromCursor reads, in the DAO's column order.
 */
package vn.com.quadeno.uod.driver.main.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import vn.com.quadeno.uod.common.data.IModel;

public class Trip implements IModel {
    /**
     * Database _id primary key, assigned by SQLite on insert and left at 0 until then.
     */
    private long id;
    /**
     * Separate from id: the TRIPID column is UNIQUE, and the provider matches on it when an insert
     * with an existing trip id fails.
     */
    private long tripid;
    /**
     * Boxed types let these columns stay null; the parcel and DAO code keep null distinct from
     * zero.
     */
    private Long startTime;
    private Double startlat;
    private Double startlng;
    private Double endlat;
    private Double endlng;
    private Long npassenger;
    private String fromAddress;
    private String toAddress;
    private Long ownerId;
    private int status;

    public Trip() {
    }

    /**
     * Builds a trip with only its key set; every other field stays null or zero.
     */
    public Trip(long id) {
        this.id = id;
    }

    /**
     * Sets every persisted column. status is not a parameter, so it stays 0.
     */
    public Trip(long id, long tripid, Long startTime, Double startlat, Double startlng, Double endlat, Double endlng, Long npassenger, String fromAddress, String toAddress, Long ownerId) {
        this.id = id;
        this.tripid = tripid;
        this.startTime = startTime;
        this.startlat = startlat;
        this.startlng = startlng;
        this.endlat = endlat;
        this.endlng = endlng;
        this.npassenger = npassenger;
        this.fromAddress = fromAddress;
        this.toAddress = toAddress;
        this.ownerId = ownerId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTripid() {
        return tripid;
    }

    public void setTripid(long tripid) {
        this.tripid = tripid;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Double getStartlat() {
        return startlat;
    }

    public void setStartlat(Double startlat) {
        this.startlat = startlat;
    }

    public Double getStartlng() {
        return startlng;
    }

    public void setStartlng(Double startlng) {
        this.startlng = startlng;
    }

    public Double getEndlat() {
        return endlat;
    }

    public void setEndlat(Double endlat) {
        this.endlat = endlat;
    }

    public Double getEndlng() {
        return endlng;
    }

    public void setEndlng(Double endlng) {
        this.endlng = endlng;
    }

    public Long getNpassenger() {
        return npassenger;
    }

    public void setNpassenger(Long npassenger) {
        this.npassenger = npassenger;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public ContentValues getContentValues() {
        // The _id column is left out, so SQLite assigns the key on insert. tripid is always
        // written, and being a primitive it gives 0 when never set.
        ContentValues cv = new ContentValues();
        cv.put(TripDao.Properties.Tripid.columnName, this.tripid);
        cv.put(TripDao.Properties.StartTime.columnName, this.startTime);
        cv.put(TripDao.Properties.Startlat.columnName, this.startlat);
        cv.put(TripDao.Properties.Startlng.columnName, this.startlng);
        cv.put(TripDao.Properties.Endlat.columnName, this.endlat);
        cv.put(TripDao.Properties.Endlng.columnName, this.endlng);
        cv.put(TripDao.Properties.Endlng.columnName, this.endlng);
        cv.put(TripDao.Properties.Npassenger.columnName, this.npassenger);
        cv.put(TripDao.Properties.FromAddress.columnName, this.fromAddress);
        cv.put(TripDao.Properties.ToAddress.columnName, this.toAddress);
        cv.put(TripDao.Properties.OwnerId.columnName, this.ownerId);
        return cv;
    }

    @Override
    public ContentValues getContentValues(int flag) {
        // The flag is ignored; both overloads produce the same values.
        return getContentValues();
    }

    /**
     * Reads the row at the cursor's current position by column name. Column order therefore does
     * not matter, but each column named here must be in the cursor's projection, as it is with
     * PROJECTION. Returns null only for a null cursor, and never moves or closes the cursor.
     */
    public static Trip fromCursor(Cursor cursor) {
        Trip trip = null;
        if (cursor != null) {
            final long id = cursor.getLong(cursor.getColumnIndex(TripDao.Properties.Id.columnName));
            final long tripid = cursor.getLong(cursor.getColumnIndex(TripDao.Properties.Tripid.columnName));
            final long startTime = cursor.getLong(cursor.getColumnIndex(TripDao.Properties.StartTime.columnName));
            final Double startlat = cursor.getDouble(cursor.getColumnIndex(TripDao.Properties.Startlat.columnName));
            final Double startlng = cursor.getDouble(cursor.getColumnIndex(TripDao.Properties.Startlng.columnName));
            final Double endlat = cursor.getDouble(cursor.getColumnIndex(TripDao.Properties.Endlat.columnName));
            final Double endlng = cursor.getDouble(cursor.getColumnIndex(TripDao.Properties.Endlng.columnName));
            final long npassenger = cursor.getLong(cursor.getColumnIndex(TripDao.Properties.Npassenger.columnName));
            final String fromAddress = cursor.getString(cursor.getColumnIndex(TripDao.Properties.FromAddress.columnName));
            final String toAddress = cursor.getString(cursor.getColumnIndex(TripDao.Properties.ToAddress.columnName));
            final long ownerId = cursor.getLong(cursor.getColumnIndex(TripDao.Properties.OwnerId.columnName));
            trip = new Trip(id, tripid, startTime, startlat, startlng, endlat, endlng, npassenger, fromAddress, toAddress, ownerId);
        }

        return trip;
    }

    /**
     * Walks every row starting from the first, so the cursor's earlier position is irrelevant, and
     * it ends past the last row. A null cursor gives null and an empty one gives an empty list.
     * Closing the cursor stays with the caller. For example, a cursor with 3 rows gives a list
     * pre-sized to 3 holding three trips.
     */
    public static List<Trip> fromCursors(Cursor cursor) {
        List<Trip> result = null;
        if (cursor != null) {
            result = new ArrayList<>(cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    Trip trip = fromCursor(cursor);
                    if (trip != null) {
                        result.add(trip);
                    }
                } while (cursor.moveToNext());
            }
        }

        return result;
    }

    @Override
    public Uri getUri() {
        // Writes go to the directory URI, the only one the provider's insert accepts.
        return TripContentProvider.CONTENT_URI;
    }

    /**
     * Ordered as the DAO property ordinals 0 to 10, which matches the offsets TripDao.readEntity
     * expects from a cursor built with this projection.
     */
    public static final String[] PROJECTION = new String[] {
            TripDao.Properties.Id.columnName,
            TripDao.Properties.Tripid.columnName,
            TripDao.Properties.StartTime.columnName,
            TripDao.Properties.Startlat.columnName,
            TripDao.Properties.Startlng.columnName,
            TripDao.Properties.Endlat.columnName,
            TripDao.Properties.Endlng.columnName,
            TripDao.Properties.Npassenger.columnName,
            TripDao.Properties.FromAddress.columnName,
            TripDao.Properties.ToAddress.columnName,
            TripDao.Properties.OwnerId.columnName,
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read the same fields in the same order. writeValue is used
        // for boxed fields so that null survives the round trip, and writeString handles null
        // strings itself.
        dest.writeLong(this.id);
        dest.writeLong(this.tripid);
        dest.writeValue(this.startTime);
        dest.writeValue(this.startlat);
        dest.writeValue(this.startlng);
        dest.writeValue(this.endlat);
        dest.writeValue(this.endlng);
        dest.writeValue(this.npassenger);
        dest.writeString(this.fromAddress);
        dest.writeString(this.toAddress);
        dest.writeValue(this.ownerId);
    }

    /**
     * Mirrors writeToParcel field by field. Reordering either side shifts every later value and
     * breaks the casts.
     */
    protected Trip(Parcel in) {
        this.id = in.readLong();
        this.tripid = in.readLong();
        this.startTime = (Long) in.readValue(Long.class.getClassLoader());
        this.startlat = (Double) in.readValue(Double.class.getClassLoader());
        this.startlng = (Double) in.readValue(Double.class.getClassLoader());
        this.endlat = (Double) in.readValue(Double.class.getClassLoader());
        this.endlng = (Double) in.readValue(Double.class.getClassLoader());
        this.npassenger = (Long) in.readValue(Long.class.getClassLoader());
        this.fromAddress = in.readString();
        this.toAddress = in.readString();
        this.ownerId = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Required by Parcelable so Android can rebuild Trip objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Trip> CREATOR = new Parcelable.Creator<Trip>() {
        @Override
        public Trip createFromParcel(Parcel source) {
            return new Trip(source);
        }

        @Override
        public Trip[] newArray(int size) {
            return new Trip[size];
        }
    };
}
