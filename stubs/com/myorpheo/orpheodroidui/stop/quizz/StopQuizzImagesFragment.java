// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.stop.quizz;

import android.os.Bundle;
import android.view.*;
import android.widget.*;

import androidx.annotation.NonNull;

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager;
import com.myorpheo.orpheodroidui.presenters.AssetPresenter;
import com.myorpheo.orpheodroidui.stop.*;

/** The images quizz_image_1, _2...; a tap on the one numbered quizz_answer wins. */
public class StopQuizzImagesFragment extends StopFragment {

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(inflater.getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		String answer = TourMLManager.getInstance().getProperty(mStop, "quizz_answer");
		for (int i = 1; mStop.assets.containsKey("quizz_image_" + i); i++) {
			ImageView image = new ImageView(inflater.getContext());
			AssetPresenter.loadBitmapInto(dataPersistence, mStop.assets.get("quizz_image_" + i), image);
			boolean right = String.valueOf(i).equals(answer);
			image.setOnClickListener(v -> startAnswerActivity(right));
			root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		}
		return root;
	}

	public void startAnswerActivity(boolean victory) {
		startActivity(StopFactory.stopActivityIntent(requireActivity(), mStop, "StopQuizzAnswerFragment").putExtra("VICTORY", victory));
	}
}
