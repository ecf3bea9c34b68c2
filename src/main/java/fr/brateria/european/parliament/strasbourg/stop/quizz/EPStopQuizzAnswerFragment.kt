/*
 * Extends the quiz answer screen so it records each answer in EPQuizzManager, shows the answer
 * image with rounded corners, and decides where a chain of quiz questions goes next. When a
 * chained answer is followed by a stop that is not a quiz, getChainingStop puts a synthetic result
 * stop in between. openNextStop then opens the result view for the current stop. The chaining
 * extra is added only when the next stop is a quiz, and onQuizzStarted checks that flag before
 * resetting the score.
 */
package fr.brateria.european.parliament.strasbourg.stop.quizz

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager
import com.myorpheo.orpheodroidmodel.tourml.Property
import com.myorpheo.orpheodroidmodel.tourml.PropertySet
import com.myorpheo.orpheodroidmodel.tourml.Stop
import com.myorpheo.orpheodroidui.presenters.AssetPresenter
import com.myorpheo.orpheodroidui.stop.StopFactory
import com.myorpheo.orpheodroidui.stop.quizz.StopQuizzAnswerFragment
import com.myorpheo.orpheodroidutils.ImageFactory

import fr.brateria.european.parliament.strasbourg.R

import java.util.Locale

open class EPStopQuizzAnswerFragment : StopQuizzAnswerFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each new answer screen counts one answer; one restored after a configuration change
        // was counted already.
        if (savedInstanceState == null) EPQuizzManager.onQuizzAnswerStarted(isVictory)
    }

    override fun loadImage() {
        // Without a context or a persistence layer, nothing is loaded and the image view is left
        // untouched.
        context ?: return
        dataPersistence ?: return
        val imageAsset = TourMLManager.getInstance().getAsset(mTour, mStop, getPropKey("image")) ?: run {
            image.visibility = View.GONE
            return
        }
        AssetPresenter.loadBitmap(dataPersistence!!, context!!, imageAsset, object : AssetPresenter.BitmapHandler {
            override fun onBitmapLoaded(bitmap: Bitmap?) {
                if (bitmap != null) {
                    // Posting to the view runs the rounding and the display on the UI thread.
                    image.post {
                        val radius = resources.getDimensionPixelSize(R.dimen.quizz_item_corner_radius)
                        image.setImageBitmap(ImageFactory.getRoundedCornerBitmap(bitmap, radius))
                    }

                }
            }
        })
    }

    override fun openNextStop() {
        val activity = activity ?: return
        val chainingStop = chainingStop ?: return

        val intent: Intent =
            if (chainingStop.view == EPStopQuizzResultFragment.STOP_VIEW) {
                StopFactory.stopActivityIntent(activity, mStop!!, EPStopQuizzResultFragment.STOP_VIEW)
            } else {
                StopFactory.stopActivityIntent(activity, chainingStop)
            }

        if (EPQuizzManager.isQuizzPoi(chainingStop)) {
            intent.putExtra(EPQuizzManager.EXTRA_IS_CHAINED_QUIZZED, true)
        }

        finishActivity()
        startActivity(intent)
    }

    override fun getChainingStop(): Stop? {
        val nextStop: Stop? = super.getChainingStop()
        // This check looks for "quizz" anywhere in the view name, ignoring case, which is looser
        // than the prefix test in isQuizzPoi.
        val nextStopIsQuizz = nextStop?.view?.lowercase(Locale.ROOT)?.contains("quizz") == true
        val isChained = arguments?.getBoolean(EPQuizzManager.EXTRA_IS_CHAINED_QUIZZED, false) ?: false

        // Example: a chained answer whose next stop is a plain point of interest gets a result
        // stop in between. An unchained answer, or one followed by another quiz, goes straight on.
        return if (!nextStopIsQuizz && isChained) {
            makeQuizzResultStop(nextStop)
        } else {
            nextStop
        }
    }

    /**
     * Builds a quizz result stop that reuses the current stop properties and chains to [nextStop].
     */
    private fun makeQuizzResultStop(nextStop: Stop? = null): Stop {
        val chainingRefProp = Property().apply {
            name = "chaining_ref"
            // This is null when there is no next stop.
            property = nextStop?.id
        }

        val propSet = PropertySet().apply {
            list = ArrayList()
            // Copying into a new list keeps the current stop's own property set unchanged while
            // chaining_ref is replaced.
            list.addAll(mStop?.propertySet?.list ?: emptyList())
            list.removeAll { it.name == "chaining_ref" }
            list.add(chainingRefProp)
        }

        // The result stop carries only a view name and the copied properties; no id is set here.
        return Stop().apply {
            view = EPStopQuizzResultFragment.STOP_VIEW
            propertySet = propSet
        }
    }
}
