/*
 * Shows a list of MessageModel rows in a RecyclerView, one text view per row, with the text's
 * alignment chosen by who sent it. The list is kept by reference, and getData returns that same
 * list, so a caller can change it and then notify the adapter.
 */
package com.talrirex.uis.messages.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.messages.model.MessageModel;

import java.util.ArrayList;

/**
 * The messages of a class-teacher thread: the student's own on the right, the teacher's on the
 * left.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {

    private final ArrayList<MessageModel> data;

    public MessageListAdapter(ArrayList<MessageModel> data) {
        this.data = data;
    }

    public ArrayList<MessageModel> getData() {
        return data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only to supply layout params.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.message_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        MessageModel row = data.get(i);
        viewHolder.message.setText(row.getMessage());
        // Only the exact sender type "student" aligns the text to the end; teacher, empty or any
        // other value aligns it to the start. Gravity is set on every bind because a recycled view
        // keeps the alignment of the last row it showed.
        viewHolder.message.setGravity("student".equals(row.getSenderType()) ? Gravity.END : Gravity.START);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView message;

        ViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder, so binding does no view search.
            message = (TextView) itemView.findViewById(R.id.message_text);
        }
    }
}
