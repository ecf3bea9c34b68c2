/*
 * Runs an image quiz. When created, it reports the quiz start to EPQuizzManager with its
 * arguments. It adds the stop's "poi_subtitle" as a second line under the action bar title. When
 * the quiz ends, it closes its activity and starts the answer screen built by EPQuizzManager.
 */
package fr.brateria.european.parliament.strasbourg.stop.quizz.images

import android.os.Bundle
import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager
import com.myorpheo.orpheodroidui.stop.quizz.StopQuizzImagesFragment
import fr.brateria.european.parliament.strasbourg.stop.quizz.EPQuizzManager

class EPStopQuizzImagesFragment : StopQuizzImagesFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EPQuizzManager.onQuizzStarted(arguments)
    }

    override fun updateActionBar() {
        super.updateActionBar()

        val subtitle = TourMLManager.getInstance().getProperty(mStop, "poi_subtitle")
        if (subtitle.isNullOrBlank()) return

        val title = stopActivityListener?.brateriaActionBar?.titleTextView?.text ?: ""
        // For example, the title "Hall" and the subtitle "Level 2" become "Hall\nLevel 2".
        stopActivityListener?.brateriaActionBar?.title = "$title\n$subtitle"
    }

    override fun startAnswerActivity(victory: Boolean) {

        // Missing arguments or a missing flag count as a quiz that is not chained.
        val isChainedQuizz = arguments?.getBoolean(EPQuizzManager.EXTRA_IS_CHAINED_QUIZZED, false) ?: false
        val activity = requireActivity()
        // mStop!! throws if the stop was never set.
        val intent = EPQuizzManager.getQuizzAnswerIntent(activity, mStop!!, isChainedQuizz, victory)

        finishActivity()
        startActivity(intent)
    }
}
