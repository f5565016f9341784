package com.talrirex.uis.home.modal;

/**
 * One tile of the home screen: its place (x, y) and size in px, corners, border, background and
 * its top and bottom labels.
 */
public class HomeTile {
    public int x;
    public int y;
    public int border;
    public float cornerRadius;
    public int bgColor;
    public int borderColor;
    public String imgURL;
    private int width;
    private int height;
    private HomeTileLabel labelTop = new HomeTileLabel();
    private HomeTileLabel labelBottom = new HomeTileLabel();

    public HomeTile(int x, int y, int width, int height, int bgColor, HomeTileLabel labelBottom) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.bgColor = bgColor;
        this.labelBottom = labelBottom;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBgColorAlpha() {
        return 255;
    }

    public HomeTileLabel getLabelTop() {
        return labelTop;
    }

    public HomeTileLabel getLabelBottom() {
        return labelBottom;
    }
}
