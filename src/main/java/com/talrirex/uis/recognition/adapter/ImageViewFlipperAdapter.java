/*
 * Supplies the pages of the details screen's AdapterViewFlipper. Each position inflates its own
 * layout and loads that image's attachment URL into a NetworkImageView through the shared Volley
 * image loader. setData replaces the list and notifies the flipper to rebuild its pages.
 */
package com.talrirex.uis.recognition.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.talrirex.uis.R;
import com.talrirex.uis.recognition.models.RecognitionImageModel;
import com.talrirex.uis.rpc.RequestQueue;

import java.util.ArrayList;

public class ImageViewFlipperAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount reports zero until setData is called.
     */
    private ArrayList<RecognitionImageModel> data = new ArrayList<>();
    private Context context;

    public ImageViewFlipperAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<RecognitionImageModel> data) {
        // The given list is stored as is, and getCount and getItem read it directly.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused: each call inflates a new page, which is why the ViewHolder
        // lint warning is suppressed. attachToRoot is false because the flipper adds the view
        // itself.
        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_recognition_image_list, parent, false);
        RecognitionImageModel recognitionImageModel = (RecognitionImageModel) getItem(position);
        NetworkImageView imageView = (NetworkImageView) convertView.findViewById(R.id.image_view);
        // The attachment string is loaded as the image URL.
        imageView.setImageUrl(recognitionImageModel.getAttachment(), RequestQueue.getImageLoader());
        return convertView;
    }
}
