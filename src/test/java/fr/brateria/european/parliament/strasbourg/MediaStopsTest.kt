/*
 * Checks media stop screens opened directly by stop id through stopScreen: the survey's colours,
 * saving and chaining, the video's thumbnail fade, orientation and subtitle margin, and the empty
 * action bar title of renderer stops. stopScreen finds the tour that holds the id, makes that tour
 * current and builds the stop's activity.
 */
package fr.brateria.european.parliament.strasbourg

import android.content.pm.ActivityInfo
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.core.view.ViewCompat
import com.myorpheo.orpheodroidui.stop.StopActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaStopsTest {
    @Test
    fun theSurveyKeepsTheRatingAndGoesOn() {
        val survey = stopScreen("survey-en")
        val rating = survey.findViewById<RatingBar>(R.id.stop_survey_rating)
        // Colour literals above 0x7FFFFFFF are Long in Kotlin; toInt keeps the 32 ARGB bits as the
        // negative Int that colour lists return.
        assertEquals(0xFFFFC107.toInt(), rating.progressTintList!!.defaultColor)
        val send = survey.findViewById<View>(R.id.stop_survey_btn_send_container)
        assertEquals(0xFF1A3A6E.toInt(), ViewCompat.getBackgroundTintList(send)!!.defaultColor)
        rating.rating = 4f
        survey.findViewById<View>(R.id.stop_survey_btn_send).performClick()
        // The rating is saved as a float under "survey_" plus the stop id, here
        // "survey_survey-en".
        assertEquals(4f, PreferenceManager.getDefaultSharedPreferences(survey).getFloat("survey_survey-en", 0f))
        assertEquals("video-en", shadowOf(survey).nextStartedActivity.getStringExtra(StopActivity.EXTRA_STOP_ID))
        assertTrue(survey.isFinishing)
    }

    @Test
    fun theVideoThumbnailFadesOutOnceTheFirstFrameShows() {
        val video = stopScreen("video-en")
        val thumbnail = video.findViewById<View>(R.id.stop_video_image_thumbnail)
        assertEquals(1f, thumbnail.alpha)
        // The fade only runs while the paused main looper is advanced; 700 ms of idling lets it
        // end at alpha 0.
        AppRun.idle(700)
        assertEquals(0f, thumbnail.alpha)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_USER, video.requestedOrientation)
        val subtitles = video.findViewById<View>(R.id.stop_video_subtitles).layoutParams as ViewGroup.MarginLayoutParams
        // The margin is 53 dp in pixels, density times 53 truncated: 53 at density 1, 106 at
        // density 2.
        assertEquals((53 * video.resources.displayMetrics.density).toInt(), subtitles.bottomMargin)
        assertEquals("", video.brateriaActionBar.title.toString())
    }

    @Test
    fun rendererStopsShowAnEmptyTitle() {
        for (id in listOf("m360-en", "v360-en", "target-en")) {
            assertEquals("", stopScreen(id).brateriaActionBar.title.toString())
        }
    }
}
