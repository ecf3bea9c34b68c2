// Stand-in for the base framework (com.myorpheo). The player is a renderer and is
// not rebuilt: this controller only tells when the first frame would show.
package com.myorpheo.orpheodroidui.stop.player.controller;

public class ExoMediaPlayerController implements IMediaPlayerController {
	public FirstFrameRenderedListener firstFrameRenderedListener;
}
