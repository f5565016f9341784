package com.talrirex.uis;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Test helper: what a screen shows in its list rows, its flash message and its last alert. */
public final class Screens {

    private Screens() {
    }

    /** The text of view `id` in each row of the list, laid out on a tall screen. */
    public static List<String> rows(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Title, subtitle and button text of a FlashMessage ("" for a hidden part). */
    public static String flash(View flashMessage) {
        String text = "";
        for (int id : new int[]{R.id.title, R.id.sub_title, R.id.re_try}) {
            TextView part = (TextView) flashMessage.findViewById(id);
            text += "|" + (part.getVisibility() == View.VISIBLE ? part.getText() : "");
        }
        return text.substring(1);
    }

    /** "title: message" of the latest dialog shown, or null. */
    public static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView title = (TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        return title.getText() + ": " + message.getText();
    }
}
