/*
 * Builds a placeholder avatar bitmap. It is filled with a colour that StringColorUtil picks from
 * the name, and the name's first letter, upper-cased, is drawn in white in the middle.
 */
package com.talrirex.uis.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.talrirex.uis.R;

public class BitmapUtils {
    public static Bitmap getAlphabetImage(Context context, String name) {
        Resources resources = context.getResources();

        // The default app icon is decoded only for its width and height, so the avatar matches the
        // launcher icon size.
        Bitmap darkPlaceHolderBitmap = BitmapFactory.decodeResource(resources, android.R.drawable.sym_def_app_icon);
        int width = darkPlaceHolderBitmap.getWidth();
        int height = darkPlaceHolderBitmap.getHeight();

        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        int insetX = 0;
        int insetY = 0;
        int textSize = resources.getDimensionPixelSize(R.dimen.text_size_xxlarge);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        Rect textBoundingBox = new Rect();
        canvas.setBitmap(bitmap);
        canvas.drawColor(StringColorUtil.getStringColor(context, name));
        // A null or empty name yields just the coloured background.
        if (name != null && !name.isEmpty()) {
            char firstCharacter = Character.toUpperCase(name.charAt(0));
            char[] text = new char[]{firstCharacter};
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(text, 0, 1, textBoundingBox);
            insetX = width / 2;
            insetY = height / 2;
            // The baseline is put half the glyph height below the centre so the letter sits
            // vertically centred. For a 96-pixel-tall bitmap and a 40-pixel-tall glyph the
            // baseline is 48 + 20 = 68, so the glyph spans about 28 to 68. Horizontal centring
            // comes from Align.CENTER at width / 2.
            int insetTextBoundingBoxHeight = (textBoundingBox.bottom - textBoundingBox.top) / 2;
            canvas.drawText(text, 0, 1, 0 + insetX, 0 + insetY + insetTextBoundingBoxHeight, textPaint);
        }
        return bitmap;
    }
}
