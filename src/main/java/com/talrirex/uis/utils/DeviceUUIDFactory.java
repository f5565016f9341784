/*
 * Caches the device's Settings.Secure.ANDROID_ID in a static field so later calls reuse it,
 * including the no-argument one.
 */
package com.talrirex.uis.utils;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class DeviceUUIDFactory {
    protected static String uuid;
    private static String TAG = "DeviceUUIDFactory";

    public static String getUuid(Context context) {
        Log.d(TAG, "getUUID called");
        {
            if (uuid == null || uuid.isEmpty()) {
                Log.d(TAG, "Fetching new UUID");
                uuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        Log.d(TAG, "UUID is +" + uuid);
        return uuid;
    }

    /**
     * Returns null until getUuid(Context) has run at least once in this process.
     */
    public static String getUuid() {
        return uuid;
    }
}
