// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.stop.quizz;

import android.os.Bundle;
import android.view.*;
import android.widget.*;

import androidx.annotation.NonNull;

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager;
import com.myorpheo.orpheodroidmodel.tourml.Stop;
import com.myorpheo.orpheodroidui.FontSize;
import com.myorpheo.orpheodroidui.presenters.AssetPresenter;
import com.myorpheo.orpheodroidui.stop.*;

/**
 * A quiz's answer: the stop's quizz_victory or quizz_defeat text, its quizz_answer_text and image,
 * each name behind the "PREFIX" argument's prefix ("matching_image"). The stop screen's chaining
 * link is its next button.
 */
public class StopQuizzAnswerFragment extends StopFragment {
	protected boolean isVictory;
	protected ImageView image;
	protected TextView txtMessage;
	protected TextView txtAnswer;
	private String prefix;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isVictory = requireArguments().getBoolean("VICTORY");
		prefix = requireArguments().getString("PREFIX");
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(inflater.getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		image = new ImageView(inflater.getContext());
		txtMessage = new TextView(inflater.getContext());
		txtMessage.setTextSize(FontSize.H5);
		txtAnswer = new TextView(inflater.getContext());
		root.addView(image);
		root.addView(txtMessage);
		root.addView(txtAnswer);
		return root;
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TourMLManager manager = TourMLManager.getInstance();
		txtMessage.setText(manager.getProperty(mStop, getPropKey(isVictory ? "quizz_victory" : "quizz_defeat")));
		txtAnswer.setText(manager.getProperty(mStop, getPropKey("quizz_answer_text")));
		loadImage();
	}

	public String getPropKey(String key) {
		return prefix == null ? key : prefix + "_" + key;
	}

	public void loadImage() {
		String asset = TourMLManager.getInstance().getAsset(mTour, mStop, getPropKey("image"));
		if (asset != null) AssetPresenter.loadBitmapInto(dataPersistence, asset, image);
		else image.setVisibility(View.GONE);
	}

	public Stop getChainingStop() {
		return chainingStopOf(mStop);
	}

	public void openNextStop() {
		Stop next = getChainingStop();
		if (next == null) return;
		startActivity(StopFactory.stopActivityIntent(requireActivity(), next));
		finishActivity();
	}
}
