package com.talrirex.uis.classTest.models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One chart of the analysis tab: "graph_name", "type" ("overall" is drawn as bars, others as a
 * line), and the labels "x_values" with their values "y_values".
 */
public class ClassTestAnalysisModel {

    private String graphName;
    private String type;
    private ArrayList<String> xValues = new ArrayList<>();
    private ArrayList<Float> yValues = new ArrayList<>();

    public ClassTestAnalysisModel(JSONObject jsonObject) {
        this.graphName = jsonObject.optString("graph_name");
        this.type = jsonObject.optString("type");
        JSONArray x = jsonObject.optJSONArray("x_values");
        JSONArray y = jsonObject.optJSONArray("y_values");
        for (int i = 0; x != null && i < x.length(); i++) {
            xValues.add(x.optString(i));
        }
        for (int i = 0; y != null && i < y.length(); i++) {
            yValues.add((float) y.optDouble(i));
        }
    }

    public String getGraphName() {
        return graphName;
    }

    public String getType() {
        return type;
    }

    public ArrayList<String> getxValues() {
        return xValues;
    }

    public ArrayList<Float> getyValues() {
        return yValues;
    }
}
