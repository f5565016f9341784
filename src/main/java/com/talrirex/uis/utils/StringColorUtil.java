package com.talrirex.uis.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.talrirex.uis.R;

/**
 * Gives a name a stable colour from the letter-icon palette, so the same name always gets the
 * same background.
 */
public class StringColorUtil {
    private static final int[] COLORS = {R.color.letter_1, R.color.letter_2, R.color.letter_3,
            R.color.letter_4, R.color.letter_5, R.color.letter_6};

    public static int getStringColor(Context context, String text) {
        int index = text == null ? 0 : Math.abs(text.hashCode() % COLORS.length);
        return ContextCompat.getColor(context, COLORS[index]);
    }
}
