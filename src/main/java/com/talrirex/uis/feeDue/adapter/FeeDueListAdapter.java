/*
 * RecyclerView adapter that shows one row per FeeDueStudent, titled with the student's name.
 * Tapping a row opens FeeDueDetailViewActivity with that row wrapped under
 * FeeDueStudent.PARCEL_KEY. setData swaps in a new list and redraws. getItem and getItemCount
 * absorb a bad index or a null list by returning null or 0, and a null row then binds as a blank
 * title.
 */
package com.talrirex.uis.feeDue.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.feeDue.FeeDueDetailViewActivity;
import com.talrirex.uis.feeDue.modal.FeeDueStudent;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.school.modal.School;

import java.util.ArrayList;

import org.parceler.Parcels;

public class FeeDueListAdapter extends RecyclerView.Adapter<FeeDueListAdapter.ViewHolder> {
    public School lastSelectedSchool;
    private Context context;
    private ArrayList<FeeDueStudent> rows = new ArrayList<>();

    public FeeDueListAdapter(Context con) {


    }

    /**
     * Any failure, such as an index out of range or a null list, gives null instead of an
     * exception. bindRow then shows an empty title for that row.
     */
    public FeeDueStudent getItem(int index) {
        try {
            return rows.get(index);
        } catch (Exception e) {
            return null;
        }
    }

    public void setData(ArrayList<FeeDueStudent> data) {
        // The given list is kept as the same object, and null is accepted. With null, getItemCount
        // reports zero rows.
        rows = data;



        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.fee_due_student_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.bindRow(getItem(position));

    }

    @Override
    public int getItemCount() {
        try {
            return rows.size();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    /**
     * The id is simply the position, so an id does not stay with a student if the list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title, className, academicYearName;

        private FeeDueStudent row;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            className = (TextView) itemView.findViewById(R.id.class_name);
            academicYearName = (TextView) itemView.findViewById(R.id.academic_year_name);

            // The whole row is the click target. The holder handles the click itself using the row
            // stored by the last bindRow.
            itemView.setOnClickListener(this);
        }

        /**
         * The name is looked up through Student by the row's id. If the row or the lookup result
         * is null, the title is cleared.
         */
        public void bindRow(FeeDueStudent row) {

            this.row = row;
            try {

                title.setText(Student.getById(row.getId()).getName());

            } catch (NullPointerException e) {
                title.setText("");
            }

        }

        @Override
        public void onClick(View view) {


            // Sends the row most recently bound to this holder. Because holders are recycled, a
            // tap always carries whatever row is shown at that moment.
            Intent intent = new Intent(view.getContext(), FeeDueDetailViewActivity.class);
            intent.putExtra(FeeDueStudent.PARCEL_KEY, Parcels.wrap(FeeDueStudent.class, row));
            view.getContext().startActivity(intent);

        }
    }
}
