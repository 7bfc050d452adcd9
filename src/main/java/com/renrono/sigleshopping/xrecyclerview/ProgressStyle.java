/*
 * Integer constants, one per named progress style; SysProgress is -1.
 */
package com.renrono.sigleshopping.xrecyclerview;

public class ProgressStyle {
	public static final int SysProgress = -1;
	public static final int BallSpinFadeLoader = 22;
}
