/*
 * Shows each Student of its list as a row with the name and a text for the bus check-in status;
 * setData replaces the list and redraws every row.
 */
package com.talrirex.uis.transportation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.modals.Student;

import java.util.ArrayList;

/**
 * One row per child on the bus service: the child's name and boarding status.
 */
public class StudentStatusListAdapter extends RecyclerView.Adapter<StudentStatusListAdapter.ViewHolder> {

    private final Context context;
    private ArrayList<Student> students = new ArrayList<>();

    public StudentStatusListAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<Student> students) {
        this.students = students;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.student_status_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Student student = students.get(position);
        holder.name.setText(student.getName());
        // Only the BOARDED, GOT_DOWN and ABSENT values get their own text; any other
        // busCheckInStatus falls to the default "Not boarded yet".
        switch (student.busCheckInStatus) {
            case Student.BOARDED: holder.status.setText("Boarded"); break;
            case Student.GOT_DOWN: holder.status.setText("Got down"); break;
            case Student.ABSENT: holder.status.setText("Absent"); break;
            default: holder.status.setText("Not boarded yet");
        }
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    /**
     * Looks up the two TextViews once per inflated row, so binding a recycled row only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView status;

        ViewHolder(View view) {
            super(view);
            // student_status_list_item must contain views with ids student_name and bus_status, or
            // these fields stay null.
            name = (TextView) view.findViewById(R.id.student_name);
            status = (TextView) view.findViewById(R.id.bus_status);
        }
    }
}
