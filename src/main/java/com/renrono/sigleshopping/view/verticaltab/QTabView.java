package com.renrono.sigleshopping.view.verticaltab;

/**
 * Holds the tab title and tab icon types that TabAdapter hands out per position.
 */
@SuppressWarnings("unused")
public class QTabView {

    public static class TabTitle {
    }

    public static class TabIcon {
    }
}
