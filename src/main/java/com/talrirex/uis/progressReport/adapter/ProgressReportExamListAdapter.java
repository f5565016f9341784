/*
 * Shows one row per ExamModel: the exam name and, below it, one line per subject with its mark,
 * built as a single text. The list comes from the constructor or from setData, which redraws all
 * rows. A null list shows nothing.
 */
package com.talrirex.uis.progressReport.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.progressReport.models.ExamModel;
import com.talrirex.uis.progressReport.models.ProgressReportSubjectModel;

import java.util.ArrayList;

/**
 * One row per exam: its name, then a line per subject with the mark.
 */
public class ProgressReportExamListAdapter extends RecyclerView.Adapter<ProgressReportExamListAdapter.ExamHolder> {
    private ArrayList<ExamModel> data;

    public ProgressReportExamListAdapter(ArrayList<ExamModel> data) {
        this.data = data;
    }

    public void setData(ArrayList<ExamModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ExamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_progress_report_exam, parent, false));
    }

    @Override
    public void onBindViewHolder(ExamHolder holder, int position) {
        ExamModel exam = data.get(position);
        holder.examName.setText(exam.getExamName());
        StringBuilder marks = new StringBuilder();
        for (ProgressReportSubjectModel subject : exam.getSubjects()) {
            // The newline goes only before the second and later subjects. So Math 80 and Art 72
            // give "Math: 80\nArt: 72" with no trailing break, and an exam with no subjects shows
            // an empty text.
            marks.append(marks.length() > 0 ? "\n" : "").append(subject.getName()).append(": ").append(subject.getMark());
        }
        holder.marks.setText(marks);
    }

    @Override
    public int getItemCount() {
        // Null from either the constructor or setData counts as no rows.
        return data == null ? 0 : data.size();
    }

    class ExamHolder extends RecyclerView.ViewHolder {
        private TextView examName;
        private TextView marks;

        ExamHolder(View itemView) {
            super(itemView);
            examName = itemView.findViewById(R.id.exam_name);
            marks = itemView.findViewById(R.id.exam_marks);
        }
    }
}
