/*
 * Holds one named series of string labels and float values parsed from a JSON object; the two
 * lists are filled independently, so nothing forces them to the same length.
 */
package com.talrirex.uis.progressReport.models;

import org.json.JSONArray;
import org.json.JSONObject;
import org.parceler.Parcel;

import java.util.ArrayList;

/**
 * One performance graph: "graph_name", the labels "x_values" and their values "y_values".
 */
@Parcel(Parcel.Serialization.FIELD)
public class GraphModel {

    private String graphName;
    private ArrayList<String> xValues = new ArrayList<>();
    private ArrayList<Float> yValues = new ArrayList<>();

    GraphModel() {
    }

    GraphModel(JSONObject jsonObject) {
        this.graphName = jsonObject.optString("graph_name");
        JSONArray x = jsonObject.optJSONArray("x_values");
        JSONArray y = jsonObject.optJSONArray("y_values");
        // A missing or non-array "x_values" leaves the list empty, and non-string entries are
        // stored in their string form.
        for (int i = 0; x != null && i < x.length(); i++) {
            xValues.add(x.optString(i));
        }
        for (int i = 0; y != null && i < y.length(); i++) {
            // optDouble yields NaN for an entry that is not a number, so a bad value stays in its
            // slot as Float NaN and later values keep their positions.
            yValues.add((float) y.optDouble(i));
        }
    }

    public String getGraphName() {
        return graphName;
    }

    public ArrayList<String> getxValues() {
        return xValues;
    }

    public ArrayList<Float> getyValues() {
        return yValues;
    }
}
