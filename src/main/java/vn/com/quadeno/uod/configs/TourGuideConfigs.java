/*
 * Singleton that persists a pair of guide flags as Gson JSON in one preference entry. getConfigs
 * returns a new all-false TourGuide when the entry is empty, so after cleanConfigs callers see
 * both flags false again.
 */
package vn.com.quadeno.uod.configs;

import android.content.Context;

import com.google.gson.Gson;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.PreferencesUtils;

public class TourGuideConfigs {
    private Context context;
    private static TourGuideConfigs tourGuideConfigs;
    /**
     * Name and key of the single preference entry shared by save, get and clean.
     */
    private final static String NAME_STORAGE = "TOUR_GUIDE_STORAGE_NAME";
    private final static String KEY_STORAGE = "TOUR_GUIDE_STORAGE_KEY";
    private TourGuideConfigs(Context context) {
        this.context = context;
    }
    public static TourGuideConfigs getInstance(Context context) {
        if (tourGuideConfigs == null) {
            tourGuideConfigs = new TourGuideConfigs(context);
        }
        return tourGuideConfigs;
    }
    public void saveConfigs(TourGuide tourGuide) {
        // A null argument writes nothing; cleanConfigs is the way to reset the entry.
        if (tourGuide != null) {
            PreferencesUtils.getInstance().setString(context, NAME_STORAGE, KEY_STORAGE, new Gson().toJson(tourGuide));
        }
    }
    public TourGuide getConfigs() {
        if (!CommonUtils.isNullOrEmpty(PreferencesUtils.getInstance().getString(context, NAME_STORAGE, KEY_STORAGE))) {
            Gson gson = new Gson();
            return gson.fromJson(PreferencesUtils.getInstance().getString(context, NAME_STORAGE, KEY_STORAGE), TourGuide.class);
        } else return new TourGuide();
    }
    public void cleanConfigs() {
        PreferencesUtils.getInstance().setString(context, NAME_STORAGE, KEY_STORAGE, "");
    }

    /**
     * Both flags default to false, which is what an empty store yields through the no-argument
     * constructor.
     */
    public static class TourGuide {
        public boolean month_cal_guide = false;
        public boolean week_cal_guide = false;
        public TourGuide(boolean month_cal_guide, boolean week_cal_guide) {
            this.month_cal_guide = month_cal_guide;
            this.week_cal_guide = week_cal_guide;
        }
        public TourGuide() { }
    }
}
