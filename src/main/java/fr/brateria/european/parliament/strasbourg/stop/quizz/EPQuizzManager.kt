/*
 * Keeps one process-wide quiz score shared by the quiz screens and maps the final ratio to a
 * message key from the theme. Starting a quiz resets both counters unless its arguments mark it as
 * chained. Each new answer adds one answer, plus one point on a victory. getCurrentScoreMessageKey
 * then turns the totals into a message key. Answer intents carry the victory and chaining flags
 * that drive these counters.
 */
package fr.brateria.european.parliament.strasbourg.stop.quizz

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.myorpheo.orpheodroidcontroller.managers.theme.ThemeManager
import com.myorpheo.orpheodroidmodel.tourml.Stop
import com.myorpheo.orpheodroidui.stop.StopFactory

object EPQuizzManager {

    const val EXTRA_IS_CHAINED_QUIZZED = "EXTRA_IS_CHAINED_QUIZZED"

    /**
     * Built once on first use from up to four message and percent pairs in the theme. A pair that
     * lacks either value is dropped, and the rest are sorted by ascending threshold.
     */
    private val resultMessages: List<Pair<String, Int>> by lazy {
        (1..4).mapNotNull { i ->
            val key =
                ThemeManager.getInstance().getPropertyString("theme_quizz_result_message_$i") ?: return@mapNotNull null
            val keyPercent: Int =
                ThemeManager.getInstance().getProperty("theme_quizz_result_message_percent_$i")?.toInt()
                    ?: return@mapNotNull null
            Pair(key, keyPercent)
        }.sortedBy { it.second }
    }

    var quizzScore = 0
        private set

    var totalAnswer = 0
        private set

    fun isQuizzPoi(poi: Stop): Boolean {
        // This is a case-insensitive prefix test on the view name; a stop with no view is not
        // treated as a quiz.
        return poi.view?.startsWith("Poi QUIZZ", true) == true
    }

    fun onQuizzStarted(fragmentArgument: Bundle?) {
        val isChained = fragmentArgument?.getBoolean(EXTRA_IS_CHAINED_QUIZZED, false) ?: false
        if (!isChained) {
            resetScore()
        }
    }

    fun onQuizzAnswerStarted(victory: Boolean) {
        onNewAnswer(victory)
    }

    fun getQuizzAnswerIntent(activity: Activity, stop: Stop, isChained: Boolean, victory: Boolean): Intent {
        val intent = StopFactory.stopActivityIntent(activity, stop, "StopQuizzAnswerFragment")
        intent.putExtra("VICTORY", victory)
        intent.putExtra(EXTRA_IS_CHAINED_QUIZZED, isChained)
        return intent
    }

    /**
     * Returns the languages key for the right quizz score message according to [quizzScore]/[totalAnswer]
     */
    fun getCurrentScoreMessageKey(): String? {
        // Example: 3 of 4 correct gives 75, so the first threshold at or above 75 is chosen, and a
        // score above every threshold returns null. With no answers, 0/0 is NaN, which toInt turns
        // into 0.
        val scorePercent = ((quizzScore.toFloat() / totalAnswer.toFloat()) * 100F).toInt()
        for ((messageKey, maxPercent) in resultMessages) {
            if (scorePercent <= maxPercent) {
                return messageKey
            }
        }
        return null
    }

    private fun resetScore() {
        quizzScore = 0
        totalAnswer = 0
    }

    private fun onNewAnswer(victory: Boolean) {
        totalAnswer += 1
        if (victory) {
            quizzScore += 1
        }
    }
}
