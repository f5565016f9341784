/*
 * Renders one AttendanceMonth as a seven-column calendar grid. onCreate unwraps the month from the
 * "ATTENDANCE" argument. onViewCreated then builds the cell list and hands it to an
 * AttendanceListAdapter: blank cells before the first weekday, one cell per day of the month, then
 * trailing blanks.
 */
package com.talrirex.uis.attendance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.talrirex.uis.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.parceler.Parcels;

public class AttendanceViewFragment extends Fragment {
    AttendanceMonth attendanceMonth;
    ArrayList<Attendance> list = new ArrayList<>();
    AttendanceListAdapter adapter;
    GridView gridView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The argument must be a Parceler-wrapped AttendanceMonth. A missing arguments bundle
            // is caught and leaves attendanceMonth null.
            attendanceMonth = Parcels.unwrap(getArguments().getParcelable("ATTENDANCE"));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.attendance_month_grid_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list.clear();
        // firstWeekDay is 1-based, so a month whose first weekday is 4 gets 3 leading blanks, and
        // one whose first weekday is 1 gets none.
        for (int i = 1; i < this.attendanceMonth.getFirstWeekDay(); i++) {
            list.add(new Attendance());
        }
        // Indexes the server's days by day key. If two days share a key, the later one wins.
        ArrayMap<String, Attendance> daysByKey = new ArrayMap<>();
        for (Attendance attendance : this.attendanceMonth.daysList) {
            daysByKey.put(attendance.getDayKey(), attendance);
        }
        Calendar c = Calendar.getInstance();
        c.setTime(this.attendanceMonth.getFirstDayOfMonth());
        for (int i = 1; i <= this.attendanceMonth.getNumberOfDaysInMonth(); i++) {
            c.set(Calendar.DATE, i);
            // Formatting with "d" matches the day keys, which have no leading zero, so day 7 looks
            // up "7".
            String dayKey = DateFormat.format("d", c.getTime()).toString();

            Attendance attendance = daysByKey.get(dayKey);
            // Days the server did not return get a placeholder that has status NONE and only its
            // day number.
            if (attendance == null) {
                attendance = new Attendance();
                attendance.setDayKey(dayKey);
            }
            list.add(attendance);
        }

        int numberOfColumn = 7;
        // Pads the last row: 3 blanks plus 31 days make 34, overflow 6, so one blank is added. A
        // count already a multiple of 7 gets none.
        int overflow = list.size() % numberOfColumn;
        for (int i = 0; overflow > 0 && i < numberOfColumn - overflow; i++) {
            list.add(new Attendance());
        }


        AttendanceListAdapter adapter = new AttendanceListAdapter(getActivity());
        adapter.setData(list);
        gridView = (GridView) getView().findViewById(R.id.grid_view);

        gridView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
