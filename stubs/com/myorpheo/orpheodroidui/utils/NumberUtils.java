// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.utils;

import android.content.Context;
import android.text.format.Formatter;

public final class NumberUtils {
	private NumberUtils() {
	}

	/** A readable size, e.g. "1.2 MB". */
	public static String bytesToString(long bytes, Context context) {
		return Formatter.formatShortFileSize(context, bytes);
	}
}
