package com.talrirex.uis.school.modal;

import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * A class of a school as the school's class list shows it, before a student is chosen.
 */
@Parcel(Parcel.Serialization.BEAN)
public class ClassModal {
    private Long id;
    private String name;

    public ClassModal() {
    }

    /**
     * Reads "id" and "name".
     */
    public ClassModal(JSONObject json) {
        if (json.has("id")) {
            setId(json.optLong("id"));
        }
        setName(json.optString("name", null));
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
