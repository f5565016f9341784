/*
 * RecyclerView adapter for NotificationModal rows. Each row shows the title, the module's icon and
 * color, one tag with the module label, and a relative time such as how long ago it happened.
 * Tapping a row opens that notification's module type through HomeListFragment.openModule. setData
 * swaps the whole backing list and redraws; a null list is allowed and shows no rows.
 */
package com.talrirex.uis.notifications;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.home.HomeListFragment;
import com.talrirex.uis.notifications.modal.NotificationModal;

import java.util.ArrayList;

import me.gujun.android.taggroup.TagGroup;

import net.danlew.android.joda.DateUtils;

import org.joda.time.DateTime;

public class NotificationsListAdapter extends RecyclerView.Adapter<NotificationsListAdapter.ViewHolder> {

    private ArrayList<NotificationModal> rows = new ArrayList();


    private ArrayList<Long> selectedIds = new ArrayList();

    private Context context;

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bindRow(getItem(position));
    }

    public NotificationsListAdapter(Context context, ArrayList<NotificationModal> rows) {
        this.rows = rows;
    }

    /**
     * Any exception, such as an index out of range or null rows, yields null instead of
     * propagating.
     */
    public NotificationModal getItem(int position) {
        try {
            return rows.get(position);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * only after another notify call.
     */
    public void setData(ArrayList<NotificationModal> rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }

    @Override
    public NotificationsListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_list_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Null rows throw here and are counted as 0. That is how setData(null) clears the screen.
        try {
            return rows.size();
        } catch (NullPointerException e) {
            return 0;
        }

    }


    /**
     * The id is just the position, so it changes whenever rows move.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        ImageView image;
        TextView date;
        TextView moduleName;
        ImageView leftIcon;
        TagGroup tagGroup;
        private NotificationModal row;

        ViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.image = (ImageView) itemView.findViewById(R.id.image);
            leftIcon = (ImageView) itemView.findViewById(R.id.left_icon);
            date = (TextView) itemView.findViewById(R.id.date);
            tagGroup = (TagGroup) itemView.findViewById(R.id.module_tag);
            itemView.setOnClickListener(this);
            // Every row gets a white background regardless of its content.
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));

        }

        /**
         * A NullPointerException at any step, for example a null row or a null module type, stops
         * binding at that point. Setters already run stay applied, and the rest keep whatever a
         * recycled view showed before. With a null module type the title is updated but the icon,
         * tag and date are not.
         */
        public void bindRow(NotificationModal notification) {
            this.row = notification;
            try {

                title.setText(this.row.getTitle());
                leftIcon.setBackgroundResource(notification.getModuleType().getColor());
                leftIcon.setImageResource(notification.getModuleType().getIcon48());
                ArrayList<String> tags = new ArrayList<String>();
                tags.add(notification.getModuleType().getLabel());
                tagGroup.setTags(tags);
                // The value from getDate goes into a Joda DateTime, which the date helper turns
                // into a relative time span string for the current locale.
                DateTime dateTime = new DateTime(this.row.getDate());

                CharSequence timeAgo = DateUtils.getRelativeTimeSpanString(date.getContext(), dateTime);
                date.setText(timeAgo);


            } catch (NullPointerException e) {

            }

        }

        /**
         * Builds a new Module carrying only the row's module type and lets HomeListFragment open
         * it; the row's own title, date and other fields are not passed on.
         */
        @Override
        public void onClick(View view) {
            com.talrirex.uis.home.modal.Module module = new com.talrirex.uis.home.modal.Module();
            module.setType(this.row.getModuleType());
            HomeListFragment.openModule(module, view.getContext());
        }
    }

}
