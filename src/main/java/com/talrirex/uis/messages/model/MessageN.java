package com.talrirex.uis.messages.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * One message of a student-teacher chat: who sent it (the student's or the teacher's id), the text
 * and when ("date_time", yyyy-MM-dd HH:mm:ss).
 */
public class MessageN {
    private String senderid;
    private String message;
    private Date dateTime;

    /**
     * An unparsable or missing date_time gives the epoch, so getDateTime() is never null.
     */
    public MessageN(JSONObject json) {
        senderid = json.optString("sender_id");
        message = json.optString("message");
        try {
            dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(json.optString("date_time"));
        } catch (ParseException e) {
            dateTime = new Date(0);
        }
    }

    public String getSenderid() {
        return senderid;
    }

    public String getMessage() {
        return message;
    }

    public Date getDateTime() {
        return dateTime;
    }
}
