/*
 * Shows the tour list with the navigation drawer on the right, or removes the drawer, and lays the
 * list out horizontally in landscape and vertically in portrait using EPTourAdapter. Picking a
 * tour closes this screen, opens the tour, and may also start an intro tour chosen by a theme
 * index and the app language.
 */
package fr.brateria.european.parliament.strasbourg.tour

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.myorpheo.orpheodroidcontroller.managers.theme.ThemeManager
import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager
import com.myorpheo.orpheodroidmodel.tourml.extended.Application
import com.myorpheo.orpheodroidmodel.tourml.extended.TourRef
import com.myorpheo.orpheodroidui.BrateriaApplication
import com.myorpheo.orpheodroidui.managers.VisioguideManager
import com.myorpheo.orpheodroidui.presenters.TourPresenter
import com.myorpheo.orpheodroidui.tours.ToursActivity

import fr.brateria.european.parliament.strasbourg.R

class EPToursActivity : ToursActivity() {

    override fun initActivity(application: Application, savedInstanceState: Bundle?) {
        super.initActivity(application, savedInstanceState)

        // Hide home button
        actionBar.displayHome(false)

        // Menu Layout is set on the right side
        (navigationView.layoutParams as? DrawerLayout.LayoutParams)?.gravity =
            Gravity.END

        // The drawer is removed entirely when shouldShowMenu returns false.
        if (!shouldShowMenu()) removeMenu()
    }

    override fun initListView(toursToDisplay: List<TourRef>) {
        // The adapter and the layout manager get the same orientation, so the items match the
        // scroll direction.
        val orientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        ) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL
        tourAdapter = EPTourAdapter(toursToDisplay, orientation)

        recyclerView = findViewById(R.id.tours_recycler_view)
        recyclerView.setHasFixedSize(true)

        val layoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(this, orientation, false)

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = tourAdapter

        // Called after the adapter is attached, so item sizes are set for the current list.
        updateRecyclerItemSize()
    }

    override fun startTourDetailsActivity(tour: TourRef) {
        // The list screen closes before the tour opens, so it is not left in the back stack.
        finish()
        TourPresenter().startTourActivity(this, tour.id, false, false)
        startIntroTourIfNeeded()
    }

    private fun startIntroTourIfNeeded() {
        // With no theme_intro_tour_index, no intro tour starts.
        val index = ThemeManager.getInstance().getProperty<Int>("theme_intro_tour_index") ?: return

        val tourRefList = TourMLManager.getInstance().getTourRefByIndex(index)
        val defaultLocale = (application as BrateriaApplication).language.lang
        // The intro is chosen by language suffix: with language "fr", an id such as "intro-fr"
        // matches. If no id matches, nothing starts.
        val tourToStart =
            tourRefList.firstOrNull { it.id?.endsWith("-$defaultLocale") == true } ?: return
        // The intro is skipped only when the device is not a visioguide, open-once is enabled, and
        // the tour has been opened before. Visioguide devices get it every time.
        if ((!VisioguideManager.isVisioguide(this) &&
                    ThemeManager.getInstance()
                        .isProperty("theme_tour_intro_open_once")) &&
            TourMLManager.getInstance().isTourOpened(tourToStart, this)
        ) return

        TourPresenter().startTourDirectly(this, tourToStart)
    }
}
