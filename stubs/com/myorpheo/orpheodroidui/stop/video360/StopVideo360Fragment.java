// Stand-in for the base framework (com.myorpheo). The renderer is not rebuilt:
// the stop shows as its title.
package com.myorpheo.orpheodroidui.stop.video360;

import com.myorpheo.orpheodroidui.stop.StopFragment;

public class StopVideo360Fragment extends StopFragment {
}
