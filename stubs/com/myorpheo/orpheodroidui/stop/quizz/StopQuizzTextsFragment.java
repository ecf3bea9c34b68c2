// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.stop.quizz;

import android.graphics.Color;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import androidx.annotation.NonNull;

import com.myorpheo.orpheodroidcontroller.managers.theme.ThemeManager;
import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager;
import com.myorpheo.orpheodroidui.stop.*;

/** Up to four texts, quizz_proposition_1..4; the one numbered quizz_answer is right. */
public class StopQuizzTextsFragment extends StopFragment {
	protected TextView textView1, textView2, textView3, textView4;
	protected boolean checkingAnswer;
	protected int colorRightAnswer, colorWrongAnswer;
	private boolean victory;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		colorRightAnswer = ThemeManager.getInstance().getColor("theme_quizz_right_color", Color.GREEN);
		colorWrongAnswer = ThemeManager.getInstance().getColor("theme_quizz_wrong_color", Color.RED);
		LinearLayout root = new LinearLayout(inflater.getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		TextView[] views = new TextView[4];
		for (int i = 0; i < 4; i++) {
			String proposition = TourMLManager.getInstance().getProperty(mStop, "quizz_proposition_" + (i + 1));
			String number = String.valueOf(i + 1);
			views[i] = new TextView(inflater.getContext());
			views[i].setText(proposition);
			views[i].setVisibility(proposition == null ? View.GONE : View.VISIBLE);
			views[i].setOnClickListener(v -> onPropositionClicked(v, number));
			root.addView(views[i], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		}
		textView1 = views[0];
		textView2 = views[1];
		textView3 = views[2];
		textView4 = views[3];
		return root;
	}

	private void onPropositionClicked(View view, String number) {
		if (checkingAnswer) return;
		checkingAnswer = true;
		victory = number.equals(TourMLManager.getInstance().getProperty(mStop, "quizz_answer"));
		if (victory) animateGreen(view);
		else animateRed(view);
	}

	public void animateGreen(View view) {
		view.setBackgroundColor(colorRightAnswer);
		checkAllAnswers();
	}

	public void animateRed(View view) {
		view.setBackgroundColor(colorWrongAnswer);
		checkAllAnswers();
	}

	/** The answer is given: on to the answer screen. */
	public void checkAllAnswers() {
		startAnswerActivity(victory);
	}

	public void startAnswerActivity(boolean victory) {
		startActivity(StopFactory.stopActivityIntent(requireActivity(), mStop, "StopQuizzAnswerFragment").putExtra("VICTORY", victory));
	}
}
