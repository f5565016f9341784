package com.talrirex.uis;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * Makes the screen's toolbar (R.id.toolbar) its action bar.
 */
public class ActionBarUtils {

    /**
     * @param showHomeAsUp whether the bar shows the back arrow, which calls onSupportNavigateUp.
     */
    public static void setActionBar(AppCompatActivity activity, boolean showHomeAsUp) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null && showHomeAsUp) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }
}
