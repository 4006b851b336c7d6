package com.pelratec.swipetab;

import android.support.v4.view.ViewPager;

/**
 * An indicator bound to a ViewPager. It is itself a page change listener, so a listener set
 * through setOnPageChangeListener receives the events it forwards.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * Bind the indicator to a ViewPager.
     */
    void setViewPager(ViewPager view);

    /**
     * Bind the indicator to a ViewPager.
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * Set the current page of both the ViewPager and indicator.
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

   
    /**
     * Notify the indicator that the fragment list has changed.
     */
    void notifyDataSetChanged();
}
