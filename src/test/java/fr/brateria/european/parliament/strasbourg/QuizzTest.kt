/*
 * Drives the quiz stops. A question screen finishes and starts an answer screen, whose next link
 * opens the following stop, and a chain of quizzes ends on a result screen that scores it.
 * EPQuizzManager holds the counts outside any screen, so they carry from one screen to the next.
 * Its start and answer calls add to these counts or reset them. The helpers find views inside the
 * stop's fragment by their text and follow each started screen.
 */
package fr.brateria.european.parliament.strasbourg

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager
import com.myorpheo.orpheodroidui.stop.*
import fr.brateria.european.parliament.strasbourg.stop.quizz.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QuizzTest {
    private fun StopActivity.views() = AppRun.views(fragment.requireView())
    private fun StopActivity.texts() = views().filterIsInstance<TextView>().map { it.text.toString() }
    /**
     * Taps, in order, the first text view in the fragment whose text equals each string, and lets
     * the main looper run after each tap.
     */
    private fun tap(screen: StopActivity, vararg texts: String) =
        texts.forEach { t -> AppRun.click(screen.views().first { it is TextView && it.text == t }) }

    /**
     * A question screen finishes as it opens its answer, so the answer is the next started
     * activity.
     */
    private fun answer(quiz: StopActivity): StopActivity = (AppRun.next(quiz) as StopActivity).also { assertTrue(quiz.isFinishing) }
    private fun next(answer: StopActivity): StopActivity {
        AppRun.click(answer.findViewById(R.id.stop_chaining_next))
        return AppRun.next(answer) as StopActivity
    }

    @Test
    fun aChainOfQuizzesIsScoredOnTheResultScreenThenGoesOn() {
        val texts = stopScreen("quiz1-en")
        tap(texts, "Strasbourg")
        // The answer opens only after a delay; 1300 ms of idling lets it start.
        AppRun.idle(1300)
        val first = answer(texts)
        assertEquals(listOf("Right!", "Plenary sessions are held in Strasbourg."), first.texts())
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.stop_chaining_next).visibility)
        val images = next(first)
        // The first image is the wrong choice here, as the answer's "Wrong!" shows.
        AppRun.click(images.views().filterIsInstance<ImageView>()[0])
        val puzzle = next(answer(images).also { assertEquals("Wrong!", it.texts()[0]) })
        puzzle.views().filterIsInstance<ImageView>().forEach { AppRun.click(it) }
        val matching = next(answer(puzzle))
        // The taps alternate between a term and its match, pairing three terms.
        tap(matching, "President", "Chairs", "MEP", "Member", "Plenary", "Session")
        val last = answer(matching)
        assertEquals("All matched!", last.texts()[0])
        val result = next(last)
        assertTrue(result.fragment is EPStopQuizzResultFragment)
        // Three of the four quizzes were answered right (texts, puzzle and matching; the images
        // quiz was wrong), hence 3 / 4.
        assertEquals(listOf("Score: 3 / 4", "Well done!"), result.texts())
        assertEquals("survey-en", next(result).intent.getStringExtra(StopActivity.EXTRA_STOP_ID))
    }

    @Test
    fun aQuizzOutsideAChainGoesStraightToTheNextStopAndARecreatedAnswerIsNotCountedTwice() {
        val quiz = TourMLManager.getInstance().let { it.getStop(it.getTour("visit-en"), "quiz4-en") }
        // Builds the answer fragment's screen directly, with no question screen before it, so the
        // quiz is outside a chain.
        val screen = Robolectric.buildActivity(StopActivity::class.java,
            StopFactory.stopActivityIntent(RuntimeEnvironment.getApplication(), quiz, "StopQuizzAnswerFragment")).setup()
        val counted = EPQuizzManager.totalAnswer
        // Recreating the activity restores the answer screen; the total must not rise, so a
        // restored answer is not counted again.
        val answer = screen.recreate().get()
        assertEquals(counted, EPQuizzManager.totalAnswer)
        assertEquals("survey-en", (answer.fragment as EPStopQuizzAnswerFragment).chainingStop!!.id)
    }

    @Test
    fun aNewQuizzResetsTheScoreAndTheMessageIsTheFirstThresholdReached() {
        // The chained extra marks a start that continues the current chain instead of beginning a
        // new one.
        val chained = Bundle().apply { putBoolean(EPQuizzManager.EXTRA_IS_CHAINED_QUIZZED, true) }
        EPQuizzManager.onQuizzStarted(null)
        // One right answer out of one reaches the best message.
        EPQuizzManager.onQuizzAnswerStarted(true)
        assertEquals("quizz_result_best", EPQuizzManager.getCurrentScoreMessageKey())
        EPQuizzManager.onQuizzStarted(chained)
        // The chain continues: one right answer out of two falls to the low message.
        EPQuizzManager.onQuizzAnswerStarted(false)
        assertEquals("quizz_result_low", EPQuizzManager.getCurrentScoreMessageKey())
        // A bundle without the chained extra starts a new quiz and resets the total to 0; with no
        // answers the message is the low one.
        EPQuizzManager.onQuizzStarted(Bundle())
        assertEquals(0, EPQuizzManager.totalAnswer)
        assertEquals("quizz_result_low", EPQuizzManager.getCurrentScoreMessageKey())
    }
}
