package com.talrirex.uis.school.modal;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * A class (grade) of a school, stored in Realm with its student.
 */
@Parcel(Parcel.Serialization.BEAN)
@RealmClass
public class SchoolClass extends RealmObject {
    private Long id;
    private String title;

    public SchoolClass() {
    }

    /**
     * Reads "id" and "title"; a missing key leaves its field null.
     */
    public SchoolClass(JSONObject json) {
        if (json.has("id")) {
            setId(json.optLong("id"));
        }
        setTitle(json.optString("title", null));
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
