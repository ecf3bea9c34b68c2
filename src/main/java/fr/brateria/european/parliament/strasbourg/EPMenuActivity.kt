/*
 * Menu screen variant that opens its drawer from the end edge and drops the menu when it should
 * not be shown. It also hides home, and on every resume it chooses between a themed logo image and
 * a translated text title.
 */
package fr.brateria.european.parliament.strasbourg

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.drawerlayout.widget.DrawerLayout

import com.myorpheo.orpheodroidcontroller.managers.theme.ThemeManager
import com.myorpheo.orpheodroidcontroller.managers.translation.TranslationManager
import com.myorpheo.orpheodroidmodel.tourml.extended.Application
import com.myorpheo.orpheodroidui.menu.MenuActivity
import com.myorpheo.orpheodroidui.presenters.AssetPresenter

class EPMenuActivity : MenuActivity() {

    override fun initActivity(application: Application, savedInstanceState: Bundle?) {
        super.initActivity(application, savedInstanceState)

        // inverse layout parameters of menu
        // Moves the drawer to the END edge, only when the params are DrawerLayout ones.
        (navigationView.layoutParams as? DrawerLayout.LayoutParams)?.gravity = Gravity.END

        if (!shouldShowMenu()) {
            removeMenu()
        }
        // The text title starts hidden. updateActionBarTitle, called on each resume, decides
        // whether it becomes visible.
        actionBar.titleTextView.visibility = View.INVISIBLE
    }

    override fun initNavigationView(idNavigationView: Int, idDrawerLayout: Int) {
        super.initNavigationView(idNavigationView, idDrawerLayout)
        // Home is hidden right after the base class sets up the navigation view.
        actionBar.displayHome(false)
    }

    override fun onResume() {
        super.onResume()
        updateActionBarTitle()
    }

    private fun updateActionBarTitle() {
        val sUri = ThemeManager.getInstance().getAssetUri("theme_actionbar_logo")
        // TextUtils.isEmpty treats null as empty, so a missing theme_actionbar_logo asset falls
        // back to the text title.
        if (!TextUtils.isEmpty(sUri)) {
            // The text is hidden again here because an earlier resume may have made it visible.
            actionBar.titleTextView.visibility = View.INVISIBLE
            AssetPresenter.loadBitmapInto(dataPersistence, sUri, actionBar.titleImageView)
        } else {
            val title: String = TranslationManager.getInstance()
                    .getTranslationForDefaultLocale(this, "title_languages")
            actionBar.titleTextView.visibility = View.VISIBLE
            actionBar.setTitle(title)
        }
    }

}
