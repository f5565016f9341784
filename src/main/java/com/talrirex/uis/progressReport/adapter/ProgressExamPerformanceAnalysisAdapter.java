/*
 * Shows a list of bar charts, one per GraphModel. Each bound row takes the graph's name as its
 * title, turns the graph's y values into bars and labels the x axis from its x values. setData
 * swaps in a new list and redraws every row, and a null list shows no rows. The item width is
 * fixed at construction and applied to each row as it is inflated.
 */
package com.talrirex.uis.progressReport.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.graph.IntegerValueFormatter;
import com.talrirex.uis.graph.StringListLabelAxisValueFormatter;
import com.talrirex.uis.progressReport.models.GraphModel;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

/**
 * A horizontal list of bar charts, one per performance graph, each itemWidth pixels wide (when
 * positive). Bars sit at x = 1..n like the class test charts.
 */
public class ProgressExamPerformanceAnalysisAdapter extends RecyclerView.Adapter<ProgressExamPerformanceAnalysisAdapter.GraphHolder> {
    /**
     * A value of 0 or less keeps the width that the layout file gives the row.
     */
    private final int itemWidth;
    private ArrayList<GraphModel> data = new ArrayList<>();

    public ProgressExamPerformanceAnalysisAdapter(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setData(ArrayList<GraphModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public GraphHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_progress_report_graph, parent, false);
        if (itemWidth > 0) {
            // The layout params exist here because inflating against the parent builds them, even
            // though the view is not attached.
            view.getLayoutParams().width = itemWidth;
        }
        return new GraphHolder(view);
    }

    @Override
    public void onBindViewHolder(GraphHolder holder, int position) {
        GraphModel graph = data.get(position);
        holder.graphName.setText(graph.getGraphName());
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < graph.getyValues().size(); i++) {
            // Value i goes to x = i + 1, so y values [4, 7, 2] give bars at x = 1, 2 and 3.
            entries.add(new BarEntry(i + 1, graph.getyValues().get(i)));
        }
        BarDataSet set = new BarDataSet(entries, graph.getGraphName());
        set.setColor(ColorTemplate.MATERIAL_COLORS[0]);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        BarData barData = new BarData(dataSets);
        // The width is in x-axis units. With bars one unit apart, each bar takes 0.3 of the
        // spacing and leaves a gap to the next.
        barData.setBarWidth(.3f);
        holder.barChart.getXAxis().setValueFormatter(new StringListLabelAxisValueFormatter(graph.getxValues()));
        holder.barChart.getAxisLeft().setValueFormatter(new IntegerValueFormatter());
        // Pins the left axis to start at 0, so each bar is drawn up from zero.
        holder.barChart.getAxisLeft().setAxisMinimum(0f);
        holder.barChart.getAxisRight().setEnabled(false);
        holder.barChart.getDescription().setEnabled(false);
        holder.barChart.setData(barData);
        // Redraws the chart, since a recycled holder may still show the previous graph.
        holder.barChart.invalidate();
    }

    @Override
    public int getItemCount() {
        // setData may have been given null, and that counts as no rows.
        return data == null ? 0 : data.size();
    }

    class GraphHolder extends RecyclerView.ViewHolder {
        private TextView graphName;
        private BarChart barChart;

        GraphHolder(View itemView) {
            super(itemView);
            graphName = itemView.findViewById(R.id.graph_name);
            barChart = itemView.findViewById(R.id.bar_chart);
        }
    }
}
