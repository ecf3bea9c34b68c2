// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.stop.video;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.*;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager;
import com.myorpheo.orpheodroidui.R;
import com.myorpheo.orpheodroidui.stop.StopFragment;

/**
 * A video stop: the player plays video_duration seconds of a video_width x video_height video,
 * fitted to the screen, with subtitles at the bottom.
 */
public class StopVideoFragment extends StopFragment {
	protected StopVideoComponent stopVideoComponent = new StopVideoComponent();
	protected TextView txtSubtitles;
	private View videoView;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.stop_video, container, false);
		videoView = root.findViewById(R.id.stop_video_view);
		txtSubtitles = root.findViewById(R.id.stop_video_subtitles);
		return root;
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onVideoSizeChanged(Integer.parseInt(property("video_width", "16")), Integer.parseInt(property("video_height", "9")));
	}

	private String property(String key, String defaultValue) {
		String value = TourMLManager.getInstance().getProperty(mStop, key);
		return value == null ? defaultValue : value;
	}

	@Override
	public void onResume() {
		super.onResume();
		requireActivity().setRequestedOrientation(preferredScreenOrientation());
		stopVideoComponent.play(1000L * Long.parseLong(property("video_duration", "0")));
	}

	@Override
	public void onPause() {
		stopVideoComponent.pause();
		super.onPause();
	}

	/** Fits the video in the screen, keeping its shape. */
	public void onVideoSizeChanged(int width, int height) {
		DisplayMetrics screen = getResources().getDisplayMetrics();
		float scale = Math.min(screen.widthPixels / (float) width, screen.heightPixels / (float) height);
		ViewGroup.LayoutParams params = videoView.getLayoutParams();
		params.width = Math.round(width * scale);
		params.height = Math.round(height * scale);
		videoView.setLayoutParams(params);
		updateSubtitleMargin(screen.heightPixels);
	}

	public int preferredScreenOrientation() {
		return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}

	/** Keeps the subtitles below the video. */
	public void updateSubtitleMargin(int screenHeight) {
		((ViewGroup.MarginLayoutParams) txtSubtitles.getLayoutParams()).bottomMargin =
				Math.max(0, (screenHeight - videoView.getLayoutParams().height) / 2);
	}
}
