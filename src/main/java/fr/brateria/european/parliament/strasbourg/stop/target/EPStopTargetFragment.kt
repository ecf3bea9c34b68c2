/*
 * Stop screen for a target stop that reuses the base fragment and, once the view exists and on
 * each action bar refresh, makes that bar transparent and untitled.
 */
package fr.brateria.european.parliament.strasbourg.stop.target

import android.os.Bundle
import android.view.View
import com.myorpheo.orpheodroidui.stop.target.StopTargetFragment

class EPStopTargetFragment : StopTargetFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = super.onViewCreated(view, savedInstanceState).also {
        stopActivityListener?.brateriaActionBar?.setTransparentBackground()
    }

    override fun updateActionBar() = super.updateActionBar().also {
        stopActivityListener?.brateriaActionBar?.setTitle("")
    }

}
