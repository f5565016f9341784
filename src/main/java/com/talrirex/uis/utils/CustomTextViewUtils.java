/*
 * Applies the CustomTextView XML attributes to any TextView. It sets a Roboto typeface from the
 * robototextview library and a text colour chosen by the current MyStyle theme. Both methods read
 * the same styleable and recycle the TypedArray when done.
 */
package com.talrirex.uis.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.devspark.robototextview.RobotoTypefaces;

public class CustomTextViewUtils {
    private final String name = this.getClass().getName();
    private static final String TAG = "CustomTextViewUtils";

    public static void initTypeface(final TextView target, final Context context, final AttributeSet attrs) {
        Typeface typeface = null;

        // Views created in code have no attrs and get Roboto Regular.
        if (attrs != null) {
            final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);

            // When index 3 is set, it gives a single typeface constant. Otherwise indexes 0, 2
            // and 1 are combined into the face.
            if (styledAttrs.hasValue(3)) {
                //noinspection ResourceType
                typeface = RobotoTypefaces.obtainTypeface(context, styledAttrs.getInt(3, RobotoTypefaces.TYPEFACE_ROBOTO_REGULAR));
            } else {
                //noinspection ResourceType
                typeface = RobotoTypefaces.obtainTypeface(context,
                        styledAttrs.getInt(0, 0),
                        styledAttrs.getInt(2, 0),
                        styledAttrs.getInt(1, 0));
            }
            // Recycling returns the TypedArray to the shared pool, so it must not be read after
            // this.
            styledAttrs.recycle();
        } else {
            typeface = RobotoTypefaces.obtainTypeface(context, RobotoTypefaces.TYPEFACE_ROBOTO_REGULAR);
        }
        target.setTypeface(typeface);
    }


    /**
     * Does nothing when attrs is null, which leaves the view's existing colour. The -1 start value
     * is only a placeholder and is never applied.
     */
    public static void initTextColor(TextView target, Context context, AttributeSet attrs) {
        int textColor = -1;
        Log.d(TAG, "inside initTextColor");
        if (attrs != null) {
            final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            // theme type 2 is the dark theme
            if (MyStyle.getInstance().getThemeType() == 2) {
                Log.d(TAG, "inside Dark Theme");
                int defColor = ContextCompat.getColor(context, R.color.white);
                Log.d(TAG, "inside Dark Theme setting, value= " + 1);
                // The dark theme reads index 1 with white as the default, and the light theme
                // reads index 0 with black. A view that sets only one index therefore keeps the
                // default colour on the other theme.
                textColor = styledAttrs.getColor(1, defColor);
                Log.d(TAG, "inside Dark Theme setting, value= " + textColor);
            } else {
                Log.d(TAG, "inside light Theme");
                int defColor = ContextCompat.getColor(context, android.R.color.black);
                textColor = styledAttrs.getColor(0, defColor);
                Log.d("CustomTextViewUtils", "inside light Theme setting, value = " + textColor);
            }

            target.setTextColor(textColor);
            Log.d("CustomTextViewUtils", "final value set is :" + textColor);
            styledAttrs.recycle();
        }
    }
}
