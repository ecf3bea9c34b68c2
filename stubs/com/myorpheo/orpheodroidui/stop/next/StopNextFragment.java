// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.stop.next;

import android.os.Bundle;
import android.view.*;

import androidx.annotation.NonNull;

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager;
import com.myorpheo.orpheodroidmodel.tourml.Stop;
import com.myorpheo.orpheodroidui.R;
import com.myorpheo.orpheodroidui.presenters.AssetPresenter;
import com.myorpheo.orpheodroidui.stop.*;

/** An image, a text and a button to the next stop (the one that chaining_ref names). */
public class StopNextFragment extends StopFragment {
	protected Stop nextStop;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nextStop = chainingStopOf(mStop);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.stop_next, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupImage();
		setupDescriptionAndNext();
	}

	public void setupImage() {
		String image = TourMLManager.getInstance().getAsset(mTour, mStop, "poi_next_image");
		if (image != null) AssetPresenter.loadBitmapInto(dataPersistence, image, getView().findViewById(R.id.stop_next_image));
	}

	public void setupDescriptionAndNext() {
		View button = getView().findViewById(R.id.stop_next_button);
		button.setOnClickListener(v -> openNext());
		button.setVisibility(nextStop == null ? View.GONE : View.VISIBLE);
	}

	public void openNext() {
		if (nextStop != null) startActivity(StopFactory.stopActivityIntent(requireActivity(), nextStop));
	}
}
