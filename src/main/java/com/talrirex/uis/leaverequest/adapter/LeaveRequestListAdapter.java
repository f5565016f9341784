/*
 * Shows leave requests as cards in a RecyclerView and opens the edit screen for a tapped card. The
 * adapter holds the list, which setData swaps before redrawing. onCreateViewHolder inflates a
 * card, and onBindViewHolder passes the row at a position to ViewHolder.bindRow, which fills in
 * the day, month, length badge, student name, reason and status badge. Each holder keeps the row
 * it was last bound to, so a tap can wrap that row with Parceler and send it to
 * EditRequestApplicationActivity under LeaveRequest.PARCEL_KEY.
 */
package com.talrirex.uis.leaverequest.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.leaverequest.EditRequestApplicationActivity;
import com.talrirex.uis.leaverequest.modal.LeaveRequest;
import com.talrirex.uis.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.parceler.Parcels;

public class LeaveRequestListAdapter extends RecyclerView.Adapter<LeaveRequestListAdapter.ViewHolder> {

    /**
     * Starts as an empty list, but the constructor and setData replace it with the caller's list
     * by reference, and that list may be null.
     */
    private ArrayList<LeaveRequest> rows = new ArrayList<>();
    /**
     * Builds the edit Intent and resolves the white status text color.
     */
    private Context context;


    public LeaveRequestListAdapter(Context context, ArrayList<LeaveRequest> rows) {
        this.rows = rows;
        this.context = context;
    }

    /**
     * Any exception from the lookup is caught, so a position outside the list or a null list gives
     * null instead of a crash.
     */
    public LeaveRequest getItem(int position) {
        try {
            return rows.get(position);
        } catch (Exception ex) {
            return null;
        }
    }

    public void setData(ArrayList<LeaveRequest> rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the card itself; the parent is still
        // passed so the layout params from the XML apply.
        View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.leave_request_list_item,
                viewGroup,
                false
        );

        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // A null from getItem reaches bindRow, whose NullPointerException catch leaves the card
        // showing its previous row's values.
        viewHolder.bindRow(getItem(i));
    }



    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of crashing the RecyclerView.
        try {
            return rows.size();
        } catch (NullPointerException ex) {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    /**
     * Looks up the card's child views once per inflated card and remembers the bound row for the
     * click handler.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView date;
        TextView dateMonth;
        TextView studentName;
        TextView status;
        TextView reason;
        ImageView editImage;
        TextView daysBadgeTextView;

        private LeaveRequest row;

        ViewHolder(View itemView) {
            super(itemView);

            date = (TextView) itemView.findViewById(R.id.date_view);
            dateMonth = (TextView) itemView.findViewById(R.id.date_month);
            studentName = (TextView) itemView.findViewById(R.id.name_view);
            status = (TextView) itemView.findViewById(R.id.status);
            reason = (TextView) itemView.findViewById(R.id.reason);
            editImage = (ImageView) itemView.findViewById(R.id.edit_image);
            daysBadgeTextView = (TextView) itemView.findViewById(R.id.date_badge);

            // The whole card is the click target, and onClick uses the row stored by the latest
            // bindRow.
            itemView.setOnClickListener(this);

            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.transparent));



        }



        public void bindRow(LeaveRequest row) {
            // Stored before anything is parsed, so a tap still opens the right request even if
            // filling the views fails below.
            this.row = row;

            try {
                // A date string not shaped like yyyy-MM-dd throws ParseException, and none of the
                // later fields are set.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date fromDate = simpleDateFormat.parse(row.getFrom_date());
                date.setText(Utils.getDayFromDate(fromDate));
                dateMonth.setText(Utils.getMonthFromDate(fromDate));
                Date toDate = simpleDateFormat.parse(row.getTo_date());
                // The +1 counts both end days, so a getDaysDifference result of 0 for a same-day
                // request shows as 1 days, and a result of 2 shows as 3 days.
                daysBadgeTextView.setText(String.format(Locale.getDefault(), "%d days",Utils.getDaysDifference(fromDate, toDate)+1));


                // A null student throws NullPointerException here, which is caught below, so the
                // reason and status stay unset.
                studentName.setText(row.getStudent().getFirstNname() + " " + row.getStudent().getLastNname());
                reason.setText(row.getReason());
                Log.d("vvvvvvvv",row.getShowStatus());
                // A show_status of "no", in any case, hides the badge; a null showStatus ends
                // binding through the NullPointerException catch.
                if(row.getShowStatus().equalsIgnoreCase("no")){
                    status.setVisibility(View.GONE);
                    Log.d("vvvvvvvv",row.getReason()+" setting invisible");

                }else {
                    // Set back to VISIBLE because a recycled card may have been hidden for an
                    // earlier row.
                    status.setVisibility(View.VISIBLE);
                    status.setText(String.valueOf(row.getStatusString()));

                    Log.d("LeaveRequestListAdapter", "status badge clor in adapter is: "+row.getStatusBadgeColor());

                    Log.d("vvvvvvvv",row.getStatusString());
                    // The stored badge color is a color resource id, used here as the background
                    // resource.
                    status.setBackgroundResource(row.getStatusBadgeColor());
                    status.setTextColor(ContextCompat.getColor(
                            context,
                            R.color.white
                    ));
                    // setMinimumWidth takes pixels, so this floor does not scale with screen
                    // density.
                    status.setMinimumWidth(80);
                }

                Log.d("vvvvvvvv",row.getStatusString());

                if(!"pending".equalsIgnoreCase(row.getStatusString())){
                    Log.d("vvvvvvvvvv","inside set visibility");
                    editImage.setVisibility(View.VISIBLE);
                }else{
                    editImage.setVisibility(View.VISIBLE);
                }

            } catch (NullPointerException | ParseException e) {
                // Failures are only logged, and the card keeps whatever was set before the
                // failure.
                e.printStackTrace();
            }


        }

        @Override
        public void onClick(View v) {
            // The Intent is built with the adapter's context, but it is started from the tapped
            // view's context.
            Intent editApplIntent = new Intent(context , EditRequestApplicationActivity.class);
            editApplIntent.putExtra(LeaveRequest.PARCEL_KEY, Parcels.wrap(LeaveRequest.class, row));
            v.getContext().startActivity(editApplIntent);

        }
    }
}
