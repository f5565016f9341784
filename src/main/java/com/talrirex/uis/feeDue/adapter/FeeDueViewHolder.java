/*
 * Child-row holder for FeeDueDetailAdapter. It looks up the term, due date and amount text views
 * of a fee_due_detail_cell once, so binding can set them directly.
 */
package com.talrirex.uis.feeDue.adapter;

import android.view.View;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.talrirex.uis.R;

public class FeeDueViewHolder extends ChildViewHolder {

    public TextView mTerm;
    public TextView mDueDate;
    public TextView mAmount;

    public FeeDueViewHolder(View itemView) {

        super(itemView);
        mTerm = (TextView) itemView.findViewById(R.id.term);
        mDueDate = (TextView) itemView.findViewById(R.id.due_date);
        mAmount = (TextView) itemView.findViewById(R.id.amount);





    }
}
