// Stand-in for the base framework (com.myorpheo). The survey server is not
// rebuilt: the answer is kept in the app's preferences, under "survey_" + the stop's id.
package com.myorpheo.orpheodroidui.stop.survey;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;

import androidx.annotation.NonNull;

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager;
import com.myorpheo.orpheodroidcontroller.managers.translation.TranslationManager;
import com.myorpheo.orpheodroidmodel.tourml.Stop;
import com.myorpheo.orpheodroidui.R;
import com.myorpheo.orpheodroidui.presenters.AssetPresenter;
import com.myorpheo.orpheodroidui.stop.*;

/** A rating; send keeps it and goes on to the next stop. */
public class StopSurveyFragment extends StopFragment {
	protected RatingBar ratingBar;
	protected Button btnSend;
	protected ImageView imgSurvey;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.stop_survey, container, false);
		ratingBar = root.findViewById(R.id.stop_survey_rating);
		imgSurvey = root.findViewById(R.id.stop_survey_image);
		btnSend = root.findViewById(R.id.stop_survey_btn_send);
		btnSend.setText(TranslationManager.getInstance().getTranslationForDefaultLocale(inflater.getContext(), "ui_send"));
		btnSend.setOnClickListener(v -> send());
		return root;
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initImage();
	}

	public void initImage() {
		String asset = TourMLManager.getInstance().getAsset(mTour, mStop, "survey_image");
		if (asset != null) AssetPresenter.loadBitmapInto(dataPersistence, asset, imgSurvey);
	}

	private void send() {
		PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
				.putFloat("survey_" + mStop.id, ratingBar.getRating()).apply();
		Stop next = chainingStopOf(mStop);
		if (next != null) startActivity(StopFactory.stopActivityIntent(requireActivity(), next));
		finishActivity();
	}
}
