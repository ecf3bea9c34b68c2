// Stand-in for the base framework (com.myorpheo). The player is a renderer and is
// not rebuilt: this one draws nothing, and its position advances while it plays.
package com.myorpheo.orpheodroidui.stop.video;

import android.os.*;

import com.myorpheo.orpheodroidui.stop.player.MediaController;
import com.myorpheo.orpheodroidui.stop.player.controller.*;

public class StopVideoComponent {
	private static final long TICK_MS = 100;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ExoMediaPlayerController mediaPlayerController = new ExoMediaPlayerController();
	private final Runnable tick = this::tick;
	private MediaController.OnProgressChangedListener progressChangedListener;
	private long position;
	private long duration;
	private boolean playing;

	public IMediaPlayerController getMediaPlayerController() {
		return mediaPlayerController;
	}

	public void setProgressChangedListener(MediaController.OnProgressChangedListener listener) {
		progressChangedListener = listener;
	}

	public long getCurrentPosition() {
		return position;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void play(long durationMs) {
		duration = durationMs;
		playing = position < duration;
		if (playing) handler.postDelayed(tick, TICK_MS);
	}

	public void pause() {
		playing = false;
		handler.removeCallbacks(tick);
	}

	private void tick() {
		boolean firstFrame = position == 0;
		position = Math.min(duration, position + TICK_MS);
		playing = position < duration;
		if (firstFrame && mediaPlayerController.firstFrameRenderedListener != null) {
			mediaPlayerController.firstFrameRenderedListener.onFirstFrameRendered();
		}
		if (progressChangedListener != null) progressChangedListener.onProgressChanged(position);
		if (playing) handler.postDelayed(tick, TICK_MS);
	}
}
