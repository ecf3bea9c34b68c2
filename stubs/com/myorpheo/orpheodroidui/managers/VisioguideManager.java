// Stand-in for the base framework (com.myorpheo). A device stand-in: this app runs
// on the visitor's phone, never on the museum's own guide devices.
package com.myorpheo.orpheodroidui.managers;

import android.content.Context;

public final class VisioguideManager {
	private VisioguideManager() {
	}

	public static boolean isVisioguide(Context context) {
		return false;
	}
}
