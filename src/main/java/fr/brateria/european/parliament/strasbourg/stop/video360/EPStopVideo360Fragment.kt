/*
 * Keeps the base 360-degree video stop behaviour but, after its view is created and on each action
 * bar update, gives the bar a transparent background and an empty title.
 */
package fr.brateria.european.parliament.strasbourg.stop.video360

import android.os.Bundle
import android.view.View
import com.myorpheo.orpheodroidui.stop.video360.StopVideo360Fragment

class EPStopVideo360Fragment: StopVideo360Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = super.onViewCreated(view, savedInstanceState).also {
        stopActivityListener?.brateriaActionBar?.setTransparentBackground()
    }

    override fun updateActionBar() = super.updateActionBar().also {
        stopActivityListener?.brateriaActionBar?.setTitle("")
    }

}
