/*
 * Holds one school bus read from a server JSON object, and through the Parceler annotation it can
 * be passed between screens as a parcel.
 */
package com.talrirex.uis.transportation.modals;

import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * A school bus with its registration number, photo, driver and assistant.
 */
@Parcel
public class Bus {
    String regNo;
    BusDriver busDriver;
    String code;
    String name;
    String photo;
    long id;
    BusAssistant busAssistant;

    public Bus() {
    }

    /**
     * A missing "id" gives 0 and a missing string key leaves its field null; the driver is built
     * only when "driver" is a JSON object, and otherwise stays null.
     */
    public Bus(JSONObject json) {
        id = json.optLong("id");
        regNo = json.optString("reg_no", null);
        code = json.optString("code", null);
        name = json.optString("name", null);
        photo = json.optString("photo", null);
        if (json.optJSONObject("driver") != null) {
            busDriver = new BusDriver(json.optJSONObject("driver"));
        }
    }

    public BusDriver getBusDriver() {
        return busDriver;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRegNo() {
        return regNo;
    }
}
