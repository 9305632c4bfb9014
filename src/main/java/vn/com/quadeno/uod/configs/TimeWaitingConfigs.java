/*
 * Singleton that saves a TimeWaiting value as Gson JSON in preferences and loads it back, giving a
 * zeroed default when nothing is stored. cleanData writes an empty string, which getTimeWaiting
 * then treats as absent.
 */
package vn.com.quadeno.uod.configs;

import android.content.Context;

import com.google.gson.Gson;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.PreferencesUtils;

public class TimeWaitingConfigs {
        private Context context;
        private static TimeWaitingConfigs timeWaitingConfigs;
        private TimeWaitingConfigs(Context context) {
            this.context = context;
        }
    public static TimeWaitingConfigs getInstance(Context context) {
        if (timeWaitingConfigs == null) {
            timeWaitingConfigs = new TimeWaitingConfigs(context);
        }
        return timeWaitingConfigs;
    }
        public void saveWaitingTime(TimeWaiting waitingTime) {
            if (waitingTime != null) {
                PreferencesUtils.getInstance().setString(context, "APP_WAITING_TIME_STORAGE", "KEY_WAITING_TIME", new Gson().toJson(waitingTime));
            }
        }
    public TimeWaiting getTimeWaiting() {
        if (!CommonUtils.isNullOrEmpty(PreferencesUtils.getInstance().getString(context, "APP_WAITING_TIME_STORAGE", "KEY_WAITING_TIME"))) {
            Gson gson = new Gson();
            return gson.fromJson(PreferencesUtils.getInstance().getString(context, "APP_WAITING_TIME_STORAGE", "KEY_WAITING_TIME"), TimeWaiting.class);
        } else return new TimeWaiting();
    }
    public void cleanData() {
        PreferencesUtils.getInstance().setString(context, "APP_WAITING_TIME_STORAGE", "KEY_WAITING_TIME", "");
    }

    /**
     * Plain data carrier for Gson; its public field names become the JSON keys.
     */
    public static class TimeWaiting {
    public long uid;
    public long time;
    public String timeString;
    /**
     * Leaves timeString null, unlike the no-argument constructor, which sets it to an empty
     * string.
     */
    public TimeWaiting(long uid, long time) {
        this.uid = uid;
        this.time = time;
    }
    /**
     * Default returned when storage is empty: uid 0, time 0, timeString empty.
     */
    public TimeWaiting() {
        time = 0;
        timeString = "";
        uid = 0;
    }
}
}
