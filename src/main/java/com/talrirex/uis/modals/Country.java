package com.talrirex.uis.modals;

import org.parceler.Parcel;

/**
 * A country of the phone code list: its ISO code, name and dial prefix (e.g. "+91").
 */
@Parcel(Parcel.Serialization.BEAN)
public class Country {
    private String countryIso;
    private int id;
    private String countryName;
    private String dialPrefix;
    private boolean selected;

    public Country() {
    }

    public String getCountryIso() {
        return countryIso;
    }

    public void setCountryIso(String countryIso) {
        this.countryIso = countryIso;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getDialPrefix() {
        return dialPrefix;
    }

    public void setDialPrefix(String dialPrefix) {
        this.dialPrefix = dialPrefix;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The phone code spinner shows each country as its name and dial prefix.
     */
    @Override
    public String toString() {
        return countryName + " (" + dialPrefix + ")";
    }
}
