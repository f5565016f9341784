package com.talrirex.uis.notifications.modal;

import com.talrirex.uis.home.modal.Module.ModuleType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One notification read from a JSON object. Each field is read on its own, so a missing or bad key
 * only affects that field.
 */
public class NotificationModal {

    private String title;
    private String message;
    private String status;
    private ModuleType moduleType = ModuleType.NONE;
    private String notificationId;
    private Date date;

    private String utcDate;

    /**
     * Never throws JSONException. A missing key leaves its field null, and moduleType stays NONE.
     */
    public NotificationModal(JSONObject jsonObject) {
        try {
            setTitle(jsonObject.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            setMessage(jsonObject.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            setNotificationId(jsonObject.getString("notification_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            setStatus(jsonObject.getString("status"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Z matches a numeric offset such as +0000, so the offset in the text decides the instant.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        // The parsed offset overrides this zone. It would only matter when formatting with this
        // formatter.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            // If utc_time does not match the pattern, date stays null but utcDate below still
            // keeps the raw text.
            setDate(simpleDateFormat.parse(jsonObject.getString("utc_time")));
        } catch (JSONException e) {
            // a missing "utc_time" is reported by the lookup below
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            setUtcDate(jsonObject.getString("utc_time"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // getString turns a JSON number into text, so 3 and "3" both work. But 3.0 becomes
            // "3.0", fails parseInt, and leaves NONE.
            setModuleType(ModuleType.fromInt(Integer.parseInt(jsonObject.getString("module_type"))));
        } catch (Exception e) {
            // missing or invalid module type keeps the default
        }
    }

    /**
     * @return the moduleType
     */
    public ModuleType getModuleType() {
        return moduleType;
    }

    /**
     * @param moduleType the moduleType to set
     */
    public void setModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return the notificationId
     */
    public String getNotificationId() {
        return notificationId;
    }

    /**
     * @param notificationId the notificationId to set
     */
    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return the date
     */
    public Date getDate() {
        return date;
    }

    /**
     * @param date the date to set
     */
    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * @return the utcDate
     */
    public String getUtcDate() {
        return utcDate;
    }

    /**
     * @param utcDate the utcDate to set
     */
    public void setUtcDate(String utcDate) {
        this.utcDate = utcDate;
    }

}
