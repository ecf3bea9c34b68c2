// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.tours.details;

import android.os.*;
import android.view.View;
import android.widget.*;

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager;
import com.myorpheo.orpheodroidmodel.TourState;
import com.myorpheo.orpheodroidmodel.tourml.Tour;
import com.myorpheo.orpheodroidmodel.tourml.extended.*;
import com.myorpheo.orpheodroidui.R;
import com.myorpheo.orpheodroidui.navigation.NavigationViewActivity;
import com.myorpheo.orpheodroidui.presenters.TourPresenter;
import com.myorpheo.orpheodroidui.stop.StopActivity;

import java.util.List;

/**
 * A tour's details. A tap on the state block downloads the tour, asks the store again for a paid
 * one, or starts a downloaded one; so does a tap on the tour's image.
 */
public class BaseTourActivity extends NavigationViewActivity {
	protected TourRef mTourRef;
	protected Tour mTour;
	protected TextView txtDuration;
	protected ImageView stateImage;
	protected View blocStateLayout;
	protected TourState tourDLState;
	protected String tourInAppPurchaseSku;
	protected TourPresenter tourPresenter = new TourPresenter();

	@Override
	public void initActivity(Application application, Bundle savedInstanceState) {
		mTour = TourMLManager.getInstance().getTour(getIntent().getStringExtra(StopActivity.EXTRA_TOUR_ID));
		mTourRef = mTour;
		tourInAppPurchaseSku = mTour.sku;
		txtDuration = findViewById(R.id.tour_item_txt_duration);
		stateImage = findViewById(R.id.tour_item_img_state);
		blocStateLayout = findViewById(R.id.tour_item_layout_state);
		findViewById(R.id.tour_image).setOnClickListener(v -> {
			if (tourDLState == TourState.DOWNLOADED) tourPresenter.startTourDirectly(this, mTour, false);
		});
		updateState();
	}

	public void updateState() {
		tourDLState = TourMLManager.getInstance().getTourState(mTour);
		blocStateLayout.setOnClickListener(v -> onStateClicked());
	}

	private void onStateClicked() {
		switch (tourDLState) {
			case DOWNLOADED:
				tourPresenter.startTourDirectly(this, mTour, false);
				break;
			case PURCHASE_NEEDED:
				updateState();
				break;
			case QRCODE_LOCKED:
			case DOWNLOADING:
				break;
			default:
				download();
		}
	}

	/** Reads the tour's files from the content, one step of the progress each, then marks it downloaded. */
	private void download() {
		mTour.state = TourState.DOWNLOADING;
		updateState();
		List<String> files = TourMLManager.assetFiles(mTour);
		long[] sizes = new long[files.size()];
		long total = 0;
		for (int i = 0; i < sizes.length; i++) total += sizes[i] = TourMLManager.assetSize(dataPersistence, files.get(i));
		Handler handler = new Handler(Looper.getMainLooper());
		long done = 0;
		for (int i = 0; i < sizes.length; i++) {
			done += sizes[i];
			int percent = (int) (100 * done / Math.max(1, total));
			handler.postDelayed(() -> onProgressUpdate(percent), 100L * (i + 1));
		}
		handler.postDelayed(() -> {
			mTour.state = TourState.DOWNLOADED;
			updateState();
		}, 100L * (sizes.length + 1));
	}

	/** The download's progress, in percent. */
	public void onProgressUpdate(int totalProgress) {
	}
}
