/*
 * Lists Student rows showing the name, class with division, admission number, and either a photo
 * or a letter image, and passes a tapped student to the hosting SchoolSearchStudent. That activity
 * adds the student and then calls chooseStudent, which makes the student the user's default and
 * restarts at the home screen in a fresh task. The stored context is cast to SchoolSearchStudent
 * on a tap and is also used to start the home screen, so it has to be that activity; setData can
 * swap it.
 */
package com.talrirex.uis.school.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.talrirex.uis.HomeScreenActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.RequestQueue;
import com.talrirex.uis.school.SchoolSearchStudent;
import com.talrirex.uis.utils.BitmapUtils;

import java.util.ArrayList;

public class StudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.ViewHolder> {
    private Context context;

    /**
     * The constructor replaces this initial empty list, so rows is null if the caller passes null,
     * and getItemCount then returns 0.
     */
    private ArrayList<Student> rows = new ArrayList<>();

    private ArrayList<Long> selectedIds = new ArrayList<>();

    public StudentListAdapter(Context context, ArrayList<Student> rows) {
        this.context = context;
        this.rows = rows;
    }


    /**
     * Out-of-range positions and a null list both give null here, which bindRow's catch absorbs.
     */
    public Student getItem(int pos) {
        try {
            return rows.get(pos);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * context replaces the one given to the constructor; chooseStudent starts the home screen with it.
     */
    public void setData(ArrayList<Student> data, Context context) {
        rows = data;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.student_list_item, parent, false);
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Kept as an inner class so onClick can reach the adapter's context field.
     */
    class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        TextView title;
        NetworkImageView image;
        TextView division;
        TextView className;
        TextView admissionNo;
        private Student row;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);

            image = (NetworkImageView) itemView.findViewById(R.id.image);
            className = (TextView) itemView.findViewById(R.id.class_name);
            admissionNo = (TextView) itemView.findViewById(R.id.admsnNo);
            itemView.setOnClickListener(this);

        }

        public void bindRow(Student row) {
            this.row = row;

            try {
                title.setText(row.getName());
                // For class title 5 and division title A this reads "5 (A )"; a missing class or
                // division throws a NullPointerException that skips the admission number and the
                // image below.
                className.setText(row.getSchoolClass().getTitle() + " (" + row.getDivision().getTitle() + " )");
                admissionNo.setText(row.getAdmissionNo());
                // TextUtils.isEmpty is true for both null and "", so either case shows only the
                // letter image and makes no network request.
                if(TextUtils.isEmpty(row.getImageUrl())){
                    Bitmap bitmap = BitmapUtils.getAlphabetImage(image.getContext(), row.getName());
                    image.setImageBitmap(bitmap);
                } else {
                    Bitmap bitmap = BitmapUtils.getAlphabetImage(image.getContext(), row.getName());
                    // The letter bitmap shows until the photo is loaded, and never over a cached one.
                    image.setDefaultImageBitmap(bitmap);
                    image.setImageUrl(row.getImageUrl(), RequestQueue.getImageLoader());
                }

            } catch (NullPointerException e) {
                // Only the trace is printed; fields set before the failure stay, and fields after
                // it keep the values a recycled cell showed before.
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            // The student is added to the account first; SchoolSearchStudent then calls chooseStudent.
            ((SchoolSearchStudent) context).addStudent(row);
        }
    }

    /**
     * Sets the chosen student as the user's default, then starts HomeScreenActivity with the
     * adapter's context; a null row fails at row.getName() in the log line, before the intent is
     * built.
     */
    public void chooseStudent(Student row) {
        User.getInstance().setDefaultStudet(row);
        Log.d("StudentListAapter", "Default student object set for" + row.getName());
        Intent intent = new Intent(context, HomeScreenActivity.class);
        // CLEAR_TASK together with NEW_TASK ends every activity in the task, so Back from the home
        // screen does not return to this list.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
