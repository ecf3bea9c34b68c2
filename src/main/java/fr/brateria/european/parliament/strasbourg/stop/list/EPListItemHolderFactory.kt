/*
 * Picks the row holder by view type. Type 0 inflates the left-aligned thumbnail layout, and any
 * other value inflates the full-width layout through that holder's instance factory.
 */
package fr.brateria.european.parliament.strasbourg.stop.list

import android.view.ViewGroup

import com.myorpheo.orpheodroidui.stop.list.ListItemHolderFactory
import com.myorpheo.orpheodroidui.stop.list.viewholder.BaseItemViewHolder

class EPListItemHolderFactory : ListItemHolderFactory() {

    override fun makeItem(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        return if (viewType == 0) {
            EPLeftAlignThumbnailViewHolder.instance(parent)
        } else {
            EPFullThumbnailViewHolder.instance(parent)
        }
    }

}
