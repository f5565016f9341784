/*
 * Backs the recognition list's RecyclerView. Each row shows an entry's first image (or none), its
 * title and date. Tapping a row opens RecognitionDetailsActivity with the entry wrapped by
 * Parceler under RecognitionModel.PARCEL_KEY. setData swaps the whole list and signals a full
 * change. The inner holder class reads the adapter's list directly when a row is tapped.
 */
package com.talrirex.uis.recognition.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.talrirex.uis.R;
import com.talrirex.uis.recognition.RecognitionDetailsActivity;
import com.talrirex.uis.recognition.models.RecognitionImageModel;
import com.talrirex.uis.recognition.models.RecognitionModel;
import com.talrirex.uis.rpc.RequestQueue;

import java.util.ArrayList;

import org.parceler.Parcels;

public class RecognitionAdapter extends RecyclerView.Adapter<RecognitionAdapter.RecognitionViewHolder> {
    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    private ArrayList<RecognitionModel> data = new ArrayList<>();

    public void setData(ArrayList<RecognitionModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecognitionViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new RecognitionViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.adapter_recognition_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecognitionViewHolder holder, final int position) {
        holder.bindView(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A non-static inner class, so onClick can read the enclosing adapter's current data list.
     */
    class RecognitionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageViewFlipperAdapter mImageViewFlipperAdapter;
        NetworkImageView imageView;
        TextView titleTextView;
        TextView dateTextView;
        /**
         * Built lazily by getDetailsActivityIntent and reused for every tap on this holder.
         */
        private Intent detailsActivityIntent;

        RecognitionViewHolder(View view) {
            super(view);
            imageView = (NetworkImageView) view.findViewById(R.id.imageView);
            titleTextView = (TextView) view.findViewById(R.id.title);
            dateTextView = (TextView) view.findViewById(R.id.date);
            // The whole row is the click target.
            view.setOnClickListener(this);
        }

        ImageViewFlipperAdapter getImageViewFlipperAdapter(Context context) {
            if (mImageViewFlipperAdapter == null) {
                mImageViewFlipperAdapter = new ImageViewFlipperAdapter(context);
            }
            return mImageViewFlipperAdapter;
        }

        void bindView(RecognitionModel recognitionModel) {
            // For example, an entry with two images shows only the first; a null or empty list
            // falls to the clearing branch.
            if (recognitionModel.getImageList() != null && recognitionModel.getImageList().size() > 0) {
                RecognitionImageModel recognitionImageModel = recognitionModel.getImageList().get(0);
                imageView.setImageUrl(recognitionImageModel.getAttachment(), RequestQueue.getImageLoader());
            } else {
                // clear any image left over from a recycled row
                imageView.setImageUrl(null, RequestQueue.getImageLoader());
            }
            titleTextView.setText(recognitionModel.getTitle());
            dateTextView.setText(recognitionModel.getDate());
        }

        @Override
        public void onClick(View view) {
            // The position is looked up at tap time, not taken from binding, so it matches the
            // current list; it is NO_POSITION while the holder has no valid position, and the tap
            // is then ignored.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                RecognitionModel recognitionModel = data.get(adapterPosition);
                Context context = view.getContext();
                if (context != null) {
                    context.startActivity(getDetailsActivityIntent(context, recognitionModel));
                }
            }
        }

        Intent getDetailsActivityIntent(Context context, RecognitionModel recognitionModel) {
            if (detailsActivityIntent == null) {
                detailsActivityIntent = new Intent(context, RecognitionDetailsActivity.class);
            }
            // putExtra replaces any earlier value under the same key, so the reused intent carries
            // only the entry tapped last.
            detailsActivityIntent.putExtra(RecognitionModel.PARCEL_KEY,
                    Parcels.wrap(recognitionModel));
            return detailsActivityIntent;
        }
    }
}
