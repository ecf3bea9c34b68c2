/*
 * Binds a stop-list row with a left-aligned thumbnail, folding the keycode into the title and
 * tinting the row background per stop. The init block sets text sizes and computes the stroke
 * width once per holder. updateUi runs the base binding first, then recolors the container's
 * background drawable with a selectable color list built from the stop's "poi_banner_color"
 * property, or itemBGColor when that is null. getKeycode returns empty so no separate keycode
 * shows, while getTitle still reads the base keycode.
 */
package fr.brateria.european.parliament.strasbourg.stop.list

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager
import com.myorpheo.orpheodroidcontroller.persistence.IDataPersistence
import com.myorpheo.orpheodroidmodel.tourml.Stop
import com.myorpheo.orpheodroidui.FontSize
import com.myorpheo.orpheodroidui.stop.list.viewholder.BaseItemViewHolder
import com.myorpheo.orpheodroidutils.ImageFactory
import com.myorpheo.orpheodroidutils.ResourceUtils

import fr.brateria.european.parliament.strasbourg.R

class EPLeftAlignThumbnailViewHolder(containerView: View) : BaseItemViewHolder(containerView) {

    private val layoutContainer = itemView.findViewById<ViewGroup>(R.id.list_item_layout)
    private val strokeWidth: Int

    init {
        // Converts 2 dp to pixels for the row border; at a density of 3 this gives 6 px.
        strokeWidth = ImageFactory.convertDpToPixel(containerView.context, 2).toInt()
        text.textSize = FontSize.H6
        txtSubtitle.textSize = FontSize.subtitle2
    }

    override fun getEstimatedVignetteSize(): Int {
        return itemView.context.resources.getDimensionPixelSize(R.dimen.stop_list_left_align_thumbnail_height)
    }

    // The keycode is shown as a prefix of the title instead of on its own
    override fun getTitle(): String {
        // Calls the base getKeycode because this class's own override returns an empty string. A
        // base keycode of "3 - " becomes "3. " before the title.
        val keycode = super.getKeycode()
        return keycode.replace(" - ", ". ") + super.getTitle()
    }

    override fun updateUi(stop: Stop?, dataPersistence: IDataPersistence?) {
        super.updateUi(stop, dataPersistence)
        val colorProperty = TourMLManager.getInstance().getColorProperty(stop, "poi_banner_color")
        val selectableColorStateList = ResourceUtils.getSelectableColorStateList(colorProperty ?: itemBGColor)
        // Mutating keeps this color change from reaching other rows that share the drawable's
        // state. If the background is null or not a GradientDrawable, the row keeps its original
        // look.
        val drawable = layoutContainer.background?.mutate() as? GradientDrawable
        if (drawable != null) {
            drawable.setColor(selectableColorStateList)
            // The border always uses itemBGColor, so a stop with its own color still shows the
            // default item color around the edge.
            drawable.setStroke(strokeWidth, itemBGColor)
        }
    }

    override fun getKeycode(): String {
        return ""
    }

    companion object {
        fun instance(parent: ViewGroup): EPLeftAlignThumbnailViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.stop_list_item_left_align, parent, false)
            return EPLeftAlignThumbnailViewHolder(v)
        }
    }

}
