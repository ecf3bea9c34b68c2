// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.stop;

import android.app.Activity;
import android.content.*;

import androidx.fragment.app.Fragment;

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager;
import com.myorpheo.orpheodroidmodel.tourml.Stop;
import com.myorpheo.orpheodroidutils.ClassUtils;

import java.util.Locale;

/** Which screen shows a stop: the string resource "stop_view_" + its view names the fragment class. */
public final class StopFactory {
	private StopFactory() {
	}

	public static Intent stopActivityIntent(Context context, Stop stop) {
		return stopActivityIntent(context, stop, stop.view);
	}

	/** Shows the stop with that view; a stop of the intro tour leads to stops of the intro tour. */
	public static Intent stopActivityIntent(Context context, Stop stop, String view) {
		Intent intent = new Intent(context, StopActivity.class)
				.putExtra(StopActivity.EXTRA_TOUR_ID, TourMLManager.getInstance().getTourOf(stop).id)
				.putExtra(StopActivity.EXTRA_STOP_ID, stop.id)
				.putExtra(StopActivity.EXTRA_STOP_VIEW, view);
		if (context instanceof Activity) {
			intent.putExtra(StopActivity.EXTRA_STOP_IS_INTRO,
					((Activity) context).getIntent().getBooleanExtra(StopActivity.EXTRA_STOP_IS_INTRO, false));
		}
		return intent;
	}

	public static StopFragment createFragment(Context context, String view) {
		String name = "stop_view_" + view.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_");
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		return ClassUtils.newInstance(context.getString(id));
	}
}
