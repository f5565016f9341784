/*
 * Models an acknowledgement request, made of its kind and the options a user can pick. The JSON
 * constructor maps the "type" string to a Type and builds CustomOptions from "custom_options".
 * Each part has its own try, so a missing key for one does not stop the other. The static helpers
 * turn selected options into an id array for the API and look up an option by its title.
 */
package com.talrirex.uis.circular;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * With FIELD serialization, Parceler copies private fields directly, and the wrapper does so by
 * field name, so renaming type or customOptions breaks parcelling.
 */
@Parcel(Parcel.Serialization.FIELD)
public class Acknowledgement {

    public static final String PARCEL_KEY = "Acknowledge_PARCEL_KEY";

    /**
     * The parcel wrapper calls this constructor and then fills the fields.
     */
    public Acknowledgement(){}
    public Acknowledgement(JSONObject jsonObject){
        String typeString = "";
        try {
            typeString = jsonObject.getString("type");
            Type type = null;
            // A type string that matches no case leaves type set to null.
            switch (typeString){
                case "custom_options_single":
                    type = Type.CUSTOM_OPTIONS_SINGLE;
                    break;
                case "custom_options_multiple":
                    type = Type.CUSTOM_OPTIONS_MULTIPLE;
                    break;
                case "acknowledgement_only":
                    type = Type.ACKNOWLEDGE_ONLY;
                    break;
            }
            setType(type);
        }catch (JSONException ex){
            ex.printStackTrace();
        }

        // If "custom_options" is missing, the field keeps its initial empty list. A bad entry
        // partway through discards every option parsed so far.
        try {
            JSONArray options = jsonObject.getJSONArray("custom_options");
            ArrayList<CustomOptions> customOptions = new ArrayList<>();
            for (int i= 0; i<options.length();i++){
                JSONObject optionJson = options.getJSONObject(i);
                CustomOptions option = new CustomOptions(optionJson);
                customOptions.add(option);
            }
            setCustomOptions(customOptions);

        }catch (JSONException ex){
            ex.printStackTrace();
        }

    }


    private Type type;
    private ArrayList<CustomOptions> customOptions = new ArrayList<>();

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public ArrayList<CustomOptions> getCustomOptions() {
        return customOptions;
    }

    public void setCustomOptions(ArrayList<CustomOptions> customOptions) {
        this.customOptions = customOptions;
    }

    public static JSONArray getCustomOptionsForApi(ArrayList<CustomOptions> selectedOptions){
        JSONArray jsonArray = new JSONArray();
        for (CustomOptions item : selectedOptions){
            jsonArray.put(item.getId());
        }
        return jsonArray;
    }

    public static CustomOptions getCustomOptionsByTitle(Acknowledgement acknowledgement,String title){
        for (CustomOptions option : acknowledgement.getCustomOptions()){
            // Compares titles without failing on null, so a null title matches an option whose
            // title is null. The first match wins.
            if (option.getTitle() == null ? title == null : option.getTitle().equals(title))return option;
        }
        return null;
    }

    public enum Type {
        CUSTOM_OPTIONS_SINGLE,
        CUSTOM_OPTIONS_MULTIPLE,
        ACKNOWLEDGE_ONLY,
    }
}
