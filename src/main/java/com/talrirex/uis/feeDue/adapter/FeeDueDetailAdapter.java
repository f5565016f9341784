/*
 * Two-level adapter for one student's fee dues. Each FeeDueSection is a parent row that shows its
 * title in a ParentHolder taken from the academic calendar screen. Each FeeDue under a section is
 * a child row that shows the term, due date and amount in a FeeDueViewHolder. The expandable-list
 * base class turns the sections and their children into list positions, while this class only
 * inflates and binds the rows.
 */
package com.talrirex.uis.feeDue.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.talrirex.uis.App;
import com.talrirex.uis.R;
import com.talrirex.uis.academicCalendar.adapter.ParentHolder;
import com.talrirex.uis.feeDue.modal.FeeDue;
import com.talrirex.uis.feeDue.modal.FeeDueSection;

import java.util.ArrayList;

public class FeeDueDetailAdapter extends ExpandableRecyclerAdapter<ParentHolder, FeeDueViewHolder> {

    private LayoutInflater mInflater;

    public FeeDueDetailAdapter(Context context, ArrayList<FeeDueSection> sections) {
        super(sections);
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public ParentHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {

        View itemView = mInflater.inflate(R.layout.academic_detail_section, parentViewGroup, false);
        return new ParentHolder(itemView);
    }

    @Override
    public FeeDueViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        View itemView = mInflater.inflate(R.layout.fee_due_detail_cell, childViewGroup, false);

        return new FeeDueViewHolder(itemView);
    }


    @Override
    public void onBindParentViewHolder(ParentHolder sectionViewHolder, int position, ParentListItem parentListItem) {

        // The cast assumes every parent item passed in is a FeeDueSection, which holds as long as
        // the constructor only ever receives FeeDueSection lists.
        FeeDueSection item =(FeeDueSection) parentListItem;

        sectionViewHolder.mSectionTitleTextView.setText(item.getTitle());

    }


    @Override
    public void onBindChildViewHolder(FeeDueViewHolder holder, int position, Object childListItem) {

        // Children are cast to FeeDue, so each section's child items must all be FeeDue objects.
        FeeDue item = (FeeDue) childListItem;
        holder.mTerm.setText(item.getTermName());

        try{
        // The display date is put into the fee_due_on string resource and parsed as HTML, so
        // markup in that resource is shown as styled text. Any NullPointerException while building
        // or setting it leaves the date blank rather than stopping the bind.
        Spanned value = Html.fromHtml(String.format(App.instance().getString(R.string.fee_due_on), item.getListDisplayDate()));
            holder.mDueDate.setText(value);

        }catch (NullPointerException e){
            holder.mDueDate.setText("");
        }

        // The amount goes through the same format-and-HTML step with fee_due_amount, but here no
        // exception is caught.
        Spanned value = Html.fromHtml(String.format(App.instance().getString(R.string.fee_due_amount), item.getAmount()));
        holder.mAmount.setText(value);


    }

}
