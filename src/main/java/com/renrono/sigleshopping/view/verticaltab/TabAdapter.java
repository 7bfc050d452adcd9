package com.renrono.sigleshopping.view.verticaltab;

/**
 * Each getter takes a tab position, and getCount() gives how many tabs the adapter describes.
 */
@SuppressWarnings("unused")
public interface TabAdapter {
    /**
     * @param position Tab position
     * @return the background for the {@link QTabView}
     */
    int getBackground(int position);

    /**
     * @param position Tab position
     * @return the {@link QTabView}'s title
     */
    QTabView.TabTitle getTitle(int position);

    /**
     * @param position Tab position
     * @return the {@link QTabView}'s icon, {@link QTabView.TabIcon}
     */
    QTabView.TabIcon getIcon(int position);

    /**
     * @param position Tab position
     * @return badge number of the tab
     */
    int getBadge(int position);

    /**
     * @return Tab count
     */
    int getCount();
}
