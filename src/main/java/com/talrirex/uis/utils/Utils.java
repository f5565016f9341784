package com.talrirex.uis.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.Patterns;
import android.webkit.MimeTypeMap;

import com.talrirex.uis.App;
import com.talrirex.uis.BuildConfig;
import com.talrirex.uis.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * App-wide helpers: the app's preferences, logging, dates as the server sends and the screens show
 * them, and opening attachments.
 */
public class Utils {
    private static final String PREFERENCES = "UIS_PREFERENCES";
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor sharedPreferencesEditor;

    public static SharedPreferences getSharedPreference() {
        return App.instance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * One editor is shared by all callers, so a put on one call and apply() or commit() on a later
     * call write together.
     */
    public static SharedPreferences.Editor getSharedPreferenceEdit() {
        SharedPreferences preferences = getSharedPreference();
        if (sharedPreferencesEditor == null || sharedPreferences != preferences) {
            sharedPreferences = preferences;
            sharedPreferencesEditor = preferences.edit();
        }
        return sharedPreferencesEditor;
    }

    public static void log(String tag, String message) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, message);
        }
    }

    public static boolean isValidEmail(CharSequence target) {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * Alternating row backgrounds: index 0 and 1.
     */
    public static int getColorForLayout(Context context, int index) {
        return getColor(context, index == 0 ? R.color.list_row_even : R.color.list_row_odd);
    }

    /**
     * Parses a server date "yyyy-MM-dd"; null when it does not parse.
     */
    public static Date getDateFromAPI(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * A date as the screens show it, e.g. "05 Mar 2019".
     */
    public static String getDateInSystemFormat(Date date) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date);
    }

    /**
     * The day of the month, e.g. "05".
     */
    public static String getDayFromDate(Date date) {
        return new SimpleDateFormat("dd", Locale.getDefault()).format(date);
    }

    /**
     * The short month name, e.g. "Mar".
     */
    public static String getMonthFromDate(Date date) {
        return new SimpleDateFormat("MMM", Locale.getDefault()).format(date);
    }

    /**
     * Whole calendar days from one date to the other, e.g. 0 for the same day.
     */
    public static int getDaysDifference(Date from, Date to) {
        return (int) TimeUnit.MILLISECONDS.toDays(startOfDay(to) - startOfDay(from));
    }

    public static Date getNextDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Measured in UTC so a daylight-saving change does not cut a day short.
        return calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
    }

    /**
     * The mime type from the file extension of a URL or path, e.g. "application/pdf"; "" when
     * unknown.
     */
    public static String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url == null ? "" : url.replace(" ", "%20"));
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        return type == null ? "" : type;
    }

    public static String getMimeType(Uri uri) {
        return getMimeType(uri.toString());
    }

    public static boolean isHttpOrHttpsUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Hands a web file to the app that views it.
     */
    public static void openFileFromWeb(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), getMimeType(url));
        context.startActivity(intent);
    }

    public static void openImageFromWeb(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "image/*");
        context.startActivity(intent);
    }

    /**
     * Copies the file at the URL into the app's cache under the given name.
     */
    public static File downloadFromUrl(String url, String fileName, Context context) throws Exception {
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), fileName);
        InputStream in = new URL(url).openStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    public static void openPdforDoc(Context context, File file, String mimeType) throws ActivityNotFoundException {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mimeType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
    }
}
