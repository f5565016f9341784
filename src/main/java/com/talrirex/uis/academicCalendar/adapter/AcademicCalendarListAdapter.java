/*
 * Adapts academic-calendar sections to an ExpandableListView, with each section as a group and its
 * rows as child event cells. Group views are blank, and each group is expanded as it is drawn, so
 * the result looks like a flat list of event cells. A child click is forwarded to the context when
 * that context implements AcademicCalenderAdapterListener.
 */
package com.talrirex.uis.academicCalendar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.academicCalendar.AcademicCalenderAdapterListener;
import com.talrirex.uis.academicCalendar.modal.AcademicCalenderEvent;
import com.talrirex.uis.academicCalendar.modal.AcademicCalenderSection;
import com.talrirex.uis.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class AcademicCalendarListAdapter extends BaseExpandableListAdapter {

    /**
     * Replaced wholesale by setData; getGroupCount returns 0 when it is null, while the other
     * lookups index into it directly.
     */
    private ArrayList<AcademicCalenderSection> sections = new ArrayList<>();
    private Context _context;

    private AcademicCalenderAdapterListener mListener;

    public AcademicCalendarListAdapter(Context context) {
        this._context = context;

        // A context that does not implement the listener leaves mListener null, and child clicks
        // then do nothing.
        if (_context instanceof AcademicCalenderAdapterListener)
            mListener = (AcademicCalenderAdapterListener) _context;

    }

    public void setData(ArrayList<AcademicCalenderSection> result){
        // Unlike the RecyclerView adapter, this setter refreshes the view itself.
        sections = result;
        notifyDataSetChanged();
    }

    public AcademicCalenderEvent getChild(int groupPosition, int childPosititon) {
        return sections.get(groupPosition)
                .getRows().get(childPosititon);
    }

    /**
     * Ids are plain positions, which matches hasStableIds returning false.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final AcademicCalenderEvent event = getChild(groupPosition, childPosition);

        // Inflates a cell only when no recycled view is offered; every field is rebound below
        // either way, so a reused cell shows the current event.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.academic_detail_cell, parent,
                    false);
        }

        LinearLayout container = (LinearLayout) convertView.findViewById(R.id.date_container);
        TextView date_day = (TextView) convertView.findViewById(R.id.date_day);
        TextView date_month = (TextView) convertView.findViewById(R.id.date_month);
        TextView eventTitle = (TextView) convertView.findViewById(R.id.event);
        TextView eventSubtext = (TextView) convertView.findViewById(R.id.event_subtext);

        container.setBackgroundColor(Color.parseColor(event.getEventColor()));
        date_day.setText(event.getDay());
        date_month.setText(event.getMonth().toUpperCase());
        eventTitle.setText(event.getTitle());

        // Adding 1 counts both end days. A same-day event gives 1 and clears the subtext, which a
        // reused row may still hold from an earlier event.
        int daysDifference = Utils.getDaysDifference(event.getFromDate(), event.getToDate())+1;
        // For example, if getDaysDifference gives 3, the count is 4 and the subtext reads "4
        // days".
        if (daysDifference > 1)
            eventSubtext.setText(String.format(Locale.getDefault(), "%d days", daysDifference));
        else
            eventSubtext.setText("");

        // A new listener is set on each bind, and it looks the event up again by position when
        // clicked, so it uses the data held at that moment.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AcademicCalenderEvent event = getChild(groupPosition, childPosition);
                if (mListener != null)
                    mListener.onClickEvent(event);
            }
        });
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        return sections.get(groupPosition).getRows().size();
    }

    public AcademicCalenderSection getGroup(int groupPosition) {
        return sections.get(groupPosition);
    }

    public int getGroupCount() {
        if (sections == null)
            return 0;
        return sections.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Expanding each group when it is drawn keeps its children visible without user action;
        // the returned empty View means no group header is shown.
        ExpandableListView mExpandableListView = (ExpandableListView) parent;
        mExpandableListView.expandGroup(groupPosition);

        return new View(_context);
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for row clicks to reach the listener.
        return true;
    }

    public boolean areAllItemsEnabled(){
        return true;
    }

}
