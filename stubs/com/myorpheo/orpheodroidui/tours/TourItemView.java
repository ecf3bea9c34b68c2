// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.tours;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.*;

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager;
import com.myorpheo.orpheodroidcontroller.managers.translation.TranslationManager;
import com.myorpheo.orpheodroidcontroller.persistence.IDataPersistence;
import com.myorpheo.orpheodroidmodel.TourState;
import com.myorpheo.orpheodroidmodel.tourml.Tour;
import com.myorpheo.orpheodroidmodel.tourml.extended.TourRef;
import com.myorpheo.orpheodroidui.R;
import com.myorpheo.orpheodroidui.presenters.TourPresenter;
import com.myorpheo.orpheodroidutils.StringFormat;

/** One tour of the list: image, title, POI count and duration (R.layout.tour_item). */
public class TourItemView extends FrameLayout {
	protected TourRef tourRef;
	protected Tour tour;
	protected TourState currentTourState;
	protected TourPresenter tourPresenter = new TourPresenter();

	public TourItemView(Context context) {
		this(context, null, 0);
	}

	public TourItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(context, R.layout.tour_item, this);
	}

	public void updateView(TourRef tourRef) {
		TourMLManager manager = TourMLManager.getInstance();
		this.tourRef = tourRef;
		tour = manager.getTour(tourRef.id);
		currentTourState = manager.getTourState(tour);
		((TextView) findViewById(R.id.tour_item_title)).setText(tourRef.title);
		((TextView) findViewById(R.id.tour_item_txt_poi)).setText(manager.getProperty(tourRef, "tour_poi_number", ""));
		int minutes;
		try {
			minutes = Integer.parseInt(manager.getProperty(tourRef, "tour_duration", "0"));
		} catch (NumberFormatException e) {
			minutes = 0;
		}
		TranslationManager translations = TranslationManager.getInstance();
		((TextView) findViewById(R.id.tour_item_txt_duration)).setText(minutes <= 0 ? "" : StringFormat.getDurationString(minutes,
				translations.getTranslationForDefaultLocale(getContext(), "unit_time_min"),
				translations.getTranslationForDefaultLocale(getContext(), "unit_time_hour")));
		tourPresenter.updateTourImage(getContext(), (IDataPersistence) getContext().getApplicationContext(), tourRef,
				findViewById(R.id.tour_image));
	}

	/** A tour that is not downloaded opens its details screen. */
	public void onLayoutStateClicked(View view) {
		if (currentTourState != TourState.DOWNLOADED && getContext() instanceof ToursActivity) {
			((ToursActivity) getContext()).startTourDetailsActivity(tourRef);
		}
	}
}
