// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.stop.player.controller;

public interface IMediaPlayerController {
	interface FirstFrameRenderedListener {
		void onFirstFrameRendered();
	}
}
