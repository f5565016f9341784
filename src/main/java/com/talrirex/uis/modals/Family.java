/*
 * Builds a family member from one JSON element and keeps it in Realm under the id primary key. The
 * Parcel annotation passes it between screens through its getters and setters. The JSON
 * constructor sets each field through its setter. Keys that are missing fall back to null, false
 * or a null birthday rather than failing.
 */
package com.talrirex.uis.modals;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * A family member of the user, stored in Realm under its id.
 */
@Parcel(Parcel.Serialization.BEAN)
@RealmClass
public class Family extends RealmObject {
    private Date birthday;
    private String bloodGroup;
    private boolean donateBlood;
    private String name;
    @PrimaryKey
    private Long id;
    private String relation;

    public Family() {
    }

    /**
     * An element of "family_members": id, name, relation, birthday (yyyy-MM-dd), blood_group,
     * donate_blood. A missing key leaves its field at its default.
     */
    public Family(JSONObject json) {
        // The id is set only when the key exists, so a member without "id" keeps a null primary
        // key.
        if (json.has("id")) {
            setId(json.optLong("id"));
        }
        setName(json.optString("name", null));
        setRelation(json.optString("relation", null));
        setBloodGroup(json.optString("blood_group", null));
        // A missing donate_blood reads as false.
        setDonateBlood(json.optBoolean("donate_blood"));
        try {
            // Locale.US keeps the digit parsing the same on every device. A missing key gives an
            // empty string, which fails to parse and leads to the null below.
            setBirthday(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(json.optString("birthday")));
        } catch (ParseException e) {
            setBirthday(null);
        }
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public boolean isDonateBlood() {
        return donateBlood;
    }

    public void setDonateBlood(boolean donateBlood) {
        this.donateBlood = donateBlood;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
