/*
 * RecyclerView adapter that binds academic-calendar events into date cells. The activity supplies
 * the event list and an optional selected date; with a date set, every row is labelled with that
 * date, and without one, each row uses its event's own start day and month. The click listener is
 * taken from the parent view's context when a holder is created, and a row click hands the event
 * to it. setData does not refresh the view, so callers follow it with notifyDataSetChanged.
 */
package com.talrirex.uis.academicCalendar.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.academicCalendar.AcademicCalenderAdapterListener;
import com.talrirex.uis.academicCalendar.modal.AcademicCalenderEvent;
import com.talrirex.uis.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AcademicCalenderEventsAdapter extends RecyclerView.Adapter<AcademicCalenderEventsAdapter.Holder> {

    /**
     * May become null through setData; getItemCount allows for that.
     */
    private List<AcademicCalenderEvent> data = new ArrayList<AcademicCalenderEvent>();
    /**
     * Null in the full list mode; set to the clicked day in calendar mode.
     */
    private Date selectedDate;
    private AcademicCalenderAdapterListener mListener;

    public AcademicCalenderEventsAdapter() {}

    public void setData(List<AcademicCalenderEvent> events) {
        // Does not notify; the activity calls notifyDataSetChanged afterwards.
        data = events;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is resolved when a holder is created, so it stays null until the first row
        // is made and whenever the context does not implement the interface.
        if (parent.getContext() instanceof AcademicCalenderAdapterListener)
            mListener = (AcademicCalenderAdapterListener) parent.getContext();
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.academic_detail_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final AcademicCalenderEvent event = data.get(position);

        // Without a selected date the row shows the event's start day and its upper-cased month.
        if(getSelectedDate() == null){
            holder.day.setText(event.getDay());
            holder.month.setText(event.getMonth().toUpperCase());
        }else{
            // With a selected date, both labels come from that date through Utils, so a multi-day
            // event shows the clicked day.
            holder.day.setText(Utils.getDayFromDate(getSelectedDate()));
            holder.month.setText(Utils.getMonthFromDate(getSelectedDate()));
        }

        // The event color tints the date text here, while the expandable-list adapter uses it as
        // the cell background.
        holder.day.setTextColor(Color.parseColor(event.getEventColor()));
        holder.month.setTextColor(Color.parseColor(event.getEventColor()));
        holder.event.setText(event.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onClickEvent(event);
            }
        });

        // Adding 1 counts both end days; for example, a difference of 2 gives the text "<from> to
        // <to> (3 days)", and a same-day event clears text left on a recycled row.
        int daysDifference = Utils.getDaysDifference(event.getFromDate(), event.getToDate())+1;
        if (daysDifference > 1)
            holder.event_sub.setText(String.format(Locale.getDefault(), "%s to %s (%d days)",
                    Utils.getDateInSystemFormat(event.getFromDate()), Utils.getDateInSystemFormat(event.getToDate()), daysDifference));
        else
            holder.event_sub.setText("");
    }

    @Override
    public int getItemCount() {
        // data is cleared to null when loading fails
        return data == null ? 0 : data.size();
    }

    /**
     * Takes effect on rows bound after the caller notifies the adapter.
     */
    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    class Holder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView day;
        TextView month;
        TextView event;
        TextView event_sub;

        Holder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.date_container);
            day = itemView.findViewById(R.id.date_day);
            month = itemView.findViewById(R.id.date_month);
            event = itemView.findViewById(R.id.event);
            event_sub = itemView.findViewById(R.id.event_subtext);
        }
    }
}
