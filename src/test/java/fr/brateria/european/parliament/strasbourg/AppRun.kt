package fr.brateria.european.parliament.strasbourg

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager
import com.myorpheo.orpheodroidui.stop.*
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the app as a visitor would: its launcher from the manifest, then each screen that an intent opens. */
object AppRun {
    fun launcher(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo
        return start(intent.setClassName(app, launcher.name))
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** The menu screen, after choosing that language on the launcher's list. */
    fun menu(language: String): EPMenuActivity {
        val languages = launcher()
        val list = views(languages.window.decorView).filterIsInstance<ListView>().single { it.id != R.id.navigationView }
        list.performItemClick(null, (0 until list.count).first { list.getItemAtPosition(it) == language }, 0)
        return next(languages) as EPMenuActivity
    }

    /** The screen that the activity opened last. */
    fun next(from: Activity): Activity = start(shadowOf(from).nextStartedActivity)

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))

    fun click(view: View) {
        view.performClick()
        idle()
    }

    /** Every view below the root, depth first. */
    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()
}

/** The stop's screen, in the tour being visited, as the stop before it opens it. */
fun stopScreen(stopId: String, from: Activity? = null): StopActivity {
    val manager = TourMLManager.getInstance()
    val tour = manager.application.tours.first { t -> t.stops.any { it.id == stopId } }
    manager.setCurrentTour(tour, RuntimeEnvironment.getApplication())
    return AppRun.start(StopFactory.stopActivityIntent(from ?: RuntimeEnvironment.getApplication(), manager.getStop(tour, stopId))) as StopActivity
}

val StopActivity.fragment get() = supportFragmentManager.findFragmentById(R.id.stop_fragment_container) as StopFragment
