/*
 * Runs a matching quiz. It reports the quiz start to EPQuizzManager and shows the stop's
 * "poi_subtitle" on a second title line. At the end, it opens the answer screen built by
 * EPQuizzManager and tags that screen as a matching result. Only after that does it destroy the
 * presenter and finish its own activity.
 */
package fr.brateria.european.parliament.strasbourg.stop.quizz.matching

import android.os.Bundle
import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager
import com.myorpheo.orpheodroidui.stop.draganddrop.view.game.StopMatchingFragment
import fr.brateria.european.parliament.strasbourg.stop.quizz.EPQuizzManager

class EPStopQuizzMatchingFragment : StopMatchingFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EPQuizzManager.onQuizzStarted(arguments)
    }

    override fun updateActionBar() {
        super.updateActionBar()

        val subtitle = TourMLManager.getInstance().getProperty(mStop, "poi_subtitle")
        if (subtitle.isNullOrBlank()) return

        // A blank or missing subtitle returns early, so the title keeps its single line.
        val title = stopActivityListener?.brateriaActionBar?.titleTextView?.text ?: ""
        stopActivityListener?.brateriaActionBar?.title = "$title\n$subtitle"
    }

    override fun redirectToEnd(victory: Boolean) {
        // With no attached activity or no stop, the method returns without navigating, and the
        // presenter is not destroyed.
        val activity = activity ?: return
        val stop = mStop ?: return
        val isChainedQuizz = arguments?.getBoolean(EPQuizzManager.EXTRA_IS_CHAINED_QUIZZED, false) ?: false
        val intent = EPQuizzManager.getQuizzAnswerIntent(activity, stop, isChainedQuizz, victory)
        // The "PREFIX" extra set to "matching" goes only on this intent; the image quiz starts the
        // answer screen without it.
        intent.putExtra("PREFIX", "matching")
        startActivity(intent)
        presenter.destroy()
        finishActivity()
    }
}
