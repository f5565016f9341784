/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): charts keep the data they are given; only the members the app calls. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    BarEntry getEntryForIndex(int index);
}
