package fr.brateria.european.parliament.strasbourg.stop.list

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager
import com.myorpheo.orpheodroidcontroller.persistence.IDataPersistence
import com.myorpheo.orpheodroidmodel.tourml.Stop
import com.myorpheo.orpheodroidui.stop.list.ListThumbnailFormat
import com.myorpheo.orpheodroidui.stop.list.viewholder.FullThumbnailViewHolder

import fr.brateria.european.parliament.strasbourg.R

class EPFullThumbnailViewHolder(containerView: View) : FullThumbnailViewHolder(containerView) {

    override fun initWith(itemDisplayKeycode: Boolean, centerText: Boolean, itemBGColor: Int, itemTextColor: Int,
                          thumbnailFormat: ListThumbnailFormat?) {
        // Text centering is always handled here through the gravity below
        super.initWith(itemDisplayKeycode, false, itemBGColor, itemTextColor, thumbnailFormat)
        text.gravity = Gravity.CENTER
        txtSubtitle.gravity = Gravity.CENTER
    }

    override fun updateUi(stop: Stop?, dataPersistence: IDataPersistence?) {
        super.updateUi(stop, dataPersistence)
        // Stops without a "poi_banner_color" property fall back to the list item background color.
        val bannerColor = TourMLManager.getInstance().getColorProperty(stop, "poi_banner_color") ?: itemBGColor
        val resources = itemView.resources
        // The banner background is reloaded on every bind, and mutate() keeps its color from
        // reaching the other banners that share the resource's state.
        layoutBanner.background = resources.getDrawable(R.drawable.list_item_full_width_banner, null)
        // If the resource is not a GradientDrawable, the banner keeps its resource color.
        val drawable = layoutBanner.background?.mutate() as? GradientDrawable
        drawable?.setColor(bannerColor)
    }

    // The keycode is shown as a prefix of the title instead of on its own
    override fun getTitle(): String {
        val keycode = super.getKeycode()
        // Every " - " in the keycode becomes ". ", e.g. keycode "3 - " and title "Hall" give "3.
        // Hall".
        return keycode.replace(" - ", ". ") + super.getTitle()
    }

    /**
     * Empty so the keycode appears only inside the title built above.
     */
    override fun getKeycode(): String {
        return ""
    }

    companion object {
        fun instance(parent: ViewGroup): EPFullThumbnailViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.stop_list_item_full_width, parent, false)
            return EPFullThumbnailViewHolder(v)
        }
    }
}
