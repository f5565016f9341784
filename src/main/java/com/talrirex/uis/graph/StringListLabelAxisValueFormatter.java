package com.talrirex.uis.graph;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

/**
 * Names the x positions 1..n with the labels, as the charts place entry i at x = i + 1; other
 * positions get no label.
 */
public class StringListLabelAxisValueFormatter implements IAxisValueFormatter {

    private final ArrayList<String> labels;

    public StringListLabelAxisValueFormatter(ArrayList<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value) - 1;
        return labels != null && index >= 0 && index < labels.size() ? labels.get(index) : "";
    }
}
