/*
 * Supplies a pager with one AttendanceViewFragment per AttendanceMonth, passing the month as a
 * Parceler-wrapped argument under the "ATTENDANCE" key. setData replaces the whole list and
 * notifies the pager, and because getItemPosition reports every page as gone, the pager rebuilds
 * all pages after each change instead of keeping pages built for the old list.
 */
package com.talrirex.uis.attendance.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talrirex.uis.attendance.AttendanceMonth;
import com.talrirex.uis.attendance.AttendanceViewFragment;

import java.util.ArrayList;

import org.parceler.Parcels;

public class AttendancePagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<AttendanceMonth> months = new ArrayList<>();
    public AttendancePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = new AttendanceViewFragment();
        Bundle bundle = new Bundle();
        AttendanceMonth month = months.get(i);
        // A null entry in the list still yields a fragment, but with an empty argument bundle.
        if (month != null)
        bundle.putParcelable("ATTENDANCE", Parcels.wrap(month));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return months.size();
    }

    public void setData(ArrayList<AttendanceMonth> list){
        months = list;
        notifyDataSetChanged();
    }
    public AttendanceMonth getRow(int id) {
        return months.get(id);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
