package com.talrirex.uis.messages.model;

import org.json.JSONObject;

/**
 * One message of a student's class-teacher thread, with the thread's class teacher (null when the
 * class has none) and class name. An empty message means the thread has no messages yet.
 */
public class MessageModel {
    private String classTeacher;
    private String className;
    private String message;
    private String senderType;

    public MessageModel(JSONObject json) {
        classTeacher = json.isNull("class_teacher") ? null : json.optString("class_teacher");
        className = json.optString("class_name");
        message = json.optString("message");
        senderType = json.optString("sender_type");
    }

    public String getClassTeacher() {
        return classTeacher;
    }

    public String getClassName() {
        return className;
    }

    public String getMessage() {
        return message;
    }

    public String getSenderType() {
        return senderType;
    }
}
