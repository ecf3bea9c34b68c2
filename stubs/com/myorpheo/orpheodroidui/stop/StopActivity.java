// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.stop;

import android.content.Intent;
import android.os.Bundle;
import android.view.*;
import android.widget.TextView;

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager;
import com.myorpheo.orpheodroidcontroller.managers.translation.TranslationManager;
import com.myorpheo.orpheodroidmodel.tourml.*;
import com.myorpheo.orpheodroidmodel.tourml.extended.Application;
import com.myorpheo.orpheodroidui.R;
import com.myorpheo.orpheodroidui.navigation.NavigationViewActivity;
import com.myorpheo.orpheodroidui.stop.quizz.StopQuizzAnswerFragment;
import com.myorpheo.orpheodroidutils.ClassUtils;

/**
 * Shows one stop in the fragment that its view names, with the app's stop strategy
 * (R.string.stop_strategy) and the chaining link to the stop that chaining_ref names.
 */
public class StopActivity extends NavigationViewActivity {
	public static final String EXTRA_TOUR_ID = "EXTRA_TOUR_ID";
	public static final String EXTRA_STOP_ID = "EXTRA_STOP_ID";
	public static final String EXTRA_STOP_VIEW = "EXTRA_STOP_VIEW";
	public static final String EXTRA_STOP_IS_INTRO = "EXTRA_STOP_IS_INTRO";

	private IBaseStopStrategy strategy;
	private Tour tour;
	private Stop stop;

	@Override
	public void initActivity(Application application, Bundle savedInstanceState) {
		getLayoutInflater().inflate(R.layout.activity_stop, (ViewGroup) findViewById(R.id.content_frame));
		Intent intent = getIntent();
		tour = TourMLManager.getInstance().getTour(intent.getStringExtra(EXTRA_TOUR_ID));
		stop = TourMLManager.getInstance().getStop(tour, intent.getStringExtra(EXTRA_STOP_ID));
		StopFragment restored = (StopFragment) getSupportFragmentManager().findFragmentById(R.id.stop_fragment_container);
		StopFragment fragment = restored != null ? restored : StopFactory.createFragment(this, intent.getStringExtra(EXTRA_STOP_VIEW));
		if (restored == null) {
			fragment.setArguments(intent.getExtras());
			getSupportFragmentManager().beginTransaction().replace(R.id.stop_fragment_container, fragment).commitNow();
		}

		Stop next = fragment instanceof StopQuizzAnswerFragment
				? ((StopQuizzAnswerFragment) fragment).getChainingStop() : fragment.chainingStopOf(stop);
		TextView link = findViewById(R.id.stop_chaining_next);
		String label = TourMLManager.getInstance().getProperty(stop, "chaining_label");
		link.setText(label != null ? label : TranslationManager.getInstance().getTranslationForDefaultLocale(this, "ui_next"));
		link.setVisibility(next == null ? View.GONE : View.VISIBLE);
		link.setOnClickListener(v -> {
			if (fragment instanceof StopQuizzAnswerFragment) {
				((StopQuizzAnswerFragment) fragment).openNextStop();
			} else {
				startActivity(StopFactory.stopActivityIntent(this, next));
			}
		});

		strategy = ClassUtils.newInstance(getString(R.string.stop_strategy));
		strategy.initActivity(this, fragment, application, savedInstanceState);
		strategy.onCreate(savedInstanceState);
	}

	/** Back shows on every stop but the tour's first. */
	public void updateBackButtonVisibility() {
		actionBar.displayBack(tour.stops.indexOf(stop) > 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		strategy.onResume();
	}

	@Override
	protected void onPause() {
		strategy.onPause();
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		strategy.onBackPressed();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		strategy.onDestroy();
		super.onDestroy();
	}
}
