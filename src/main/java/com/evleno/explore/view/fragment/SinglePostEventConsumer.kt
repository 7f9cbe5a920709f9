/*
 * Updates the views of a SinglePostFragment from Rx streams, choosing its behaviour by the caseId
 * given at construction. The holder's views, view models and flags are read and written directly
 * from both methods. accept casts its input to the type that caseId expects, so each stream wired
 * to an instance must emit that type. Any caseId without its own branch, such as 8 or 19, falls
 * through to the PlayerState handler at the end of accept. test filters PageLoadEvents down to
 * load failures of the post currently on screen. The holder flags isAutoPlayPaused and isMuted act
 * as once-only guards for the two coach marks.
 */
package com.evleno.explore.view.fragment

import android.content.res.Resources
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import com.evleno.explore.ExploreConfig
import com.evleno.explore.ExploreCallbacks
import com.evleno.explore.infrastructure.config.model.GeneralConfig
import com.evleno.explore.R
import com.evleno.explore.infrastructure.analytics.AnalyticsEvent
import com.evleno.explore.infrastructure.config.model.PostUxConfig
import com.evleno.explore.infrastructure.model.Post
import com.evleno.explore.infrastructure.model.Post.PostType
import com.evleno.explore.utils.FormatUtils
import com.evleno.explore.utils.TrackingConstants
import com.evleno.explore.view.model.PostAction
import com.evleno.explore.view.model.PostUserAction
import com.evleno.explore.view.widget.AutoPlayCountdownTimer
import com.evleno.explore.view.widget.EmptySnackbarCallback
import com.evleno.explore.view.widget.ExploreSnackbar
import com.evleno.explore.view.widget.ReactionCountUpdater
import com.evleno.explore.view.widget.storyprogress.StoryPlayer
import com.evleno.explore.view.widget.storyprogress.StoryPlayer.PlayerState
import com.evleno.explore.viewmodel.event.PageLoadEvent
import com.evleno.explore.viewmodel.model.LoadState
import com.evleno.explore.viewmodel.model.PostTimer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

/**
 * Shared Rx consumer/predicate for [SinglePostFragment]; [caseId] selects which stream this instance handles.
 */
