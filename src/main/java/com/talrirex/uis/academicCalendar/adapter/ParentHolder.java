/*
 * Header row of the calendar's expandable list; the title view is looked up once here so binding
 * only sets its text.
 */
package com.talrirex.uis.academicCalendar.adapter;

import android.view.View;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.talrirex.uis.R;

/**
 * A section header row (layout academic_detail_section) of an expandable list.
 */
public class ParentHolder extends ParentViewHolder {
    public TextView mSectionTitleTextView;

    public ParentHolder(View itemView) {
        super(itemView);
        // Null if the inflated row has no section_title view.
        mSectionTitleTextView = (TextView) itemView.findViewById(R.id.section_title);
    }
}
