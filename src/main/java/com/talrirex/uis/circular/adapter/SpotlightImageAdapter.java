/*
 * Pages through a circular's attachments with a PagerAdapter, one circular_detail_spotlight_item
 * view per attachment. Each page is chosen by the URL's MIME type: PDF and DOCX show a fixed icon,
 * and anything else loads the URL through the loader from RequestQueue.getImageLoader. Tapping a
 * page follows the same split. A document opens from the web for an http or https URL; otherwise
 * it is downloaded and handed to a viewer app. An image opens full-size in a title-less dialog
 * with a close button.
 */
package com.talrirex.uis.circular.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.talrirex.uis.R;
import com.talrirex.uis.circular.SpotLightImages;
import com.talrirex.uis.extend.MYNetworkImageView;
import com.talrirex.uis.rpc.RequestQueue;
import com.talrirex.uis.utils.Utils;

import java.util.ArrayList;

public class SpotlightImageAdapter extends PagerAdapter {

    /**
     * The list is held by reference. setData swaps in a new one, and notifyDataSetChanged makes
     * the pager ask for its pages again.
     */
    private ArrayList<SpotLightImages> articleAssets = new ArrayList<>();
    private Context mContext;

    public SpotlightImageAdapter(Context context, ArrayList<SpotLightImages> articleAssets) {
        mContext = context;
        this.articleAssets = articleAssets;
    }



    public void setData(ArrayList<SpotLightImages> articleAssets) {
        this.articleAssets = articleAssets;
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        try {
            // A null list counts as 0 pages.
            return this.articleAssets.size();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup collection, int position) {
        // The view is inflated unattached and then added by hand, because a PagerAdapter must add
        // its page to the container in instantiateItem.
        View root = LayoutInflater.from(mContext).inflate(R.layout.circular_detail_spotlight_item, collection, false);
        collection.addView(root);
        final SpotLightImages spotLightImage = articleAssets.get(position);
        NetworkImageView articleImageView = (NetworkImageView) root.findViewById(R.id.image_view);

        // Only "application/pdf" and the DOCX type get icons. Any other type, such as
        // "application/msword", is loaded as an image URL.
        if(Utils.getMimeType(spotLightImage.getAttachmentFileUrl()).equals("application/pdf")){
            articleImageView.setDefaultImageResId(R.drawable.ic_pdf);
        }else if(Utils.getMimeType(spotLightImage.getAttachmentFileUrl()).equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document")){
            articleImageView.setDefaultImageResId(R.drawable.ic_doc);
        }else {
            articleImageView.setImageUrl(spotLightImage.getAttachmentFileUrl(), RequestQueue.getImageLoader());
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.getMimeType(spotLightImage.getAttachmentFileUrl()).equals("application/pdf")){
                    if (Utils.isHttpOrHttpsUrl(spotLightImage.getAttachmentFileUrl())){
                        Utils.openFileFromWeb(collection.getContext(),spotLightImage.getAttachmentFileUrl());
                    }else {
                        try{
                            // A non-web URL is first saved to a local file named "document.pdf".
                            // Any exception from downloading or opening shows the same toast.
                            Utils.openPdforDoc(collection.getContext(),Utils.downloadFromUrl(
                                    spotLightImage.getAttachmentFileUrl(),"document.pdf",collection.getContext()),Utils.getMimeType(spotLightImage.getAttachmentFileUrl()));

                        } catch (Exception e) {
                            Toast.makeText(collection.getContext(),"No application found to open this file.",Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }

                    }
                }
                else if (Utils.getMimeType(spotLightImage.getAttachmentFileUrl()).equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document")){
                    if (Utils.isHttpOrHttpsUrl(spotLightImage.getAttachmentFileUrl())){
                        Utils.openFileFromWeb(collection.getContext(),spotLightImage.getAttachmentFileUrl());
                    }else{
                        try {
                            // This is the same flow as the PDF branch, but the local copy is named
                            // "document.doc".
                            Utils.openPdforDoc(collection.getContext(),Utils.downloadFromUrl(
                                    spotLightImage.getAttachmentFileUrl(),"document.doc",collection.getContext()),Utils.getMimeType(spotLightImage.getAttachmentFileUrl()));
                        } catch (Exception e) {
                            Toast.makeText(collection.getContext(),"No application found to open this file.",Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }
                else{
                    final Dialog dialog = new Dialog(v.getContext());
                    // requestFeature must run before setContentView, which otherwise throws.
                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    ViewGroup popup = (ViewGroup) LayoutInflater.from(v.getContext()).inflate(R.layout.image_popup, null);
                    dialog.setContentView(popup);
                    MYNetworkImageView networkImageView = (MYNetworkImageView) popup.findViewById(R.id.image_view);
                    networkImageView.setImageUrl(spotLightImage.getAttachmentFileUrl(), RequestQueue.getImageLoader());
                    // The transparent background leaves only the popup layout visible around the
                    // image.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.show();
                    ImageButton closeButton= (ImageButton) popup.findViewById(R.id.close);
                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
        // The root view is the page's key object. isViewFromObject matches it by identity, and
        // destroyItem removes that same view.
        return root;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
