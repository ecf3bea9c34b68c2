/*
 * Video stop that lays a thumbnail image over the player and fades it out once playback has really
 * started. onStart registers the fragment for progress and first-frame callbacks, and onStop
 * removes them, so the fade can only be triggered while the fragment is started. Either callback
 * can start the fade: the first rendered frame near the start of a playing video, or progress past
 * 500 ms while the thumbnail is still fully opaque. Each reported video size is remembered so that
 * a configuration change can replay it against the new display size.
 */
package fr.brateria.european.parliament.strasbourg.stop.video

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.myorpheo.orpheodroidcontroller.managers.theme.ThemeManager
import com.myorpheo.orpheodroidcontroller.managers.tourml.TourMLManager
import com.myorpheo.orpheodroidui.presenters.AssetPresenter
import com.myorpheo.orpheodroidui.stop.player.MediaController
import com.myorpheo.orpheodroidui.stop.player.controller.ExoMediaPlayerController
import com.myorpheo.orpheodroidui.stop.player.controller.IMediaPlayerController
import com.myorpheo.orpheodroidui.stop.video.StopVideoFragment
import com.myorpheo.orpheodroidutils.ImageFactory
import fr.brateria.european.parliament.strasbourg.R

class EPStopVideoFragment : StopVideoFragment(), MediaController.OnProgressChangedListener, IMediaPlayerController.FirstFrameRenderedListener {

    private lateinit var imgThumbnail: ImageView
    /**
     * Null until the first size report; onConfigurationChanged does nothing while either one is
     * null.
     */
    private var lastVideoWidth: Int? = null
    private var lastVideoHeight: Int? = null
    private var lastScreenWidth: Int = 0
    private var lastScreenHeight: Int = 0
    private var mThumbnailAnimation: ViewPropertyAnimator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = super.onViewCreated(view, savedInstanceState).also {

        imgThumbnail = view.findViewById(R.id.stop_video_image_thumbnail)
        imgThumbnail.setBackgroundColor(ThemeManager.getInstance().getColor("theme_player_video_bg_color", Color.WHITE))
        val asset = TourMLManager.getInstance().getAsset(mTour, mStop, "video_thumbnail")
        if (asset != null) {
            // The thumbnail is only loaded when the tour defines a video_thumbnail asset;
            // otherwise the view shows just the theme background colour.
            AssetPresenter.loadBitmapInto(view.context, dataPersistence!!, asset, imgThumbnail)
        }
        stopActivityListener?.brateriaActionBar?.setTransparentBackground()

    }

    override fun onStart() {
        super.onStart()
        stopVideoComponent.setProgressChangedListener(this)
        val mediaPlayerController = stopVideoComponent.mediaPlayerController as ExoMediaPlayerController?
        mediaPlayerController?.firstFrameRenderedListener = this
    }

    override fun onStop() {
        // Clears both listeners set in onStart before the base stop runs, so no callback reaches a
        // stopped fragment.
        stopVideoComponent.setProgressChangedListener(null)
        val mediaPlayerController = stopVideoComponent.mediaPlayerController as ExoMediaPlayerController?
        mediaPlayerController?.firstFrameRenderedListener = null
        super.onStop()
    }

    override fun updateActionBar() = super.updateActionBar().also {
        stopActivityListener?.brateriaActionBar?.setTitle("")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val videoWidth = lastVideoWidth ?: return
        val videoHeight = lastVideoHeight ?: return

        val actionBarHeight = stopActivityListener?.brateriaActionBar?.actionBar?.height ?: 0
        // When the title bar hides along with the media controller, the bar height is not
        // subtracted from the usable display height.
        val actionBarMultiplier = if (resources.getBoolean(R.bool.player_video_hide_title_bar_with_mediacontroller)) 0 else 1

        val point = Point()
        activity?.windowManager?.defaultDisplay?.getSize(point)
        val displayWidth = point.x
        val displayHeight = point.y - actionBarHeight * actionBarMultiplier

        // Example: a 1080x1920 display with a 168 px bar gives 1080x1752, and after rotation
        // 1920x912; both values differ, so the stored video size is replayed. A change in only one
        // dimension is not replayed.
        if (displayWidth != lastScreenWidth && displayHeight != lastScreenHeight) {

            lastScreenWidth = displayWidth
            lastScreenHeight = displayHeight

            onVideoSizeChanged(videoWidth, videoHeight)
        }
    }

    override fun onVideoSizeChanged(width: Int, height: Int) = super.onVideoSizeChanged(width, height).also {
        lastVideoWidth = width
        lastVideoHeight = height
    }

    override fun preferredScreenOrientation(): Int {
        return ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    }

    override fun updateSubtitleMargin(screenHeight: Int) {
        // The bottom margin is a fixed dp value converted to pixels, whatever the screen height.
        val margin = ImageFactory.convertDpToPixel(context, 48 + 5)
        val params = txtSubtitles.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(0, 0, 0, margin.toInt())
        txtSubtitles.layoutParams = params
    }

    /**
     * The thumbnail fades only when the first frame appears at a position of 1500 or less while
     * the video is playing.
     */
    override fun onFirstFrameRendered() {
        if (stopVideoComponent.currentPosition > 1500) {
            return
        }
        if (stopVideoComponent.isPlaying)
            displayVideoThumbnail(display = false, animated = true)
    }

    override fun onProgressChanged(progressMs: Long) {
        if (progressMs > 500) {
            // This alpha check stops each progress tick from restarting a fade that is already
            // under way, because a restart would snap alpha back to 1.
            if (imgThumbnail.alpha == 1f) {
                displayVideoThumbnail(display = false, animated = true)
            }
        }
    }

    private fun displayVideoThumbnail(display: Boolean, animated: Boolean) {
        val toAlpha = if (display) 1f else 0f
        val fromAlpha = if (display) 0f else 1f
        // Cancelling first keeps two animators from driving the same alpha at once.
        mThumbnailAnimation?.cancel()
        if (animated) {
            imgThumbnail.alpha = fromAlpha
            mThumbnailAnimation = imgThumbnail.animate().alpha(toAlpha).setDuration(500L)
            mThumbnailAnimation?.start()
        } else {
            imgThumbnail.alpha = toAlpha
        }
    }

}
