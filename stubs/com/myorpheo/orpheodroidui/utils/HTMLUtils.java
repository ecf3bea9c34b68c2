// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.utils;

import android.content.Context;

public final class HTMLUtils {
	private HTMLUtils() {
	}

	/** The body in a page; a null font or colour, or a zero size, keeps the web view's own. */
	public static String embedHTML(Context context, String body, String fontFamily, int fontSize,
								   String textColor, int marginHorizontal, int marginVertical) {
		return "<html><head><style>body{margin:" + marginVertical + "px " + marginHorizontal + "px;"
				+ (fontFamily == null ? "" : "font-family:" + fontFamily + ";")
				+ (fontSize == 0 ? "" : "font-size:" + fontSize + "px;")
				+ (textColor == null ? "" : "color:" + textColor + ";")
				+ "}</style></head><body>" + body + "</body></html>";
	}
}
