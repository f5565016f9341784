/*
 * Lists School rows, each cell showing a name, a network image and an address, and on a tap stores
 * that school and opens the student search for it. setData swaps the backing list and redraws it.
 * A ViewHolder remembers its bound School and passes it to the static openSchool, which callers
 * outside the list can also use. openSchool writes the school to Realm and saves its id in shared
 * preferences before starting SchoolSearchStudent, so that id is already in place when a student
 * is added later.
 */
package com.talrirex.uis.school.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.extend.MYNetworkImageView;
import com.talrirex.uis.rpc.RequestQueue;
import com.talrirex.uis.school.SchoolSearchStudent;
import com.talrirex.uis.school.SchoolSelectionActivity;
import com.talrirex.uis.school.modal.School;
import com.talrirex.uis.utils.Utils;

import java.util.ArrayList;

import org.parceler.Parcels;

public class SchoolListAdapter extends RecyclerView.Adapter<SchoolListAdapter.ViewHolder> {
    private Context context;

    public School lastSelectedSchool;

    private int modalType = SchoolSelectionActivity.TYPE_ADD;

    private ArrayList<School> rows = new ArrayList<>();

    public SchoolListAdapter(Context context, int modalType) {
        this.modalType = modalType;
    }


    public School getItem(int pos) {
        try {
            // Any failure, such as an index past the end or a null list, gives null rather than an
            // exception.
            return rows.get(pos);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The list is kept by reference, not copied; a null list is allowed because getItemCount turns
     * it into 0.
     */
    public void setData(ArrayList<School> data) {
        rows = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.school_selection_cell, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindRow(getItem(position));
    }

    @Override
    public int getItemCount() {
        try {
            // A null rows from setData throws here, and the catch reports an empty list.
            return rows.size();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter that created it.
     */
    class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private School row;
        TextView title;
        MYNetworkImageView image;
        TextView address;


        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);

            image = (MYNetworkImageView) itemView.findViewById(R.id.image);
            address = (TextView) itemView.findViewById(R.id.address);
            itemView.setOnClickListener(this);

        }

        public void bindRow(School row) {
            // Saved first, so a tap still opens this school when one of the view updates below
            // throws.
            this.row = row;

            try {
                title.setText(row.getName());
                image.setImageUrl(row.getImage(), RequestQueue.getImageLoader());
                address.setText(row.getAddress());
            } catch (NullPointerException e) {
                // Do nothing.
            }
        }

        @Override
        public void onClick(View v) {
            openSchool(v.getContext(), row);
        }

    }

    /**
     * Stores the school and opens the student search for it; also used for a single-school app.
     */
    public static void openSchool(Context context, School school) {
        // copyToRealmOrUpdate matches on the primary key id, so opening a school that is already
        // stored overwrites its saved fields instead of adding a second row.
        School.addSchool(school);
        // AddStudentRequest sends this school's id.
        Utils.getSharedPreferenceEdit().putInt("schoolIdForRegistration", school.getId()).commit();

        // The school is sent as a Parceler wrapper under School.PARCEL_KEY, the same key
        // ClassListAdapter uses.
        Intent intent = new Intent(context, SchoolSearchStudent.class);
        intent.putExtra(School.PARCEL_KEY, Parcels.wrap(School.class, school));
        context.startActivity(intent);
    }

}
