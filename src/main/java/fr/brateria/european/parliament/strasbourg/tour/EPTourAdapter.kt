/*
 * Lists tours and inflates each row as an EPTourItemView sized to fill the parent, reusing the
 * base adapter's view holder.
 */
package fr.brateria.european.parliament.strasbourg.tour

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.myorpheo.orpheodroidmodel.tourml.extended.TourRef
import com.myorpheo.orpheodroidui.tours.TourAdapter

class EPTourAdapter: TourAdapter {

    constructor(tours: List<TourRef>, orientationRecyclerView: Int) : super(
        tours,
        orientationRecyclerView
    )

    /**
     * Each call builds a new item view in code rather than inflating an XML layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TourAdapter.TourViewHolder {
        val tourItemView = EPTourItemView(parent.context)
        tourItemView.layoutParams =
            RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
        return TourAdapter.TourViewHolder(tourItemView)
    }
}
