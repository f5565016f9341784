/*
 * Holds a titled group of FeeDue rows that an expandable list shows as a parent item, with the
 * rows as its children. The rows keep insertion order, and the group is shown expanded from the
 * start.
 */
package com.talrirex.uis.feeDue.modal;

import android.util.Log;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class FeeDueSection implements ParentListItem {

    private String title;
    /**
     * Starts empty so addRow works on a new section; setRows replaces the whole list, and may set
     * it to null.
     */
    private List<FeeDue> rows = new ArrayList<>();

    public FeeDueSection() {
    }

    public FeeDueSection(JSONObject jsonObject) {

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public List<FeeDue> getChildItemList() {
        Log.d("addRow", rows.toString());
        // Returns the live list, so changes a caller makes to it also change this section.
        return rows;
    }

    public void addRow(FeeDue row) {
        rows.add(row);
    }

    public List<FeeDue> getRows() {
        return rows;
    }

    public void setRows(List<FeeDue> rows) {
        this.rows = rows;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return true;
    }
}
