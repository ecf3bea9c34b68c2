// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui;

/** Text sizes, in sp. */
public final class FontSize {
	public static final float H5 = 24f;
	public static final float H6 = 20f;
	public static final float subtitle1 = 16f;
	public static final float subtitle2 = 14f;

	private FontSize() {
	}
}
