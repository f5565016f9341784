/*
 * Reads and writes app-wide settings kept in the shared preferences from Utils, plus the app code
 * held by DeveloperPreferencesUtils. Sync times are stored as whole seconds since the epoch, and
 * each expiry check compares the stored time with the current one.
 */
package com.talrirex.uis.utils;

import android.util.Log;

import com.talrirex.uis.App;
import com.talrirex.uis.school.modal.School;

public class AppConfig {

    public static String getAppId() {
        return DeveloperPreferencesUtils.getAppCode(App.instance().getApplicationContext());
    }

    public static void updateConfigLastSync() {
        Utils.getSharedPreferenceEdit().putLong("lastConfigSync", System.currentTimeMillis() / 1000);
        Utils.getSharedPreferenceEdit().commit();
        Log.d("AppConfig", "updateConfigLastSync time is: " + System.currentTimeMillis());
    }

    /**
     * True once more than 3000 seconds (50 minutes) have passed since updateConfigLastSync. With
     * no stored time the default of 0 makes it true. Example: now 10,000 and last sync 7,500 gives
     * 2,500, so the result is false.
     */
    public static boolean didExpireConfig() {

        Long currentTime = System.currentTimeMillis() / 1000;
        Long lastSync = Utils.getSharedPreference().getLong("lastConfigSync", 0);
        return currentTime - lastSync > 3000;
    }

    /**
     * Applies the same 3000-second rule as didExpireConfig, but to the time written by
     * updateuserLastSync.
     */
    public static boolean didExpireUserSync() {

        Long currentTime = System.currentTimeMillis() / 1000;
        Long lastSync = Utils.getSharedPreference().getLong("lastUserSync", 0);
        return currentTime - lastSync > 3000;
    }

    public static void updateuserLastSync() {
        Utils.getSharedPreferenceEdit().putLong("lastUserSync", System.currentTimeMillis() / 1000);
        Utils.getSharedPreferenceEdit().commit();
        Log.d("AppConfig", "updatedUserLastSync time is: " + System.currentTimeMillis());
    }

    public static boolean isSingleSchool() {
        Boolean value = Utils.getSharedPreference().getBoolean("singleSchool", false);
        Log.d("AppConfigClas....", "isSingleSchool value is: " + value);
        return value;
    }

    public static boolean isStudentListDisplayed() {
        Boolean value = Utils.getSharedPreference().getBoolean("DONT_DISPLAY_STUDENT_LIST", false);
        Log.d("AppConfigClas....", "isStudentListDisplayed value is: " + value);
        return value;
    }

    /**
     * Returns null unless the singleSchool flag is set. The id defaults to 0 when singleSchoolId
     * is missing.
     */
    public static School getSingleSchool() {
        if (AppConfig.isSingleSchool()) {
            int id = Utils.getSharedPreference().getInt("singleSchoolId", 0);
            return School.getById(id);
        } else {
            return null;
        }
    }


    public static String getUserTypeString() {
        return "parent";
    }
}
