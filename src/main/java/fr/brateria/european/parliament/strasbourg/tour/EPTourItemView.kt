/*
 * Draws one tour card: the POI count, duration and title text, over a rounded footer that takes
 * the tour's color. Tapping the card starts a downloaded tour, optionally only when a BLE scan
 * reports that the device is on site, and otherwise shows an access-denied dialog.
 */
package fr.brateria.european.parliament.strasbourg.tour

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import com.myorpheo.orpheodroidcontroller.managers.theme.ThemeManager
import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager
import com.myorpheo.orpheodroidcontroller.managers.translation.TranslationManager
import com.myorpheo.orpheodroidmodel.TourState
import com.myorpheo.orpheodroidmodel.tourml.Tour
import com.myorpheo.orpheodroidmodel.tourml.extended.TourRef
import com.myorpheo.orpheodroidui.FontSize
import com.myorpheo.orpheodroidui.BrateriaTextView
import com.myorpheo.orpheodroidui.menu.trigger.api.BleTriggeringManager
import com.myorpheo.orpheodroidui.tours.TourItemView

import fr.brateria.european.parliament.strasbourg.R

/**
 * Item view of a single tour, with a rounded colored footer.
 * Starts the tour when clicked once it is downloaded.
 */
class EPTourItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TourItemView(context, attrs, defStyleAttr) {

    private val txtPoi: BrateriaTextView
    private val txtDuration: BrateriaTextView
    private val txtTitle: BrateriaTextView
    private val layoutFooter: ViewGroup
    /**
     * Comes from the theme property theme_touritem_bg_color, or black if it is unset. updateView
     * falls back to it for tours that have no color.
     */
    private val defaultFooterColor: Int

    /**
     * Declared above the init block, so it is already set when the block uses it.
     */
    private val cornerRadius = resources.getDimensionPixelSize(R.dimen.tour_item_corner_radius)

    init {
        this.layoutFooter = findViewById(R.id.tour_item_layout_footer)
        this.txtPoi = findViewById(R.id.tour_item_txt_poi)
        this.txtDuration = findViewById(R.id.tour_item_txt_duration)
        this.txtTitle = findViewById(R.id.tour_item_title)

        this.defaultFooterColor = ThemeManager.getInstance().getProperty<Int>("theme_touritem_bg_color")?:Color.BLACK

        // Each card builds its own drawable, so setColor in updateView only affects this card.
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadius = cornerRadius.toFloat()
        shape.setColor(defaultFooterColor)
        this.layoutFooter.setBackground(shape)
        this.setBackgroundColor(Color.TRANSPARENT)

        // A tap anywhere on the card goes through onLayoutStateClicked.
        this.setOnClickListener {this.onLayoutStateClicked(it)}
        // Turning off clipping lets child views draw beyond the card's padding and bounds.
        this.clipToPadding = false
        this.clipChildren = false
    }


    /**
     * The base handling runs first. This method only adds behavior for the DOWNLOADED state.
     */
    override fun onLayoutStateClicked(view: View) {
        super.onLayoutStateClicked(view)

        // check if tour is downloaded
        if (currentTourState == TourState.DOWNLOADED) {
            // The attendance check applies only when the theme enables site_attendance_check and
            // the app resource does not disable it. Otherwise the tour starts straight away.
            if (ThemeManager.getInstance()
                    .isProperty("site_attendance_check") && !resources.getBoolean(R.bool.ble_site_attendance_disable_check)
            ) {
                val scan = BleTriggeringManager.getInstance().bleScan
                // A null scan counts as not on site, so the dialog is shown.
                if (scan?.isInSite == true) {

                    // The tour id is recorded with the BLE manager before the tour starts.
                    BleTriggeringManager.getInstance().setCurrentTourId(tour.id)

                    startTour(tour)
                } else {
                    displayPopUpNotAllowed()
                }
            } else {
                startTour(tour)
            }
        }
    }

    /**
     * Cards are reused for different tours, so the sizes and the color are applied again on every
     * bind.
     */
    override fun updateView(tourRef: TourRef) {
        super.updateView(tourRef)

        txtDuration.setTextSize(FontSize.H6)
        txtPoi.setTextSize(FontSize.subtitle1)
        txtTitle.setTextSize(FontSize.H5)

        // Set background color
        val color = TourMLManager.getInstance().getColorProperty(tourRef, "tour_color")
        // Tours without tour_color get the default footer color back.
        (color ?: defaultFooterColor).let {
            val shape = layoutFooter.background as? GradientDrawable
            shape?.setColor(it)
        }
    }

    private fun startTour(tour: Tour) {
        // reset current tour
        TourMLManager.getInstance().setCurrentTour(null, context)
        // The current tour is cleared first so the new tour starts from a clean state.
        tourPresenter.startTourDirectly(context, tour, true)
    }

    private fun displayPopUpNotAllowed() {
        // Title
        val stringTitle =
            TranslationManager.getInstance().getTranslationForDefaultLocale(context, "ui_error")
        val message =
            TranslationManager.getInstance().getTranslationForDefaultLocale(
                context,
                "access_denied_because_attendance_is_required"
            )

        // The OK button has no listener, so it only dismisses the dialog.
        AlertDialog.Builder(context)
            .setTitle(stringTitle)
            .setMessage(message)
            .setPositiveButton(context.getString(R.string.ui_ok), null)
            .show()
    }

}
