/*
 * Routes clicks on the inline video widget and its full-screen dialog to NdnVideoWidget actions,
 * chosen by an integer fixed at construction. Actions 0 to 3 toggle sound, 4 handles a tap on the
 * video, 5 opens the full-screen preview dialog, 6 sends a shop-now click, 7 launches full screen,
 * and 8 and any other value resume playback. The dialog builder attaches new listeners of this and
 * the sibling classes to the dialog's views. These share one time bar, one controls-visibility
 * flag and one stats subscription, which the collapse and cancel listeners later dispose.
 */
package com.evleno.ndn_sdk.view.video_widget;

import android.app.Dialog;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fsn.payments.main.adapter.ClickDispatcher;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.imageloader.GlideImageLoader;
import com.evleno.ndn_sdk.imageloader.ImageUrls;
import com.evleno.ndn_sdk.utility.WidgetItem;

import java.util.concurrent.TimeUnit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;

public final class WidgetClickListener implements View.OnClickListener {

    // Selects which click behaviour this listener performs
    public final int action;
    /**
     * The widget whose state (surfaceAttached, isPaused, currentPosition, videoData and others)
     * every action reads and changes.
     */
    public final NdnVideoWidget widget;
    public WidgetClickListener(NdnVideoWidget widget, int action) {
        this.action = action;
        this.widget = widget;
    }

    /**
     * Builds and shows the full-screen preview dialog, moving the widget's player view into it;
     * does nothing when surfaceAttached is false. PreviewCollapseListener or
     * PreviewDismissListener later return the player view to the inline layout.
     */
    private void buildPlayerFullScreenDialog() {
        View playPauseIcon;
        TextView titleText;
        TextView subTitleText;
        ImageView thumbnailImage;
        RelativeLayout bottomLayout;
        LinearLayout topLayout;
        LinearLayout closeButton;
        LinearLayout collapseButton;
        LinearLayout videoTimeLayout;
        RelativeLayout videoLayout;
        View playPauseLayout;
        TextView videoPlayedTime;
        RelativeLayout videoParentView;
        ImageView muteButton;
        // Default inverse aspect ratio of 0.5, giving a height half the width unless adConfig
        // overrides it.
        float ratio = 1 / 2f;
        String  placeHolder = "";

        if(widget.surfaceAttached){
            widget.trackVideoEvent("preview_video_expand",widget.currentPosition);
            // Ad start is tracked with the full_screen placement only while playing; the collapse
            // listeners track the thumbnail placement on the way back.
            if(!widget.isPaused) {
                widget.trackAdStart(widget.currentPosition,"full_screen",widget.isManualPlay() ? "manual_play" : "autoplay");
            }
            widget.fullScreenDialog = new Dialog(widget.hostContext, android.R.style.Theme_Light);
            widget.fullScreenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            widget.fullScreenDialog.setContentView(NdnResources.LayoutIds.ndn_full_video);
            videoLayout = widget.fullScreenDialog.findViewById(NdnResources.ViewIds.video_container);
            topLayout = widget.fullScreenDialog.findViewById(NdnResources.ViewIds.top_layout);
            closeButton = widget.fullScreenDialog.findViewById(NdnResources.ViewIds.closeVideo);
            collapseButton = widget.fullScreenDialog.findViewById(NdnResources.ViewIds.collapseVideo);
            bottomLayout = widget.fullScreenDialog.findViewById(NdnResources.ViewIds.bottom_controller_layout);
            videoTimeLayout = widget.fullScreenDialog.findViewById(NdnResources.ViewIds.video_time_layout);
            videoPlayedTime = widget.fullScreenDialog.findViewById(NdnResources.ViewIds.video_played_time);
            subTitleText = widget.fullScreenDialog.findViewById(NdnResources.ViewIds.tile_sub_title);
            titleText = widget.fullScreenDialog.findViewById(NdnResources.ViewIds.tile_title);
            thumbnailImage = widget.fullScreenDialog.findViewById(NdnResources.ViewIds.video_thumbnail_image);
            videoParentView = widget.fullScreenDialog.findViewById(NdnResources.ViewIds.video_parent_view);
            DefaultTimeBar timeBar = widget.fullScreenDialog.findViewById(NdnResources.ViewIds.exo_progress);
            muteButton = widget.fullScreenDialog.findViewById(NdnResources.ViewIds.volume_control);
            playPauseLayout = widget.fullScreenDialog.findViewById(NdnResources.ViewIds.play_pause_layout);
            playPauseIcon = widget.fullScreenDialog.findViewById(NdnResources.ViewIds.play_pause__icon);

            // Mirrors the inline widget's time layout: shown only when that layout exists and is
            // visible.
            if(widget.videoTimeLayout != null && widget.videoTimeLayout.getVisibility() == View.VISIBLE) {
                videoTimeLayout.setVisibility(View.VISIBLE);
            }else{
                videoTimeLayout.setVisibility(View.GONE);
            }

            // Controls start hidden with the flag at true, so the first touch on the video area
            // reveals them; the array lets VideoTouchToggleListener keep the flag between touches.
            final boolean[] expanded = {true};
            bottomLayout.setVisibility(View.INVISIBLE);
            topLayout.setVisibility(View.INVISIBLE);

            videoParentView.setOnTouchListener(new VideoTouchToggleListener(widget, expanded, bottomLayout, topLayout, 0));
            timeBar.setDuration(widget.player.getDuration());
            timeBar.setPosition(widget.currentPosition);
            // Without scrubbing the bar is disabled and its scrubber made transparent; with it the
            // widget listens for scrub events, and the collapse and cancel handlers remove that
            // listener.
            if (!widget.scrubEnabled) {
                timeBar.setEnabled(false);
                timeBar.setScrubberColor(widget.getResources().getColor(NdnResources.ColorRes2.ndn_transparent));
            }else {
                timeBar.addListener(widget);
            }
            // The mute drawable is used exactly when the volume equals 0f.
            if(widget.player.getVolume() == 0f){
                muteButton.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_mute_video);
            }else{
                muteButton.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_unmute);
            }

