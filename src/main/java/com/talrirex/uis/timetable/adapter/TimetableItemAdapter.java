/*
 * Binds each string of its list, in order, to one timetable_item_cell view; position n shows
 * element n, so the order of the caller's list fixes where each subject lands in the grid.
 */
package com.talrirex.uis.timetable.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrirex.uis.R;

import java.util.ArrayList;

/**
 * The subjects of the timetable grid, one cell each (layout timetable_item_cell).
 */
public class TimetableItemAdapter extends RecyclerView.Adapter<TimetableItemAdapter.Holder> {
    private ArrayList<String> data = new ArrayList<>();

    public void setData(ArrayList<String> data) {
        // Replaces the list and redraws all cells; the list must be non-null, since getItemCount
        // reads its size.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of timetable_item_cell must be a TextView, since binding casts itemView
        // directly.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.timetable_item_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
