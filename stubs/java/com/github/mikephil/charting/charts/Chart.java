/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): charts keep the data they are given; only the members the app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

/**
 * setData only stores, notifyDataSetChanged only redraws and animateX does nothing in this stub,
 * unlike MPAndroidChart, which recalculates the chart from its data and animates it.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private T data;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void animateX(int durationMillis) {
    }

    public void animateX(int durationMillis, Easing.EasingOption option) {
    }
}
