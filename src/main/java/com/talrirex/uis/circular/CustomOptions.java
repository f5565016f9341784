package com.talrirex.uis.circular;

import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * One choice of a circular's acknowledgement ("custom_options"): its id, its title and whether the
 * parent already chose it.
 */
@Parcel
public class CustomOptions {
    int id;
    String title;
    boolean selected;

    public CustomOptions() {
    }

    /**
     * Reads "id", "title" and "selected"; a missing key leaves its default.
     */
    public CustomOptions(JSONObject json) {
        id = json.optInt("id");
        title = json.optString("title", null);
        selected = json.optBoolean("selected");
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }
}
