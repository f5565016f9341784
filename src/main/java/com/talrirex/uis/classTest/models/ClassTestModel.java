/*
 * Holds one class test's name, maximum mark and obtained mark. It can be built from a JSON reply
 * or by hand, and Parceler serializes it field by field.
 */
package com.talrirex.uis.classTest.models;

import android.support.annotation.NonNull;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel(Parcel.Serialization.FIELD)
public class ClassTestModel {

    public static final String PARCEL_KEY = "ClassTestModel_PARCEL_KEY";

    private String testName;
    private int maxMark;
    private int obtainedMark;

    public ClassTestModel() {
    }

    public ClassTestModel(String testName, int maxMark, int obtainedMark) {
        this.testName = testName;
        this.maxMark = maxMark;
        this.obtainedMark = obtainedMark;
    }

    /**
     * This constructor is package-private, so only this package builds tests from JSON. A missing
     * test_name gives an empty string and a missing max_mark gives 0.
     */
    ClassTestModel(@NonNull JSONObject jsonObject) {
        this.testName = jsonObject.optString("test_name");
        this.maxMark = jsonObject.optInt("max_mark");
        // isNull is true for both an explicit null and a missing key, so either case gives -1. For
        // example, {"max_mark":20,"obtained_mark":null} yields maxMark 20 and obtainedMark -1.
        this.obtainedMark = jsonObject.isNull("obtained_mark") ? -1 : jsonObject.optInt("obtained_mark");
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public int getMaxMark() {
        return maxMark;
    }

    public void setMaxMark(int maxMark) {
        this.maxMark = maxMark;
    }

    public int getObtainedMark() {
        return obtainedMark;
    }

    public void setObtainedMark(int obtainedMark) {
        this.obtainedMark = obtainedMark;
    }
}
