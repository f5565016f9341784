/*
 * Keeps developer overrides for four values: the knowledge centre and account manager base URLs,
 * the school code and the app code. Each getter reads the private DEVELOPER_PREFERENCES file and
 * falls back to a string resource when no override is stored. The resource values therefore apply
 * until a setter runs. AppConfig.getAppId reads the app code this way.
 */
package com.talrirex.uis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrirex.uis.R;

public class DeveloperPreferencesUtils {
    /**
     * This is the name of the preferences file itself; the other constants are keys inside it.
     */
    private static final String KEY_DEVELOPER_PREFERENCES = "DEVELOPER_PREFERENCES";
    private static final String KEY_BASE_URL_KNOWLEDGE_CENTRE = "BASE_URL_KNOWLEDGE_CENTRE";
    private static final String KEY_BASE_URL_ACCOUNT_MANAGER = "BASE_URL_ACCOUNT_MANAGER";
    private static final String KEY_SCHOOL_CODE = "SCHOOL_CODE";
    private static final String KEY_APP_CODE = "APP_CODE";

    /**
     * Example: with nothing stored this returns the knowledge_centre_api string; after
     * setBaseUrlKnowledgeCentre it returns the stored value.
     */
    public static String getBaseUrlKnowledgeCentre(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(KEY_DEVELOPER_PREFERENCES, Context.MODE_PRIVATE);
        String defaultUrl = context.getString(R.string.knowledge_centre_api);
        return preferences.getString(KEY_BASE_URL_KNOWLEDGE_CENTRE, defaultUrl);
    }

    public static void setBaseUrlKnowledgeCentre(Context context, String baseUrlKnowledgeCentre) {
        SharedPreferences preferences = context.getSharedPreferences(KEY_DEVELOPER_PREFERENCES, Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getter called right after already sees the new value.
        preferences.edit().putString(KEY_BASE_URL_KNOWLEDGE_CENTRE, baseUrlKnowledgeCentre).apply();
    }

    public static String getBaseUrlAccountManager(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(KEY_DEVELOPER_PREFERENCES, Context.MODE_PRIVATE);
        String defaultUrl = context.getString(R.string.account_manager_api);
        return preferences.getString(KEY_BASE_URL_ACCOUNT_MANAGER, defaultUrl);
    }

    public static void setBaseUrlAccountManager(Context context, String baseUrlAccountManager) {
        SharedPreferences preferences = context.getSharedPreferences(KEY_DEVELOPER_PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putString(KEY_BASE_URL_ACCOUNT_MANAGER, baseUrlAccountManager).apply();
    }

    /**
     * The local named defaultUrl holds the school_code resource, not a URL.
     */
    public static String getSchoolCode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(KEY_DEVELOPER_PREFERENCES, Context.MODE_PRIVATE);
        String defaultUrl = context.getString(R.string.school_code);
        return preferences.getString(KEY_SCHOOL_CODE, defaultUrl);
    }

    public static void setSchoolCode(Context context, String schoolCode) {
        SharedPreferences preferences = context.getSharedPreferences(KEY_DEVELOPER_PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putString(KEY_SCHOOL_CODE, schoolCode).apply();
    }

    public static String getAppCode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(KEY_DEVELOPER_PREFERENCES, Context.MODE_PRIVATE);
        String defaultUrl = context.getString(R.string.app_code);
        return preferences.getString(KEY_APP_CODE, defaultUrl);
    }

    public static void setAppCode(Context context, String appCode) {
        SharedPreferences preferences = context.getSharedPreferences(KEY_DEVELOPER_PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putString(KEY_APP_CODE, appCode).apply();
    }
}
