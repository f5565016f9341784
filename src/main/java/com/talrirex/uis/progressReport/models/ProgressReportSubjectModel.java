package com.talrirex.uis.progressReport.models;

import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * A subject with the mark (or grade) it got in one exam: "id", "name", "mark".
 */
@Parcel(Parcel.Serialization.FIELD)
public class ProgressReportSubjectModel extends SubjectModel {

    private String mark;

    ProgressReportSubjectModel() {
    }

    ProgressReportSubjectModel(JSONObject jsonObject) {
        super(jsonObject);
        this.mark = jsonObject.optString("mark");
    }

    public String getMark() {
        return mark;
    }
}
