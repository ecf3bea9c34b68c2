// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.stop.draganddrop.view.game;

import android.os.Bundle;
import android.view.*;
import android.widget.*;

import androidx.annotation.NonNull;

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager;
import com.myorpheo.orpheodroidui.stop.*;

import java.util.*;

/**
 * Matching: the items quizz_proposition_N on the left, quizz_match_N on the right. A tap on a left
 * item, then on a right one, pairs them; once every left item is paired, the right numbers in the
 * left items' order, as "2,3,1", against quizz_answer give the result.
 */
public class StopMatchingFragment extends StopFragment {
	protected Presenter presenter = new Presenter();

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(inflater.getContext());
		for (String side : new String[]{"quizz_proposition_", "quizz_match_"}) {
			LinearLayout column = new LinearLayout(inflater.getContext());
			column.setOrientation(LinearLayout.VERTICAL);
			for (int i = 1; TourMLManager.getInstance().getProperty(mStop, side + i) != null; i++) {
				TextView item = new TextView(inflater.getContext());
				item.setText(TourMLManager.getInstance().getProperty(mStop, side + i));
				int number = i;
				boolean left = side.equals("quizz_proposition_");
				item.setOnClickListener(v -> onItemClicked(v, left, number));
				if (left) presenter.items++;
				column.addView(item);
			}
			root.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		return root;
	}

	private void onItemClicked(View item, boolean left, int number) {
		if (left) {
			presenter.selected = number;
			return;
		}
		if (presenter.selected == 0) return;
		presenter.pairs.put(presenter.selected, number);
		presenter.selected = 0;
		item.setAlpha(0.5f);
		if (presenter.pairs.size() == presenter.items) {
			StringBuilder result = new StringBuilder();
			for (int right : presenter.pairs.values()) result.append(result.length() == 0 ? "" : ",").append(right);
			redirectToEnd(result.toString().equals(TourMLManager.getInstance().getProperty(mStop, "quizz_answer")));
		}
	}

	public void redirectToEnd(boolean victory) {
		startActivity(StopFactory.stopActivityIntent(requireActivity(), mStop, "StopQuizzAnswerFragment").putExtra("VICTORY", victory));
	}

	/** The game's state: the left item chosen, and the pairs made. */
	public static class Presenter {
		final Map<Integer, Integer> pairs = new TreeMap<>();
		int selected;
		int items;

		public void destroy() {
			pairs.clear();
			selected = 0;
		}
	}
}
