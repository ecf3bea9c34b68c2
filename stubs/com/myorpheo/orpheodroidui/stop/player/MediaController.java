// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.stop.player;

public final class MediaController {
	private MediaController() {
	}

	public interface OnProgressChangedListener {
		void onProgressChanged(long progressMs);
	}
}
