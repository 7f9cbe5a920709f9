/*
 * Consumer for the banner fragment's streams, with caseId deciding how the item is cast and
 * handled. Case 0 reacts to story player states, case 1 to feed playback states, case 2 to an
 * error and any other case to a Long emission. A mismatched item type throws ClassCastException.
 * Completion or a Long emission can close the banner through the listener's onCancelled. Player
 * state and errors switch the banner between its image and video views.
 */
package com.evleno.explore.view.fragment

import android.view.View
import com.evleno.explore.view.widget.storyprogress.StoryPlayer
import com.evleno.explore.viewmodel.ExploreFeedActions
import io.reactivex.functions.Consumer

class StoryEventConsumer(fragment: FeedBannerFragment2, caseI: Int) :
        Consumer<Any?> {
    private val fragment = fragment
    private val caseId: Int = caseI

    override fun accept(o: Any?) {
        when (caseId) {
            0 -> {
                val state = o as StoryPlayer.PlayerState
                FeedBannerFragment2.INITIAL_INDEX
                // A completed story cancels the banner when the config has one span. With two
                // spans it only restarts the player's timer, and any other span count does
                // neither.
                if (state === StoryPlayer.PlayerState.Completed && fragment.bannerConfig.spanCount == 1) {
                    if (fragment.listener != null) fragment.listener!!.onCancelled()
                } else if (state === StoryPlayer.PlayerState.Completed && fragment.bannerConfig.spanCount == 2) {
                    if (fragment.videoPlayer != null)
                        fragment.videoPlayer!!.restartTimer()

                }

                // Only Playing shows the video view, and every other state, Completed included,
                // falls back to showImageHideVideo. The ?. calls skip views the binding does not
                // have.
                if (state === StoryPlayer.PlayerState.Playing) {
                    fragment.binding.feedCarouselImageView?.visibility = View.GONE
                    fragment.binding.feedCarouselVideoPlayer?.visibility = View.VISIBLE
                } else {
                    fragment.showImageHideVideo()
                }
            }
            1 -> {
                val state = o as ExploreFeedActions.PlaybackState
            FeedBannerFragment2.INITIAL_INDEX
            when (state) {
                ExploreFeedActions.PlaybackState.Play -> {
                    // Play releases the banner's player and Paused pauses it. Other states leave
                    // it untouched, as does a null player.
                    if (fragment.videoPlayer != null) fragment.videoPlayer!!.release()
                }
                ExploreFeedActions.PlaybackState.Paused -> {
                    if (fragment.videoPlayer != null) fragment.videoPlayer!!.pause()
                }
                else -> {
                }
            }
        }
            2 -> {

                val t = o as Throwable
                FeedBannerFragment2.INITIAL_INDEX
                // An error returns to the image view and starts the auto-hide timer, so the banner
                // still goes away without video.
                fragment.showImageHideVideo()
                fragment.startAutoHideTimer()
            }
            else -> {
                // The Long is only cast, never read, so any emission on this stream cancels the
                // banner.
                val it = o as Long
                FeedBannerFragment2.INITIAL_INDEX
                if (fragment.listener != null)
                    fragment.listener!!.onCancelled()
            }
        }
    }
}