            muteButton.setOnClickListener(new ClickDispatcher(23, widget, muteButton));

            // Title and description are shown only when non-empty after trimming; null, empty or
            // whitespace-only text hides the view.
            String title = widget.videoData.getDisplayTitle();
            if(!TextUtils.isEmpty(title) && !"".equalsIgnoreCase(title.trim())) {
                titleText.setText(title);
            }else{
                titleText.setVisibility(View.GONE);
            }

            String subTitle = widget.videoData.getDescription();

            if(!TextUtils.isEmpty(subTitle) && !"".equalsIgnoreCase(subTitle.trim())) {
                subTitleText.setText(subTitle);
            }else{
                subTitleText.setVisibility(View.GONE);
            }

            // The icon shows what a tap will do, play when paused and pause when playing; the tap
            // itself goes to action 9, which falls to the default branch.
            if(widget.isPaused){
                playPauseIcon.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_play_video);
            }else{
                playPauseIcon.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_pause_video);
            }

            playPauseLayout.setOnClickListener(new WidgetClickListener(widget, 9));

            if(widget.adConfig != null) {
                ratio = widget.adConfig.getInvertedAspectRatio();
            }

            // Height is the screen width times the inverse ratio: a 1080-pixel width with the
            // default 0.5 gives a 540-pixel-high container, centred in its parent.
            int width = Resources.getSystem().getDisplayMetrics().widthPixels;
            GlideImageLoader defaultLoader = ImageUrls.instance;
            int height = (int) ((double) width * ratio);

            // The player view must leave its current parent before videoLayout.addView below,
            // since Android refuses to add a view that already has a parent.
            widget.detachPlayerView();
            RelativeLayout.LayoutParams vidParams = new RelativeLayout.LayoutParams(width, height);
            vidParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            videoLayout.setLayoutParams(vidParams);
            // The thumbnail URL falls back to placeHolder when there is no adConfig, and is loaded
            // at the container's size with placeholderResId passed for both drawable arguments.
            String url = placeHolder;
            if(widget.adConfig != null) {
                url = widget.adConfig.getMobileOrWebUrl();
            }

            ((GlideImageLoader) ImageUrls.getImageLoader()).loadResized(width,height,
                    widget.placeholderResId, widget.placeholderResId,thumbnailImage,url);
            videoLayout.addView(widget.playerView);
            widget.surfaceAttached = true;
            widget.playerView.requestFocus();
            widget.playerView.setVisibility(View.VISIBLE);
            widget.playerView.setAlpha(1.0f);

            // Remaining time as mm:ss: 95000 ms left gives 1 minute and 95 % 60 = 35 seconds,
            // shown as 01:35; minutes are not wrapped, so 100 minutes prints as 100.
            long millis = widget.durationMs - widget.currentPosition;
            videoPlayedTime.setText(String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millis),
                    TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1)));

            timeBar.setPosition(widget.currentPosition);
            // LATEST keeps only the newest stats emission when the subscriber falls behind. Each
            // emission is cast to PlaybackTimer. The remaining time is the duration stored at
            // DEFAULT_INDEX minus the elapsed time, and the bar moves to the elapsed position.
            Disposable playbackListener = widget.playbackStats.changes.toFlowable(BackpressureStrategy.LATEST)
                    .subscribe(stats -> {
                        PlaybackTimer timer = (PlaybackTimer) stats;
                        long remaining = (Long) timer.itemDurations.get(NdnVideoWidget.DEFAULT_INDEX) - timer.timeElapsedForCurrentItem;
                        videoPlayedTime.setText(String.format("%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(remaining),
                                TimeUnit.MILLISECONDS.toSeconds(remaining) % TimeUnit.MINUTES.toSeconds(1)));
                        timeBar.setPosition(timer.timeElapsedForCurrentItem);
                    });

            // All three teardown listeners share the time bar and this subscription; the cast
            // matches their constructors' parameter type, and show() comes only after every
            // handler is attached.
            widget.fullScreenDialog.setOnCancelListener(new PreviewDismissListener(widget, timeBar, (io.reactivex.internal.subscribers.LambdaSubscriber)playbackListener, 0));
            closeButton.setOnClickListener(new PreviewCollapseListener(widget,timeBar,(io.reactivex.internal.subscribers.LambdaSubscriber)playbackListener,0));
            collapseButton.setOnClickListener(new PreviewCollapseListener(widget,timeBar,(io.reactivex.internal.subscribers.LambdaSubscriber)playbackListener,1));
            widget.fullScreenDialog.show();
        }
    }

    /**
     * Dispatches on action. Action 4 acts only while surfaceAttached is true, and action 5 through
     * the builder's check of the same flag; the other branches act unconditionally.
     */
    @Override
    public final void onClick(View view) {

        switch (this.action) {
            // Actions 0 to 3 are identical: each toggles sound, reporting the thumbnail placement.
            case 0 : {
                int defInt = NdnVideoWidget.DEFAULT_INDEX;
                widget.toggleSound("thumbnail");
                return;
            }
            case 1 : {
                int defInt = NdnVideoWidget.DEFAULT_INDEX;
                widget.toggleSound("thumbnail");
                return;
            }
            case 2 : {
                int defInt = NdnVideoWidget.DEFAULT_INDEX;
                widget.toggleSound("thumbnail");
                return;
            }
            case 3 : {
                int defInt = NdnVideoWidget.DEFAULT_INDEX;
                widget.toggleSound("thumbnail");
                return;
            }
            // Tap on the video. Without tap-to-click-through, the tap resumes a paused video or
            // marks a playing one dismissed, then calls setPlaying with the paused flag and tracks
            // a full_screen_click. With it, a paused video is resumed and the tap becomes a widget
            // click: ActionType.Widget for a looping autoplay hero ad, VideoWidget otherwise.
            case 4 : {
                if(widget.surfaceAttached){
                    if(!widget.videoData.isTapToClickThrough()) {
                        if (widget.isPaused) {
                            widget.onPlaybackEvent();
                        } else if (null != widget.videoData) {
                            widget.videoData.dismissed = true;
                        }
                        widget.setPlaying(widget.isPaused, false);
                        widget.trackUserEvent("full_screen_click","","thumbnail");
                    }else{
                        if (widget.isPaused) {
                            widget.onPlaybackEvent();
                        }
                        if(widget.videoData.getVideoAdType().equals("hero_auto_play") && widget.videoData.isVideoAutoPlay() && widget.videoData.isVideoLoop()){
                            widget.onWidgetClicked(widget.widgetItem, widget.widgetData, widget.widgetPosition,
                                    WidgetItem.ActionType.Widget, widget.videoData);
                        }else {
                            widget.onWidgetClicked(widget.widgetItem, widget.widgetData, widget.widgetPosition,
                                    WidgetItem.ActionType.VideoWidget, widget.videoData);
                        }

                    }
                }
                return;
            }
            case 5 : {
                buildPlayerFullScreenDialog();
                return;
            }
            case 6 : {
                widget.onWidgetClicked(widget.widgetItem, widget.widgetData, widget.widgetPosition,
                        WidgetItem.ActionType.VideoWidgetShopNow, widget.videoData);
                return;
            }
            case 7 : {
                NdnVideoWidget.launchFullScreen(widget);
                return;
            }
            // Hides the mid-screen play icon if it is visible, resumes when paused, then calls
            // setPlaying with the paused flag as read after onPlaybackEvent.
            case 8 : {
                if (widget.playMidScreenIcon != null && widget.playMidScreenIcon.getVisibility() == View.VISIBLE) {
                    widget.playMidScreenIcon.setVisibility(View.GONE);
                }
                if (widget.isPaused) {
                    widget.onPlaybackEvent();
                }
               widget.setPlaying(widget.isPaused, false);
               return;
            }
            // Reached by the dialog's play/pause layout (action 9); it behaves like action 8 but
            // also marks videoData dismissed when present.
            default :  {
                if (widget.isPaused) {
                    widget.onPlaybackEvent();
                }
                if (null != widget.videoData) {
                    widget.videoData.dismissed = true;
                }
                if (null != widget.playMidScreenIcon && widget.playMidScreenIcon.getVisibility() == View.VISIBLE) {
                    widget.playMidScreenIcon.setVisibility(View.GONE);
                }
                widget.setPlaying(widget.isPaused, false);
            }
        }
    }
}
