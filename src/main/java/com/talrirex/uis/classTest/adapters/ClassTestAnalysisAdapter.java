/*
 * Shows a scrolling list of charts in a RecyclerView, with one row for each ClassTestAnalysisModel
 * item. setData replaces the backing list and rebinds every row. Each row's holder sets up a bar
 * chart and a line chart once, when the holder is created. On each bind, bindView shows only one
 * of the two charts: items whose type equals "overall" (ignoring case) fill the bar chart, and all
 * others fill the line chart. Both charts place points at x = 1, 2, 3 and so on, and label those
 * positions from the item's xValues through StringListLabelAxisValueFormatter.
 */
package com.talrirex.uis.classTest.adapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.classTest.models.ClassTestAnalysisModel;
import com.talrirex.uis.graph.IntegerValueFormatter;
import com.talrirex.uis.graph.StringListLabelAxisValueFormatter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

public class ClassTestAnalysisAdapter extends RecyclerView.Adapter<ClassTestAnalysisAdapter.BarChartViewHolder> {
    /**
     * Starts as an empty list so getItemCount returns 0 before setData is first called.
     */
    private ArrayList<ClassTestAnalysisModel> data = new ArrayList<>();

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list appear
     * only after another notify call; a null list makes getItemCount throw NullPointerException.
     */
    public void setData(ArrayList<ClassTestAnalysisModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    private ClassTestAnalysisModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public BarChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BarChartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_class_test_analysis, parent, false));
    }

    @Override
    public void onBindViewHolder(BarChartViewHolder holder, int position) {
        ClassTestAnalysisModel classTestAnalysisModel = getItem(position);
        holder.bindView(classTestAnalysisModel);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds both charts for one row; chart styling runs in the constructor, so a recycled holder
     * keeps its styling and bindView only swaps visibility and data.
     */
    class BarChartViewHolder extends RecyclerView.ViewHolder {
        private TextView mGraphNameTextView;
        private BarChart mBarChart;
        private LineChart mLineChart;

        BarChartViewHolder(View itemView) {
            super(itemView);
            mGraphNameTextView = itemView.findViewById(R.id.graph_name);
            mBarChart = itemView.findViewById(R.id.bar_chart);
            mLineChart = itemView.findViewById(R.id.line_chart);

            setupBarChart();
            setupLineChart();
        }

        private void setupBarChart() {
            mBarChart.setDrawBarShadow(false);
            mBarChart.setDrawValueAboveBar(true);
            mBarChart.getDescription().setEnabled(false);
            mBarChart.setFitBars(true);
            mBarChart.setHighlightFullBarEnabled(false);
            mBarChart.setPinchZoom(false);
            mBarChart.setDoubleTapToZoomEnabled(false);
            mBarChart.setDrawGridBackground(false);

            XAxis xAxis = mBarChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
            xAxis.setDrawGridLines(false);
            // Turns the x labels to vertical so long names fit beside narrow bars.
            xAxis.setLabelRotationAngle(270f);
            xAxis.setGranularityEnabled(true);
            // A granularity of 1 keeps x labels on whole-number positions, matching the entry x
            // values of 1, 2, 3 built in setBarChartData.
            xAxis.setGranularity(1f);

            IntegerValueFormatter integerValueFormatter = new IntegerValueFormatter();

            YAxis yAxis = mBarChart.getAxisLeft();
            yAxis.setValueFormatter(integerValueFormatter);
            yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            // Adds 15 percent headroom above the tallest bar, and the minimum of 0 anchors the
            // bars to the baseline.
            yAxis.setSpaceTop(15f);
            yAxis.setAxisMinimum(0f);

            YAxis rightAxis = mBarChart.getAxisRight();
            rightAxis.setEnabled(false);

            Legend legend = mBarChart.getLegend();
            legend.setEnabled(false);
        }

        private void setupLineChart() {
            mLineChart.getDescription().setEnabled(false);
            mLineChart.setDrawGridBackground(false);
            mLineChart.setDrawGridBackground(false);
            mLineChart.setTouchEnabled(true);
            mLineChart.setDragEnabled(true);
            mLineChart.setScaleEnabled(true);
            mLineChart.setExtraRightOffset(2f);
            mLineChart.setPinchZoom(false);

            XAxis xAxis = mLineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setTextColor(Color.BLACK);
            xAxis.setAvoidFirstLastClipping(false);
            // A granularity of 1 stops the line chart's x labels from repeating at fractional
            // positions between entries.
            xAxis.setGranularity(1f);

            IntegerValueFormatter integerValueFormatter = new IntegerValueFormatter();

            YAxis yAxis = mLineChart.getAxisLeft();
            yAxis.setValueFormatter(integerValueFormatter);
            yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            yAxis.setSpaceTop(15f);
            yAxis.setTextColor(Color.BLACK);
            yAxis.setAxisMinimum(0f);

            YAxis rightAxis = mLineChart.getAxisRight();
            rightAxis.setEnabled(false);

            Legend legend = mLineChart.getLegend();
            legend.setEnabled(false);

            // Starts the 2.5 second x-axis animation once, when the holder is created, not on each
            // bind.
            mLineChart.animateX(2500);
        }

        void bindView(ClassTestAnalysisModel classTestAnalysisModel) {
            mGraphNameTextView.setText(classTestAnalysisModel.getGraphName());
            // Setting the unused chart to GONE removes it from layout, so each row takes the
            // height of only one chart.
            if ("overall".equalsIgnoreCase(classTestAnalysisModel.getType())) {
                mBarChart.setVisibility(View.VISIBLE);
                mLineChart.setVisibility(View.GONE);
                setBarChartData(classTestAnalysisModel.getyValues(), classTestAnalysisModel.getxValues());
            } else {
                mLineChart.setVisibility(View.VISIBLE);
                mBarChart.setVisibility(View.GONE);
                setLineChartData(classTestAnalysisModel.getyValues(), classTestAnalysisModel.getxValues(), classTestAnalysisModel.getGraphName());
            }
        }

        /**
         * Builds one bar for each y value, numbering x from 1. For example, yVals [7, 9] gives
         * BarEntry(1, 7) and BarEntry(2, 9). The axis labels for those positions come from xVals
         * through the formatter.
         */
        private void setBarChartData(ArrayList<Float> yVals, ArrayList<String> xVals) {

            ArrayList<BarEntry> yValues = new ArrayList<>();

            final StringListLabelAxisValueFormatter stringListLabelAxisValueFormatter = new StringListLabelAxisValueFormatter(xVals);
            mBarChart.getXAxis().setValueFormatter(stringListLabelAxisValueFormatter);

            for (int i = 0; i < yVals.size(); i++) {
                yValues.add(new BarEntry(i + 1, yVals.get(i)));
            }

            // If the holder was recycled and already has a data set, only its values are replaced.
            // Both the data object and the chart are then notified, so the chart recomputes its
            // range and keeps the earlier color and bar width. The entry animation runs only on
            // the first fill.
            if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
                ((BarDataSet) mBarChart.getData().getDataSetByIndex(0)).setValues(yValues);
                mBarChart.getData().notifyDataChanged();
                mBarChart.notifyDataSetChanged();
            } else {
                BarDataSet set1;

                set1 = new BarDataSet(yValues, "Class Test");

                set1.setColor(ColorTemplate.MATERIAL_COLORS[0]);
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data = new BarData(dataSets);
                data.setDrawValues(false);
                // A bar width of 0.3 x units leaves clear gaps between bars that sit one unit
                // apart.
                data.setBarWidth(.3f);

                mBarChart.animateX(1500, Easing.EasingOption.EaseInExpo);
                mBarChart.setData(data);
            }
        }

        /**
         * Unlike the bar path, this method builds a new LineDataSet on every bind and replaces any
         * earlier data. xVals must be at least as long as yVals, or xVals.get(i) throws
         * IndexOutOfBoundsException. For example, yVals [5, 8] with xVals ["T1", "T2"] gives
         * Entry(1, 5, "T1") and Entry(2, 8, "T2").
         */
        private void setLineChartData(ArrayList<Float> yVals, ArrayList<String> xVals, String graphName) {

            //set x values
            StringListLabelAxisValueFormatter stringListLabelAxisValueFormatter = new StringListLabelAxisValueFormatter(xVals);
            mLineChart.getXAxis().setValueFormatter(stringListLabelAxisValueFormatter);

            //set y values
            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < yVals.size(); i++) {
                values.add(new Entry(i + 1, yVals.get(i), xVals.get(i)));
            }

            LineDataSet set1;
            // Set the data and color to the set
            set1 = new LineDataSet(values, graphName);
            set1.setLineWidth(1.75f);
            set1.setCircleRadius(5f);
            set1.setColor(ColorTemplate.MATERIAL_COLORS[0]);
            set1.setCircleColor(ColorTemplate.MATERIAL_COLORS[0]);
            set1.setHighLightColor(ColorTemplate.MATERIAL_COLORS[0]);
            // Point values are hidden, so the y axis with integer labels is the only numeric
            // readout.
            set1.setDrawValues(false);

            // create a data object with the data sets
            LineData data = new LineData(set1);
            // set data
            mLineChart.setData(data);
        }
    }
}
