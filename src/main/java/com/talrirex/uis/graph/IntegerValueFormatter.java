/*
 * Chart axis formatter whose int cast truncates toward zero, so 12.7 shows "12" and -0.5 shows
 * "0".
 */
package com.talrirex.uis.graph;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Axis labels as whole numbers: 12.0 shows "12".
 */
public class IntegerValueFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return String.valueOf((int) value);
    }
}
