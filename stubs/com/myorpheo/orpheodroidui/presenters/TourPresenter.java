// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.presenters;

import android.content.*;
import android.widget.ImageView;

import com.myorpheo.orpheodroidcontroller.managers.theme.ThemeManager;
import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager;
import com.myorpheo.orpheodroidcontroller.persistence.IDataPersistence;
import com.myorpheo.orpheodroidmodel.tourml.Tour;
import com.myorpheo.orpheodroidmodel.tourml.extended.TourRef;
import com.myorpheo.orpheodroidui.R;
import com.myorpheo.orpheodroidui.stop.*;
import com.myorpheo.orpheodroidutils.ClassUtils;

public class TourPresenter {

	/** Opens the tour details screen that R.string.intent_tour_details names; the flags are not used here. */
	public void startTourActivity(Context context, String tourId, boolean autoDownload, boolean autoStart) {
		Intent intent = new Intent(context, ClassUtils.getClassFromClassName(context.getString(R.string.intent_tour_details)));
		context.startActivity(intent.putExtra(StopActivity.EXTRA_TOUR_ID, tourId));
	}

	public void startTourDirectly(Context context, TourRef tourRef) {
		startTourDirectly(context, tourRef, false);
	}

	/** Opens the tour's first stop; restart drops the stops opened above an earlier one. */
	public void startTourDirectly(Context context, TourRef tourRef, boolean restart) {
		Tour tour = TourMLManager.getInstance().getTour(tourRef.id);
		TourMLManager.getInstance().setCurrentTour(tour, context);
		Integer introIndex = ThemeManager.getInstance().getProperty((CharSequence) "theme_intro_tour_index");
		Intent intent = StopFactory.stopActivityIntent(context, tour.stops.get(0))
				.putExtra(StopActivity.EXTRA_STOP_IS_INTRO, introIndex != null && introIndex == tour.index);
		if (restart) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public void updateTourImage(Context context, IDataPersistence dataPersistence, TourRef tourRef, ImageView imageView) {
		String image = TourMLManager.getInstance().getAsset(TourMLManager.getInstance().getTour(tourRef.id), null, "tour_image");
		if (image != null) AssetPresenter.loadBitmapInto(dataPersistence, image, imageView);
	}
}
