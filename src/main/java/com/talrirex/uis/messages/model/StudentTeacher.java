/*
 * Turns one JSON element into a bean for a child and one of the child's teachers, with the chat's
 * unread count. The Parcel annotation lets the bean pass between screens through its getters and
 * setters. The JSON constructor fills each field through its setter. It builds the nested class,
 * division and teacher only when their key holds an object, so code that uses the bean must allow
 * null for those three.
 */
package com.talrirex.uis.messages.model;

import com.talrirex.uis.modals.Division;
import com.talrirex.uis.modals.Teacher;
import com.talrirex.uis.school.modal.SchoolClass;

import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * One teacher of one of the parent's children: the child (id and names, class, division) with the
 * teacher, what the teacher is to the child (subTitle) and the thread's unread count.
 */
@Parcel(Parcel.Serialization.BEAN)
public class StudentTeacher {
    private SchoolClass schoolClass;
    private Division division;
    private Teacher teacher;
    private String subTitle;
    private String name;
    private String last_name;
    private int unreadCount;
    /**
     * Boxed, but the JSON constructor always sets it, because optLong gives 0 when "id" is
     * missing. Null comes only from the no-argument constructor or from setId(null).
     */
    private Long id;
    private String first_name;

    /**
     * The BEAN serialization needs this constructor, because it creates the object empty and then
     * fills it through the setters.
     */
    public StudentTeacher() {
    }

    /**
     * Reads id, first_name, last_name, name, sub_title, unread_count, class, division and teacher
     * ({id, name}).
     */
    public StudentTeacher(JSONObject json) {
        setId(json.optLong("id"));
        // The null defaults make a missing key read as null rather than as an empty string, unlike
        // the fields of MessageN.
        setFirst_name(json.optString("first_name", null));
        setLast_name(json.optString("last_name", null));
        setName(json.optString("name", null));
        setSubTitle(json.optString("sub_title", null));
        // A missing unread_count reads as 0.
        setUnreadCount(json.optInt("unread_count"));
        if (json.optJSONObject("class") != null) {
            setSchoolClass(new SchoolClass(json.optJSONObject("class")));
        }
        if (json.optJSONObject("division") != null) {
            setDivision(new Division(json.optJSONObject("division")));
        }
        JSONObject teacherJson = json.optJSONObject("teacher");
        // The teacher is built from only its id and name: a missing teacher id becomes 0 and a
        // missing name becomes null.
        if (teacherJson != null) {
            teacher = new Teacher();
            teacher.setId(teacherJson.optLong("id"));
            teacher.setName(teacherJson.optString("name", null));
        }
    }

    public SchoolClass getSchoolClass() {
        return schoolClass;
    }

    public void setSchoolClass(SchoolClass schoolClass) {
        this.schoolClass = schoolClass;
    }

    public Division getDivision() {
        return division;
    }

    public void setDivision(Division division) {
        this.division = division;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }
}
