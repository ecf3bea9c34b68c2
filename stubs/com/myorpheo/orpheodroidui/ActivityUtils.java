// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui;

import android.app.Activity;
import android.content.Intent;

public final class ActivityUtils {
	private ActivityUtils() {
	}

	/** Starts the intent as the only screen of a new task. */
	public static void startActivityClearTask(Activity activity, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		activity.finish();
	}
}
