/*
 * Uses the base 360 stop screen, but makes the shared action bar transparent once the view exists
 * and clears its title on each action bar update.
 */
package fr.brateria.european.parliament.strasbourg.stop.m360

import android.os.Bundle
import android.view.View

class Stop360Fragment : com.myorpheo.orpheodroidui.stop.m360.Stop360Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stopActivityListener?.brateriaActionBar?.setTransparentBackground()
    }

    override fun updateActionBar() {
        super.updateActionBar()
        stopActivityListener?.brateriaActionBar?.setTitle("")
    }
}
