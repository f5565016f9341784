/*
 * Holds one school, stored in Realm with id as the primary key and passed between screens by
 * Parceler through its bean getters and setters. It can be built from a server JSON object, where
 * each field is read on its own, so a missing or mistyped key leaves only that field at its
 * default. Static helpers open the shared Realm from App to save a school (insert, or overwrite by
 * id), look one up by id, or list every stored school sorted by name. selected and searchIndex are
 * @Ignore, so they live only in memory and Realm does not store them.
 */
package com.talrirex.uis.school.modal;

import com.talrirex.uis.App;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
@RealmClass
public class School extends RealmObject {
    @Ignore
    public static final String PARCEL_KEY = "School_PARCEL_KEY";
    /**
     * Saving a school whose id is already stored replaces that stored row.
     */
    @PrimaryKey
    private int id;
    private String name;
    private String code;
    private String shortName;
    private String address;
    private String academicYearId;
    private String currencyCode;
    private String image;

    private int countryId;
    private double latitude;
    private double longitude;

    @Ignore
    private boolean selected;
    /**
     * Public and not parcelled, so it is lost when a School crosses an intent.
     */
    @Ignore
    public int searchIndex;

    /**
     * Needed by Realm and by School$$Parcelable.readSchool, which fills the fields afterwards
     * through setters.
     */
    public School() {

    }


    public School(JSONObject json) {
        try {
            // Each key has its own try, so a failure leaves only this field at its default (0 or
            // null) while the rest are still read.
            setId(json.getInt("id"));
        } catch (JSONException e) {
        }

        try {
            setName(json.getString("name"));
        } catch (JSONException e) {
        }

         try {
            setCode(json.getString("code"));
        } catch (JSONException e) {
        }

        try {
            // The JSON key differs from the field name here.
            setShortName(json.getString("school_short_name"));
        } catch (JSONException e) {
        }

          try {
            // getString throws for a missing key, and org.json's getString turns a JSON null into
            // the text "null", which isNull filters out; so only a real logo string is stored.
            if (json.getString("logo") != null && !json.isNull("logo")) {
                setImage(json.getString("logo"));
            }
        } catch (JSONException e) {
        }

        try {
            if (json.getString("address") != null && !json.isNull("address")) {
                setAddress(json.getString("address"));
            }
        } catch (JSONException e) {
        }

           try {
            setCountryId(json.getInt("country_id"));
        } catch (JSONException e) {
        }

        try {
            setCurrencyCode(json.getString("currency_code"));
        } catch (JSONException e) {
        }

        try {
            // A missing or non-numeric latitude stays at 0.0, and the same holds for longitude
            // below.
            setLatitude(json.getDouble("latitude"));
        } catch (JSONException e) {
        }

        try {
            setLongitude(json.getDouble("longitude"));
        } catch (JSONException e) {
        }

        try {
            // Read as a string, so org.json coerces a numeric id such as 12 into "12".
            setAcademicYearId(json.getString("academic_year_id"));
        } catch (JSONException e) {
        }
    }


    /**
     * Sets only id, name and address; every other field keeps its default.
     */
    public School(int id, String name, String address) {
        this.id = id;
        this.name = name;
        this.address = address;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAcademicYearId() {
        return academicYearId;
    }

    public void setAcademicYearId(String academicYearId) {
        this.academicYearId = academicYearId;
    }


    /**
     * Writes inside its own transaction; copyToRealmOrUpdate stores a managed copy, and the object
     * passed in stays unmanaged.
     */
    public static void addSchool(School school) {
        Realm realm = App.getRealmInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(school);
        realm.commitTransaction();
    }


    /**
     * Performs the same insert-or-update as addSchool; getDefaultSchool does not look for any flag
     * and simply returns the first stored school.
     */
    public static void setAsDefaultSchool(School defaultSchool) {
        Realm realm = App.getRealmInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(defaultSchool);
        realm.commitTransaction();
    }


    public int getCountryId() {
        return countryId;
    }


    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }



    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }


    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
    public static School getById(int id) {
        Realm realm = App.getRealmInstance();
        // Returns null when no stored school has this id; a result is a managed object tied to
        // that Realm instance.
        return realm.where(School.class).equalTo("id", id).findFirst();
    }

    public static ArrayList<School> getAll() {
        Realm realm = App.getRealmInstance();
        RealmResults<School> results = realm.where(School.class).findAll();
        // Ascending by name, so "Alpha" comes before "Beta"; the returned list holds the
        // Realm-managed objects themselves.
        RealmResults<School> sortedResults = results.sort("name", Sort.ASCENDING);

        ArrayList<School> schools = new ArrayList<>();

        try {
            for (School school : sortedResults) {
                schools.add(school);
            }
        } catch (NullPointerException npe) {

        }

        return schools;
    }


    public static ArrayList<School> getRecentSchools() {
        Realm realm = App.getRealmInstance();
        RealmResults<School> results = realm.where(School.class).findAll();
        // Same query as getAll, only with names in descending order ("Beta" before "Alpha");
        // nothing else decides the order.
        RealmResults<School> sortedResults = results.sort("name", Sort.DESCENDING);

        ArrayList<School> matches = new ArrayList<>();

        try {
            for (School match : sortedResults) {
                matches.add(match);
            }
        } catch (NullPointerException npe) {

        }

        return matches;
    }


    public static School getDefaultSchool() {
        Realm realm = App.getRealmInstance();
        // Uses no filter or sort, so it returns whichever school Realm yields first, or null when
        // none is stored.
        return realm.where(School.class).findFirst();
    }

}
