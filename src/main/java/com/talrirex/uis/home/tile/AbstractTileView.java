package com.talrirex.uis.home.tile;

import android.content.Context;

import com.talrirex.uis.home.modal.HomeTile;

/**
 * Base of the tile views: a rounded tile that knows the screen width its labels scale with.
 */
public abstract class AbstractTileView extends CornerRelativeLayout {

    protected int screenWidth;

    public AbstractTileView(Context context, HomeTile tile, int cf) {
        super(context, tile);
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }
}
