/*
 * Customises the shared action bar for this app. It makes the bar and its icon view backgrounds
 * transparent, and after each title update it sets equal left and right margins on the title so
 * the title does not run under the visible icons. Showing the close button also hides home.
 */
package fr.brateria.european.parliament.strasbourg

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.RelativeLayout

import androidx.appcompat.app.ActionBar

import com.myorpheo.orpheodroidui.navigation.BrateriaActionBar

class EPActionBar : BrateriaActionBar() {

    override fun initActionBar(activity: Activity, actionbar: ActionBar?) {
        super.initActionBar(activity, actionbar)
        actionbar?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Resource id 0 removes the view's background, so only the icon itself is drawn.
        menuView.setBackgroundResource(0)
        backView.setBackgroundResource(0)
        closeView.setBackgroundResource(0)
        homeView.setBackgroundResource(0)
        scanView.setBackgroundResource(0)
        searchView.setBackgroundResource(0)
        soundView.setBackgroundResource(0)
        menuPlusView.setBackgroundResource(0)
        scoreView.setBackgroundResource(0)
        restartView.setBackgroundResource(0)
        keyboardView.setBackgroundResource(0)
    }

    /**
     * Only the title text takes the colour. The icons are not tinted here, and super is not
     * called.
     */
    override fun setForegroundColor(color: Int) {
        viewTitle.setTextColor(color)
    }

    override fun updateTitleUi() {
        super.updateTitleUi()

        // Back is counted apart from the other icons. The margin below uses whichever count is
        // larger, not their sum.
        var nbPairsDisabledIcons = 0
        if (isBackVisible) {
            nbPairsDisabledIcons++
        }

        var nbPairsEnabledIcons = 0
        if (isMenuVisible) {
            nbPairsEnabledIcons++
        }
        if (isHomeVisible) {
            nbPairsEnabledIcons++
        }
        if (isKeyboardVisible) {
            nbPairsEnabledIcons++
        }
        if (isSearchVisible) {
            nbPairsEnabledIcons++
        }
        if (isSoundVisible) {
            nbPairsEnabledIcons++
        }
        if (isBleVisible) {
            nbPairsEnabledIcons++
        }
        if (isMenuPlusVisible) {
            nbPairsEnabledIcons++
        }
        if (isScanVisible) {
            nbPairsEnabledIcons++
        }
        if (isCloseVisible) {
            nbPairsEnabledIcons++
        }
        if (isScoreVisible) {
            nbPairsEnabledIcons++
        }
        if (isRestartVisible) {
            nbPairsEnabledIcons++
        }

        // This is the width one icon occupies: its margin on both sides plus the icon itself. For
        // instance, an 8px margin and a 24px size give 40px.
        val iconWidthWithMargin = viewTitle.resources.getDimensionPixelSize(R.dimen.navBarIconMargin) * 2 + viewTitle.resources.getDimensionPixelSize(R.dimen.navBarIconSize)
        // With three other icons and back shown, max(120, 40) = 120px, and the same 120px is
        // applied on the left and on the right.
        val margin = maxOf(nbPairsEnabledIcons * iconWidthWithMargin,
                nbPairsDisabledIcons * iconWidthWithMargin)
        val params = viewTitle.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(margin, 0, margin, 0)
    }

    override fun displayClose(shouldDisplay: Boolean) {
        // Home is hidden before super shows close, so this path never shows the two together.
        // Hiding close does not bring home back.
        if (shouldDisplay) {
            displayHome(false)
        }
        super.displayClose(shouldDisplay)
    }
}
