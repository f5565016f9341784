/*
 * Groups one subject's class tests with its name and average marks. It can be built from a JSON
 * reply or by hand, and Parceler serializes it field by field. The JSON constructor reads the
 * subject fields, then turns the "test_list" array into ClassTestModel objects through the private
 * getTestList overload. ClassTestListApi calls size() on that list directly, which works because a
 * JSON-built subject always has a non-null list.
 */
package com.talrirex.uis.classTest.models;

import android.support.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel(Parcel.Serialization.FIELD)
public class ClassTestSubjectModel {

    public static final String PARCEL_KEY = "ClassTestSubjectModel_PARCEL_KEY";

    private String subjectName;
    private int avgMaxMark;
    private int avgObtainedMark;
    private ArrayList<ClassTestModel> testList;

    /**
     * This package-private no-argument constructor is used by ClassTestSubjectModel$$Parcelable,
     * which then fills the private fields by name.
     */
    ClassTestSubjectModel() {
    }

    public ClassTestSubjectModel(String subjectName, int avgMaxMark, int avgObtainedMark, ArrayList<ClassTestModel> testList) {
        this.subjectName = subjectName;
        this.avgMaxMark = avgMaxMark;
        this.avgObtainedMark = avgObtainedMark;
        this.testList = testList;
    }

    public ClassTestSubjectModel(@NonNull JSONObject jsonObject) {
        this.subjectName = jsonObject.optString("subject_name");
        this.avgMaxMark = jsonObject.optInt("avg_max_mark");
        // A null or missing avg_obtained_mark gives -1. A missing avg_max_mark gives 0, and a
        // missing subject_name gives an empty string.
        this.avgObtainedMark = jsonObject.isNull("avg_obtained_mark") ? -1 : jsonObject.optInt("avg_obtained_mark");

        // If test_list is missing or not an array, getTestList receives null and returns an empty
        // list.
        this.testList = getTestList(jsonObject.optJSONArray("test_list"));
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getAvgMaxMark() {
        return avgMaxMark;
    }

    public void setAvgMaxMark(int avgMaxMark) {
        this.avgMaxMark = avgMaxMark;
    }

    public int getAvgObtainedMark() {
        return avgObtainedMark;
    }

    public void setAvgObtainedMark(int avgObtainedMark) {
        this.avgObtainedMark = avgObtainedMark;
    }

    public ArrayList<ClassTestModel> getTestList() {
        return testList;
    }

    public void setTestList(ArrayList<ClassTestModel> testList) {
        this.testList = testList;
    }

    /**
     * Entries that are not JSON objects are skipped. For example, an array like [{...}, 5, {...}]
     * yields two tests, and a null array yields an empty list.
     */
    private ArrayList<ClassTestModel> getTestList(JSONArray jsonArray) {
        final ArrayList<ClassTestModel> testList = new ArrayList<ClassTestModel>();

        if (jsonArray != null) {
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                final JSONObject json = jsonArray.optJSONObject(i);
                if (json != null) {
                    testList.add(new ClassTestModel(json));
                }
            }
        }
        return testList;
    }
}
