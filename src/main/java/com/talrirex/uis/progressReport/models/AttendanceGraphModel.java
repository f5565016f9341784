/*
 * Holds the counts of days present and absent, read from JSON and exposed through getters only.
 * The FIELD serialization lets the parcel code reach the private fields directly.
 */
package com.talrirex.uis.progressReport.models;

import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * Days present and absent: "present", "absent".
 */
@Parcel(Parcel.Serialization.FIELD)
public class AttendanceGraphModel {

    private float present;
    private float absent;

    AttendanceGraphModel() {
    }

    AttendanceGraphModel(JSONObject jsonObject) {
        // A missing or non-number value reads as 0.
        this.present = (float) jsonObject.optDouble("present", 0);
        this.absent = (float) jsonObject.optDouble("absent", 0);
    }

    public float getPresent() {
        return present;
    }

    public float getAbsent() {
        return absent;
    }
}
