/*
 * Binds a list of ExamDetails to RecyclerView rows, one exam_details_cell per entry, showing the
 * subject, the formatted date and the formatted time. The list given to the constructor is kept by
 * reference, not copied, so later changes to it appear only after the adapter is notified.
 */
package com.talrirex.uis.examSchedule.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.examSchedule.modal.ExamDetails;

import java.util.ArrayList;

public class ExamDetailsAdapter extends RecyclerView.Adapter<ExamDetailsAdapter.ExamDetailsViewHolder> {

	/**
	 * The empty list set here is replaced in the constructor, which needs a non-null list because
	 * getItemCount calls size on it.
	 */
	private ArrayList<ExamDetails> examDetailsArray = new ArrayList<>();

	public ExamDetailsAdapter(ArrayList<ExamDetails> examDetailsArray) {
		this.examDetailsArray = examDetailsArray;
	}

	@Override
	public ExamDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ExamDetailsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_details_cell, parent, false));
	}

	@Override
	public void onBindViewHolder(ExamDetailsViewHolder holder, int position) {
		ExamDetails examDetails = examDetailsArray.get(position);
		holder.mSubject.setText(examDetails.getSubject());
		holder.mExamDate.setText(examDetails.getExamDisplayDate());
		holder.mExamTime.setText(examDetails.getExamDisplayTime());
	}

	@Override
	public int getItemCount() {
		return examDetailsArray.size();
	}

	class ExamDetailsViewHolder extends RecyclerView.ViewHolder {

		private TextView mSubject;
		private TextView mExamDate;
		private TextView mExamTime;

		/**
		 * Looks up the three text views once per inflated cell, so binding does not search the
		 * view tree each time.
		 */
		ExamDetailsViewHolder(View itemView) {
			super(itemView);
			mSubject = (TextView) itemView.findViewById(R.id.subject);
			mExamDate = (TextView) itemView.findViewById(R.id.exam_date);
			mExamTime = (TextView) itemView.findViewById(R.id.exam_time);
		}
	}
}
