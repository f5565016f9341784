/*
 * Backs an AdapterView with a list of Stops: each row shows a stop's name and expected arrival
 * time, and the stop's own id serves as the row id.
 */
package com.talrirex.uis.transportation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.transportation.modals.Stops;

import java.util.ArrayList;

/**
 * The stops of a route, one row each: the stop's name and expected arrival time.
 */
public class StopsListAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<Stops> stops = new ArrayList<>();

    public StopsListAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<Stops> stops) {
        this.stops = stops;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stops.size();
    }

    @Override
    public Stops getItem(int position) {
        return stops.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the data, so two stops with the same id share a row id.
        return stops.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only its two texts are rewritten, so every field
        // shown must be set here.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.stops_list_item, parent, false);
        ((TextView) view.findViewById(R.id.stop_name)).setText(getItem(position).getName());
        ((TextView) view.findViewById(R.id.stop_time)).setText(getItem(position).getExpectedArrivalTime());
        return view;
    }
}
