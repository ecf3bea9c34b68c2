// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.stop.quizz;

import android.os.Bundle;
import android.view.*;
import android.widget.*;

import androidx.annotation.NonNull;

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager;
import com.myorpheo.orpheodroidui.presenters.AssetPresenter;
import com.myorpheo.orpheodroidui.stop.*;

/**
 * The pieces quizz_image_1, _2...; the visitor taps each once, in the order that puts the picture
 * together. That order, as "3,1,2", against quizz_answer gives the result.
 */
public class StopQuizzPuzzleFragment extends StopFragment {
	private final StringBuilder order = new StringBuilder();
	private int pieces;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(inflater.getContext());
		for (pieces = 0; mStop.assets.containsKey("quizz_image_" + (pieces + 1)); pieces++) {
			ImageView piece = new ImageView(inflater.getContext());
			AssetPresenter.loadBitmapInto(dataPersistence, mStop.assets.get("quizz_image_" + (pieces + 1)), piece);
			String number = String.valueOf(pieces + 1);
			piece.setOnClickListener(v -> onPieceClicked(v, number));
			root.addView(piece, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		return root;
	}

	private void onPieceClicked(View piece, String number) {
		piece.setEnabled(false);
		piece.setAlpha(0.5f);
		order.append(order.length() == 0 ? "" : ",").append(number);
		if (order.toString().split(",").length == pieces) {
			startAnswerActivity(order.toString().equals(TourMLManager.getInstance().getProperty(mStop, "quizz_answer")));
		}
	}

	public void startAnswerActivity(boolean victory) {
		startActivity(StopFactory.stopActivityIntent(requireActivity(), mStop, "StopQuizzAnswerFragment").putExtra("VICTORY", victory));
	}
}
