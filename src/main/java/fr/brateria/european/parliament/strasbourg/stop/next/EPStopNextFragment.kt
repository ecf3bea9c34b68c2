/*
 * Styles the screen shown after a stop from the current stop's TourML properties: background
 * color, an optional image, HTML text in a WebView and a tinted next button. When a property is
 * missing, the matching view keeps its base styling or is hidden. On a stop flagged as end of
 * visit, the next button opens the languages activity and clears the task instead of moving to the
 * next stop.
 */
package fr.brateria.european.parliament.strasbourg.stop.next

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager
import com.myorpheo.orpheodroidui.ActivityUtils
import com.myorpheo.orpheodroidui.stop.next.StopNextFragment
import com.myorpheo.orpheodroidui.utils.HTMLUtils
import com.myorpheo.orpheodroidutils.ClassUtils

import fr.brateria.european.parliament.strasbourg.R

class EPStopNextFragment : StopNextFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null color means the property is absent, so the layout keeps its default background.
        TourMLManager.getInstance().getColorProperty(mStop, "poi_next_bg_color")?.let {
            view.findViewById<ViewGroup>(R.id.stop_next_root_layout).setBackgroundColor(it)
        }
    }

    override fun setupImage() {
        super.setupImage()
        val image = TourMLManager.getInstance().getAsset(mTour, mStop, "poi_next_image")
        // The image view is hidden only when the stop has no such asset; otherwise it stays as the
        // base call left it.
        if (image == null) {
            view?.findViewById<ImageView>(R.id.stop_next_image)?.let {
                it.visibility = View.GONE
            }
        }
    }

    override fun setupDescriptionAndNext() {
        val htmlDescription = TourMLManager.getInstance().getProperty(mStop, "poi_next_text")
        val webView = view?.findViewById<WebView>(R.id.stop_next_description)
        if (htmlDescription == null) {
            webView?.visibility = View.GONE
        } else {
            val html = HTMLUtils.embedHTML(requireContext(), htmlDescription, null, 0, null, 0, 0)
            // The WebView is made transparent so the root background color shows through.
            webView?.setBackgroundColor(Color.TRANSPARENT)
            webView?.settings?.setBuiltInZoomControls(false)
            // This base URL lets relative links in the HTML resolve to files bundled in the app's
            // assets.
            webView?.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null)
        }

        TourMLManager.getInstance().getColorProperty(mStop, "poi_next_button_text_color")?.let {
            view?.findViewById<ImageView>(R.id.stop_next_button_image)?.setColorFilter(it)
        }

        view?.findViewById<View>(R.id.stop_next_button)?.setOnClickListener { openNext() }

        val nextButton = view?.findViewById<View>(R.id.stop_next_button)
        TourMLManager.getInstance().getColorProperty(mStop, "poi_next_button_bg_color")?.let {
            // The color is applied only when the button background is a GradientDrawable; any
            // other drawable is left unchanged.
            val bgDrawable = (nextButton?.background as? GradientDrawable)
            bgDrawable?.setColor(it)
        }
        // When there is no following stop, the button is hidden, but its listener stays attached.
        if (nextStop == null) {
            nextButton?.visibility = View.GONE
        }
    }

    override fun openNext() {
        val manager = TourMLManager.getInstance()

        // A stop with the end-of-visit property goes to the activity named by the
        // intent_languages_click string, not to the next stop.
        if (manager.isProperty(mStop, PROP_END_OF_VISIT)) {
            val activityClazz =
                ClassUtils.getClassFromClassName(resources.getString(R.string.intent_languages_click))
                    ?: return
            val intent = Intent(
                context,
                activityClazz
            )
            intent.putExtra("languages_force_display", true)
            ActivityUtils.startActivityClearTask(context as Activity, intent)
        } else {
            super.openNext()
        }
    }

    companion object {
        private const val PROP_END_OF_VISIT = "poi_next_end_of_visit"
    }
}
