/*
 * Stop screen behaviour for this app. initActivity keeps weak references to the activity and the
 * stop fragment, wires home to restart the current tour and locks the drawer closed. onResume
 * later reads those references to set the back, home and menu buttons and to hide the chaining
 * link on quiz stops. The other lifecycle hooks do nothing.
 */
package fr.brateria.european.parliament.strasbourg.stop

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager
import com.myorpheo.orpheodroidmodel.tourml.extended.Application
import com.myorpheo.orpheodroidui.navigation.IBrateriaActivity
import com.myorpheo.orpheodroidui.navigation.NavigationViewActivity
import com.myorpheo.orpheodroidui.presenters.TourPresenter
import com.myorpheo.orpheodroidui.stop.IBaseStopStrategy
import com.myorpheo.orpheodroidui.stop.StopActivity
import com.myorpheo.orpheodroidui.stop.StopFragment
import com.myorpheo.orpheodroidui.stop.quizz.StopQuizzAnswerFragment

import fr.brateria.european.parliament.strasbourg.R
import fr.brateria.european.parliament.strasbourg.stop.quizz.EPQuizzManager

import java.lang.ref.WeakReference

class EPStopStrategy : IBaseStopStrategy {

    /**
     * These references are weak, so get() may return null, and each use must handle that.
     */
    private var weakActivityRef: WeakReference<IBrateriaActivity>? = null
    private var weakStopFragmentRef: WeakReference<StopFragment>? = null

    override fun initActivity(activity: IBrateriaActivity?, stopFragment: StopFragment?,
                              application: Application?, savedInstanceState: Bundle?) {
        weakActivityRef = WeakReference(activity)
        weakStopFragmentRef = WeakReference(stopFragment)
        // The references are stored before this check, so onResume still works when no tour is
        // current. In that case no home listener or drawer lock is set.
        val tour = TourMLManager.getInstance().currentTour ?: return

        activity?.brateriaActionBar?.setOnClickHomeListener {
            // start the current tour directly
            TourPresenter().startTourDirectly(it.context, tour, true)
        }

        if (activity is NavigationViewActivity) {
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.navigationView)
        }
    }

    override fun onResume() {
        val stopActivity = weakActivityRef?.get() as? StopActivity ?: return
        stopActivity.updateBackButtonVisibility()

        val isIntro = stopActivity.intent.getBooleanExtra("EXTRA_STOP_IS_INTRO", false)
        stopActivity.brateriaActionBar?.let {
            // Home is shown on every stop except the intro one, and the menu is always hidden.
            it.displayHome(!isIntro)
            it.displayMenu(false)
        }

        val stop = weakStopFragmentRef?.get()?.mStop
        val isFromSummary = weakStopFragmentRef?.get() is StopQuizzAnswerFragment
        // The next-stop link is hidden on quiz stops, unless the fragment is the answer fragment.
        if (stop != null && EPQuizzManager.isQuizzPoi(stop) && !isFromSummary) {
            stopActivity.findViewById<TextView>(R.id.stop_chaining_next)?.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    override fun onPause() {
    }

    override fun onBackPressed() {
    }

    override fun onDestroy() {
    }
}
