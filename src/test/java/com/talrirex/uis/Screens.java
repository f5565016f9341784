package com.talrirex.uis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper: follows the app from screen to screen (the activities it starts) and reads what a
 * screen shows: its texts, list rows, flash message and last alert.
 */
public final class Screens {

    private Screens() {
    }

    /** Creates, starts and shows the activity the intent names. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the app starts (waiting for it up to 10 s), shown. */
    public static Activity next() throws Exception {
        final Intent[] next = new Intent[1];
        ServerSupport.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return start(next[0]);
    }

    /** The texts of the shown text views (and field hints) under the view, in screen order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && ((TextView) view).getHint() != null) {
                text = "[" + ((TextView) view).getHint() + "]";
            }
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The text of view `id` in each row of the list, laid out on a tall screen. */
    public static List<String> rows(RecyclerView list, int id) {
        layOut(list, 6000);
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

    /**
     * The shown texts under root laid out on a phone-sized screen (so list rows are bound), each
     * list row (a RecyclerView child) as one entry with its texts joined by " | ".
     */
    public static List<String> shown(View root) {
        layOut(root, 1920);
        List<String> texts = new ArrayList<>();
        collectShown(root, texts);
        return texts;
    }

    private static void collectShown(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group instanceof RecyclerView) {
                    List<String> cells = new ArrayList<>();
                    collectShown(group.getChildAt(i), cells);
                    texts.add(String.join(" | ", cells));
                } else {
                    collectShown(group.getChildAt(i), texts);
                }
            }
        }
    }

    /** The texts of every shown TextView under root laid out on a phone-sized screen, each followed by "|". */
    public static String joined(View root) {
        layOut(root, 1920);
        StringBuilder out = new StringBuilder();
        collectJoined(root, out);
        return out.toString();
    }

    private static void collectJoined(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectJoined(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }
}
