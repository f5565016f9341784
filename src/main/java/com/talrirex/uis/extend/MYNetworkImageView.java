package com.talrirex.uis.extend;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A Volley network image view that the tiles and lists subclass or use from layouts.
 */
public class MYNetworkImageView extends NetworkImageView {

    public MYNetworkImageView(Context context) {
        super(context);
    }

    public MYNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
