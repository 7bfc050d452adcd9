/*
 * Empty concrete subclass that lets the abstract tab indicator drawable be instantiated.
 */
package com.renrono.sigleshopping.view.verticaltab;

@SuppressWarnings("unused")
public class QTabIndicator extends TabIndicator {
}
