// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidutils;

import android.content.res.ColorStateList;
import android.graphics.Color;

public final class ResourceUtils {
	private ResourceUtils() {
	}

	/** The colour, darkened while pressed. */
	public static ColorStateList getSelectableColorStateList(int color) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hsv[2] *= 0.7f;
		return new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
				new int[]{Color.HSVToColor(Color.alpha(color), hsv), color});
	}
}
