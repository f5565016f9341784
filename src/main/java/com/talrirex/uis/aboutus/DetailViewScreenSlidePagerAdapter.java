/*
 * Pages through a list of image URLs, inflating one item layout per position and loading its URL
 * into a network image view through the shared image loader. The inflated root view is itself the
 * key object the pager tracks; it is added to the container on creation and removed on destroy.
 */
package com.talrirex.uis.aboutus;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrirex.uis.R;
import com.talrirex.uis.extend.MYNetworkImageView;
import com.talrirex.uis.rpc.RequestQueue;

import java.util.ArrayList;

public class DetailViewScreenSlidePagerAdapter extends PagerAdapter {
	ArrayList<String> rows = new ArrayList<String>();
	Context mContext;
	LayoutInflater mLayoutInflater;

	public DetailViewScreenSlidePagerAdapter(Context context,
			ArrayList<String> rows) {
		mContext = context;
		this.rows = rows;
		mLayoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The item layout's root must be a LinearLayout, since this method and destroyItem cast
		// the key object to it.
		return view == ((LinearLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View itemView = mLayoutInflater.inflate(R.layout.spotlight_pager_item,
				container, false);
		String imageUrl = rows.get(position);
		MYNetworkImageView imageView = (MYNetworkImageView) itemView
				.findViewById(R.id.spotlight_imag);
		imageView.setImageUrl(imageUrl, RequestQueue.getImageLoader());
		container.addView(itemView);
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((LinearLayout) object);
	}

}
