/*
 * Wraps another PagerAdapter so a ViewPager appears to have almost endless pages. It reports
 * Integer.MAX_VALUE as its count, maps every position onto the wrapped adapter by remainder and
 * passes every other callback straight through.
 */
package com.talrirex.uis.attendance;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class InfinitePagerAdapter extends PagerAdapter {

    private PagerAdapter adapter;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    public int getRealCount() {
        return this.adapter.getCount();
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 real pages, position 7 maps to page 1.
        return this.adapter.instantiateItem(container, position % this.getRealCount());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Destruction uses the same mapping, so the wrapped adapter sees the same page index it
        // created.
        this.adapter.destroyItem(container, position % this.getRealCount(), object);
    }

    public void finishUpdate(ViewGroup container) {
        this.adapter.finishUpdate(container);
    }

    public boolean isViewFromObject(View view, Object object) {
        return this.adapter.isViewFromObject(view, object);
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
        this.adapter.restoreState(state, loader);
    }

    public Parcelable saveState() {
        return this.adapter.saveState();
    }

    public void startUpdate(ViewGroup container) {
        this.adapter.startUpdate(container);
    }


}
