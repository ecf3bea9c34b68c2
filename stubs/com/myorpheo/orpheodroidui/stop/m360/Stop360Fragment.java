// Stand-in for the base framework (com.myorpheo). The renderer is not rebuilt:
// the stop shows as its title.
package com.myorpheo.orpheodroidui.stop.m360;

import com.myorpheo.orpheodroidui.stop.StopFragment;

public class Stop360Fragment extends StopFragment {
}
