package com.talrirex.uis.aboutus.api;

import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * The school's about-us page: its name, cover photo, description (HTML), contacts and location.
 */
@Parcel(Parcel.Serialization.FIELD)
public class AboutUsModel {
    String school;
    String coverPhoto;
    String aboutUs;
    String phone;
    String mobile;
    String email;
    String website;
    double latitude;
    double longitude;

    public AboutUsModel() {
    }

    /**
     * Reads "school", "cover_photo", "about_us", "phone", "mobile", "email", "website", "latitude"
     * and "longitude"; a missing key leaves its field null (or 0).
     */
    public AboutUsModel(JSONObject json) {
        school = json.optString("school", null);
        coverPhoto = json.optString("cover_photo", null);
        aboutUs = json.optString("about_us", null);
        phone = json.optString("phone", null);
        mobile = json.optString("mobile", null);
        email = json.optString("email", null);
        website = json.optString("website", null);
        latitude = json.optDouble("latitude", 0);
        longitude = json.optDouble("longitude", 0);
    }

    public String getSchool() {
        return school;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getAboutUs() {
        return aboutUs;
    }

    public String getPhone() {
        return phone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
