/*
 * Parcelable schedule entry that pairs an epoch-second timestamp with a period type from
 * ScheduleConstants. The type chooses both the display text and the pickup window. Morning,
 * afternoon and night show a label before the date and map to fixed early and late times. Any
 * other type shows the date followed by the exact time and has no window.
 */
package vn.com.quadeno.uod.driver.schedule.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import vn.com.quadeno.uod.driver.schedule.common.ScheduleConstants;
import vn.com.quadeno.uod.driver.schedule.common.utils.ScheduleUtils;

public class DateTime implements Parcelable{
    /**
     * Epoch seconds, which ScheduleUtils converts to milliseconds for formatting.
     */
    private long second;
    private int type; //Morning, Afternoon, Night...

    public DateTime() {
    }

    public DateTime(long second, int type) {
        this.second = second;
        this.type = type;
    }

    public long getSecond() {
        return second;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // For types 1 to 3 the label is put before the date. Other types, including
        // TYPE_SELECT_TIME and 0, get ", HH:mm" after it.
        String s = ScheduleUtils.getDateStringFromSecond(second);
        if (type ==  ScheduleConstants.TYPE_MORNING) {
            s = "Sáng " + s;
        } else if (type == ScheduleConstants.TYPE_AFTERNOON) {
            s = "Chiều " + s;
        } else if (type == ScheduleConstants.TYPE_NIGHT) {
            s = "Tối " + s;
        } else {
            s = s + ", " + ScheduleUtils.getTimeStringFromSecond(second);
        }
        return s;
    }

    /**
     * Returns an empty string for any type without a fixed window.
     */
    public String getLatePickupTimeString(){
        String s = "";
        if(type  ==  ScheduleConstants.TYPE_MORNING) {
            s = ScheduleConstants.LATE_TIME_PICKUP_MORNING ;
        } else if (type == ScheduleConstants.TYPE_AFTERNOON){
            s = ScheduleConstants.LATE_TIME_PICKUP_AFTERNOON;
        } else if (type == ScheduleConstants.TYPE_NIGHT) {
            s = ScheduleConstants.LATE_TIME_PICKUP_NIGHT;
        }
        return s;
    }
    /**
     * Returns an empty string for any type without a fixed window.
     */
    public String getEarlyPickupTimeString() {
        String s = "";
        if(type  ==  ScheduleConstants.TYPE_MORNING) {
            s = ScheduleConstants.EARLY_TIME_PICKUP_MORNING;
        } else if (type == ScheduleConstants.TYPE_AFTERNOON){
            s = ScheduleConstants.EARLY_TIME_PICKUP_AFTERNOON;
        } else if (type == ScheduleConstants.TYPE_NIGHT) {
            s = ScheduleConstants.EARLY_TIME_PICKUP_NIGHT;
        }
        return s;

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order, second then type, must match the read order in the Parcel constructor.
        dest.writeLong(this.second);
        dest.writeInt(this.type);
    }

    protected DateTime(Parcel in) {
        this.second = in.readLong();
        this.type = in.readInt();
    }

    /**
     * Android requires this static CREATOR to rebuild DateTime objects from a Parcel.
     */
    public static final Parcelable.Creator<DateTime> CREATOR = new Parcelable.Creator<DateTime>() {
        @Override
        public DateTime createFromParcel(Parcel source) {
            return new DateTime(source);
        }

        @Override
        public DateTime[] newArray(int size) {
            return new DateTime[size];
        }
    };
}
