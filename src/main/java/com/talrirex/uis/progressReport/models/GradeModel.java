/*
 * Holds one grade: an id, a name, a label, a range and a point value. It can be built from values,
 * from a JSON object, or empty so that the parcel wrapper can fill its fields by name. Equality
 * and hashing use the id alone.
 */
package com.talrirex.uis.progressReport.models;

import android.support.annotation.NonNull;

import org.json.JSONObject;
import org.parceler.Parcel;

@SuppressWarnings("WeakerAccess, unused")
@Parcel(Parcel.Serialization.FIELD)
public class GradeModel {

    public static final String PARCEL_KEY = "GradeModel_PARCEL_KEY";
    private long gradeId;
    private String gradeName;
    private String label;
    private String range;
    private int gradePoint;

    public GradeModel() {
    }

    public GradeModel(long gradeId, String gradeName, String label, String range, int gradePoint) {
        this.gradeId = gradeId;
        this.gradeName = gradeName;
        this.label = label;
        this.range = range;
        this.gradePoint = gradePoint;
    }

    /**
     * Each opt call falls back to a default when a key is missing: 0 for the id and the point, ""
     * for the strings. For example, {"grade":"A"} gives id 0, name "A" and an empty label and
     * range.
     */
    GradeModel(@NonNull JSONObject jsonObject) {
        gradeId = jsonObject.optLong("grade_id");
        gradeName = jsonObject.optString("grade_name");
        // the grade name may also be sent under "grade", which then takes precedence
        if (jsonObject.has("grade")) {
            gradeName = jsonObject.optString("grade");
        }
        label = jsonObject.optString("label");
        range = jsonObject.optString("range");
        gradePoint = jsonObject.optInt("grade_point");
    }

    @Override
    public String toString() {
        // Returns only the grade name, so any string conversion of this object shows the name.
        return getGradeName();
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof GradeModel) {
            GradeModel model = (GradeModel) object;
            // Two grades with the same id are equal even when their names or points differ. For
            // example, ids 3 and 3 are equal, while ids 3 and 4 are not.
            return getGradeId() == model.getGradeId();
        } else {
            // Here the argument is not a GradeModel, including null, so this identity check
            // returns false.
            return super.equals(object);
        }
    }

    /**
     * For example, id 5 hashes to 5. The upper 32 bits are XORed into the lower ones before the
     * cast, so ids that differ only above bit 31 still hash differently.
     */
    @Override
    public int hashCode() {
        // From the id alone, as equals compares grades by id.
        return (int) (gradeId ^ (gradeId >>> 32));
    }

    public long getGradeId() {
        return gradeId;
    }

    public void setGradeId(long gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public int getGradePoint() {
        return gradePoint;
    }

    public void setGradePoint(int gradePoint) {
        this.gradePoint = gradePoint;
    }


}