class SinglePostEventConsumer(
    val holder: SinglePostFragment,
    val caseId: Int
) : Consumer<Any>, Predicate<Any> {

    /**
     * Every branch casts data itself; branches with a non-null cast throw when data is null or of
     * another type, while the branches casting to a nullable type check for null before use.
     */
    override fun accept(data: Any?) {
        when (caseId) {
            0 -> {
                val post: Post = data as Post
                holder.likeButton.isSelected = post.isLiked
                // The like count is shown only when logging is enabled and there is at least one
                // like, so a post with likeCount 0 hides the count even with logging on.
                holder.likeButton.setReactionCountVisibility(
                    ExploreConfig.instance.isLoggingEnabled() && post.likeCount > 0
                )
                holder.likeButton.setReactionCount(post.likeCount)
                holder.saveButton.isSelected = post.isBookmarked
                holder.saveButton.setReactionCount(post.bookmarkCount)
            }

            1 -> {
                val observer = data as Boolean
                // true shows exactly one cart container, chosen by the vertical reaction icons
                // flag in the story config; false hides both, whichever of the two had been shown.
                if (observer) {
                    if (ExploreConfig.instance.getStoryConfig()
                            .isVerticalReactionIconsEnabled
                    ) {
                        holder.cartContainerV2.visibility = View.VISIBLE
                    } else {
                        holder.cartContainer.visibility = View.VISIBLE
                    }
                } else {
                    holder.cartContainerV2.visibility = View.GONE
                    holder.cartContainer.visibility = View.GONE
                }
            }

            2 -> {
                val dataPost = data as Post

                // Playback is restarted only when the emitted post differs from the current post
                // item, or when there is none; an equal post leaves the player and overlays
                // untouched.
                if (holder.postViewModel.currentPostItem == null || holder.postViewModel.currentPostItem != dataPost) {
                    (holder.mediaView as StoryPlayer).pause()
                    (holder.mediaView as StoryPlayer).start()

                    holder.autoPlayView.hide()
                    holder.swipeUpCoachMark.clearAnimation()
                    holder.swipeUpCoachMark.visibility = View.GONE
                    // Alpha is put back to 1 because case 12 sets it to 0 before fading the coach
                    // mark in, and clearing the animation can leave it part way.
                    holder.swipeUpCoachMark.alpha = 1f
                }
            }

            3 -> {
                // The mute state goes to the player and to both mute button variants, so either
                // layout stays in step.
                val observer = data as Boolean
                (holder.mediaView as StoryPlayer).setIsMute(observer)
                holder.muteButton.isSelected = observer
                holder.muteButtonV2.isSelected = observer
            }

            4 -> {
                // The pair holds a post id and a result string; a click is counted only when the
                // id equals the current post's id and the result is exactly "success".
                val followAction = data as Pair<*, *>?
                val post = holder.postViewModel.currentPostItem
                if (followAction != null && followAction.first != null && post != null && post.id == followAction.first) {
                    if (followAction.second != null && (followAction.second as String?) == "success") {
                        holder.analyticsViewModel.onFollowClicked()
                    }
                }
            }

            5 -> {
                // The story is updated only for an id matching the current post, and only for a
                // logged-in user.
                val postObserver = data as String?
                val postPostViewModel = holder.postViewModel.currentPostItem
                if (postPostViewModel != null && postPostViewModel.id != null &&
                    postObserver != null && postPostViewModel.id == postObserver &&
                    holder.feedViewModel.isLoggedIn()
                ) {
                    holder.feedViewModel.updateStory(
                        holder.postViewModel.currentPostItem,
                        holder.feedViewModel.position
                    )
                }
            }

            6 -> {
                // Swiping is disabled only while LOADING; any other state, null included, enables
                // it.
                val loadState = data as LoadState?
                holder.postViewModel.setSwipeEnabled(loadState != LoadState.LOADING)
            }

            7 -> {
                // Nothing happens unless the view model is refreshing; a null set then throws at
                // the contains call below.
                val followingIds = data as Set<String?>?
                if (holder.postViewModel.isRefreshing()) {
                    // A current post whose id is not in the followed set shows follow; otherwise
                    // unfollow is shown only if the interaction view model allows the post's
                    // influencer id, and neither button changes when it does not.
                    if (!followingIds!!.contains(holder.postViewModel.currentPostItem.id)) {
                        holder.followButton.visibility = View.VISIBLE
                        holder.unfollowButton.visibility = View.GONE
                    } else if (holder.interactionViewModel.isAllowed(
                            holder.postViewModel.currentPostItem
                                .influencer.id
                        )
                    ) {
                        holder.followButton.visibility = View.GONE
                        holder.unfollowButton.visibility = View.VISIBLE
                        if (holder.postViewModel.shouldFollowHint()) {
                            if (holder.postViewModel.shouldFollowHint()) {
                                // The story is paused before the follow hint snackbar is built, so
                                // playback does not run under it.
                                holder.postViewModel.onPauseStory()
                                var message: String? = ""
                                // The hint text comes from PostUxConfig.followToastText; when the
                                // config or the text is empty, the default string is used with the
                                // post title, or "this" when the title is empty.
                                if (ExploreConfig.instance.storyConfig != null && ExploreConfig.instance.storyConfig.value != null) {
                                    message = (ExploreConfig.instance.storyConfig
                                        .value as PostUxConfig).followToastText
                                }
                                if (TextUtils.isEmpty(message)) {
                                    val title =
                                        if (!TextUtils.isEmpty(holder.postViewModel.currentPostItem.title)) holder.postViewModel.currentPostItem.title else "this"
                                    message = holder.context!!.resources
                                        .getString(
                                            R.string.explore_snack_bar_message_default,
                                            title
                                        )
                                }
                                // A null parent throws IllegalArgumentException here, so the
                                // parent!! below never sees null.
                                val parent: ViewGroup? = ExploreSnackbar.findSuitableParent(holder.rootLayout)
                                    ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")

                                // The custom layout is inflated against the parent without
                                // attaching it, and is then handed to ExploreSnackbar together
                                // with an EmptySnackbarCallback.
                                val customView: View = LayoutInflater.from(parent!!.context).inflate(
                                    R.layout.explore_snack_bar,
                                    parent,
                                    false
                                )
                                val callback = EmptySnackbarCallback()

                                val snackbar = ExploreSnackbar(parent, customView, callback)
                                snackbar.duration = 5000
                                snackbar.setMessage(message)
                                snackbar.show()
                            }
                        }
                    }

                    // Following is reset to false on every refreshing pass, whichever button
                    // branch ran above.
                    holder.postViewModel.setFollowing(false)
                }
            }

            9 -> {
                val loadingError = data as PageLoadEvent?
                if (loadingError != null) {
                    // The default text stays unless the load state carries an error with a
                    // non-empty message.
                    var errorMessage: String? = "Something went wrong!"
                    val loadError = loadingError.loadingState?.error
                    if (loadError != null && !TextUtils.isEmpty(loadError.message)) {
                        errorMessage = loadError.message
                    }
                    val snackbar = ExploreSnackbar.make(holder.rootLayout)
                    snackbar.setMessage(errorMessage)
                    val color: Int =
                        holder.resources.getColor(R.color.exploreVerticalStripPopUpBackgroundLight)
                    // The snackbar's topContainer is recoloured after setMessage and before show.
                    snackbar.view.findViewById<View>(R.id.topContainer)
                        .setBackgroundColor(color)
                    snackbar.show()
                }
            }

            10 -> {
                val postUserAction = data as PostUserAction?
                if (postUserAction != null) {
                    val action = postUserAction.action
                    val showAnimation = postUserAction.showAnimation
                    val updatedCount = postUserAction.updatedCount
                    // LIKE and BOOKMARK select their V2 buttons and may play an animation; UNLIKE
                    // and UN_BOOKMARK deselect them and stop and hide any running animation; other
                    // actions do nothing.
                    when (action) {
                        PostAction.LIKE -> {
                            holder.likeButtonV2.isSelected = true
                            val reactionButton = holder.likeButtonV2
                            val likeTitle = holder.getString(R.string.explore_liked)
                            val reactionCountView = reactionButton.binding!!.reactionCountView
                            // The count view is visible only when the button's showCount is set,
                            // and only then is its text changed.
                            reactionCountView.visibility =
                                if (reactionButton.showCount) View.VISIBLE else View.GONE
                            if (reactionButton.showCount) {
                                // The "liked" label is shown at once, and a ReactionCountUpdater
                                // carrying updatedCount is posted on the button's countHandler to
                                // run after 1000 ms.
                                reactionButton.binding!!.reactionCountView.text = likeTitle
                                val countUpdater = ReactionCountUpdater(reactionButton, updatedCount)
                                reactionButton.countHandler.postDelayed(countUpdater, 1000L)
                            }
                            if (showAnimation) {
                                // The like animation plays only when showAnimation is set and the
                                // story config has a non-empty like animation URL.
                                if (!TextUtils.isEmpty(ExploreConfig.instance.getStoryConfig().likeAnimationUrl)) {
                                    holder.animationView.setAnimationRemoteUri(
                                        ExploreConfig.instance.getStoryConfig().likeAnimationUrl!!
                                    )
                                    holder.animationView.setAnimationVisibility(true)
                                    holder.animationView.playAnimation()
                                }
                            }
                        }

                        PostAction.UNLIKE -> {
                            holder.likeButtonV2.isSelected = false
                            val title =
                                holder.getString(R.string.explore_like)
                            holder.likeButtonV2.updateCountText(title, updatedCount)
                            holder.animationView.cancelAnimation()
                            holder.animationView.setAnimationVisibility(false)
                        }

                        PostAction.BOOKMARK -> {
                            holder.saveButtonV2.isSelected = true
                            if (showAnimation) {
                                // Same rule as for likes, using the bookmark animation URL.
                                if (!TextUtils.isEmpty(ExploreConfig.instance.getStoryConfig().bookmarkAnimationUrl)) {
                                    holder.animationView.setAnimationRemoteUri(
                                        ExploreConfig.instance.getStoryConfig().bookmarkAnimationUrl!!
                                    )
                                    holder.animationView.setAnimationVisibility(true)
                                    holder.animationView.playAnimation()
                                }
                            }
                        }

                        PostAction.UN_BOOKMARK -> {
                            holder.saveButtonV2.isSelected = false
                            holder.animationView.cancelAnimation()
                            holder.animationView.setAnimationVisibility(false)
                        }

                        else -> {}
                    }
                }
            }

            11 -> {
                val loadingError1 = data as Throwable
                // A load error shows the retry layout and hides the media view and the story
                // controls.
                holder.retryLayout.visibility = View.VISIBLE
                holder.mediaView.visibility = View.GONE
                holder.storyControlView.visibility = View.GONE
            }

            12 -> {
                val timer7 = data as PostTimer
                // The swipe-up coach mark is considered only after more than 3000 of elapsed time,
                // while the post actions are visible, before isAutoPlayPaused is set and while the
                // coach mark is not already showing.
                if (timer7.elapsedTime > 3000 && holder.postActionsViewModel.isVisible() &&
                    !holder.isAutoPlayPaused && holder.swipeUpCoachMark.visibility != View.VISIBLE
                ) {
                    // Set before the next-post lookup, so the coach mark is attempted at most once even
                    // when there is no next post to swipe to.
                    holder.isAutoPlayPaused = true
                    // The next post is looked up from the post passed in the fragment arguments;
                    // with no next post nothing is shown, and the flag set above stays set.
                    val post = holder.feedViewModel.getNextPost(holder.postArgs.postItem)
                    if (post != null) {
                        (holder.mediaView as StoryPlayer).pause()

                        if (holder.swipeUpCoachMark != null) {
                            // The coach mark starts fully transparent and fades in to 1 over 250
                            // ms with an accelerating interpolator, after the player has been
                            // paused.
                            holder.swipeUpCoachMark.alpha = 0f
                            holder.swipeUpCoachMark.visibility = View.VISIBLE
                            holder.swipeUpCoachMark.animate()
                                .alpha(1f)
                                .setDuration(250)
                                .setInterpolator(AccelerateInterpolator())
                                .start()
                            holder.postActionsViewModel.showControls()
                        }
                    }
                }
            }

            13 -> {
                val timer6 = data as PostTimer
                // The save coach mark needs elapsed time above storyDuration, a paused state,
                // isMuted still false, visible reactions and the coach mark not already visible;
                // isMuted is set at once, so this runs at most once per fragment.
                if (timer6.elapsedTime > holder.storyDuration && holder.postActionsViewModel.isPaused() &&
                    !holder.isMuted && holder.areReactionsVisible() && holder.saveCoachMark.visibility != View.VISIBLE
                ) {
                    holder.isMuted = true
                    var isSpace = false
                    if (holder.context != null) {
                        val saveButtonPosition = IntArray(2)
                        val height = Resources.getSystem().displayMetrics.heightPixels
                        holder.saveButton.getLocationOnScreen(saveButtonPosition)
                        val layoutParams = holder.coachmarkReactionLayout
                            .layoutParams as RelativeLayout.LayoutParams
                        // The bottom margin puts the coach mark layout above the save button:
                        // screen height minus the button's top on screen minus 8 dp. For example,
                        // a 2000 px screen, a button top at 1800 px and a density of 3 give 2000 −
                        // 1800 − 24 = 176 px.
                        val bottomOffset =
                            height - saveButtonPosition[1] - FormatUtils.dpToPx(holder.context!!, 8f).toInt()
                        layoutParams.setMargins(
                            FormatUtils.dpToPx(holder.context!!, 9f).toInt(),
                            0,
                            0,
                            bottomOffset
                        )
                        // A margin of zero or less, as when the button's top is at or below the
                        // screen bottom, or a null context, leaves isSpace false, so nothing is
                        // shown while the once-only flag stays set.
                        isSpace = bottomOffset > 0
                    }
                    if (isSpace) {
                        // For video posts the player controls and reactions are shown, and the
                        // pending hideRunnable is removed, so the controls are not hidden while
                        // the coach mark is up.
                        if (holder.isVideoPost) {
                            holder.playerControl.visibility = View.VISIBLE
                            holder.showReactions()
                            holder.handler.removeCallbacks(holder.hideRunnable)
                        }
                        holder.analyticsViewModel.trackEvent(AnalyticsEvent.EventType.SavedPostCoachMarkViewEvent)
                        (holder.mediaView as StoryPlayer).pause()
                        holder.saveCoachMark.visibility = View.VISIBLE
                        // The player is paused and the coach mark shown before goNext is called on
                        // the post actions view model.
                        holder.postActionsViewModel.goNext()
                    }
                }
            }

            14 -> {
                val playerState5 = data as PlayerState
                // The progress bar is indeterminate and visible only while Buffering; every other
                // state hides it.
                if (playerState5 == PlayerState.Buffering) {
                    holder.progressBar.setIndeterminate(true)
                    holder.progressBar.visibility = View.VISIBLE
                } else {
                    holder.progressBar.setIndeterminate(false)
                    holder.progressBar.visibility = View.GONE
                }
                if (playerState5 == PlayerState.Completed) {
                    // With more than one story the play mode decides what follows completion; with
                    // one story or a null list the timer is always restarted.
                    if (holder.feedViewModel.stories != null && holder.feedViewModel.stories.size > 1) {

                        val playbackValue = ExploreConfig.instance.playbackConfig?.value as GeneralConfig?
                        val playMode = playbackValue?.playMode ?: ExploreCallbacks.PlayMode.ShowAutoPlayAlert
                        if (playMode == ExploreCallbacks.PlayMode.AutoPlay) {
                            holder.showNextPost()
                        } else if (playMode == ExploreCallbacks.PlayMode.Replay) {
                            (holder.mediaView as StoryPlayer).restartTimer()
                        } else {
                            holder.updateOverlay()
                            val overlayView = holder.autoPlayView
                            // The countdown starts only when the overlay is not yet visible, so
                            // repeated Completed events do not restart it; any earlier timer is
                            // cancelled before it is replaced.
                            if (overlayView.visibility != View.VISIBLE) {
                                overlayView.countDownTimer?.cancel()
                                val countdown = AutoPlayCountdownTimer(overlayView, overlayView.autoPlayDuration)
                                overlayView.countDownTimer = countdown
                                countdown.start()
                                overlayView.alpha = 0f
                                overlayView.visibility = View.VISIBLE
                                // The overlay fades in from 0 to 1 over 400 ms, and clearing the
                                // listener keeps no listener from an earlier animation on this
                                // view.
                                overlayView.animate().alpha(1f).setDuration(400).setListener(null)
                            }
                        }
                    } else {
                        (holder.mediaView as StoryPlayer).restartTimer()
                    }
                }
            }

            15 -> {
                val timer5 = data as PostTimer?
                val post = holder.postViewModel.currentPostItem
                // A video duration that parses to 0 skips the update, which also rules out
                // division by zero in the percent below.
                val duration: Long = FormatUtils.parseLongOrZero(post.videoDuration)

                if (timer5 != null && duration != 0L &&
                    post.type == PostType.Video
                ) {
                    val minViewDuration = ExploreConfig.instance.getCacheTtl()
                    // Percent watched is the elapsed time in seconds over the duration, rounded;
                    // for example, 45000 elapsed and a duration of 60 give round(45 / 60 × 100) =
                    // 75.
                    val percent =
                        Math.round(timer5.elapsedTime / 1000.0 / duration * 100.0)
                    // The threshold is the value returned by getCacheTtl; 0 turns the update off,
                    // and once percent passes the threshold the story is updated on every later
                    // tick for a logged-in user.
                    if (minViewDuration != 0L && percent > minViewDuration && holder.feedViewModel.isLoggedIn()) {
                        holder.feedViewModel.updateStory(
                            holder.postViewModel.currentPostItem,
                            holder.feedViewModel.position
                        )
                    }
                }
            }

            16 -> {
                val timer4 = data as PostTimer?
                if (timer4 != null && timer4.totalDuration >= 0) {
                    // Each time is divided by 1000 before subtracting; for example, totalDuration
                    // 65000 and elapsedTime 10000 give 65 − 10 = 55, which FormatUtils formats
                    // from its string form.
                    val duration = timer4.totalDuration / 1000 - timer4.elapsedTime / 1000
                    holder.videoDuration.text = FormatUtils.formatDuration("" + duration)
                }
            }

            17 -> {
                val timer3 = data as PostTimer
                // The scrubber takes timeElapsed, not elapsedTime, and ignores negative values.
                if (timer3.timeElapsed >= 0) {
                    holder.scrubber.setPosition(timer3.timeElapsed)
                }
            }

            18 -> {
                val loadingError0 = data as Throwable
                // Unlike case 11, the story controls are left as they are.
                holder.retryLayout.visibility = View.VISIBLE
                holder.mediaView.visibility = View.GONE
            }

            else -> {
                // Completed pauses the player, shows the play icon and removes the pending
                // hideRunnable, so the controls stay up at the end.
                val playerState3 = data as PlayerState
                if (playerState3 == PlayerState.Completed) {
                    if (holder.mediaView != null) {
                        (holder.mediaView as StoryPlayer).pause()
                        holder.playPauseButton.setImageResource(R.drawable.exo_controls_play)
                    }
                    holder.handler.removeCallbacks(holder.hideRunnable)
                }
                if (playerState3 == PlayerState.Playing) {
                    // The scrubber duration is set only when the player reports a positive
                    // duration.
                    val duration = (holder.mediaView as StoryPlayer).duration
                    if (duration > 0) {
                        holder.scrubber.setDuration((holder.mediaView as StoryPlayer).duration)
                    }
                    // For video posts whose controls are showing, hideRunnable is posted to run
                    // after getMaxRetries() × 1000 ms.
                    if (holder.isVideoPost && holder.isPlayerControlVisible) {
                        holder.handler.postDelayed(
                            holder.hideRunnable,
                            ExploreConfig.instance.getMaxRetries() * 1000L
                        )
                    }
                }
                // The play icon is shown for Paused and Completed; every other state, Buffering
                // included, shows the pause icon.
                if (playerState3 == PlayerState.Paused || playerState3 == PlayerState.Completed) {
                    holder.playPauseButton.setImageResource(R.drawable.exo_controls_play)
                } else {
                    holder.playPauseButton.setImageResource(R.drawable.explore_scrubber_control_pause)
                }
            }
        }
    }

    /**
     * Passes only PageLoadEvents that have a non-null pageId equal to the current post's id, a
     * LOADING_FAILED state and POST_DETAILS as their source; any other input type throws on the
     * cast.
     */
    override fun test(t: Any): Boolean {
        val event = t as PageLoadEvent
        val pageId = event.pageId
        return (pageId != null && pageId == holder.postViewModel.currentPostItem.id
                && event.loadingState == LoadState.LOADING_FAILED
                && event.pageFrom == TrackingConstants.ExploreScreen.POST_DETAILS)
    }
}
