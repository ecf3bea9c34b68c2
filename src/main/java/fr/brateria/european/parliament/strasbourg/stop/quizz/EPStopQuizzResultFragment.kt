/*
 * Shows the quiz result screen. On creation it puts a translated label from the theme into the
 * stop's "chaining_label" property. Once the view exists, it shows the score from EPQuizzManager's
 * quizzScore and totalAnswer, and an answer message from a translation key that the manager
 * chooses. The result image is a theme asset, loaded asynchronously and given rounded corners, or
 * hidden when the theme defines none. Opening the next stop also finishes the hosting activity.
 */
package fr.brateria.european.parliament.strasbourg.stop.quizz

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.myorpheo.orpheodroidcontroller.managers.theme.ThemeManager
import com.myorpheo.orpheodroidcontroller.managers.translation.TranslationManager
import com.myorpheo.orpheodroidui.presenters.AssetPresenter
import com.myorpheo.orpheodroidui.stop.quizz.StopQuizzAnswerFragment
import com.myorpheo.orpheodroidutils.ImageFactory
import fr.brateria.european.parliament.strasbourg.R

class EPStopQuizzResultFragment : StopQuizzAnswerFragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the theme has no next-label key, the text falls back to an empty string, and that
        // empty string is still written into the property.
        val translationKey = ThemeManager.getInstance().getPropertyString(THEME_NEXT_LABEL_KEY)
        val text = translationKey?.run {
            TranslationManager.getInstance()
                    .getTranslationForDefaultLocale(requireContext(), this)

        } ?: ""

        // Only the first property named "chaining_label" is overwritten. If the stop, its property
        // set or such a property is absent, nothing changes.
        val chainedProperty = mStop?.propertySet?.list?.firstOrNull { it.name == "chaining_label"}
        if (chainedProperty != null) {
            chainedProperty.property = text
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMessageView()
        initAnswerView()
    }

    override fun updateActionBar() {
        super.updateActionBar()
        // The title is cleared after the base class sets it, so this screen shows an empty action
        // bar title.
        stopActivityListener?.brateriaActionBar?.title = ""
    }

    override fun loadImage() {
        // The method returns silently when the fragment has no context or no data persistence, and
        // the image view is then left untouched.
        val context = context ?: return
        val tourDataPersistence = dataPersistence ?: return
        val imagePath = ThemeManager.getInstance().getAssetUri(THEME_RESULT_IMAGE)

        if (imagePath != null) {
            AssetPresenter.loadBitmap(tourDataPersistence, context, imagePath, object : AssetPresenter.BitmapHandler {
                override fun onBitmapLoaded(bitmap: Bitmap?) {
                    // A failed load leaves the image view as it is; it is only hidden when the
                    // theme has no asset.
                    if (bitmap == null) return
                    // The bitmap is set through post, so the update runs from the view's message
                    // queue rather than directly in the loader callback.
                    image.post {
                        val radius = resources.getDimensionPixelSize(R.dimen.quizz_item_corner_radius)
                        image.setImageBitmap(ImageFactory.getRoundedCornerBitmap(bitmap, radius))
                    }
                }
            })
        } else
            image.visibility = View.GONE
    }

    override fun openNextStop() {
        super.openNextStop()
        finishActivity()
    }

    private fun initMessageView() {
        val quizScore = EPQuizzManager.quizzScore
        val totalAnswer = EPQuizzManager.totalAnswer

        val translationKey = ThemeManager.getInstance().getPropertyString(THEME_SCORE_MESSAGE_KEY)
        val text = translationKey?.run {
            TranslationManager.getInstance()
                    .getTranslationForDefaultLocale(requireContext(), this)

        } ?: ""
        // For example, text "Score:" with 3 of 5 gives "Score: 3 / 5". Without a translation key
        // the line starts with a space, as in " 3 / 5".
        txtMessage.text = "$text $quizScore / $totalAnswer"
    }

    private fun initAnswerView() {
        val answerKey = EPQuizzManager.getCurrentScoreMessageKey()
        // When the manager returns no key, answerMessage is null and the answer text is set to
        // null.
        val answerMessage = answerKey?.let { TranslationManager.getInstance().getTranslationForDefaultLocale(requireContext(), answerKey) }
        txtAnswer.text = answerMessage
    }

    companion object {
        const val THEME_NEXT_LABEL_KEY = "theme_quizz_result_next_label"
        private const val THEME_RESULT_IMAGE = "theme_quizz_result_image"
        private const val THEME_SCORE_MESSAGE_KEY = "theme_quizz_result_score_text"
        const val STOP_VIEW = "EPStopQuizzResultFragment"
    }
}
