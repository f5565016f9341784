package com.talrirex.uis.transportation.modals;

import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * The driver of a bus, whose name, photo and number the tracking screen shows.
 */
@Parcel
public class BusDriver {
    String name;
    String mobile;
    String photo;
    long id;

    public BusDriver() {
    }

    public BusDriver(JSONObject json) {
        id = json.optLong("id");
        name = json.optString("name", null);
        mobile = json.optString("mobile", null);
        photo = json.optString("photo", null);
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhoto() {
        return photo;
    }
}
