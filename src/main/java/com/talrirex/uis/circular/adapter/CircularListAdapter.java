/*
 * Lists Circular rows in a RecyclerView and opens CircularDetailViewActivity for the row that is
 * tapped. The type string given to the constructor applies to all rows. It picks the button icon
 * for "diary" and "homework" and is passed on in the "TYPE" extra. Each ViewHolder keeps the
 * Circular it last bound, and onClick wraps that object with Parceler under Circular.PARCEL_KEY.
 * The detail screen therefore gets whichever row the holder showed at the moment of the tap.
 */
package com.talrirex.uis.circular.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.circular.Circular;
import com.talrirex.uis.circular.CircularDetailViewActivity;
import com.talrirex.uis.utils.StringColorUtil;
import com.talrirex.uis.utils.Utils;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.Parcels;

public class CircularListAdapter extends RecyclerView.Adapter<CircularListAdapter.ViewHolder> {
    private ArrayList<Circular> rows = new ArrayList<>();
    /**
     * The constructor overwrites this. Any value other than "diary" or "homework" leaves the
     * button icon as the layout or the recycled cell had it.
     */
    private String type = "circular";

    public CircularListAdapter(String type) {
        this.type = type;
    }

    /**
     * Returns null for an out-of-range position or a null list, instead of throwing.
     */
    public Circular getItem(int position) {
        try {
            return rows.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    public void setData(ArrayList<Circular> rows) {
        this.rows = rows;
        this.notifyDataSetChanged();
    }

    @Override
    public CircularListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new CircularListAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.circular_list_cell, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        viewHolder.bindRow(getItem(i));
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

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title, description, dateView, subjectGroup, createdByGroup;
        ImageView visibilityStatus;
        FloatingActionButton floatingActionButton;
        private Circular row;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            description = (TextView) view.findViewById(R.id.description);
            dateView = (TextView) view.findViewById(R.id.date_view);
            subjectGroup = (TextView) view.findViewById(R.id.subject);
            createdByGroup = (TextView) view.findViewById(R.id.created_by);
            visibilityStatus = (ImageView) view.findViewById(R.id.visibility_status);
            floatingActionButton = (FloatingActionButton) view.findViewById(R.id.floatingActionButton);
            view.setOnClickListener(this);
        }


        /**
         * A NullPointerException anywhere, for example from a null row, stops binding the rest of
         * the cell. The setters that already ran stay applied, and later views keep recycled
         * content.
         */
        public void bindRow(Circular row) {
            this.row = row;

            try {
                title.setText(row.getName());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    // The tint is derived from the row name, so rows with equal names get equal
                    // colors. setBackgroundTintList needs API 21, hence the version check.
                    floatingActionButton.setBackgroundTintList
                            (ColorStateList.valueOf(StringColorUtil.getStringColor(floatingActionButton.getContext(), row.getName())));
                }
                if (type.equals("diary")) {
                    floatingActionButton.setImageResource(R.drawable.ic_speaker_notes_black_24dp);
                } else if (type.equals("homework")) {
                    floatingActionButton.setImageResource(R.drawable.ic_border_color_black_24dp);
                }
                createdByGroup.setText(row.getCreatedBy());
                if(row.getDescription()!=null){
                    // Newlines become spaces before Html.fromHtml turns the markup into styled
                    // text for the one-cell preview.
                    String updateDescription=row.getDescription().replaceAll("\\n", " ");
                    description.setText(Html.fromHtml(updateDescription));
                } else {
                    description.setText("");
                }
                // The subject takes priority even when it is an empty string, while the class name
                // needs at least one character. INVISIBLE keeps the label's space in the layout.
                if (row.getSubjectName() != null) {
                    subjectGroup.setText(row.getSubjectName());
                    subjectGroup.setVisibility(View.VISIBLE);
                } else if (row.getClassName() != null && row.getClassName().length() > 0) {
                    subjectGroup.setText(row.getClassName());
                    subjectGroup.setVisibility(View.VISIBLE);
                } else {
                    subjectGroup.setVisibility(View.INVISIBLE);
                }


                Date fromDate = row.getFromDate();
                if (fromDate != null) {
                    int color = Utils.getColor(dateView.getContext(), R.color.list_date);
                    if (!row.getViewStatus()) {
                        color = Utils.getColor(dateView.getContext(), R.color.list_date_highlight);
                    }
                    // DAY_IN_MILLIS makes the text day-grained, so a date from the previous day
                    // reads like "Yesterday" rather than a count of hours.
                    CharSequence relativeTimeSpanString = DateUtils.getRelativeTimeSpanString(fromDate.getTime(), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS);
                    dateView.setText(relativeTimeSpanString);
                    dateView.setVisibility(View.VISIBLE);
                } else {
                    dateView.setVisibility(View.GONE);
                }
                // getViewStatus false means unread, and only then is the marker shown.
                if (row.getViewStatus()) {
                    visibilityStatus.setVisibility(View.INVISIBLE);
                } else {
                    visibilityStatus.setVisibility(View.VISIBLE);
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }

        private void updateKeyValueView(ViewGroup viewGroup, String keyText, String value) {
            ((TextView) viewGroup.findViewById(R.id.key)).setText(keyText);
            ((TextView) viewGroup.findViewById(R.id.value)).setText(value);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(view.getContext(), CircularDetailViewActivity.class);
            // The holder's last bound row is wrapped so the activity can unwrap it with Parcels.
            intent.putExtra(Circular.PARCEL_KEY, Parcels.wrap(Circular.class, row));
            intent.putExtra("TYPE", type);
            view.getContext().startActivity(intent);
        }
    }
}
