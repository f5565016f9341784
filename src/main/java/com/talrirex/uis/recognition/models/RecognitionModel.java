/*
 * Holds one recognition entry with its id, text fields and image list, built from a JSON object
 * and parcelled by RecognitionModel$$Parcelable. Its fields are package-private, and that wrapper
 * sets them by name through InjectionUtil, so renaming one breaks unparceling. The public
 * no-argument constructor gives an instance with an empty image list.
 */
package com.talrirex.uis.recognition.models;

import android.support.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * One recognition of the school: its title, description (HTML), date and images.
 */
@Parcel(Parcel.Serialization.FIELD)
public class RecognitionModel {
    /**
     * Fixed key string built from the class's full name.
     */
    public static final String PARCEL_KEY = "com.talrirex.uis.recognition.models.RecognitionModel_PARCEL_KEY";

    long id;
    String title;
    String description;
    String date;
    /**
     * Starts empty, so both the no-argument constructor and a JSON object without "images" give an
     * empty list rather than null.
     */
    ArrayList<RecognitionImageModel> imageList = new ArrayList<>();

    public RecognitionModel() {
    }

    // Reads "id", "title", "description", "date" and the "images" array; missing keys give 0, ""
    // and no images.
    public RecognitionModel(@NonNull JSONObject jsonObject) {
        // @NonNull is only an annotation: a null object fails here with a NullPointerException.
        this.id = jsonObject.optLong("id");
        this.title = jsonObject.optString("title");
        this.description = jsonObject.optString("description");
        this.date = jsonObject.optString("date");
        JSONArray images = jsonObject.optJSONArray("images");
        for (int i = 0; images != null && i < images.length(); i++) {
            // Entries that are not JSON objects are skipped.
            if (images.optJSONObject(i) != null) {
                imageList.add(new RecognitionImageModel(images.optJSONObject(i)));
            }
        }
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<RecognitionImageModel> getImageList() {
        return imageList;
    }
}
