/*
 * Moves to the next page, wrapping to the first, each interval after startAutoScroll by reposting
 * one Runnable; when stopScrollWhenTouch is set, a touch pauses it until the finger lifts.
 */
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Stand-in for Trinea's AutoScrollViewPager (not served): a ViewPager that moves to the next page
 * (wrapping) every interval once startAutoScroll is called, pausing while touched when asked to.
 */
public class AutoScrollViewPager extends ViewPager {
    private long interval = 1500;
    private boolean stopScrollWhenTouch = true;
    private boolean autoScroll = false;

    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        removeCallbacks(scroll);
        postDelayed(scroll, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(scroll);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch && autoScroll) {
            removeCallbacks(scroll);
            if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                postDelayed(scroll, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scroll);
        super.onDetachedFromWindow();
    }
}
