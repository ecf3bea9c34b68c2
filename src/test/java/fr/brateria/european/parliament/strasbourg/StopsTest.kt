/*
 * Checks stop screens and how they lead to one another: a tour started from the tours list, the
 * chaining link, intro stops, the list stop's rows, the next screen and the end of the visit.
 * Screens are reached either by clicking through AppRun and following each started intent, or
 * directly with stopScreen, which makes the stop's tour current. started() reads the intent that a
 * screen started without building it, for tests that only check the target.
 */
package fr.brateria.european.parliament.strasbourg

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager
import com.myorpheo.orpheodroidui.presenters.TourPresenter
import com.myorpheo.orpheodroidui.stop.StopActivity
import fr.brateria.european.parliament.strasbourg.languages.LanguagesActivity
import fr.brateria.european.parliament.strasbourg.stop.list.*
import fr.brateria.european.parliament.strasbourg.stop.next.EPStopNextFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StopsTest {
    private fun StopActivity.link() = findViewById<TextView>(R.id.stop_chaining_next)
    /**
     * Consumes the next intent that the activity started; null once none are left.
     */
    private fun StopActivity.started() = shadowOf(this).nextStartedActivity

    @Test
    fun aTourOpensOnItsFirstStopWhoseHomeRestartsIt() {
        val menu = AppRun.menu("English")
        menu.navigationView.performItemClick(null, 0, 0)
        val tours = AppRun.next(menu)
        val list = tours.findViewById<RecyclerView>(R.id.tours_recycler_view)
        // Builds and binds the row for position 1 by hand instead of relying on layout; that
        // tour's first stop is list-en.
        val item = list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, 1) }.itemView
        item.performClick()
        val stop = AppRun.next(tours) as StopActivity
        assertTrue(stop.fragment is EPStopListFragment)
        val bar = stop.brateriaActionBar
        // Inside a tour, home shows but menu and back do not, and the drawer is locked closed.
        assertTrue(bar.isHomeVisible)
        assertFalse(bar.isMenuVisible || bar.isBackVisible)
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, stop.drawerLayout.getDrawerLockMode(stop.navigationView))
        stop.findViewById<View>(R.id.ab_home).performClick()
        val restart = stop.started()
        assertEquals("list-en", restart.getStringExtra(StopActivity.EXTRA_STOP_ID))
        // Kotlin's infix and binds tighter than !=, so this tests that the CLEAR_TOP bit is set:
        // home returns to the tour's first stop by clearing the screens above it.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun theChainingLinkOpensTheNextStopButQuizzesHideIt() {
        val hall = stopScreen("hall-en")
        assertTrue(hall.brateriaActionBar.isBackVisible)
        // A stop that is not a quiz shows the chaining link, which opens the following stop,
        // quiz1-en.
        assertEquals(View.VISIBLE, hall.link().visibility)
        hall.link().performClick()
        val quiz = AppRun.next(hall) as StopActivity
        assertEquals("quiz1-en", quiz.intent.getStringExtra(StopActivity.EXTRA_STOP_ID))
        // A quiz screen hides the link; its answer screen shows it instead, as QuizzTest checks.
        assertEquals(View.GONE, quiz.link().visibility)
    }

    @Test
    fun introStopsHideHome() {
        val menu = AppRun.menu("English")
        // Starts the intro tour directly from the menu, without the tours list.
        TourPresenter().startTourDirectly(menu, TourMLManager.getInstance().getTour("intro-en"))
        assertFalse((AppRun.next(menu) as StopActivity).brateriaActionBar.isHomeVisible)
    }

    @Test
    fun theListShowsEachStopAsItsTypeOfRowAndOpensIt() {
        val screen = stopScreen("list-en")
        val list = screen.findViewById<RecyclerView>(R.id.list_recycler_view)
        assertEquals(11, list.adapter!!.itemCount)
        // Rows depend on the stop type: the hall at 0 gets the full thumbnail row and the quiz at
        // 1 the left-aligned one. Both rows must have been laid out, or the lookup gives null and
        // the cast throws.
        val hall = list.findViewHolderForAdapterPosition(0) as EPFullThumbnailViewHolder
        val quiz = list.findViewHolderForAdapterPosition(1) as EPLeftAlignThumbnailViewHolder
        // Row titles are numbered by position, starting from 1.
        assertEquals("1. Hemicycle", hall.itemView.findViewById<TextView>(R.id.list_item_text).text)
        assertEquals("2. Quiz", quiz.itemView.findViewById<TextView>(R.id.list_item_text).text)
        // The hall's row paints the colour on a banner, while the quiz's row fills its whole
        // layout with it.
        val banner = hall.itemView.findViewById<View>(R.id.list_item_banner).background as GradientDrawable
        assertEquals(0xFF96507A.toInt(), banner.color!!.defaultColor)
        val fill = quiz.itemView.findViewById<View>(R.id.list_item_layout).background as GradientDrawable
        assertEquals(0xFF1A3A6E.toInt(), fill.color!!.defaultColor)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.list_img_scroll_down).visibility)
        hall.itemView.performClick()
        assertEquals("hall-en", screen.started().getStringExtra(StopActivity.EXTRA_STOP_ID))
    }

    @Test
    fun theNextScreenShowsItsStopAndOpensTheNextOne() {
        val hall = stopScreen("hall-en")
        assertTrue(hall.fragment is EPStopNextFragment)
        assertEquals(View.VISIBLE, hall.findViewById<View>(R.id.stop_next_image).visibility)
        val button = hall.findViewById<View>(R.id.stop_next_button)
        assertEquals(0xFF1A3A6E.toInt(), (button.background as GradientDrawable).color!!.defaultColor)
        button.performClick()
        assertEquals("quiz1-en", hall.started().getStringExtra(StopActivity.EXTRA_STOP_ID))

        // The welcome stop has no next button and a plain coloured background, and the French end
        // stop has no image.
        val welcome = stopScreen("welcome-en")
        assertEquals(0xFFE3EAF5.toInt(), (welcome.findViewById<View>(R.id.stop_next_root_layout).background as ColorDrawable).color)
        assertEquals(View.GONE, welcome.findViewById<View>(R.id.stop_next_button).visibility)
        assertEquals(View.GONE, stopScreen("end-fr").findViewById<View>(R.id.stop_next_image).visibility)
    }

    @Test
    fun theEndOfTheVisitReturnsToTheLanguagesInANewTask() {
        val end = stopScreen("end-en")
        // On the end stop, the next button leads back to the languages screen instead of to
        // another stop.
        end.findViewById<View>(R.id.stop_next_button).performClick()
        val languages = end.started()
        assertEquals(LanguagesActivity::class.java.name, languages.component!!.className)
        // The forced display and CLEAR_TASK together show the language list in a fresh task, even
        // with a language saved.
        assertTrue(languages.getBooleanExtra("languages_force_display", false))
        assertTrue(languages.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
