package com.talrirex.uis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: what a screen shows. Lays the view tree out on a phone-sized screen (so list rows
 * are bound) and lists the texts of its shown TextViews; a row's texts are joined with " | ".
 */
public final class ScreenTexts {

    private ScreenTexts() {
    }

    /** The shown texts under root, each list row (a RecyclerView child) as one entry. */
    public static List<String> of(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean list = group instanceof android.support.v7.widget.RecyclerView;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (list) {
                    List<String> cells = new ArrayList<>();
                    collect(group.getChildAt(i), cells);
                    texts.add(String.join(" | ", cells));
                } else {
                    collect(group.getChildAt(i), texts);
                }
            }
        }
    }
}
