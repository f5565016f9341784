/*
 * Holds a subject's name and numeric id; optString and optLong make a missing "name" give "" and a
 * missing or unparseable "id" give 0.
 */
package com.talrirex.uis.progressReport.models;

import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * A subject of the report: "id" and "name".
 */
@Parcel(Parcel.Serialization.FIELD)
public class SubjectModel {

    private String name;
    private long id;

    SubjectModel() {
    }

    SubjectModel(JSONObject jsonObject) {
        this.name = jsonObject.optString("name");
        this.id = jsonObject.optLong("id");
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }
}
