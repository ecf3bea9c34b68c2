/*
 * Shows the detail screen of one tour: a header image, point-of-interest count, duration, a
 * colored footer, the title, and a download or purchase state badge. initActivity reads each value
 * from the tour's TourML properties and hides any row whose value is missing, then hides the whole
 * info block when both rows are hidden. updateState and onProgressUpdate share txtStateCustom: the
 * first sets the badge text for each TourState, the second overwrites it with the live percentage
 * while downloading. onResume then replaces the action bar title set during initialisation with
 * the theme logo or a translated title.
 */
package fr.brateria.european.parliament.strasbourg.tour

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.myorpheo.orpheodroidcontroller.managers.IAPManager
import com.myorpheo.orpheodroidcontroller.managers.theme.ThemeManager
import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager
import com.myorpheo.orpheodroidcontroller.managers.translation.TranslationManager
import com.myorpheo.orpheodroidmodel.TourState
import com.myorpheo.orpheodroidmodel.tourml.extended.Application
import com.myorpheo.orpheodroidui.FontSize
import com.myorpheo.orpheodroidui.BrateriaTextView
import com.myorpheo.orpheodroidui.presenters.AssetPresenter
import com.myorpheo.orpheodroidui.tours.details.BaseTourActivity
import com.myorpheo.orpheodroidui.utils.NumberUtils
import com.myorpheo.orpheodroidutils.StringFormat

import fr.brateria.european.parliament.strasbourg.R

class EPTourActivity : BaseTourActivity() {

    /**
     * Lazy, so the view is only looked up on first use, after setContentView has inflated
     * R.layout.activity_tour.
     */
    private val txtStateCustom by lazy { findViewById<BrateriaTextView>(R.id.tour_item_txt_state) }
    private val layoutState by lazy { findViewById<ViewGroup>(R.id.tour_item_layout_state) }

    override fun setContentView() {
        setContentView(R.layout.activity_tour)
    }

    override fun initActivity(application: Application, savedInstanceState: Bundle?) {
        super.initActivity(application, savedInstanceState)

        // Set toolbar title
        actionBar.setTitle(TranslationManager.getInstance().getTranslationForDefaultLocale(this, "title_tours"))
        // The home button stays hidden on this screen.
        actionBar.displayHome(false)

        txtStateCustom.setTextSize(FontSize.subtitle1)

        // Image
        val imageTour = findViewById<ImageView>(R.id.tour_image)
        tourPresenter.updateTourImage(this, dataPersistence, mTourRef, imageTour)

        //POI
        val poiCount = TourMLManager.getInstance().getProperty(mTourRef, "tour_poi_number", null)
        val layoutPoi = findViewById<ViewGroup>(R.id.tour_item_layout_poi)
        if (!poiCount.isNullOrBlank()) {
            // Text
            val txtPoi = findViewById<BrateriaTextView>(R.id.tour_item_txt_poi)
            txtPoi.setTextSize(FontSize.subtitle1)
            txtPoi.text = poiCount
        } else {
            layoutPoi.visibility = View.GONE
        }

        //Duration
        val durationStr = TourMLManager.getInstance()
            .getProperty(mTourRef, "tour_duration", "-1")
        // A missing, empty or non-integer tour_duration becomes -1 and falls through to the
        // hidden-row branch below.
        val durationInt = durationStr.toIntOrNull() ?: -1

        val layoutDuration = findViewById<ViewGroup>(R.id.tour_item_layout_duration)
        // Only a positive value is shown: "90" passes, while "0", "-5" or the -1 fallback hide the
        // duration row.
        if (durationInt > 0) {
            // Text
            val unitMin =
                TranslationManager.getInstance().getTranslationForDefaultLocale(this, "unit_time_min")
            val unitHour =
                TranslationManager.getInstance().getTranslationForDefaultLocale(this, "unit_time_hour")

            txtDuration.setTextSize(FontSize.subtitle1)
            txtDuration.text = StringFormat.getDurationString(durationInt, unitMin, unitHour)
        } else {
            layoutDuration.visibility = View.GONE
        }

        // If no duration and no POI then no infos
        val layoutInfos = findViewById<ViewGroup>(R.id.tour_item_layout_infos)
        // This check depends on the POI and duration branches above having already set their rows'
        // visibility, so it must stay after them.
        if (layoutPoi.visibility == View.GONE && layoutDuration.visibility == View.GONE) {
            layoutInfos.visibility = View.GONE
        } else {
            layoutInfos.visibility = View.VISIBLE
        }

        // Footer color
        val layoutFooter = findViewById<ViewGroup>(R.id.tour_item_layout_footer)
        val color = TourMLManager.getInstance().getColorProperty(mTourRef, "tour_color")
        // With no tour_color, the footer keeps the background from the layout.
        color?.let {
            // mutate() gives this view its own drawable state, so recoloring it does not change
            // other views that share the same background. A background that is not a
            // GradientDrawable is left as it is.
            val shape = layoutFooter.background?.mutate() as? GradientDrawable
            shape?.setColor(it)
        }

        // Title
        val title = findViewById<BrateriaTextView>(R.id.tour_item_title)
        title.text = mTourRef.title
    }

    /**
     * Runs after the base class has computed the state. With no state yet it returns before
     * changing anything.
     */
    override fun updateState() {
        super.updateState()

        val state = tourDLState ?: return
        // The icon is reset to the download image each time, so the buy icon set for
        // PURCHASE_NEEDED does not remain after the state changes.
        stateImage.setImageResource(R.drawable.tour_item_download)

        when (state) {
            TourState.DOWNLOADED -> {
                layoutState.visibility = View.GONE
            }
            TourState.DOWNLOADING -> {
                // Taps on the state block do nothing during a download. The text starts at "0 %"
                // until onProgressUpdate replaces it.
                blocStateLayout.setOnClickListener(null)

                txtStateCustom.text = "0 %"
            }
            TourState.PAUSED, TourState.FAILURE, TourState.UPDATE_NEEDED, TourState.PARTIAL_UPDATE_NEEDED -> {
                // For every state that needs more data, the badge shows the remaining asset size
                // formatted from bytes.
                val bytesToDownload = TourMLManager.assetsBytesToDownload(mTour, dataPersistence)
                // Text
                txtStateCustom.text = NumberUtils.bytesToString(bytesToDownload, this)
            }
            TourState.PURCHASE_NEEDED -> {
                // The badge shows the store price for this tour's SKU instead of a size.
                txtStateCustom.text = IAPManager.shared.getPrice(tourInAppPurchaseSku)
                stateImage.setImageResource(R.drawable.tour_item_buy)
            }
            TourState.QRCODE_LOCKED -> {
                layoutState.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    override fun onProgressUpdate(totalProgress: Int) {
        // For example, a progress of 42 is shown as "42 %".
        txtStateCustom.text = "$totalProgress %"
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so it overwrites the "title_tours" title set in initActivity.
        updateActionBarTitle()
    }

    private fun updateActionBarTitle() {
        val logo = ThemeManager.getInstance().getAssetUri("theme_actionbar_logo")
        // When the theme has a logo, the text title is cleared and the image goes into the title
        // image view. This throws if dataPersistence is null.
        if (!TextUtils.isEmpty(logo)) {
            actionBar.setTitle("")
            AssetPresenter.loadBitmapInto(dataPersistence!!, logo, actionBar.getTitleImageView())
        } else {
            val languageTitle =
                TranslationManager.getInstance().getTranslationForDefaultLocale(this, "title_languages")
            actionBar.setTitle(languageTitle)
        }
    }
}
