/*
 * Flat list of FeeDue rows grouped by student. setData finds where each student's run of rows
 * begins, inserts a copy of that first row in front of it to serve as a section header, and
 * records the header positions in indices. getItemViewType checks indices to choose a header or a
 * cell. Headers show the student's name and, when tapped, gather that student's rows into a
 * FeeDueStudent for the detail screen. Cells show fee head, amount, term, remark and date on
 * alternating backgrounds. rows and indices describe the same positions, so they must only change
 * together, through setData.
 */
package com.talrirex.uis.feeDue.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.feeDue.FeeDueDetailViewActivity;
import com.talrirex.uis.feeDue.modal.FeeDue;
import com.talrirex.uis.feeDue.modal.FeeDueStudent;
import com.talrirex.uis.school.modal.School;
import com.talrirex.uis.utils.Utils;

import java.util.ArrayList;

import org.parceler.Parcels;

public class VFeeDueListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public School lastSelectedSchool;
    /**
     * Positions in rows, after insertion, that hold header rows. It stays null until setData first
     * receives a non-null list.
     */
    ArrayList<Integer> indices;
    private String TAG = getClass().getName();
    private int flag = 0;
    /**
     * View type values. They are compile-time constants so they can serve as switch case labels in
     * onCreateViewHolder.
     */
    private final int section = 0, cell = 1;
    private Context context;
    private ArrayList<FeeDue> rows = new ArrayList<>();

    public VFeeDueListAdapter(Context con) {
        context = con;


    }

    public FeeDue getItem(int index) {
        try {
            return rows.get(index);
        } catch (Exception e) {
            return null;
        }
    }

    public void setData(ArrayList<FeeDue> data) {
        // The caller's list is kept as the same object, so the header rows below are inserted into
        // the caller's list too. With null, indices keeps its previous value, but getItemCount
        // reports 0, so it is never consulted.
        rows = data;


        if (rows != null) {
            indices = new ArrayList<Integer>();
            ArrayList<FeeDue> temp = new ArrayList<FeeDue>();
            Log.d(TAG, "Size before adding is: " + rows.size());

            // collect the first row of each student
            long filterIndex = 0;
            // A new run starts whenever the student id differs from the previous row's. Rows for
            // one student must therefore be contiguous; a student whose rows are split gets one
            // header per run. Example: ids A,A,B,C,C give indices [0,2,3] and temp holding rows 0,
            // 2 and 3.
            for (int i = 0; i < rows.size(); i++) {
                if (i == 0) {
                    indices.add(i);
                    filterIndex = rows.get(i).getStudent().getId();
                    temp.add(rows.get(i));
                }
                if (filterIndex != rows.get(i).getStudent().getId()) {
                    filterIndex = rows.get(i).getStudent().getId();
                    indices.add(i);
                    temp.add(rows.get(i));
                    Log.d(TAG, "Loop is going to break at: " + i);
                }


            }

            // insert a section row before each student's first row and shift its index accordingly
            for (int k = 0; k < indices.size(); k++) {
                // Each earlier insert shifts later positions down by one, so the k-th start moves
                // by k. Continuing the example: inserting at 0, 2+1=3 and 3+2=5 gives eight rows
                // with headers at [0,3,5].
                int index = indices.get(k) + k;
                rows.add(index, temp.get(k));
                indices.set(k, index);
            }

            Log.d(TAG, "Size after adding is: " + rows.size());

            for (int i = 0; i < indices.size(); i++) {
                Log.d("NNNNNNNNN", indices.get(i) + "");
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // A linear search of the header positions. Every position not recorded there is a data
        // cell.
        if (indices.contains(position))
            return section;

        return cell;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Log.d(TAG, "view type value is: " + viewType + "");
        switch (viewType) {
            case section:
                View viewSection = inflater.inflate(R.layout.feedue_section_item, parent, false);
                ViewHolderSec holderSection = new ViewHolderSec(viewSection);
                Log.d(TAG, "creating section");
                return holderSection;
            case cell:
                View viewCell = inflater.inflate(R.layout.feedue_list_cell, parent, false);
                ViewHolder holderCell = new ViewHolder(viewCell);
                Log.d(TAG, "creating cell");
                return holderCell;
            default:
                break;
        }
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeeDue row;
        // A header position holds the copy of its student's first row, so the header can read the
        // student from it.
        row = getItem(position);
        int viewType = getItemViewType(position);
        if (viewType == section) {
            ViewHolderSec holderSection = (ViewHolderSec) holder;
            holderSection.bindRow(row);
            Log.d(TAG, "binding section");
        } else if (viewType == cell) {
            ViewHolder holderCell = (ViewHolder) holder;
            holderCell.bindRow(row, position);
            Log.d(TAG, "binding cell");
        }
    }

    @Override
    public int getItemCount() {
        try {
            return rows.size();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title, address, dateView, fee, term;

        LinearLayout linearLayout;

        private FeeDue row;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            address = (TextView) itemView.findViewById(R.id.address);

            dateView = (TextView) itemView.findViewById(R.id.date_view);
            fee = (TextView) itemView.findViewById(R.id.fee);
            term = (TextView) itemView.findViewById(R.id.term);

            linearLayout = (LinearLayout) itemView.findViewById(R.id.container_layout);

            itemView.setOnClickListener(this);
        }

        public void bindRow(FeeDue row, int pos) {

            // Alternates 0 and 1 by list position. Headers count as positions, so the striping
            // restarts its pattern relative to where the headers fall.
            int index = pos % 2;
            linearLayout.setBackgroundColor(Utils.getColorForLayout(context, index));

            this.row = row;
            try {

                title.setText(row.getFeeHead());

                // Amount, term and remark are hidden when null or empty. The date below is hidden
                // only when null.
                if (row.getAmount() != null && row.getAmount().length() > 0) {
                    fee.setText(row.getAmount());
                    fee.setVisibility(View.VISIBLE);
                } else {
                    fee.setVisibility(View.GONE);
                }

                if (row.getTermName() != null && row.getTermName().length() > 0) {
                    term.setText(row.getTermName());
                    term.setVisibility(View.VISIBLE);
                } else {
                    term.setVisibility(View.GONE);
                }

                if (row.getRemark() != null && row.getRemark().length() > 0) {
                    address.setText(row.getRemark());
                    address.setVisibility(View.VISIBLE);
                } else {
                    address.setVisibility(View.GONE);
                }

                String listDisplayDate = row.getListDisplayDate();
                if (listDisplayDate != null) {
                    dateView.setText(listDisplayDate);
                    dateView.setVisibility(View.VISIBLE);
                } else {
                    dateView.setVisibility(View.GONE);
                }

            } catch (NullPointerException e) {
            }

        }

        @Override
        public void onClick(View view) {

        }
    }

    class ViewHolderSec extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;

        private FeeDue row;

        ViewHolderSec(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.section);


            itemView.setOnClickListener(this);
        }

        public void bindRow(FeeDue row) {

            this.row = row;
            try {

                title.setText(row.getStudent().getName());

            } catch (NullPointerException e) {
            }

        }

        /**
         * Opens FeeDueDetailViewActivity with this student's rows, grouped by fee head.
         */
        @Override
        public void onClick(View view) {
            FeeDueStudent student = new FeeDueStudent();
            student.setId(row.getStudent().getId());
            student.setStudentName(row.getStudent().getName());
            // Adds every row of this student except the header copies, which are skipped through
            // indices, so each data row is added once. In the example, tapping the header at 3
            // collects only the row at position 4.
            for (int i = 0; i < rows.size(); i++) {
                if (!indices.contains(i) && student.getId().equals(rows.get(i).getStudent().getId()))
                    student.addRow(rows.get(i));
            }

            Intent intent = new Intent(view.getContext(), FeeDueDetailViewActivity.class);
            intent.putExtra(FeeDueStudent.PARCEL_KEY, Parcels.wrap(FeeDueStudent.class, student));
            view.getContext().startActivity(intent);
        }
    }
}
