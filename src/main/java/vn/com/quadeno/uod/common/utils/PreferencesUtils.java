/*
 * Wraps Android SharedPreferences in typed get and set calls, each addressed by a storage name (a
 * preferences file opened in private mode) and a key in it, and gathers the app's storage names
 * and keys as constants. Every call does nothing, or returns its default, when the Context is
 * null. Writes use apply, so in-memory values change at once and disk writes follow in the
 * background. Three update methods compare a version with the last one kept in APP_INFO_STORAGE,
 * record a higher one and, for the two config versions, wipe the matching file.
 */
package vn.com.quadeno.uod.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class PreferencesUtils {
    /**
     * Created on the first getInstance call; the object holds no data itself, every value is read
     * from or written to SharedPreferences on each call.
     */
    private static PreferencesUtils sInstance;
    private static final String TAG = PreferencesUtils.class.getSimpleName();

    //storage name
    public static final String APP_CACHE_STORAGE = "APP_CACHE";

    /**
     * File holding the last seen app, app-config and user-config version numbers; because the
     * markers live here and not in CONFIG_STORAGE or USER_CONFIG_STORAGE, clearing those files
     * leaves the markers intact.
     */
    public static final String APP_INFO_STORAGE = "APP_INFO_CONFIG";

    //key storage cache, config
    public static final String CONFIG_STORAGE = "CONFIG";
    /**
     * Each storage value passed as the storage argument names its own preferences file; the string
     * value, not the constant name, is what sits on disk, so changing it leaves earlier data
     * behind under the old name.
     */
    public static final String USER_ACTIVATED_STORAGE = "USER_ACTIVATED_STORAGE";
    public static final String NON_AUTH_CONFIGS_STORAGE = "NON_AUTH_CONFIGS_STORAGE";
    public static final String GENERAL_CONFIG_STORAGE = "GENERAL_CONFIG_STORAGE";
    public static final String APP_VALUES_CONFIGS_STORAGE = "APP_VALUES_CONFIGS_STORAGE";
    public static final String MESSAGE_CONFIG_STORAGE = "MESSAGE_CONFIG_STORAGE";
    public static final String INTRO_CONFIG_STORAGE = "INTRO_CONFIG_STORAGE";
    public static final String GCM_STORAGE = "GCM_STORAGE";
    /**
     * Wiped as a whole by updateUserConfig whenever a higher user-config version arrives, so
     * anything stored here is lost on each such increase.
     */
    public static final String USER_CONFIG_STORAGE = "USER_CONFIG_STORAGE";
    public static final String APP_DRIVER_CONFIG_STORAGE = "APP_DRIVER_CONFIG_STORAGE";
    public static final String TERM_VALUE_CONFIG = "TERM_VALUE_CONFIG";
    public static final String APP_LOCATION_STORAGE = "APP_LOCATION_STORAGE";
    public static final String APP_SETTINGS_STORAGE = "APP_SETTINGS_STORAGE";
    public static final String APP_WAITING_TIME_STORAGE = "APP_WAITING_TIME_STORAGE";

    public static final String HISTORY_SEARCH_LOCATION_STORAGE = "HISTORY_SEARCH_LOCATION_STORAGE";
    public static final String STORAGE_CACHE_SERVICE_GROUPS = "CACHE_SERVICE_GROUPS";
    public static final String LAST_LOCATION_FROM_STORAGE = "LAST_LOCATION_FROM_STORAGE";
    public static final String LAST_LOCATION_TO_STORAGE = "LAST_LOCATION_TO_STORAGE";
    public static final String APP_VALUE_TERM_STORAGE = "APP_VALUE_TERM_STORAGE";

    /**
     * Keys inside a storage file; the string value is the persisted key, so changing a value means
     * entries saved under the old one are no longer found through these helpers.
     */
    public static final String CONFIG_FIRTS_USE = "FIRTS_USE";

    public static final String KEY_SHORTCUT_PREFERENCE = "created shortcut";
    public static final String SHORTCUT = "preference create shortcut";

    public static final String INTRO_CONFIG_KEY = "INTRO_CONFIG_KEY";
    public static final String IS_FIRST_ACTIVE = "IS_FIRST_ACTIVE";
    public static final String CURRENT_TOKEN = "CURRENT_TOKEN";
    public static final String LASTEST_TOKEN = "LASTEST_TOKEN";
    public static final String SENT_TOKEN_TO_SERVER = "SENT_TOKEN_TO_SERVER";
    public static final String IS_NOT_FIRST_USE = "IS_NOT_FIRST_USE";
    public static final String STORAGE_FIRST_SIGNUP_WITH_PHONE = "KEY_FIRST_SIGNUP_WITH_PHONE";
    public static final String STORAGE_KEY_DEVICE_ID = "KEY_DEVICE_ID";
    public static final String FIRST_USE_FINISH = "FIRST_USE_FINISH";
    public static final String FIRST_USE_TEMP_USER_TYPE = "TEMP_USER_TYPE";
    public static final String CURRENT_API = "CURRENT_API";


    public static final String STORAGE_KEY_EXISTED_ACCOUNT = "KEY_EXISTED_ACCOUNT";

    /**
     * Version markers kept in APP_INFO_STORAGE and read with getInt's -1 default, so a fresh
     * install reads -1 for each.
     */
    public static final String STORAGE_KEY_PREVIOUS_APPVER = "KEY_PREVIOUS_APPVER";
    public static final String STORAGE_KEY_PREVIOUS_APPCONFIGVER = "KEY_PREVIOUS_APPCONFIGVER";
    public static final String STORAGE_KEY_PREVIOUS_USERCONFIGVER = "KEY_PREVIOUS_USERCONFIGVER";

    public static final String STORAGE_SHORT_SESSION = "KEY_SHORT_SESSION";
    public static final String STORAGE_LONG_SESSION = "KEY_LONG_SESSION";
    public static final String STORAGE_TIME_DIF_SERVER = "KEY_TIME_DIF_SERVER";
    public static final String STORAGE_KEY_WAITING_TIME = "KEY_WAITING_TIME";
    public static final String STORAGE_DECLINE_SMS = "DECLINE_SMS";
    public static final String STORAGE_DECLINE_PHONE_STATE = "DECLINE_PHONE_STATE";
    public static final String STORAGE_KEY_REGISTERED = "KEY_REGISTERED";
    public static final String STORAGE_KEY_USER_ACTIVATED = "KEY_USER_ACTIVE";

    public static final String STORAGE_KEY_PHONE_NUMBER_CACHE = "KEY_PHONE_NUMBER_CACHE";
    public static final String STORAGE_KEY_PHONE_NUMBER_SENT_CACHE = "KEY_PHONE_NUMBER_SENT_CACHE";
    public static final String STORAGE_KEY_RECEIVED_OTP = "KEY_RECEIVED_OTP";
    public static final String STORAGE_KEY_PHONE_NUMBER = "KEY_PHONE_NUMBER";
    public static final String STORAGE_USER_DATA = "KEY_USER_DATA";
    public static final String STORAGE_KEY_PASSWORD = "KEY_PHONE_PWD";
    public static final String STORAGE_KEY_PIN = "PIN";
    public static final String STORAGE_KEY_ENABLE_PIN_PROTECT = "ENABLE_PIN_PROTECT";
    public static final String STORAGE_KEY_LOCATION = "KEY_LOCATION";
    public static final String STORAGE_KEY_BALANCE = "KEY_BALANCE";
    public static final String STORAGE_KEY_APP_SETTINGS = "KEY_APP_SETTINGS";
    public static final String STORAGE_KEY_APP_VALUES_CONFIGS = "STORAGE_KEY_APP_VALUES_CONFIGS_2";
    public static final String STORAGE_KEY_HISTORY_SEARCH_LOCATION = "KEY_HISTORY_SEARCH_LOCATION";
    public static final String STORAGE_KEY_DRIVER_CONFIG = "STORAGE_KEY_DRIVER_CONFIG";
    public static final String STORAGE_KEY_LUCKY_INCOME = "KEY_LUCKY_INCOME";
    public static final String STORAGE_KEY_LUCKY_OUTCOME = "KEY_LUCKY_OUTCOME";
    public static final String STORAGE_KEY_ALLOW_SHARE_OFFER = "KEY_ALLOW_SHARE_OFFER";
    public static final String STORAGE_KEY_LAST_SHARE_OFFER_TIME = "KEY_LAST_SHARE_OFFER_TIME";
    public static final String STORAGE_KEY_LAST_BANK_CARD_NUMBER = "KEY_LAST_BANK_CARD_NUMBER";
    public static final String STORAGE_KEY_LAST_DEPOSIT_SOURCE = "KEY_LAST_DEPOSIT_SOURCE";
    public static final String STORAGE_KEY_NON_AUTH_CONFIGS = "STORAGE_KEY_NON_AUTH_CONFIGS";
    public static final String STORAGE_CONFIG_MESSAGE_DATA_VERSION = "CONFIG_VERSION_MESSAGE_DATA";

    public static final String STORAGE_KEY_LAST_LOCATION_FROM = "KEY_LAST_LOCATION_FROM";
    public static final String STORAGE_KEY_LAST_LOCATION_TO = "KEY_LAST_LOCATION_TO";
    public static final String IMPORT_FRIEND = "import_friend";

    //key storage encrypt data
    public static final String STORAGE_KEY_PUBLICKEY = "KEY_PUBLICKEY";
    public static final String STORAGE_KEY_PRIVATEKEY = "KEY_PRIVATEKEY";

    //key storage get config
    public static final String STORAGE_CONFIG_VERSION = "CONFIG_VERSION";
    public static final String STORAGE_CONFIG_MIN_AMOUNT_TRANSFER_MONEY = "CONFIG_MIN_AMOUNT_TRANSFER_MONEY";
    public static final String STORAGE_CONFIG_MAX_AMOUNT_TRANSFER_MONEY = "CONFIG_MAX_AMOUNT_TRANSFER_MONEY";
    public static final String STORAGE_CONFIG_MIN_AMOUNT_ADD_FUND = "CONFIG_MIN_AMOUNT_ADD_FUND";
    public static final String STORAGE_CONFIG_MAX_AMOUNT_ADD_FUND = "CONFIG_MAX_AMOUNT_ADD_FUND";
    public static final String STORAGE_CONFIG_REQUIRE_PASSWORD = "CONFIG_REQUIRE_PASSWORD";
    public static final String STORAGE_CONFIG_CAN_RESET_PASSWORD = "CONFIG_CAN_RESET_PASSWORD";
    public static final String STORAGE_CONFIG_IS_DEVICE_ACTIVATED = "CONFIG_IS_DEVICE_ACTIVATED";
    public static final String STORAGE_CONFIG_MIN_AMOUNT_LUCKY_MONEY_PAYMENT = "CONFIG_MIN_AMOUNT_LUCKY_MONEY_PAYMENT";
    public static final String STORAGE_CONFIG_MAX_AMOUNT_LUCKY_MONEY_PAYMENT = "CONFIG_MAX_AMOUNT_LUCKY_MONEY_PAYMENT";

    //key storage cache flow neccessary
    public static final String STORAGE_CONFIG_URL_FINISH_RESET_PASSWORD_FLOW = "CONFIG_URL_FINISH_RESET_PASSWORD_FLOW2";
    public static final String STORAGE_CONFIG_URL_FINISH_ADD_FUND_FLOW = "CONFIG_URL_FINISH_ADD_FUND_FLOW";
    public static final String STORAGE_CONFIG_URL_FINISH_LUCKY_MONEY_PAYMENT_FLOW = "CONFIG_URL_FINISH_LUCKY_MONEY_PAYMENT_FLOW";

    private PreferencesUtils() {
    }

    /**
     * Lazily creates the shared instance on the first call and returns it afterwards; it carries
     * no per-instance state.
     */
    public static PreferencesUtils getInstance() {
        if (sInstance == null) {
            sInstance = new PreferencesUtils();
        }

        return sInstance;
    }


    /**
     * Removes every key in the given storage file; apply updates the in-memory copy at once and
     * writes to disk in the background.
     */
    public void clear(Context context, String storage) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(storage, Context.MODE_PRIVATE);
            sharedPreferences.edit().clear().apply();
        }
    }

    /**
     * Removes one key; later reads of it return the getter's default, such as "" from getString or
     * -1 from getInt.
     */
    public void remove(Context context, String storage, String key) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(storage, Context.MODE_PRIVATE);
            sharedPreferences.edit().remove(key).apply();
        }
    }

    /**
     * Returns "" both for a missing key and for a null Context, so callers cannot tell an absent
     * value from a stored empty string. A key holding a non-string value makes SharedPreferences
     * throw ClassCastException.
     */
    public String getString(Context context, String storage, String key) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(storage, Context.MODE_PRIVATE);
            return sharedPreferences.getString(key, "");
        }

        return "";
    }

    /**
     * Passing a null value removes the key, as SharedPreferences defines it, so a later getString
     * returns "".
     */
    public void setString(Context context, String storage, String key, String value) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(storage, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * The returned set comes straight from SharedPreferences and should not be changed by the
     * caller; defaultValue is returned as is for a missing key or a null Context.
     */
    public Set<String> getStringSet(Context context, String storage, String key, Set<String> defaultValue) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(storage, Context.MODE_PRIVATE);
            return sharedPreferences.getStringSet(key, defaultValue);
        }

        return defaultValue;
    }

    public void setStringSet(Context context, String storage, String key, Set<String> values) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(storage, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putStringSet(key, values);
            editor.apply();
        }
    }

    /**
     * Falls back to -1 for a missing key or null Context, so a stored -1 reads the same as no
     * value; the update methods below rely on this -1 for a first run.
     */
    public int getInt(Context context, String storage, String key) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(storage, Context.MODE_PRIVATE);
            return sharedPreferences.getInt(key, -1);
        }

        return -1;
    }

    /**
     * Same lookup with a caller-chosen fallback, for keys where -1 is a real stored value.
     */
    public int getInt(Context context, String storage, String key, int defaultValue) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(storage, Context.MODE_PRIVATE);
            return sharedPreferences.getInt(key, defaultValue);
        }
        return defaultValue;
    }


    public void setInt(Context context, String storage, String key, int value) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(storage, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, value).apply();
        }
    }

    /**
     * Long counterpart of getInt, again falling back to -1 when the key is missing or the Context
     * is null.
     */
    public long getLong(Context context, String storage, String key) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(storage, Context.MODE_PRIVATE);
            return sharedPreferences.getLong(key, -1);
        }
        return -1;
    }

    public long getLong(Context context, String storage, String key, long defaultValue) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(storage, Context.MODE_PRIVATE);
            return sharedPreferences.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    public void setLong(Context context, String storage, String key, long value) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(storage, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(key, value).apply();
        }
    }

    /**
     * Falls back to false, so an unset flag and one stored as false read the same; the overload
     * with a default tells them apart.
     */
    public boolean getBoolean(Context context, String storage, String key) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(storage, Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(key, false);
        }
        return false;
    }

    public boolean getBoolean(Context context, String storage, String key, boolean defaultValue) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(storage, Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public void setBoolean(Context context, String storage, String key, boolean value) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(storage, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(key, value).apply();
        }
    }

    /**
     * Records the app version only when it rises and returns the value stored before the call.
     * Example: first run with 5 reads -1, stores 5, returns -1; calling again with 5 returns 5 and
     * writes nothing; a later 4 also returns 5, so the stored value never drops. Comparing the
     * result with version lets the caller detect an install or an upgrade.
     */
    public int updateVersion(Context context, int version) {
        int preVer = getInt(context, APP_INFO_STORAGE, STORAGE_KEY_PREVIOUS_APPVER);
        if (version > preVer) {
            setInt(context, APP_INFO_STORAGE, STORAGE_KEY_PREVIOUS_APPVER, version);
        }
        return preVer;
    }

    /**
     * When the stored app-config version is below the given one, clears all of CONFIG_STORAGE and
     * then records the new version; the old value is returned either way. Example: stored 3 and
     * version 4 clears the file, stores 4, returns 3; 4 again changes nothing and returns 4. With
     * a null Context the read gives -1 and both writes are skipped.
     */
    public int updateAppConfig(Context context, int version) {
        int appconfigver = getInt(context, APP_INFO_STORAGE, STORAGE_KEY_PREVIOUS_APPCONFIGVER);
        if (appconfigver < version) {
            clear(context, PreferencesUtils.CONFIG_STORAGE);
            setInt(context, APP_INFO_STORAGE, STORAGE_KEY_PREVIOUS_APPCONFIGVER, version);
        }
        return appconfigver;
    }

    /**
     * Same rule for user config: stored 2 and version 3 clears USER_CONFIG_STORAGE, stores 3 and
     * returns 2, while an equal or lower version leaves both files untouched.
     */
    public int updateUserConfig(Context context, int version) {
        int preUserConfigVer = getInt(context, APP_INFO_STORAGE, STORAGE_KEY_PREVIOUS_USERCONFIGVER);
        if (preUserConfigVer < version) {
            clear(context, PreferencesUtils.USER_CONFIG_STORAGE);
            setInt(context, APP_INFO_STORAGE, STORAGE_KEY_PREVIOUS_USERCONFIGVER, version);
        }
        return preUserConfigVer;
    }
}
