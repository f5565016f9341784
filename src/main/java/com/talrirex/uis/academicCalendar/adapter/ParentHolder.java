package com.talrirex.uis.academicCalendar.adapter;

import android.view.View;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.talrirex.uis.R;

/**
 * Section row (academic_detail_section) of an expandable list: its title.
 */
public class ParentHolder extends ParentViewHolder {

    public TextView mCrimeTitleTextView;

    public ParentHolder(View itemView) {
        super(itemView);
        mCrimeTitleTextView = (TextView) itemView.findViewById(R.id.section_title);
    }
}
