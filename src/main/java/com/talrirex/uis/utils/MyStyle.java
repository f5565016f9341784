package com.talrirex.uis.utils;

import android.graphics.Color;

/**
 * The app's look: its primary colour and theme type (2 is the dark theme).
 */
public class MyStyle {
    public static final int THEME_LIGHT = 1;
    private static MyStyle instance;
    private int primaryColor = Color.parseColor("#3F51B5");
    private int themeType = THEME_LIGHT;

    public static MyStyle getInstance() {
        if (instance == null) {
            instance = new MyStyle();
        }
        return instance;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getThemeType() {
        return themeType;
    }
}
