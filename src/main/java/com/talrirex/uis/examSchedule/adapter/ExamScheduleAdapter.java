/*
 * Shows exam schedules in a RecyclerView grouped by month. setData inserts a header row before the
 * first entry of each month and records the header positions in indices. getItemViewType checks
 * those positions to choose between a section layout and a cell layout. A header row reuses the
 * same ExamSchedule object as the entry it precedes and displays only that entry's month. Tapping
 * a cell opens ExamScheduleDetailActivity with that schedule wrapped by Parceler. setData must run
 * before any view type is requested, because indices starts out null.
 */
package com.talrirex.uis.examSchedule.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.examSchedule.ExamScheduleDetailActivity;
import com.talrirex.uis.examSchedule.modal.ExamSchedule;

import java.util.ArrayList;

import org.parceler.Parcels;

public class ExamScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private ArrayList<ExamSchedule> rows;
	/**
	 * Adapter positions of the header rows after they have been inserted, filled by setData.
	 */
	private ArrayList<Integer> indices;
	private static final String TAG = "ExamScheduleAdapter";

	/**
	 * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
	 */
	private final int section = 0;
	private final int cell = 1;

	public ExamScheduleAdapter() {
		super();
		rows = new ArrayList<>();
	}

	/**
	 * Returns null instead of throwing when the position is outside rows or when rows is null.
	 */
	public ExamSchedule getItem(int position) {
		try {
			return rows.get(position);
		} catch (Exception e) {
			return null;
		}
	}

	public void setData(ArrayList<ExamSchedule> rows_in) {
		// The caller's list is used directly, so the header rows are inserted into that list as
		// well.
		rows = rows_in;
		/*
		 * insert a section row into the rows array at the start of each month
		 */
		if (rows_in != null) {
			indices = new ArrayList<>();
			ArrayList<ExamSchedule> sections = new ArrayList<>();
			Log.d(TAG, "Size before adding is: " + rows_in.size());
			String month = "";

			// A header starts wherever the month differs, ignoring case, from the previous row's
			// month, so a month that appears again after a different month gets a second header.
			for (int i = 0; i < rows_in.size(); i++) {
				if (i == 0) {
					indices.add(i);
					Log.d(TAG, "id is: " + rows_in.get(i).getStudent().getId());
					month = rows_in.get(i).getMonthFromdate();
					sections.add(rows_in.get(i));
				}

				if (!month.equalsIgnoreCase(rows_in.get(i).getMonthFromdate())) {
					indices.add(i);
					sections.add(rows_in.get(i));
					month = rows_in.get(i).getMonthFromdate();
				}
			}

			// Each earlier insertion shifts later rows down by one, hence the + i. Example: months
			// A, A, B, C give indices 0, 2, 3, and inserting at 0, 3 and 5 yields header, A, A,
			// header, B, header, C, with indices 0, 3, 5.
			for (int i = 0; i < indices.size(); i++) {
				int sectionIndex = indices.get(i) + i;
				rows.add(sectionIndex, sections.get(i));
				indices.set(i, sectionIndex);
			}
		}

		// Also called when rows_in is null, which leaves rows null so that getItemCount reports
		// zero.
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		// Linear search of the header positions on every call.
		if (indices.contains(position))
			return section;
		return cell;

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		RecyclerView.ViewHolder viewHolder = null;
		View v;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		Log.d(TAG, "view type value is: " + getItemViewType(viewType));

		switch (getItemViewType(viewType)) {
			case section: {
				v = inflater.inflate(R.layout.examschedule_section_item, parent, false);
				viewHolder = new ViewHolderSec(v);
				Log.d(TAG, "creating section");
			}
			break;
			case cell: {
				v = inflater.inflate(R.layout.examschedule_list_cell, parent, false);
				viewHolder = new ViewHolder(v);
				Log.d(TAG, "creating cell");
			}
			break;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

		// A header and the cell right below it receive the same ExamSchedule object, because
		// setData inserted that object twice.
		ExamSchedule examSchedule = getItem(position);

		int selectedViewType = getItemViewType(position);
		if (selectedViewType == section) {
			final ViewHolderSec view = (ViewHolderSec) viewHolder;
			view.bindRow(examSchedule);
		} else if (selectedViewType == cell) {
			final ViewHolder view = (ViewHolder) viewHolder;
			view.bindRow(examSchedule);
		}
	}

	@Override
	public int getItemCount() {
		try {
			// The catch covers rows being null after setData(null).
			return rows.size();
		} catch (NullPointerException e) {
			return 0;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolderSec extends RecyclerView.ViewHolder implements
			View.OnClickListener {

		private ExamSchedule row;
		TextView title;

		ViewHolderSec(View itemView) {
			super(itemView);

			title = (TextView) itemView.findViewById(R.id.section);
			itemView.setOnClickListener(this);
		}

		/**
		 * Shows only the month of the schedule, and a null row is caught and logged.
		 */
		public void bindRow(ExamSchedule row) {
			this.row = row;
			try {
				title.setText(row.getMonthFromdate());
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onClick(View v) {

		}
	}

	class ViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {
		private ExamSchedule row;
		TextView title;
		TextView address;
		TextView dateView;

		ViewHolder(View itemView) {
			super(itemView);

			title = (TextView) itemView.findViewById(R.id.title);
			address = (TextView) itemView.findViewById(R.id.address);
			dateView = (TextView) itemView.findViewById(R.id.date_view);
			itemView.setOnClickListener(this);
		}

		public void bindRow(ExamSchedule row) {
			this.row = row;
			try {
				title.setText(row.getName());
				// The description is rendered as HTML and hidden when it is null or empty, so the
				// cell takes no space for it.
				if (row.getDescription() != null && row.getDescription().length() > 0) {
					address.setText(Html.fromHtml(row.getDescription()));
					address.setVisibility(View.VISIBLE);
				} else {
					address.setVisibility(View.GONE);
				}

				String dateString = row.getListDisplayDate();

				// A null display date hides the view instead of leaving the text from a recycled
				// cell visible.
				if (dateString != null) {
					dateView.setText(dateString);
					dateView.setVisibility(View.VISIBLE);
				} else {
					dateView.setVisibility(View.GONE);

				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onClick(View v) {
			// Sends the schedule from the last bindRow call to the detail activity under
			// ExamSchedule.PARCEL_KEY.
			Context context = v.getContext();

			Intent intent = new Intent(context, ExamScheduleDetailActivity.class);
			intent.putExtra(ExamSchedule.PARCEL_KEY, Parcels.wrap(ExamSchedule.class, row));
			context.startActivity(intent);
		}
	}
}
