/*
 * Checks the first screens under Robolectric: the language list that the launcher shows, the menu
 * that a choice opens, and the layout of the app's action bar. Each test reaches the menu through
 * AppRun.menu. That call starts the manifest's launcher, clicks the row of the language and builds
 * the activity that the click started. The choice is kept in default shared preferences, so a
 * second launcher run in the same test sees the language that the first run saved.
 */
package fr.brateria.european.parliament.strasbourg

import android.content.Intent
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.myorpheo.orpheodroidcontroller.managers.theme.ThemeManager
import com.myorpheo.orpheodroidcontroller.managers.translation.TranslationManager
import com.myorpheo.orpheodroidui.navigation.NavigationViewActivity
import fr.brateria.european.parliament.strasbourg.languages.LanguagesActivity
import fr.brateria.european.parliament.strasbourg.tour.EPToursActivity
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguagesAndMenuTest {
    /**
     * The name must match a row's item exactly as listed, such as "English" or "Français"; a name
     * that is not in the list makes the row search in AppRun.menu throw.
     */
    private fun choose(name: String) = AppRun.menu(name)

    @Test
    fun choosingALanguageSavesItAndOpensTheMenuInThatLanguage() {
        val menu = choose("Français")
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        // The saved locale key holds the language code, not the displayed name: choosing
        // "Français" stores "fr".
        assertEquals("fr", prefs.getString("languages_locale", null))
        assertEquals("Visites", TranslationManager.getInstance().getTranslationForDefaultLocale(menu, "title_tours"))
    }

    @Test
    fun aSavedLanguageSkipsTheListUnlessTheDisplayIsForced() {
        // This first run saves English, so the launcher run that follows finds a saved language.
        choose("English")
        val skipped = AppRun.launcher()
        // Skipping means that the languages screen finishes at once and starts the menu instead of
        // showing its list.
        assertTrue(skipped.isFinishing)
        assertEquals(EPMenuActivity::class.java.name, shadowOf(skipped).nextStartedActivity.component!!.className)

        // The extra forces the list to show even though a language is saved, so this screen stays
        // open.
        val forced = AppRun.start(Intent(RuntimeEnvironment.getApplication(), LanguagesActivity::class.java)
            .putExtra("languages_force_display", true)) as LanguagesActivity
        assertFalse(forced.isFinishing)
        assertEquals("European Parliament", forced.brateriaActionBar.title.toString())
    }

    @Test
    fun theMenuOpensOnTheEndSideAndItsEntriesOpenTheirScreens() {
        val menu = choose("English")
        // The menu screen opens with its drawer already open on the end side.
        assertTrue(menu.drawerLayout.isDrawerOpen(Gravity.END))
        assertFalse(menu.brateriaActionBar.isHomeVisible)
        assertNotNull(menu.brateriaActionBar.titleImageView.drawable)
        assertEquals(View.INVISIBLE, menu.brateriaActionBar.titleTextView.visibility)
        val entries = menu.navigationView
        assertEquals(listOf("Tours", "Languages"), (0 until entries.count).map { entries.getItemAtPosition(it) })
        // The first entry, "Tours", opens the tours screen.
        entries.performItemClick(null, 0, 0)
        assertTrue(AppRun.next(menu) is EPToursActivity)
    }

    @Test
    fun withoutALogoTheMenuShowsTheTranslatedTitle() {
        // ThemeManager.load clears every property before reading, so an empty theme leaves no logo
        // set and the bar falls back to the text title.
        ThemeManager.getInstance().load(JSONObject())
        val menu = choose("English")
        assertEquals(View.VISIBLE, menu.brateriaActionBar.titleTextView.visibility)
        assertEquals("European Parliament", menu.brateriaActionBar.title.toString())
    }

    @Test
    fun theActionBarCentresTheTitleBetweenMarginsOfTheWiderIconGroup() {
        val bar = (choose("English") as NavigationViewActivity).brateriaActionBar
        val res = RuntimeEnvironment.getApplication().resources
        // One icon slot is the icon's size plus a margin on each side; with, say, a 24 px icon and
        // 8 px margins, a slot is 40 px.
        val slot = res.getDimensionPixelSize(R.dimen.navBarIconMargin) * 2 + res.getDimensionPixelSize(R.dimen.navBarIconSize)
        val params = { bar.titleTextView.layoutParams as RelativeLayout.LayoutParams }
        // Back alone on the start side and nothing on the end side: the wider group is one slot,
        // so the left margin is one slot.
        bar.displayBack(true)
        bar.displayMenu(false)
        assertEquals(slot, params().leftMargin)
        // Home and back on the start side and menu on the end: the wider group is two slots, and
        // both margins take that width so that the title stays centred.
        bar.displayHome(true)
        bar.displayMenu(true)
        assertEquals(2 * slot, params().leftMargin)
        assertEquals(2 * slot, params().rightMargin)
        // Showing or hiding the close button leaves home hidden either way.
        bar.displayClose(true)
        assertFalse(bar.isHomeVisible)
        bar.displayClose(false)
        assertFalse(bar.isHomeVisible)
        assertNull(bar.titleTextView.rootView.findViewById<View>(R.id.ab_menu).background)
    }
}
