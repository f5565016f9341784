/*
 * Lists StudentTeacher rows in a RecyclerView and opens ChatActivity for the row that is tapped.
 * Each ViewHolder registers itself as its view's click listener once and keeps the row last bound
 * to it, so a tap sends the row currently shown even after the view is recycled. The row goes to
 * the chat screen wrapped by Parceler under "StudentTeacher_PARCEL_KEY".
 */
package com.talrirex.uis.messages.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.messages.ChatActivity;
import com.talrirex.uis.messages.model.StudentTeacher;

import java.util.ArrayList;

import org.parceler.Parcels;

/**
 * One row per teacher of a child: the teacher, the child with what the teacher is to them, and the
 * unread count (hidden at 0). Tapping a row opens the chat.
 */
public class StudentTeacherListAdapter extends RecyclerView.Adapter<StudentTeacherListAdapter.ViewHolder> {

    private final ArrayList<StudentTeacher> rows;
    /**
     * Used only to format the student line from a string resource.
     */
    private final Context context;

    public StudentTeacherListAdapter(Context context, ArrayList<StudentTeacher> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.student_teacher_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.bind(rows.get(i));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView teacherName;
        TextView studentName;
        TextView unreadCount;
        /**
         * Replaced on every bind; onClick sends this row, so it always matches the row currently
         * on screen.
         */
        private StudentTeacher row;

        ViewHolder(View itemView) {
            super(itemView);
            teacherName = (TextView) itemView.findViewById(R.id.teacher_name);
            studentName = (TextView) itemView.findViewById(R.id.student_name);
            unreadCount = (TextView) itemView.findViewById(R.id.unread_count);
            // Registered once here; the listener reads row at click time, so rebinding needs no
            // new listener.
            itemView.setOnClickListener(this);
        }

        void bind(StudentTeacher row) {
            this.row = row;
            teacherName.setText(row.getTeacher().getName());
            // The resource is formatted with the child's name and subtitle, in that order.
            studentName.setText(context.getString(R.string.student_teacher_row_student, row.getName(), row.getSubTitle()));
            unreadCount.setText(String.valueOf(row.getUnreadCount()));
            // Shown only for counts above zero, so a count of 0 or a negative count hides the
            // badge. Visibility is reset on each bind because a recycled view keeps its last
            // state.
            unreadCount.setVisibility(row.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), ChatActivity.class);
            // The class is passed explicitly so Parceler uses StudentTeacher's wrapper.
            intent.putExtra("StudentTeacher_PARCEL_KEY", Parcels.wrap(StudentTeacher.class, row));
            v.getContext().startActivity(intent);
        }
    }
}
