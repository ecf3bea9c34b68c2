// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidutils;

public final class StringFormat {
	private StringFormat() {
	}

	/** E.g. 90 minutes give "1 h 30 min", 45 give "45 min". */
	public static String getDurationString(int minutes, String unitMin, String unitHour) {
		int hours = minutes / 60;
		int rest = minutes % 60;
		if (hours == 0) return rest + " " + unitMin;
		return rest == 0 ? hours + " " + unitHour : hours + " " + unitHour + " " + rest + " " + unitMin;
	}
}
