/*
 * Checks the tours screen that the menu opens, its tour rows, and what a click on a row starts,
 * which depends on the tour's state. Also checks the on-site check and the tour details screen,
 * with its download and state row. Rows are bound by hand in item. What a click starts is read
 * from the activity's started intents. Theme changes go through ThemeManager.load, which replaces
 * every property.
 */
package fr.brateria.european.parliament.strasbourg

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.myorpheo.orpheodroidcontroller.managers.theme.ThemeManager
import com.myorpheo.orpheodroidui.menu.trigger.api.BleTriggeringManager
import com.myorpheo.orpheodroidui.stop.StopActivity
import fr.brateria.european.parliament.strasbourg.tour.EPTourActivity
import fr.brateria.european.parliament.strasbourg.tour.EPToursActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Test
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ToursTest {
    @After
    fun noScan() = BleTriggeringManager.getInstance().setBleScan(null)

    /**
     * Chooses English, then opens the menu's first entry, Tours.
     */
    private fun tours(): EPToursActivity {
        val menu = AppRun.menu("English")
        menu.navigationView.performItemClick(null, 0, 0)
        return AppRun.next(menu) as EPToursActivity
    }

    /** The item of the tour at that position, bound as the list binds it. */
    private fun item(tours: EPToursActivity, position: Int): View {
        val adapter = tours.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.tours_recycler_view).adapter!!
        // Uses view type 0 for any position and binds without a layout pass, so the row need not
        // be on screen.
        val holder = adapter.createViewHolder(tours.findViewById(R.id.tours_recycler_view), 0)
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    /**
     * Consumes the next intent that the activity started; null once none are left.
     */
    private fun started(activity: android.app.Activity) = shadowOf(activity).nextStartedActivity

    @Test
    fun listsTheToursOfTheLanguageWithTheirInfoAndColour() {
        val tours = tours()
        val list = tours.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.tours_recycler_view)
        // The English content lists five tours.
        assertEquals(5, list.adapter!!.itemCount)
        assertEquals(LinearLayoutManager.VERTICAL, (list.layoutManager as LinearLayoutManager).orientation)
        val visit = item(tours, 1)
        assertEquals("The Parliament", visit.findViewById<TextView>(R.id.tour_item_title).text)
        assertEquals("12", visit.findViewById<TextView>(R.id.tour_item_txt_poi).text)
        assertEquals("1 h 30 min", visit.findViewById<TextView>(R.id.tour_item_txt_duration).text)
        val footer = visit.findViewById<View>(R.id.tour_item_layout_footer).background as GradientDrawable
        assertEquals(0xFF1A3A6E.toInt(), footer.color!!.defaultColor)
        // The tour at position 3 has no colour of its own and falls back to the same footer
        // colour.
        val noColour = item(tours, 3).findViewById<View>(R.id.tour_item_layout_footer).background as GradientDrawable
        assertEquals(0xFF1A3A6E.toInt(), noColour.color!!.defaultColor)
    }

    @Test
    fun aDownloadedTourStartsAtItsFirstStop() {
        val tours = tours()
        // Position 1 is a downloaded tour, so the click starts its first stop directly.
        item(tours, 1).performClick()
        val stop = started(tours)
        assertEquals(StopActivity::class.java.name, stop.component!!.className)
        assertEquals("list-en", stop.getStringExtra(StopActivity.EXTRA_STOP_ID))
    }

    @Test
    fun aTourNotDownloadedOpensItsDetailsThenTheIntroTourOnce() {
        val tours = tours()
        // Position 2 is not downloaded: the tours screen finishes and starts both the intro tour's
        // first stop and the tour's details.
        item(tours, 2).performClick()
        assertTrue(tours.isFinishing)
        val intro = started(tours)
        assertEquals("welcome-en", intro.getStringExtra(StopActivity.EXTRA_STOP_ID))
        assertTrue(intro.getBooleanExtra(StopActivity.EXTRA_STOP_IS_INTRO, false))
        // Each started() call consumes one intent, so this second call gets the details.
        assertEquals(EPTourActivity::class.java.name, started(tours).component!!.className)
        // The second click starts only the details: the intro does not show again, and no other
        // intent follows.
        item(tours, 2).performClick()
        assertEquals(EPTourActivity::class.java.name, started(tours).component!!.className)
        assertNull(started(tours))
    }

    @Test
    fun theSiteCheckRefusesADownloadedTourUnlessAScanFoundTheSite() {
        // The theme holds only the check flag, "true" as text, which ThemeManager.isProperty reads
        // as true.
        val theme = JSONObject().put("site_attendance_check", "true")
        ThemeManager.getInstance().load(theme)
        val tours = tours()
        item(tours, 1).performClick()
        // Without a scan the click starts nothing and shows a dialog instead.
        assertNull(started(tours))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("This tour is taken on site.", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        // A scan that found the site lets the same click start the stop.
        BleTriggeringManager.getInstance().setBleScan(BleTriggeringManager.BleScan(true))
        item(tours, 1).performClick()
        assertEquals(StopActivity::class.java.name, started(tours).component!!.className)
    }

    private fun details(tourId: String) = AppRun.start(Intent(RuntimeEnvironment.getApplication(), EPTourActivity::class.java)
        .putExtra(StopActivity.EXTRA_TOUR_ID, tourId)) as EPTourActivity

    private fun EPTourActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun EPTourActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun theDetailsDownloadATourAndThenStartIt() {
        // Opens the details screen directly, with the tour id as an extra.
        val details = details("visit-fr")
        assertEquals("20 min", details.text(R.id.tour_item_txt_duration))
        details.findViewById<View>(R.id.tour_item_layout_state).performClick()
        // Tapping the state row starts the download at 0 %.
        assertEquals("0 %", details.text(R.id.tour_item_txt_state))
        AppRun.idle(100)
        // The pattern rejects "0 %" and leading zeros, so the progress must have moved after 100
        // ms of idling.
        assertTrue(details.text(R.id.tour_item_txt_state).matches(Regex("[1-9][0-9]* %")))
        AppRun.idle(1000)
        // Once the download ends, the state row hides and the tour image starts the tour at its
        // first stop.
        assertFalse(details.shown(R.id.tour_item_layout_state))
        details.findViewById<View>(R.id.tour_image).performClick()
        assertEquals("list-fr", started(details).getStringExtra(StopActivity.EXTRA_STOP_ID))
    }

    @Test
    fun theStateRowShowsThePriceOfAPaidTourTheBytesLeftOfAPausedOneAndHidesForALockedOne() {
        val paid = details("premium-en")
        // The state row shows the price. The tap leaves it, as TourMLManager.getTourState keeps a
        // tour with a sku PURCHASE_NEEDED and IAPManager.isPurchased is false for every sku.
        assertEquals("4,99 €", paid.text(R.id.tour_item_txt_state))
        paid.findViewById<View>(R.id.tour_item_layout_state).performClick()
        assertEquals("4,99 €", paid.text(R.id.tour_item_txt_state))
        // A paused download shows the bytes left, with an optional k or M prefix, such as "850 kB"
        // or "1.2 MB".
        assertTrue(details("family-en").text(R.id.tour_item_txt_state).matches(Regex("[0-9.,]+ [kM]?B")))
        val locked = details("qr-en")
        // A locked tour hides its state and point count but keeps its info row, while the intro
        // tour hides the info row.
        assertFalse(locked.shown(R.id.tour_item_layout_state))
        assertFalse(locked.shown(R.id.tour_item_layout_poi))
        assertTrue(locked.shown(R.id.tour_item_layout_infos))
        assertFalse(details("intro-fr").shown(R.id.tour_item_layout_infos))
        // The French end stop's next button takes the same colour as the tour footers.
        val next = stopScreen("end-fr").findViewById<View>(R.id.stop_next_button).background as GradientDrawable
        assertEquals(0xFF1A3A6E.toInt(), next.color!!.defaultColor)
    }
}
