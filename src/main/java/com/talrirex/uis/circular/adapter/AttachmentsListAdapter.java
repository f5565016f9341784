/*
 * Shows a list of SpotLightImages attachments in a RecyclerView, one attachments_list_cell per
 * item. setData replaces the list, and addImage inserts a new item at index 1. bindRow chooses
 * between a thumbnail loaded with Glide and a document icon, based on the URL's MIME type. Tapping
 * a cell's frame makes the ViewHolder open the attachment from the web. The adapter keeps the
 * caller's list itself, so getData returns that same list and outside changes to it show up on the
 * next bind.
 */
package com.talrirex.uis.circular.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talrirex.uis.R;
import com.talrirex.uis.circular.OnAttachedItemClickListener;
import com.talrirex.uis.circular.SpotLightImages;
import com.talrirex.uis.utils.Utils;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;

public class AttachmentsListAdapter extends RecyclerView.Adapter<AttachmentsListAdapter.ViewHolder> {
    private static final String TAG = "AddImageListAdapter";
    /**
     * This starts empty. setData may replace it with null, which getItemCount turns into 0 rows.
     */
    private ArrayList<SpotLightImages> rows = new ArrayList<>();
    /**
     * While this is null, bindRow hides the remove icon on every row.
     */
    private OnAttachedItemClickListener mListener;
    private Context context;
    private ImageActionListener mImageActionListener;

    public AttachmentsListAdapter(Context context) {
        this.context = context;
    }

    public void setImageActionListener(ImageActionListener imageActionListener) {
        mImageActionListener = imageActionListener;
    }

    /**
     * An out-of-range position or a null list gives null instead of an exception.
     */
    public SpotLightImages getItem(int position) {
        try {
            return rows.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    public void setData(ArrayList<SpotLightImages> rows) {
        this.rows = rows;
        this.notifyDataSetChanged();
    }

    /**
     * The item goes in after the first row, so the list must already hold at least one item; on an
     * empty list, add throws IndexOutOfBoundsException. The index passed to notifyItemInserted
     * must match so RecyclerView animates the right slot.
     */
    public void addImage(SpotLightImages attachment) {
        this.rows.add(1, attachment);
        notifyItemInserted(1);
    }

    public ArrayList<SpotLightImages> getData() {
        return rows;
    }

    @Override
    public AttachmentsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // The view is inflated without attaching (false), because RecyclerView attaches it itself.
        return new AttachmentsListAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.attachments_list_cell, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        bindRow(getItem(i), viewHolder);
    }

    /**
     * A null item throws NullPointerException inside the try. The catch then logs it and stops
     * binding that row. A null URL gives the document icon and an empty name.
     */
    public void bindRow(SpotLightImages spotLightImages, ViewHolder holder) {
        try {
            // With a null MIME type, neither branch runs, so the recycled cell keeps its previous
            // thumbnail and icon.
            if (spotLightImages.getMimeType() != null) {
                if (spotLightImages.getMimeType().startsWith("image")) {
                    // An image type with an empty URL hides the thumbnail but leaves the file type
                    // icon as the recycled cell had it.
                    if (!TextUtils.isEmpty(spotLightImages.getAttachmentFileUrl())) {
                        holder.imageView.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(spotLightImages.getAttachmentFileUrl())
                                .apply(new RequestOptions().placeholder(R.drawable.ic_image_black_24dp).error(R.drawable.ic_image_black_24dp))
                                .into(holder.imageView);
                        holder.fileTypeIcon.setColorFilter(ContextCompat.getColor(context, R.color.android_red), PorterDuff.Mode.MULTIPLY);
                        holder.fileTypeIcon.setImageResource(R.drawable.ic_image_black_24dp);
                    } else {
                        holder.imageView.setVisibility(View.GONE);
                    }
                } else {
                    holder.imageView.setVisibility(View.GONE);
                    holder.fileTypeIcon.setColorFilter(ContextCompat.getColor(context, R.color.ios_tint), PorterDuff.Mode.MULTIPLY);
                    holder.fileTypeIcon.setImageResource(R.drawable.ic_assignment_white_24dp);
                }
            }
            if (mListener != null) {
                holder.removeIcon.setVisibility(View.VISIBLE);
            } else {
                holder.removeIcon.setVisibility(View.GONE);
            }
            // A null URL gives "" here, so the name is cleared rather than left over from a
            // recycled row.
            if (spotLightImages.getImageDisplayName() != null) {
                Log.d("AddImageListAdapter", spotLightImages.getImageDisplayName());
                holder.imageName.setText(spotLightImages.getImageDisplayName());
            }
        } catch (NullPointerException e) {
            Log.e("AddImageListAdapter", "bindRow: ", e);
        }
    }

    @Override
    public int getItemCount() {
        try {
            // A null list set through setData throws here and counts as 0 rows.
            return rows.size();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when addImage shifts the rows after index 1.
        return position;
    }


    /**
     * Holds one cell's views. Taps on both the frame and the remove icon are routed to onClick.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView fileTypeIcon;
        ImageView imageView;
        ImageView removeIcon;
        TextView imageName;
        ViewGroup wrapper;
        ProgressWheel progressWheel;


        ViewHolder(View view) {
            super(view);
            fileTypeIcon = (ImageView) view.findViewById(R.id.file_type_icon);
            imageView = (ImageView) view.findViewById(R.id.image_view);
            removeIcon = (ImageView) view.findViewById(R.id.remove_file);
            imageName = (TextView) view.findViewById(R.id.image_name);
            wrapper = (ViewGroup) view.findViewById(R.id.book_image_frame);
            wrapper.setOnClickListener(this);
            removeIcon.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Only taps on the frame are handled here. Taps on the remove icon reach this method
            // but do nothing.
            // A row being removed or rebound has no adapter position, and so no item to open.
            if (v.getId() == R.id.book_image_frame && getAdapterPosition() != RecyclerView.NO_POSITION) {
                SpotLightImages spotLightImages = getItem(getAdapterPosition());
                String mimeType = Utils.getMimeType(spotLightImages.getAttachmentFileUrl());
                // PDF and Word types open through openFileFromWeb, and every other type goes to
                // openImageFromWeb. A URL that is not http or https opens nothing.
                if (mimeType.equals("application/pdf") || mimeType.equals("application/msword")) {
                    if (Utils.isHttpOrHttpsUrl(spotLightImages.getAttachmentFileUrl())) {
                        Utils.openFileFromWeb(context, spotLightImages.getAttachmentFileUrl());
                    }
                } else if (Utils.isHttpOrHttpsUrl(spotLightImages.getAttachmentFileUrl())) {
                    Utils.openImageFromWeb(context, spotLightImages.getAttachmentFileUrl());
                }
            }
        }
    }

    /**
     * Callback for removing an attachment on the server, installed through setImageActionListener.
     */
    public interface ImageActionListener {

        void removeAttachmentFromServer(long attachment);

    }

}
