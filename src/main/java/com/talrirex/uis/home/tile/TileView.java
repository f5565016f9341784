/*
 * Builds a fixed-size, absolutely positioned tile holding a border-inset network image, optional
 * top and bottom labels and a hidden badge. Children are added in that order, so each later one
 * draws over the earlier ones. createLabel styles every label, badge included, and the image
 * starts loading only after all views are added.
 */
package com.talrirex.uis.home.tile;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.extend.MYNetworkImageView;
import com.talrirex.uis.home.modal.HomeTile;
import com.talrirex.uis.home.modal.HomeTileLabel;
import com.talrirex.uis.rpc.RequestQueue;
import com.talrirex.uis.utils.JSONTools;

/**
 * Custom view for Tiles
 */
public class TileView extends AbstractTileView {

	private static final String TAG = TileView.class.getName();

	public TextView badgeCount;

	View touchView;

	public TileView(Context ctx, HomeTile tile, int cf) {
		super(ctx, tile, cf);

		RelativeLayout.LayoutParams lp = new LayoutParams(
				tile.getWidth(), tile.getHeight());

		// The margins place the tile at its x and y offset within a RelativeLayout parent.
		lp.leftMargin = tile.x;
		lp.topMargin = tile.y;

		this.setLayoutParams(lp);

		MYNetworkImageView image = new MYNetworkImageView(ctx) {
			protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
				super.onLayout(changed, left, top, right, bottom);
				// Each layout pass of the image, once it holds a drawable, reports the change
				// through childViewChanged.
				if (getDrawable() != null) {
					TileView.this.childViewChanged();
				}
			}
		};

		image.setScaleType(ImageView.ScaleType.CENTER_CROP);

		int border = tile.border;
		LayoutParams lp2 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		// Equal border margins keep the image inside the tile's border on every side.
		lp2.leftMargin = border;
		lp2.rightMargin = border;
		lp2.topMargin = border;
		lp2.bottomMargin = border;

		this.addView(image, lp2);

		HomeTileLabel labelTop = tile.getLabelTop();

		if (labelTop.isShow()) {
			TextView view = createLabel(ctx,labelTop);

			LayoutParams lp3 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, labelTop.getHeight());
			lp3.alignWithParent = true;
			lp3.topMargin = tile.border;
			lp3.leftMargin = tile.border;
			lp3.rightMargin = tile.border;
			lp3.addRule(RelativeLayout.ALIGN_PARENT_TOP);

			this.addView(view, lp3);
		}

		HomeTileLabel labelBottom = tile.getLabelBottom();

		if (labelBottom.isShow()) {
			TextView view = createLabel(ctx,labelBottom);

			LayoutParams lp3 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, labelBottom.getHeight());
			lp3.alignWithParent = true;
			lp3.bottomMargin = tile.border;
			lp3.leftMargin = tile.border;
			lp3.rightMargin = tile.border;
			lp3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			this.addView(view, lp3);
		}

		// The badge copies the bottom label's styling even when that label is hidden, then
		// overrides font, size, colour and background below.
		badgeCount = createLabel(ctx, labelBottom);
		badgeCount.setTypeface(Typeface.DEFAULT_BOLD);
		int currentapiVersion = Build.VERSION.SDK_INT;

		// On Jelly Bean itself and below, the badge keeps the bottom label's text colour.
		if (currentapiVersion > Build.VERSION_CODES.JELLY_BEAN) {
			badgeCount.setTextColor(ContextCompat.getColor(ctx,R.color.android_red_dark));
		}

		LayoutParams lp4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp4.alignWithParent = true;
		lp4.rightMargin = 20;
		lp4.topMargin = 9;
		lp4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		badgeCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

		// setBackground exists only from Jelly Bean, so older versions use setBackgroundDrawable;
		// either way the drawable replaces the label's background colour.
		if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN) {
			badgeCount.setBackgroundDrawable(ContextCompat.getDrawable(ctx,R.drawable.rounded_textview));
		} else {
			badgeCount.setBackground(ContextCompat.getDrawable(ctx,R.drawable.rounded_textview));
		}


		// Hidden until other code shows it through the public badgeCount field.
		badgeCount.setVisibility(GONE);
		this.addView(badgeCount, lp4);

		// A null URL or one of a single character starts no request and leaves the image empty.
		if ((tile.imgURL != null) && (tile.imgURL.length() > 1)) {
			image.setImageUrl(tile.imgURL, RequestQueue.getImageLoader());
		}
	}

	private TextView createLabel(Context ctx, HomeTileLabel label) {

		TextView tv = new TextView(ctx);
		tv.setBackgroundColor(JSONTools.calcColor(label.getBgColor(), label.getBgColorAlpha()));
		tv.setTextColor(label.getTextColor());
		tv.setText(label.text);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, label.fontSize);
		tv.setSingleLine(true);
		tv.setEllipsize(TextUtils.TruncateAt.END);

		// Only LEFT and RIGHT keep their side; any other value is centred horizontally, and all
		// three centre vertically.
		switch (label.getTextAlign()) {
			case Gravity.LEFT:
				tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				break;
			case Gravity.RIGHT:
				tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
				break;
			default:
				tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
				break;
		}


		// Scales against a 320-pixel baseline and rounds to the nearest pixel: a screenWidth of
		// 1080 gives 6.75 + 0.5, cast to 7.
		int padding = (int) (screenWidth * 2f / 320f + 0.5f);
		tv.setPadding(padding, 0, padding, 0);

		return tv;
	}
}
