/*
 * Supplies one cell per Attendance to a grid, colours each cell by its status and shows its day
 * key. setData swaps in the whole backing list and asks the view to redraw. getView reuses
 * recycled cells, so each call sets the text colour, background and text again instead of relying
 * on what the recycled cell already shows.
 */
package com.talrirex.uis.attendance;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrirex.uis.R;

import java.util.ArrayList;

public class AttendanceListAdapter extends BaseAdapter {

    /**
     * setData replaces this list rather than copying it, so the caller keeps sharing the same
     * list.
     */
    ArrayList<Attendance> list = new ArrayList<>();
    Context context;

    public AttendanceListAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<Attendance> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns null instead of throwing when the backing list is null.
     */
    @Override
    public Attendance getItem(int position) {
        try {
            return list.get(position);
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.attendance_cell, null);
        }

        TextView day = (TextView) convertView.findViewById(R.id.day);
        // Reset first, because a recycled cell may still carry white text from a present or absent
        // day.
        day.setTextColor(Color.BLACK);

        Attendance attendance = getItem(position);
        if (attendance != null) {
            switch (attendance.getAttendanceStatus()) {
                case PRESENT:
                    convertView.setBackgroundResource(R.color.android_green);
                    day.setTextColor(Color.WHITE);
                    break;
                case ABSENT:
                    day.setTextColor(Color.WHITE);
                    convertView.setBackgroundColor(ContextCompat.getColor(convertView.getContext(), R.color.android_red));
                    break;
                case NONE:
                    day.setTextColor(Color.BLACK);
                    convertView.setBackgroundColor(ContextCompat.getColor(convertView.getContext(), R.color.white));
                    break;
                default:
                    day.setTextColor(Color.BLACK);
                    convertView.setBackgroundColor(ContextCompat.getColor(convertView.getContext(), R.color.white));
                    break;
            }
        } else {
            // Null items get a plain white background.
            convertView.setBackgroundColor(ContextCompat.getColor(convertView.getContext(), R.color.white));
        }

        if (attendance != null && attendance.getDayKey() != null) {
            day.setText(attendance.getDayKey());
        } else {
            // Cleared explicitly so a recycled cell does not keep the previous day's number.
            day.setText("");
        }

        return convertView;
    }
}
