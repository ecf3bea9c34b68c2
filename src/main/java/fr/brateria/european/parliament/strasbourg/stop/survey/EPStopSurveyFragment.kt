/*
 * Styles the shared survey screen with colors and an image taken from the current stop's TourML
 * properties. After the view is created, the rating bar and the send button container are tinted
 * only when their color properties exist. The action bar title gains the poi_subtitle line.
 * initImage loads the survey_image asset asynchronously and shows it with rounded corners, or
 * hides the image view when the stop has no such asset.
 */
package fr.brateria.european.parliament.strasbourg.stop.survey

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager
import com.myorpheo.orpheodroidui.presenters.AssetPresenter
import com.myorpheo.orpheodroidui.stop.survey.StopSurveyFragment
import com.myorpheo.orpheodroidutils.ImageFactory

import fr.brateria.european.parliament.strasbourg.R

class EPStopSurveyFragment : StopSurveyFragment() {
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val ratingBarColor = TourMLManager.getInstance()
				.getColorProperty(mStop, "survey_rating_color")
		if (ratingBarColor != null) {
			ratingBar.progressTintList = ColorStateList.valueOf(ratingBarColor)
			// All three rating bar layers share one tint list, so the progress, background and
			// secondary progress all draw in survey_rating_color.
			ratingBar.progressBackgroundTintList = ratingBar.progressTintList
			ratingBar.secondaryProgressTintList = ratingBar.progressTintList
		}

		// Clears the button's own background. The color goes on its container instead, when
		// survey_next_bg_color is set.
		btnSend.setBackgroundResource(0)
		val sendCntr: ViewGroup = view.findViewById(R.id.stop_survey_btn_send_container)
		val nextColor = TourMLManager.getInstance()
				.getColorProperty(mStop, "survey_next_bg_color")
		if (nextColor != null) {
			ViewCompat.setBackgroundTintList(sendCntr, ColorStateList.valueOf(nextColor))
		}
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
	 * Init image
	 */
	override fun initImage() {
		// Without an attached context or a dataPersistence object, nothing is loaded and the image
		// view is left as it is.
		val context = context ?: return
		val dataPersistence = dataPersistence ?: return

		val asset = TourMLManager.getInstance()
				.getAsset(mTour, mStop, "survey_image")
		if (asset != null) {
			AssetPresenter.loadBitmap(
					dataPersistence,
					context,
					asset,
					object : AssetPresenter.BitmapHandler {
						override fun onBitmapLoaded(bitmap: Bitmap?) {
							// A failed load leaves the image view as it is rather than hiding it.
							if (bitmap == null) return
							// View.post runs the block on the UI thread, so the bitmap can be set
							// even if this handler is called from another thread.
							imgSurvey.post {
								val cornerRadius: Int = resources.getDimensionPixelSize(R.dimen.survey_image_corner_radius)
								imgSurvey.setImageBitmap(ImageFactory.getRoundedCornerBitmap(bitmap, cornerRadius))
							}
						}
					}
			)
		} else {
			// A stop without a survey_image asset collapses the image view out of the layout.
			imgSurvey.visibility = View.GONE
		}
	}
}
