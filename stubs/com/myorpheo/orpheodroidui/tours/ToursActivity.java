// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.tours;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.*;

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager;
import com.myorpheo.orpheodroidcontroller.managers.translation.TranslationManager;
import com.myorpheo.orpheodroidmodel.tourml.extended.*;
import com.myorpheo.orpheodroidui.*;
import com.myorpheo.orpheodroidui.navigation.NavigationViewActivity;
import com.myorpheo.orpheodroidui.presenters.TourPresenter;

import java.util.List;

/** The tours of the chosen language. */
public class ToursActivity extends NavigationViewActivity {
	protected TourAdapter tourAdapter;
	protected RecyclerView recyclerView;

	@Override
	public void initActivity(Application application, Bundle savedInstanceState) {
		getLayoutInflater().inflate(R.layout.activity_tours, (ViewGroup) findViewById(R.id.content_frame));
		actionBar.setTitle(TranslationManager.getInstance().getTranslationForDefaultLocale(this, "title_tours"));
		initListView(TourMLManager.getInstance().getTourRefs(((BrateriaApplication) getApplication()).getLanguage().lang));
	}

	public void initListView(List<TourRef> toursToDisplay) {
		tourAdapter = new TourAdapter(toursToDisplay, RecyclerView.VERTICAL);
		recyclerView = findViewById(R.id.tours_recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(tourAdapter);
		updateRecyclerItemSize();
	}

	/** Lays the items out again for the list's size. */
	public void updateRecyclerItemSize() {
		recyclerView.post(() -> tourAdapter.notifyDataSetChanged());
	}

	/** Reached from a tap on a tour that is not downloaded. */
	public void startTourDetailsActivity(TourRef tour) {
		new TourPresenter().startTourActivity(this, tour.id, false, false);
	}
}
