/*
 * Binds each string of its list to one inflated row, with the row layout chosen by the caller.
 */
package com.talrirex.uis.timetable.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Names of the days or of the periods, each in a row of the given layout (a TextView).
 */
public class TimetableHeaderAdapter extends RecyclerView.Adapter<TimetableHeaderAdapter.Holder> {
    private final int layoutResId;
    private ArrayList<String> data = new ArrayList<>();

    public TimetableHeaderAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public void setData(ArrayList<String> data) {
        // Keeps the caller's list itself and redraws every row; passing null would make
        // getItemCount fail.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root view must be a TextView, as onBindViewHolder casts itemView to one.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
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
