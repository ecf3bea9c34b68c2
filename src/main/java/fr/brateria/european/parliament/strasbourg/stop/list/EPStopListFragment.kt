/*
 * Shows the stop list with the EP adapter and a scroll-down button that is visible only while the
 * list can still scroll down. imgScroll is looked up in onCreateView, so onViewCreated and
 * updateList depend on that call running first. onViewCreated wires a tap to a smooth scroll of
 * one full-width row height. It refreshes the button on every scroll and once after layout, and
 * updateList refreshes it again.
 */
package fr.brateria.european.parliament.strasbourg.stop.list

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.myorpheo.orpheodroidui.stop.list.StopListFragment

import fr.brateria.european.parliament.strasbourg.R

class EPStopListFragment : StopListFragment() {

    private lateinit var imgScroll: ImageView
    private var scrollDownOffset: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState) ?: return null

        imgScroll = rootView.findViewById(R.id.list_img_scroll_down)

        return rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each tap scrolls by the fixed height of a full-width row, in pixels.
        scrollDownOffset = resources.getDimensionPixelSize(R.dimen.stop_list_full_width_fixed_height)

        imgScroll.setOnClickListener { onClickScrollDown() }
        // View.setOnScrollChangeListener exists only from API 23, so older versions use
        // RecyclerView's scroll listener instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            listView.setOnScrollChangeListener { _: View?, _: Int, _: Int, _: Int, _: Int ->
                updateScrollButtonVisibility()
            }
        } else {
            listView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    updateScrollButtonVisibility()
                }
            })
        }
        // Posting defers the check until the list has laid out, because canScrollVertically only
        // gives a reliable answer after layout.
        listView.post { updateScrollButtonVisibility() }
    }

    override fun buildAdapter(): EPListAdapter {
        return EPListAdapter(requireContext(), dataPersistence)
    }

    override fun updateList() {
        super.updateList()

        updateScrollButtonVisibility()
    }

    private fun updateScrollButtonVisibility() {
        // Direction 1 means downward, so the button is hidden at the bottom of the list or when
        // all rows fit on screen.
        val canScrollVertically = listView.canScrollVertically(1)
        val visibility = if (canScrollVertically) View.VISIBLE else View.GONE
        imgScroll.visibility = visibility
    }

    private fun onClickScrollDown() {
        listView.smoothScrollBy(0, scrollDownOffset)
    }
}
