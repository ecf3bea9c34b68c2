/*
 * Checks that the app starts on the languages screen and that its list shows the content's
 * languages by display name, in order. The navigation drawer's own ListView is excluded, so single
 * finds exactly one list or throws.
 */
package fr.brateria.european.parliament.strasbourg

import android.widget.ListView
import fr.brateria.european.parliament.strasbourg.languages.LanguagesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Test
    fun startsOnTheLanguagesScreenListingTheContentLanguages() {
        val activity = AppRun.launcher()
        assertTrue(activity is LanguagesActivity)
        val list = AppRun.views(activity.window.decorView).filterIsInstance<ListView>()
            .single { it.id != R.id.navigationView }
        assertEquals(listOf("English", "Français"), (0 until list.count).map { list.getItemAtPosition(it) })
    }
}
