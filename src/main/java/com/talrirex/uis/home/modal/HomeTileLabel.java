/*
 * Holds the text, font size, height, colours and alignment of one tile label. The three-argument
 * constructor fills in display defaults, and the getters expose the package-private fields to the
 * views.
 */
package com.talrirex.uis.home.modal;

import android.graphics.Color;
import android.view.Gravity;

import org.parceler.Parcel;

/**
 * A text band across the top or bottom of a tile. A label made with no text is not shown.
 */
@Parcel(Parcel.Serialization.BEAN)
public class HomeTileLabel {
    public CharSequence text;
    public float fontSize;
    /**
     * Package-private so HomeTileLabel$$Parcelable, in the same package, can read and write it
     * directly.
     */
    boolean show;
    int height;
    int bgColor;
    int bgColorAlpha;
    int textColor;
    int textAlign;

    /**
     * Leaves every field at its Java default, with show false and text null; the parcel reader
     * starts from this constructor.
     */
    public HomeTileLabel() {
    }

    public HomeTileLabel(CharSequence text, float fontSize, int height) {
        this.text = text;
        this.fontSize = fontSize;
        this.height = height;
        this.show = true;
        this.bgColor = Color.BLACK;
        // An alpha of 64 out of 255 makes a dark band that is mostly see-through over the tile
        // colour.
        this.bgColorAlpha = 64;
        this.textColor = Color.WHITE;
        this.textAlign = Gravity.CENTER;
    }

    public boolean isShow() {
        return show;
    }

    public int getHeight() {
        return height;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getBgColorAlpha() {
        return bgColorAlpha;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextAlign() {
        return textAlign;
    }
}
