/*
 * Adapts a list of Country objects for a spinner and renders each row as the country name followed
 * by its dial prefix in parentheses. BaseAdapter's default drop-down view calls getView, so the
 * closed spinner and its open list share this rendering.
 */
package com.talrirex.uis.registration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrirex.uis.modals.Country;

import java.util.ArrayList;

/**
 * Spinner adapter of the countries: each row shows the country name and its dial prefix.
 */
public class PhoneCode extends BaseAdapter {

    private ArrayList<Country> countries;

    public PhoneCode(ArrayList<Country> countries) {
        // Kept by reference, not copied; the adapter reads the caller's list directly.
        this.countries = countries;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Country getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow row order rather than the country.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are reused as they are. A new row is inflated from the platform's
            // single-TextView dropdown layout, which makes the TextView cast below hold.
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        // A country named N with prefix P shows as "N (P)".
        Country country = getItem(position);
        ((TextView) convertView).setText(country.getCountryName() + " (" + country.getDialPrefix() + ")");
        return convertView;
    }
}
