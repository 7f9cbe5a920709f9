/*
 * Dispatches clicks on the video widget's controls by an action code fixed at construction. Every
 * branch reads or changes state on the shared plugin: playerAttached, paused, videoItem,
 * eventListener, playerView and fullScreenDialog. The full-screen branch moves the plugin's player
 * view into a new dialog. It subscribes to the plugin's playback tracker to keep the remaining
 * time and the time bar current. It then passes that one subscription to the cancel and close
 * listeners so they can end it.
 */
package com.evleno.ndn_sdk.view.video_widget;

import android.app.Dialog;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fsn.payments.main.adapter.ClickDispatcher;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.imageloader.GlideImageLoader;
import com.evleno.ndn_sdk.imageloader.ImageLoader;
import com.evleno.ndn_sdk.imageloader.ImageUrls;

import java.util.concurrent.TimeUnit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final NdnVideoWidgetPlugin plugin;
    /**
     * Codes 0 and 1 toggle volume, 2 restarts, 3 builds the full-screen dialog inline, 4 opens
     * full screen through the plugin and 5 plays from the middle icon. Any other value, including
     * 6, runs the default play/pause path.
     */
    public final int action;

    public PlayerControlClickListener(NdnVideoWidgetPlugin plugin, int action) {
        this.action = action;
        this.plugin = plugin;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.plugin.toggleVolume();
                return;
            case 1:
                this.plugin.toggleVolume();
                return;
            // Restart applies only while the player view is attached; otherwise the click is
            // ignored.
            case 2: {
                NdnVideoWidgetPlugin widgetPlugin = this.plugin;
                if (widgetPlugin.playerAttached) {
                    widgetPlugin.videoItem.reset();
                    widgetPlugin.videoItem.hideController();
                    NdnVideoWidgetPlugin.EventListener eventListener = widgetPlugin.eventListener;
                    if (eventListener != null) {
                        eventListener.onPlayStarted();
                    }
                    widgetPlugin.setPlaying(widgetPlugin.paused);
                    return;
                }
                return;
            }
            case 3:
                // Nothing happens unless the player view is attached; the block below then takes
                // it from its current parent and puts it into the dialog.
                if (this.plugin.playerAttached) {
                    // Moves the player into a full-screen dialog with its own controls
                    NdnVideoWidgetPlugin widgetPlugin = this.plugin;
                    // The dialog is stored on the plugin so the close and cancel listeners can
                    // dismiss it later.
                    widgetPlugin.fullScreenDialog = new Dialog(widgetPlugin.context, android.R.style.Theme_Light);
                    // Feature value 1 is Window.FEATURE_NO_TITLE, so the dialog shows no title
                    // bar; it must be requested before setContentView.
                    widgetPlugin.fullScreenDialog.requestWindowFeature(1);
                    widgetPlugin.fullScreenDialog.setContentView(NdnResources.LayoutIds.ndn_full_video);
                    ViewGroup videoContainer = (RelativeLayout) widgetPlugin.fullScreenDialog.findViewById(NdnResources.ViewIds.video_container);
                    LinearLayout topLayout = (LinearLayout) widgetPlugin.fullScreenDialog.findViewById(NdnResources.ViewIds.top_layout);
                    View closeVideo = (LinearLayout) widgetPlugin.fullScreenDialog.findViewById(NdnResources.ViewIds.closeVideo);
                    View collapseVideo = (LinearLayout) widgetPlugin.fullScreenDialog.findViewById(NdnResources.ViewIds.collapseVideo);
                    RelativeLayout bottomControllerLayout = (RelativeLayout) widgetPlugin.fullScreenDialog.findViewById(NdnResources.ViewIds.bottom_controller_layout);
                    TextView playedTimeText = (TextView) widgetPlugin.fullScreenDialog.findViewById(NdnResources.ViewIds.video_played_time);
                    LinearLayout videoTimeLayout = (LinearLayout) widgetPlugin.fullScreenDialog.findViewById(NdnResources.ViewIds.video_time_layout);
                    View subTitleView = (TextView) widgetPlugin.fullScreenDialog.findViewById(NdnResources.ViewIds.tile_sub_title);
                    View titleView = (TextView) widgetPlugin.fullScreenDialog.findViewById(NdnResources.ViewIds.tile_title);
                    ImageView thumbnailImage = (ImageView) widgetPlugin.fullScreenDialog.findViewById(NdnResources.ViewIds.video_thumbnail_image);
                    View videoParentView = (RelativeLayout) widgetPlugin.fullScreenDialog.findViewById(NdnResources.ViewIds.video_parent_view);
                    DefaultTimeBar timeBar = (DefaultTimeBar) widgetPlugin.fullScreenDialog.findViewById(NdnResources.ViewIds.exo_progress);
                    View volumeControl = (ImageView) widgetPlugin.fullScreenDialog.findViewById(NdnResources.ViewIds.volume_control);
                    View playPauseLayout = (LinearLayout) widgetPlugin.fullScreenDialog.findViewById(NdnResources.ViewIds.play_pause_layout);
                    View playPauseIcon = (ImageView) widgetPlugin.fullScreenDialog.findViewById(NdnResources.ViewIds.play_pause__icon);
                    // A one-element array lets the flag be shared by reference with the touch
                    // listener created below.
                    boolean[] canShowToolBar = new boolean[]{true};
                    bottomControllerLayout.setVisibility(View.INVISIBLE);
                    topLayout.setVisibility(View.INVISIBLE);
                    videoParentView.setOnTouchListener(new VideoTouchToggleListener(widgetPlugin, canShowToolBar, bottomControllerLayout, topLayout, 1));
                    // The time bar is seeded from the player's duration and the stored seek
                    // position. The plugin is added as its listener so scrubbing reaches it, and
                    // the close listeners remove it again.
                    timeBar.setDuration(widgetPlugin.player.getDuration());
                    timeBar.setPosition(widgetPlugin.seekPosition);
                    timeBar.addListener(widgetPlugin);
                    float volume = widgetPlugin.player.getVolume();
                    // Only an exact 0.0f volume selects the mute icon; any other volume shows the
                    // unmute icon.
                    if (volume == 0.0f) {
                        volumeControl.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_mute_video);
                    } else {
                        volumeControl.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_unmute);
                    }
                    volumeControl.setOnClickListener(new ClickDispatcher(24, widgetPlugin, volumeControl));
                    widgetPlugin.videoItem.getTitle();
                    if (!TextUtils.isEmpty(null)) {
                        throw null;
                    }
                    titleView.setVisibility(View.GONE);
                    widgetPlugin.videoItem.getSubTitle();
                    if (!TextUtils.isEmpty(null)) {
                        throw null;
                    }
                    subTitleView.setVisibility(View.GONE);
                    // The icon follows the current state: the play icon while paused, the pause
                    // icon while playing.
                    if (widgetPlugin.paused) {
                        playPauseIcon.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_play_video);
                    } else {
                        playPauseIcon.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_pause_video);
                    }
                    // Code 6 has no case of its own, so this button runs the default branch below:
                    // hide the controller and the middle icon, notify, then call setPlaying.
                    playPauseLayout.setOnClickListener(new PlayerControlClickListener(widgetPlugin, 6));
                    // Remaining time shown as mm:ss
                    long currentTime = widgetPlugin.duration - widgetPlugin.seekPosition;
                    // Example: a duration of 125000 ms and a seek position of 20000 ms leave
                    // 105000 ms, shown as 01:45. The modulo keeps only the seconds past whole
                    // minutes, and minutes are not capped, so an hour shows as 60:00.
                    playedTimeText.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(currentTime), TimeUnit.MILLISECONDS.toSeconds(currentTime) % TimeUnit.MINUTES.toSeconds(1)));
                    timeBar.setPosition(widgetPlugin.seekPosition);
                    // LATEST backpressure keeps only the newest tracker emission when the consumer
                    // lags. Each emission recomputes the remaining time and moves the time bar to
                    // the time elapsed in the current item.
                    Disposable disposable = widgetPlugin.playbackTracker.changes.toFlowable(BackpressureStrategy.LATEST)
                            .subscribe(stats -> {
                                PlaybackTimer tracker = (PlaybackTimer) stats;
                                // Only the first entry of itemDurations is used as this video's
                                // length.
                                long remaining = (Long) tracker.itemDurations.get(0) - tracker.timeElapsedForCurrentItem;
                                playedTimeText.setText(String.format("%02d:%02d",
                                        TimeUnit.MILLISECONDS.toMinutes(remaining),
                                        TimeUnit.MILLISECONDS.toSeconds(remaining) % TimeUnit.MINUTES.toSeconds(1)));
                                timeBar.setPosition(tracker.timeElapsedForCurrentItem);
                            });
                    float aspectRatio = widgetPlugin.videoItem.getAspectRatio();
                    // The player fills the screen width, and its height is that width times the
                    // aspect ratio, read as height over width. For example, 1080 px × 0.5625 gives
                    // 607 px after truncation.
                    int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                    GlideImageLoader loaderInstance = ImageUrls.instance;
                    int videoHeight = (int) ((double) screenWidth * aspectRatio);
                    // Detaching must come before addView below, because Android refuses to add a
                    // view that still has a parent.
                    widgetPlugin.detachPlayerView();
                    // The existing params are cast to RelativeLayout.LayoutParams and changed in
                    // place before the view joins the container; any other params type makes the
                    // cast throw.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) widgetPlugin.playerView.getLayoutParams();
                    layoutParams.width = screenWidth;
                    layoutParams.height = videoHeight;
                    ImageLoader imageLoader = ImageUrls.getImageLoader();
                    String imageUrl = widgetPlugin.videoItem.getImageUrl();
                    int placeHolderResId = widgetPlugin.placeHolderResId;
                    ((GlideImageLoader) imageLoader).loadResized(screenWidth, videoHeight, placeHolderResId, placeHolderResId, thumbnailImage, imageUrl);
                    videoContainer.addView(widgetPlugin.playerView);
                    // The close listeners call showPlayerView only when this flag is false, so it
                    // must be set here after the view is added.
                    widgetPlugin.playerAttached = true;
                    widgetPlugin.playerView.requestFocus();
                    widgetPlugin.playerView.setVisibility(View.VISIBLE);
                    widgetPlugin.playerView.setAlpha(1.0f);
                    thumbnailImage.setVisibility(View.GONE);
                    // The cast matches the type the cancel and close listeners take; all three
                    // share this one subscription.
                    io.reactivex.internal.subscribers.LambdaSubscriber subscriber = (io.reactivex.internal.subscribers.LambdaSubscriber) disposable;
                    // The cancel listener and both close buttons receive the same time bar and
                    // subscription; close uses action 0 and collapse uses action 1.
                    widgetPlugin.fullScreenDialog.setOnCancelListener(new PreviewDismissListener(widgetPlugin, timeBar, subscriber, 1));
                    closeVideo.setOnClickListener(new FullScreenCloseListener(widgetPlugin, timeBar, subscriber, 0));
                    collapseVideo.setOnClickListener(new FullScreenCloseListener(widgetPlugin, timeBar, subscriber, 1));
                    widgetPlugin.fullScreenDialog.show();
                    if (widgetPlugin.eventListener != null) {
                        widgetPlugin.eventListener.onPlayStarted();
                        return;
                    }
                    return;
                }
                return;
            // Full screen through a static helper on the plugin rather than the inline build of
            // code 3.
            case 4:
                NdnVideoWidgetPlugin.openFullScreenVideo(this.plugin);
                return;
            // The middle icon is hidden without a null check, so this code needs playMidScreenIcon
            // to exist.
            case 5:
                this.plugin.playMidScreenIcon.setVisibility(View.GONE);
                if (this.plugin.eventListener != null) {
                    this.plugin.eventListener.onPlayStarted();
                }
                this.plugin.setPlaying(this.plugin.paused);
                return;
            default:
                this.plugin.videoItem.hideController();
                // A null icon is treated as GONE (8), so the icon is hidden only when it exists
                // and is VISIBLE (0).
                if ((this.plugin.playMidScreenIcon != null ? this.plugin.playMidScreenIcon.getVisibility() : 8) == 0) {
                    this.plugin.playMidScreenIcon.setVisibility(View.GONE);
                }
                if (this.plugin.eventListener != null) {
                    this.plugin.eventListener.onPlayStarted();
                }
                this.plugin.setPlaying(this.plugin.paused);
                return;
        }
    }
}
