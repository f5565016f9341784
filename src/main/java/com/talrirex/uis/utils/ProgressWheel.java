/*
 * Loading overlay that inflates progress_wheel and intercepts every touch, so its child views
 * never receive touch events.
 */
package com.talrirex.uis.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.talrirex.uis.R;

public class ProgressWheel extends LinearLayout {

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ProgressWheel(Context context) {
        super(context);
        init();
        // Only the view created in code gets this listener. It consumes every touch so none passes
        // to views behind it; views inflated from XML skip it.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void init() {
        inflate(getContext(), R.layout.progress_wheel, this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d("ERROR","onInterceptTouchEvent");
        return true;
    }


}
