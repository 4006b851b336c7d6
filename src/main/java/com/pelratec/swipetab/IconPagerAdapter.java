package com.pelratec.swipetab;

/**
 * Supplies an icon for each page index of a paged adapter.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    /**
     * Number of pages; valid indexes run from 0 to getCount() - 1.
     */
    int getCount();
}
