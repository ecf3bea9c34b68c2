/*
 * Specializes the shared four-choice text quiz screen. It shares the puzzle variant's start
 * reporting, two-line title and answer routing, and adds its own styling for the propositions.
 * Once the view exists, the four text views get H6 text and the rounded proposition background,
 * tinted with the theme's proposition color. Answer feedback recolors the tapped view. After 1.3
 * seconds it rechecks all answers and clears checkingAnswer, and a wrong answer also gets its
 * proposition color back.
 */
package fr.brateria.european.parliament.strasbourg.stop.quizz.text

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.myorpheo.orpheodroidcontroller.managers.theme.ThemeManager
import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager
import com.myorpheo.orpheodroidui.FontSize
import com.myorpheo.orpheodroidui.stop.quizz.StopQuizzTextsFragment

import fr.brateria.european.parliament.strasbourg.R
import fr.brateria.european.parliament.strasbourg.stop.quizz.EPQuizzManager

class EPStopQuizzTextsFragment : StopQuizzTextsFragment() {
	/**
	 * Theme color of an unanswered proposition. It stays 0 until onViewCreated reads it, and
	 * animateRed restores it once the wrong-answer delay ends.
	 */
	private var propositionBgColor: Int = 0

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		EPQuizzManager.onQuizzStarted(arguments)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Falls back to white when the theme does not define theme_quizz_proposition_color.
		propositionBgColor = ThemeManager.getInstance()
				.getColor("theme_quizz_proposition_color", Color.WHITE)
		textView1.setTextSize(FontSize.H6)
		textView2.setTextSize(FontSize.H6)
		textView3.setTextSize(FontSize.H6)
		textView4.setTextSize(FontSize.H6)
		// The backgrounds are replaced before they are tinted. The tint below is applied only when
		// the drawable is a GradientDrawable; otherwise the resource's own colors stay.
		textView1.background =
				ResourcesCompat.getDrawable(resources, R.drawable.quizz_text_proposition_bg, null)
		textView2.background =
				ResourcesCompat.getDrawable(resources, R.drawable.quizz_text_proposition_bg, null)
		textView3.background =
				ResourcesCompat.getDrawable(resources, R.drawable.quizz_text_proposition_bg, null)
		textView4.background =
				ResourcesCompat.getDrawable(resources, R.drawable.quizz_text_proposition_bg, null)
		(textView1.background as? GradientDrawable)?.setColor(propositionBgColor)
		(textView2.background as? GradientDrawable)?.setColor(propositionBgColor)
		(textView3.background as? GradientDrawable)?.setColor(propositionBgColor)
		(textView4.background as? GradientDrawable)?.setColor(propositionBgColor)
	}

	override fun updateActionBar() {
		super.updateActionBar()
		val subtitle = TourMLManager.getInstance().getProperty(
				mStop,
				"poi_subtitle"
		)
		if (subtitle.isNullOrBlank()) return
		val titleTextView = stopActivityListener?.getBrateriaActionBar()?.getTitleTextView()
		val title = titleTextView?.text ?: ""
		stopActivityListener?.getBrateriaActionBar()?.setTitle("$title\n$subtitle")
	}

	/**
	 * Marks a right answer. The view keeps colorRightAnswer, and checkingAnswer is cleared only
	 * after checkAllAnswers runs in the callback 1300 ms later.
	 */
	override fun animateGreen(view: View) {
		(view.background as? GradientDrawable)?.setColor(colorRightAnswer)
		view.postDelayed({
			checkAllAnswers()
			checkingAnswer = false
		}, 1300)
	}

	/**
	 * Shows colorWrongAnswer for 1300 ms. It then resets the view to propositionBgColor before the
	 * same recheck and reset as animateGreen.
	 */
	override fun animateRed(view: View) {
		(view.background as? GradientDrawable)?.setColor(colorWrongAnswer)
		view.postDelayed({
			(view.background as? GradientDrawable)?.setColor(propositionBgColor)
			checkAllAnswers()
			checkingAnswer = false
		}, 1300)
	}

	/**
	 * Same routing as the puzzle screen: the chained flag defaults to false when the arguments or
	 * the key are missing.
	 */
	override fun startAnswerActivity(victory: Boolean) {
		val isChainedQuizz =
				arguments?.getBoolean(EPQuizzManager.EXTRA_IS_CHAINED_QUIZZED, false) ?: false
		val intent =
				EPQuizzManager.getQuizzAnswerIntent(requireActivity(), mStop!!, isChainedQuizz, victory)
		finishActivity()
		startActivity(intent)
	}
}
