package com.talrirex.uis.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the stand-in for the school's JSON-RPC server: messages between a child's parent and the
 * child's teachers. "teachers" ({id, school_id, name}), "teacher_classes" (a teacher's subject in a
 * class and division, class_teacher true for the class teacher) and "messages" ({id, student_id,
 * teacher_id, sender_type "student"/"teacher", sender_id, message, date_time, seen}), which keeps
 * each message sent.
 */
public final class MessageMethods {

    private MessageMethods() {
    }

    public static void register(final SchoolServer s) {
        s.register("getStudentTeachers", p -> teachers(s, p));
        s.register("getStudentTeacherMessages", p -> messages(requestThread(s, p)));
        s.register("updateStudentMessageSeen", p -> seen(requestThread(s, p)));
        s.register("sendStudentMessage", p -> send(s, p));
        s.register("getStudentClassTeacherMessages", p -> classTeacherMessages(s, p));
    }

    /** {teachers: [...]}: a StudentTeacher per child sent and teacher of the child's division. */
    static JSONObject teachers(SchoolServer s, JSONObject params) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject student : s.requestStudents(params)) {
            for (JSONObject link : links(s, student)) {
                JSONObject teacher = s.byId("teachers", link.getLong("teacher_id"));
                JSONObject json = CoreMethods.copy(student, new JSONObject(), "id", "first_name", "last_name");
                json.put("name", student.optString("first_name") + " " + student.optString("last_name"));
                json.put("sub_title", link.optBoolean("class_teacher") ? "Class Teacher" : link.optString("subject"));
                json.put("class", CoreMethods.copy(s.byId("classes", student.getLong("class_id")), new JSONObject(), "id", "title"));
                json.put("division", CoreMethods.copy(s.byId("divisions", student.getLong("division_id")), new JSONObject(), "id", "title"));
                json.put("teacher", CoreMethods.copy(teacher, new JSONObject(), "id", "name"));
                int unread = 0;
                for (JSONObject message : thread(s, student, teacher)) {
                    unread += "teacher".equals(message.optString("sender_type")) && !message.optBoolean("seen") ? 1 : 0;
                }
                rows.put(json.put("unread_count", unread));
            }
        }
        if (rows.length() == 0) {
            throw SchoolServer.noRecords("No teachers are allocated for these children.");
        }
        return new JSONObject().put("teachers", rows);
    }

    /** {messages: [...]}: the thread, oldest first. */
    static JSONObject messages(List<JSONObject> thread) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject message : thread) {
            rows.put(CoreMethods.copy(message, new JSONObject(), "id", "sender_id", "sender_type", "message", "date_time"));
        }
        if (rows.length() == 0) {
            throw SchoolServer.noRecords("No messages yet.");
        }
        return new JSONObject().put("messages", rows);
    }

    /** Marks the teacher's messages of the thread seen. */
    static JSONObject seen(List<JSONObject> thread) throws JSONException {
        for (JSONObject message : thread) {
            if ("teacher".equals(message.optString("sender_type"))) {
                message.put("seen", true);
            }
        }
        return new JSONObject().put("status", "SUCCESS");
    }

    /** Keeps a message from the child (student_id) to teacher_id, or to the class teacher when none is sent. */
    static JSONObject send(SchoolServer s, JSONObject params) throws JSONException {
        String text = params.optString("message", "").trim();
        if (text.isEmpty()) {
            throw SchoolData.invalid("The message is empty.");
        }
        JSONObject student = ownStudent(s, params, "student_id");
        JSONObject teacher = params.has("teacher_id") ? teacherOf(s, student, params.optLong("teacher_id")) : classTeacher(s, student);
        if (teacher == null) {
            throw new RpcError("ERROR_NO_TEACHER", "Sorry", "No teacher allocated for your student.");
        }
        JSONObject message = new JSONObject().put("id", s.nextId("messages")).put("student_id", student.getLong("id"))
                .put("teacher_id", teacher.getLong("id")).put("sender_type", "student").put("sender_id", student.getLong("id"))
                .put("message", text).put("seen", false)
                .put("date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        s.list("messages").put(message);
        return new JSONObject().put("status", "SUCCESS").put("id", message.getLong("id"));
    }

    /**
     * [{class_teacher, class_name, message, sender_type, date_time}]: the student's thread with the
     * class teacher, newest first; one row with an empty message when there is none yet, and with a
     * null class_teacher when the class has no class teacher.
     */
    static JSONObject classTeacherMessages(SchoolServer s, JSONObject params) throws JSONException {
        JSONObject student = ownStudent(s, params, "sender_id");
        if (student.getLong("school_id") != params.optLong("school_id")) {
            throw SchoolData.invalid("The student is not in the school " + params.optString("school_id") + ".");
        }
        JSONObject teacher = classTeacher(s, student);
        String className = s.byId("classes", student.getLong("class_id")).optString("title") + " "
                + s.byId("divisions", student.getLong("division_id")).optString("title");
        JSONArray rows = new JSONArray();
        List<JSONObject> thread = teacher == null ? new ArrayList<JSONObject>() : thread(s, student, teacher);
        for (int i = thread.size() - 1; i >= 0; i--) {
            rows.put(CoreMethods.copy(thread.get(i), new JSONObject(), "message", "sender_type", "date_time"));
        }
        if (rows.length() == 0) {
            rows.put(new JSONObject().put("message", ""));
        }
        for (int i = 0; i < rows.length(); i++) {
            rows.getJSONObject(i).put("class_teacher", teacher == null ? JSONObject.NULL : teacher.get("name"))
                    .put("class_name", className);
        }
        return new JSONObject().put("messages", rows);
    }

    /** The messages between the request's student_id (one of the user's) and teacher_id. */
    private static List<JSONObject> requestThread(SchoolServer s, JSONObject params) {
        JSONObject student = ownStudent(s, params, "student_id");
        JSONObject teacher = teacherOf(s, student, params.optLong("teacher_id"));
        if (teacher == null) {
            throw new RpcError("ERROR_INVALID_TEACHER", "Teacher not found",
                    "No teacher of this student has the id " + params.optString("teacher_id") + ".");
        }
        return thread(s, student, teacher);
    }

    private static List<JSONObject> thread(SchoolServer s, JSONObject student, JSONObject teacher) {
        List<JSONObject> thread = new ArrayList<>();
        for (JSONObject message : s.where("messages", "student_id", student.optLong("id"))) {
            if (message.optLong("teacher_id") == teacher.optLong("id")) {
                thread.add(message);
            }
        }
        return thread;
    }

    /** The teacher_classes rows of the student's class and division. */
    private static List<JSONObject> links(SchoolServer s, JSONObject student) {
        List<JSONObject> links = new ArrayList<>();
        for (JSONObject link : s.where("teacher_classes", "class_id", student.optLong("class_id"))) {
            if (link.optLong("division_id") == student.optLong("division_id")) {
                links.add(link);
            }
        }
        return links;
    }

    private static JSONObject teacherOf(SchoolServer s, JSONObject student, long teacherId) {
        for (JSONObject link : links(s, student)) {
            if (link.optLong("teacher_id") == teacherId) {
                return s.byId("teachers", teacherId);
            }
        }
        return null;
    }

    private static JSONObject classTeacher(SchoolServer s, JSONObject student) {
        for (JSONObject link : links(s, student)) {
            if (link.optBoolean("class_teacher")) {
                return s.byId("teachers", link.optLong("teacher_id"));
            }
        }
        return null;
    }

    /** The student named by key, who must be linked to the request's user. */
    private static JSONObject ownStudent(SchoolServer s, JSONObject params, String key) {
        JSONObject student = s.student(params.optLong(key));
        if (student == null || !s.studentsOf(s.user(params)).contains(student)) {
            throw new RpcError("ERROR_INVALID_STUDENT", "Student not found",
                    "No student of yours has the id " + params.optString(key) + ".");
        }
        return student;
    }
}
