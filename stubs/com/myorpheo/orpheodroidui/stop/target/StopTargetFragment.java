// Stand-in for the base framework (com.myorpheo). The renderer is not rebuilt:
// the stop shows as its title.
package com.myorpheo.orpheodroidui.stop.target;

import com.myorpheo.orpheodroidui.stop.StopFragment;

public class StopTargetFragment extends StopFragment {
}
