/*
 * Specializes the shared puzzle quiz screen. Creation reports the quiz start to EPQuizzManager
 * with the fragment arguments. The action bar title gains the stop's poi_subtitle on a second
 * line. Finishing the puzzle opens the answer screen that EPQuizzManager builds.
 */
package fr.brateria.european.parliament.strasbourg.stop.quizz.puzzle

import android.os.Bundle

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager
import com.myorpheo.orpheodroidui.stop.quizz.StopQuizzPuzzleFragment

import fr.brateria.european.parliament.strasbourg.stop.quizz.EPQuizzManager

class EPStopQuizzPuzzleFragment : StopQuizzPuzzleFragment() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		EPQuizzManager.onQuizzStarted(arguments)
	}

	override fun updateActionBar() {
		super.updateActionBar()
		val subtitle = TourMLManager.getInstance().getProperty(
				mStop,
				"poi_subtitle"
		)
		// A null or blank subtitle leaves the title exactly as the base class set it.
		if (subtitle.isNullOrBlank()) return
		val titleTextView = stopActivityListener?.getBrateriaActionBar()?.getTitleTextView()
		val title = titleTextView?.text ?: ""
		stopActivityListener?.getBrateriaActionBar()?.setTitle("$title\n$subtitle")
	}

	override fun startAnswerActivity(victory: Boolean) {
		// The chained flag is false when the arguments are null or lack the key.
		val isChainedQuizz =
				arguments?.getBoolean(EPQuizzManager.EXTRA_IS_CHAINED_QUIZZED, false) ?: false
		val intent =
				EPQuizzManager.getQuizzAnswerIntent(requireActivity(), mStop!!, isChainedQuizz, victory)
		finishActivity()
		startActivity(intent)
	}
}
