/*
 * Shows a list of ClassModal rows in a RecyclerView, each cell holding the class name and a letter
 * icon drawn from that name, and opens SchoolSearchStudent for the tapped class. setData replaces
 * the whole list and redraws it. Every ViewHolder keeps the School passed to the adapter's
 * constructor and its currently bound row, and on a tap wraps both with Parceler as intent extras.
 */
package com.talrirex.uis.school.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.school.SchoolSearchStudent;
import com.talrirex.uis.school.modal.ClassModal;
import com.talrirex.uis.school.modal.School;
import com.talrirex.uis.utils.BitmapUtils;

import java.util.ArrayList;

import org.parceler.Parcels;

public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.ViewHolder> {
    private Context context;

    private School school;

    /**
     * Starts empty, so getItemCount returns 0 before setData runs; if setData later stores null,
     * getItemCount catches the NullPointerException and also returns 0.
     */
    private ArrayList<ClassModal> rows = new ArrayList<>();

    public ClassListAdapter(Context context, School school){
        this.school  = school;
    }



    /**
     * Returns null instead of throwing when pos is out of range or rows is null; bindRow then hits
     * a NullPointerException on row.getName() and swallows it, so that cell keeps whatever it
     * showed before.
     */
    public ClassModal getItem(int pos) {
        try {
            return rows.get(pos);
        }catch (Exception ex){
            return null;
        }
    }

    /**
     * The caller's list is kept by reference, so later changes to it reach the view only after
     * another notify call.
     */
    public void setData(ArrayList<ClassModal> data){
        rows=data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.class_list_cell, parent, false);
        // Every holder gets the same School, so all cells open classes of that one school.
        return new ViewHolder(view,school);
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
    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id follows the slot and not the class shown in it.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private ClassModal row;
        private School school;
        TextView title;
        ImageView icon;



        ViewHolder(View itemView, School school) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);

            icon = (ImageView) itemView.findViewById(R.id.icon);
            this.school=school;
            itemView.setOnClickListener(this);

        }

        public void bindRow(ClassModal row) {
            // Stored before the try, so onClick sends this row even when drawing its name or icon
            // fails.
            this.row = row;

            try {
                title.setText(row.getName());
                Bitmap bitmap = BitmapUtils.getAlphabetImage(icon.getContext(), row.getName());
                icon.setImageBitmap(bitmap);
            } catch (NullPointerException e) {
                // Do nothing.
            }
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), SchoolSearchStudent.class);
            intent.putExtra(School.PARCEL_KEY, Parcels.wrap(School.class, school));
            // The class is sent under this literal key, so the receiving activity has to read it
            // back with the same string.
            intent.putExtra("ClassModal_PARCEL_KEY", Parcels.wrap(ClassModal.class, row));
            v.getContext().startActivity(intent);

        }
    }

}
