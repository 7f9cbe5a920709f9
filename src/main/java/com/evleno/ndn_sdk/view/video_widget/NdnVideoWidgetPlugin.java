/*
 * A FrameLayout that inflates a video widget layout, wires its control views and drives a single
 * ExoPlayer that initView creates once. bindVideo takes a VideoWidgetControl and the layout sizes,
 * sets the overlay visibility, loads a thumbnail, picks a media source from the URL's content type
 * and prepares the player. The player view is added to the container only when the player first
 * reaches READY. Each player state change ends in updateProgress, which feeds the PlaybackTimer
 * and reposts progressUpdater, and the timer's change stream then redraws the remaining time and
 * the time bar. openFullScreenVideo starts VideoDialogActivity and sets a pending flag, and the
 * receiver registered while the widget is attached to a window restores position, volume and
 * playing state from the "UpdateVideo" broadcast that comes back.
 */
package com.evleno.ndn_sdk.view.video_widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.imageloader.GlideImageLoader;
import com.evleno.ndn_sdk.imageloader.ImageLoader;
import com.evleno.ndn_sdk.imageloader.ImageUrls;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Video widget that plays a single video item with optional "tile" (text below the video)
 * or "banner" (text on the video) layouts.
 */
public class NdnVideoWidgetPlugin
        extends FrameLayout
        implements
        LifecycleOwner,
        TimeBar.OnScrubListener,
        Player.Listener,
        View.OnTouchListener {
    public static final int DEFAULT_MODE = 0;
    /**
     * Registered for local "UpdateVideo" broadcasts in onAttachedToWindow and unregistered in
     * onDetachedFromWindow, so results only arrive while the widget is in a window.
     */
    public final android.content.BroadcastReceiver broadcastReceiver = new android.content.BroadcastReceiver() {
        /**
         * The full-screen player hands back where it stopped: position, playing state and volume.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a broadcast that follows openFullScreenVideo is honored. The flag is cleared at
            // once, so a second broadcast for the same launch is ignored.
            if (!fullScreenPending) return;
            fullScreenPending = false;
            // A missing extra falls back to the current seekPosition, so the playhead stays where
            // it was.
            seekPosition = intent.getLongExtra("elapsedTimeForCurrentItem", seekPosition);
            if (player != null) {
                player.seekTo(seekPosition);
                // Any positive volume maps to state 1 (full volume) and zero or a missing extra
                // maps to state 2 (muted); for example 0.4f gives state 1. This sits inside the
                // player check because setVolumeControl calls the player directly.
                setVolumeControl(intent.getFloatExtra("volume", 0f) > 0f ? 1 : 2);
            }
            timeBar.setPosition(seekPosition);
            setPlaying(intent.getBooleanExtra("isPlaying", false));
        }
    };
    /**
     * Attached to volumeControl in initView, so it must exist before initView runs.
     */
    public final PlayerControlClickListener volumeClickListener;
    /**
     * Posted by updateProgress and removed both there and in onDetachedFromWindow, so at most one
     * copy is pending at a time.
     */
    public final DelayedPlayerTask progressUpdater;
    /**
     * Attached to playPauseLayout in initView.
     */
    public final CollapseClickListener playPauseClickListener;
    /**
     * When it is non-null and showing, the play/pause icon and the thumbnail visibility are
     * mirrored into its views.
     */
    public Dialog fullScreenDialog;
    public RelativeLayout topLayout, videoContainer;
    public LinearLayout shopNowLayout, watchFullVideoLayout, onImageLayout, bannerOverlayLayout, playPauseLayout, videoTime, tileTextLayout;
    public ImageView fullVideoIcon, playMidScreenIcon, volumeControl, playPauseIcon, thumbnailImage;
    public TextView videoPlayedTime, title, subTitle, tileTitle, tileSubTitle;
    public DefaultTimeBar timeBar;
    public View rootView;
    public ProgressBar loadingProgress;
    /**
     * Set by bindVideo. setPlaying and openFullScreenVideo dereference it, so a video must be
     * bound before either is called.
     */
    public VideoWidgetControl videoItem;
    /**
     * Compared case-insensitively against "tile" and "banner". Any other value hides both text
     * layouts.
     */
    public String layoutType;
    public Context context;
    public boolean hideMidScreenIcon;
    public SimpleExoPlayer player;
    public PlayerView playerView;
    public RelativeLayout bottomControllerLayout;
    public EventListener eventListener;
    /**
     * Set when playback ends with repeat off. It makes setPlaying(false) rewind the item to 0 and
     * is cleared by the next successful setPlaying(true).
     */
    public boolean playbackEnded;
    /**
     * Starts true because nothing plays until setPlaying(true) or auto-play.
     */
    public boolean paused = true;
    /**
     * Pixel size of the player view, stored by bindVideo and reused by showPlayerView when it
     * attaches the view.
     */
    public int videoWidth, videoHeight;
    /**
     * Both in milliseconds. duration can hold the player's negative unknown-duration value before
     * the first READY.
     */
    public long seekPosition, duration;
    /**
     * volumeState is 1 for sound on and 2 for muted. It stays 0 until setVolumeControl runs, and
     * toggleVolume ignores any other value.
     */
    public int volumeState, placeHolderResId;
    /**
     * playerAttached is true only while playerView sits inside videoContainer. showPlayerView sets
     * it and detachPlayerView clears it.
     */
    public boolean playerAttached, repeatEnabled;
    public boolean bottomControllerEnabled;
    /**
     * Created in initView on the constructing thread's looper, so the widget must be built on a
     * looper thread such as the UI thread.
     */
    public Handler handler;
    /**
     * Created lazily by getLifecycle and then reused.
     */
    public LifecycleRegistry lifecycleRegistry;
    public PlaybackTimer playbackTracker;
    /**
     * Set just before the full-screen activity starts and consumed by the first matching
     * broadcast.
     */
    private boolean fullScreenPending;

    /**
     * The final listeners and task are built before initView because initView attaches
     * volumeClickListener and playPauseClickListener to views, and they would be null otherwise.
     */
    public NdnVideoWidgetPlugin(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        volumeClickListener = new PlayerControlClickListener(this, 0);
        progressUpdater = new DelayedPlayerTask(this, 0);
        playPauseClickListener = new CollapseClickListener(this);
        initView(context);
    }

    /**
     * Same setup as the two-argument constructor, but it passes 1 instead of 0 to the volume
     * listener and the progress task.
     */
    public NdnVideoWidgetPlugin(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        volumeClickListener = new PlayerControlClickListener(this, 1);
        progressUpdater = new DelayedPlayerTask(this, 1);
        playPauseClickListener = new CollapseClickListener(this);
        initView(context);
    }

    /**
     * Pauses the current player and opens the video in {@link VideoDialogActivity}.
     */
    public static void openFullScreenVideo(@NonNull final NdnVideoWidgetPlugin widgetPlugin) {
        // Reports onPlayStarted to the listener before the inline player pauses.
        if (widgetPlugin.eventListener != null) widgetPlugin.eventListener.onPlayStarted();

        // Pauses the inline player so only the full-screen copy plays. setPlaying(false) also
        // seeks the bound item to the current position.
        widgetPlugin.setPlaying(false);
        widgetPlugin.videoItem.seekTo(widgetPlugin.seekPosition);

        Intent intent = new Intent(widgetPlugin.context, VideoDialogActivity.class);
        float aspectRatio = widgetPlugin.videoItem.getAspectRatio();
        // Target width is the device screen width in pixels, and height is width times the item's
        // aspect ratio truncated to int; for example 1080 and 0.5625 give 607.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // The cast throws ClassCastException if the configured image loader is not a
        // GlideImageLoader.
        GlideImageLoader imageLoader = (GlideImageLoader) ImageUrls.getImageLoader();

        intent.putExtra("videoUrl", widgetPlugin.videoItem.getVideoUrl());
        intent.putExtra("imageThumbnail", widgetPlugin.videoItem.getImageUrl());
        widgetPlugin.videoItem.play();
        intent.putExtra("fullVideoUrl", (String) null);
        intent.putExtra("elapseTime", 0);
        intent.putExtra("placeHolder", widgetPlugin.placeHolderResId);
        intent.putExtra("width", width);
        intent.putExtra("height", (int) ((double) width * aspectRatio));
        // Volume is read straight from the player, so the player must exist. The receiver later
        // maps this value back to state 1 or 2.
        intent.putExtra("volume", widgetPlugin.player.getVolume());
        intent.putExtra("isPlaying", widgetPlugin.videoItem.isMuted());
        widgetPlugin.videoItem.getTitle();
        intent.putExtra("title", (String) null);
        widgetPlugin.videoItem.getSubTitle();
        intent.putExtra("subtitle", (String) null);
        // getActivity unwraps the context chain, and requireNonNull throws if the widget is not
        // hosted in an Activity context.
        Activity activity = widgetPlugin.getActivity();
        Objects.requireNonNull(activity);

        // Builds a shared-element transition from videoContainer under the transition name
        // "video".
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, widgetPlugin.videoContainer, "video");
        // Set before the activity starts so the broadcast it sends back passes the check in the
        // receiver.
        widgetPlugin.fullScreenPending = true;
        widgetPlugin.context.startActivity(intent, options.toBundle());
    }

    /**
     * Walks the ContextWrapper chain until it finds an Activity. It returns null when the chain
     * ends at a non-wrapper, such as an application context.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Stores the state first. State 1 sets volume 1 with the unmute icon, state 2 sets volume 0
     * with the mute icon, and any other value changes nothing else. The player must be non-null.
     */
    private void setVolumeControl(int state) {
        volumeState = state;
        switch (state) {
            case 1: {//on
                player.setVolume(1f);
                volumeControl.setBackgroundResource(NdnResources.DrawableRes.ndn_icon_unmute);
                break;
            }
            case 2: {//off
                player.setVolume(0f);
                volumeControl.setBackgroundResource(NdnResources.DrawableRes.ndn_icon_mute_video);
                break;
            }
        }
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The listener gets onPlayStopped on every state change, including READY.
        if (eventListener != null) eventListener.onPlayStopped();

        switch (playbackState) {
            case Player.STATE_IDLE: {
                break;
            }
            case Player.STATE_BUFFERING: {
                // The spinner appears only when the mid-screen play prompt is hidden, so the two
                // never overlap.
                if (loadingProgress != null && playMidScreenIcon.getVisibility() != View.VISIBLE) {
                    loadingProgress.setVisibility(View.VISIBLE);
                }
                // Before the player view has been attached, the controller stays hidden while the
                // first buffer loads.
                if (!playerAttached) {
                    bottomControllerLayout.setVisibility(View.GONE);
                }
                break;
            }
            case Player.STATE_READY: {
                if (loadingProgress != null && loadingProgress.getVisibility() == View.VISIBLE) {
                    loadingProgress.setVisibility(View.GONE);
                }
                // The controller is hidden while the play prompt is visible or when the controller
                // is disabled for this item. Otherwise it is shown.
                if (playMidScreenIcon.getVisibility() == View.VISIBLE || !bottomControllerEnabled) {
                    bottomControllerLayout.setVisibility(View.GONE);
                } else {
                    if (bottomControllerLayout.getVisibility() != View.VISIBLE) {
                        bottomControllerLayout.setVisibility(View.VISIBLE);
                    }
                }
                // In banner layout the text overlay is shown exactly when the play prompt is not.
                if ("banner".equalsIgnoreCase(layoutType)) {
                    bannerOverlayLayout.setVisibility(playMidScreenIcon.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }

                // The first READY after a bind attaches the player view, replacing the thumbnail.
                // Later READY states skip this because playerAttached is already true.
                if (!playerAttached) {
                    showPlayerView();

                    long durationMs = player == null ? 0L : player.getDuration();
                    long positionMs = player == null ? 0L : player.getCurrentPosition();
                    // getDuration is negative while the duration is unknown, so the time bar only
                    // takes a known value. The field stores whatever came back.
                    if (durationMs >= 0 && positionMs >= 0) {
                        timeBar.setDuration(durationMs);
                    }
                    this.duration = durationMs;
                }
                break;
            }
            case Player.STATE_ENDED: {
                // Repeat mode 0 is REPEAT_MODE_OFF and 1 is REPEAT_MODE_ONE. Any other mode takes
                // neither branch.
                switch (player.getRepeatMode()) {
                    case 0: {
                        paused = true;
                        playbackEnded = true;

                        // With repeat off and not enabled, the play prompt returns and the
                        // controller hides, so the user must restart playback.
                        if (!repeatEnabled) {
                            playMidScreenIcon.setVisibility(View.VISIBLE);
                            bottomControllerLayout.setVisibility(View.GONE);
                            if ("banner".equalsIgnoreCase(layoutType)) {
                                bannerOverlayLayout.setVisibility(playMidScreenIcon.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                            }
                        }
                        playPauseIcon.setBackgroundResource(NdnResources.DrawableRes.ndn_icon_play_video);
                        if (fullScreenDialog != null && fullScreenDialog.isShowing()) {
                            fullScreenDialog.findViewById(NdnResources.ViewIds.play_pause__icon).setBackgroundResource(NdnResources.DrawableRes.ndn_icon_play_video);
                        }
                        playbackEnded = true;
                        if (player != null) {
                            player.setPlayWhenReady(false);
                            // Stops auto-play and parks both the player and the item at position
                            // 1, so the next play starts from the beginning.
                            player.seekTo(1);
                        }
                        if (videoItem != null) {
                            videoItem.seekTo(1);
                        }
                        break;
                    }
                    case 1: {
                        // Repeat-one restarts the player from 0.
                        player.seekTo(0);
                        break;
                    }
                }
            }
        }
        // Every state change refreshes the tracker and either restarts or ends the polling loop in
        // updateProgress.
        updateProgress();
    }

    /**
     * Adds playerView to videoContainer at videoWidth by videoHeight, centered. addView throws if
     * the view already has a parent, which is why callers check playerAttached or detach first.
     */
    public final void showPlayerView() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.setMargins(0, 0, 0, 0);
        playerView.setLayoutParams(params);
        videoContainer.addView(playerView);
        playerAttached = true;
        // The root click listener is installed again here because detachPlayerView clears it.
        rootView.setOnClickListener(new PlayerControlClickListener(this, 2));
        playerView.requestFocus();
        playerView.setVisibility(View.VISIBLE);
        playerView.setAlpha(1f);
        // The thumbnail hides once the live view is shown, inline and in the dialog if one is
        // showing.
        if (thumbnailImage.getVisibility() == View.VISIBLE) thumbnailImage.setVisibility(View.GONE);
        if (fullScreenDialog != null && fullScreenDialog.isShowing()) {
            if (fullScreenDialog.findViewById(NdnResources.ViewIds.video_thumbnail_image)
                                .getVisibility() == VISIBLE) {
                fullScreenDialog.findViewById(NdnResources.ViewIds.video_thumbnail_image)
                                .setVisibility(GONE);
            }
        }
    }

    public final void setPlaying(boolean playing) {
        if (paused) videoItem.setMuted(false);
        else videoItem.setMuted(true);
        // Pause path: stops playWhenReady, shows the play icon, and rewinds the item to 0 after an
        // ended playback or to seekPosition otherwise.
        if (!playing) {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            playPauseIcon.setBackgroundResource(NdnResources.DrawableRes.ndn_icon_play_video);
            if (fullScreenDialog != null && fullScreenDialog.isShowing()) {
                fullScreenDialog.findViewById(NdnResources.ViewIds.play_pause__icon).setBackgroundResource(NdnResources.DrawableRes.ndn_icon_play_video);
            }
            paused = true;
            if (videoItem != null) videoItem.seekTo(playbackEnded ? 0 : seekPosition);
        } else {
            // Play path acts only when the mid-screen prompt is hidden. While the prompt is
            // visible, setPlaying(true) leaves everything unchanged.
            if (playMidScreenIcon.getVisibility() != View.VISIBLE) {
                if (playbackEnded) playbackEnded = false;
                if (player != null) {
                    player.setPlayWhenReady(true);
                }
                playPauseIcon.setBackgroundResource(NdnResources.DrawableRes.ndn_icon_pause_video);
                if (fullScreenDialog != null && fullScreenDialog.isShowing()) {
                    fullScreenDialog.findViewById(NdnResources.ViewIds.play_pause__icon).setBackgroundResource(NdnResources.DrawableRes.ndn_icon_pause_video);
                }
                paused = false;
            }
        }
    }

    /**
     * Builds the player once. Later calls return the same instance, so the bandwidth meter,
     * adaptive track selector and load control are fixed at first creation.
     */
    public final SimpleExoPlayer createPlayer(Context context) {
        if (player == null) {
            DefaultBandwidthMeter bandwidthMeter =
                    new DefaultBandwidthMeter.Builder(context).build();

            AdaptiveTrackSelection.Factory adaptiveType =
                    new AdaptiveTrackSelection.Factory();

            DefaultTrackSelector trackSelector = new DefaultTrackSelector
                    (context, adaptiveType);

            DefaultLoadControl.Builder loadControl = new DefaultLoadControl.Builder();
            // The player is bound to the current thread's looper, or the main looper if the thread
            // has none.
            player = new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context))
                    .setTrackSelector(trackSelector)
                    .setLoadControl(loadControl.build())
                    .setBandwidthMeter(bandwidthMeter)
                    .setLooper(Util.getCurrentOrMainLooper())
                    .build();
        }
        return player;
    }

    public final void initView(Context context) {
        this.context = context;
        // The tracker must exist before the subscription at the end of this method reads its
        // change stream.
        this.playbackTracker = PlaybackTimer.create();
        // Inflating with this widget as the root attaches the layout's children here and returns
        // the widget itself, so rootView is this FrameLayout.
        rootView = View.inflate(getContext(), NdnResources.LayoutIds.ndn_video_widget_plugin_layout, this);
        fullVideoIcon = rootView.findViewById(NdnResources.ViewIds.full_video_icon);
        fullVideoIcon.setOnClickListener(new PlayerControlClickListener(this, 3));
        onImageLayout = rootView.findViewById(NdnResources.ViewIds.onImageLayout);
        bannerOverlayLayout = rootView.findViewById(NdnResources.ViewIds.banner_overlay_layout);
        tileTextLayout = rootView.findViewById(NdnResources.ViewIds.tile_text_layout);
        tileSubTitle = rootView.findViewById(NdnResources.ViewIds.tile_sub_title);
        tileTitle = rootView.findViewById(NdnResources.ViewIds.tile_title);
        playMidScreenIcon = rootView.findViewById(NdnResources.ViewIds.play_mid_screen_icon);
        topLayout = rootView.findViewById(NdnResources.ViewIds.top_lay);
        bottomControllerLayout = rootView.findViewById(NdnResources.ViewIds.bottom_controller_layout);
        videoContainer = rootView.findViewById(NdnResources.ViewIds.video_container);
        shopNowLayout = rootView.findViewById(NdnResources.ViewIds.shop_now_layout);
        watchFullVideoLayout = rootView.findViewById(NdnResources.ViewIds.watch_full_video_layout);
        watchFullVideoLayout.setOnClickListener(new PlayerControlClickListener(this, 4));
        title = rootView.findViewById(NdnResources.ViewIds.title);
        subTitle = rootView.findViewById(NdnResources.ViewIds.sub_title);
        TextView watchFullVideoText = rootView.findViewById(NdnResources.ViewIds.watch_full_video_text);
        TextView shopNowText = rootView.findViewById(NdnResources.ViewIds.shop_now_text);
        videoTime = rootView.findViewById(NdnResources.ViewIds.video_time);
        videoPlayedTime = rootView.findViewById(NdnResources.ViewIds.video_played_time);
        thumbnailImage = rootView.findViewById(NdnResources.ViewIds.video_thumbnail_image);
        loadingProgress = rootView.findViewById(NdnResources.ViewIds.progressBar);
        volumeControl = rootView.findViewById(NdnResources.ViewIds.volume_control);
        volumeControl.setOnClickListener(volumeClickListener);
        playPauseIcon = rootView.findViewById(NdnResources.ViewIds.play_pause__icon);
        timeBar = rootView.findViewById(NdnResources.ViewIds.exo_progress);
        playPauseLayout = rootView.findViewById(NdnResources.ViewIds.play_pause_layout);
        playPauseLayout.setOnClickListener(playPauseClickListener);
        playMidScreenIcon.setOnClickListener(new PlayerControlClickListener(this, 5));
        // The root click listener is also attached here, so the widget responds to taps before any
        // player view is attached.
        rootView.setOnClickListener(new PlayerControlClickListener(this, 2));
        handler = new Handler();
        // The player view is built in code and is not placed in the layout until showPlayerView.
        playerView = new PlayerView(context, null);
        // 3 = fill resize mode
        playerView.setResizeMode(3);
        player = createPlayer(context);
        // The built-in ExoPlayer controller is disabled because the inflated layout supplies its
        // own play/pause, volume and time bar.
        playerView.setUseController(false);
        playerView.setControllerAutoShow(true);
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerShowTimeoutMs(0);
        playerView.setPlayer(player);
        playerView.setShutterBackgroundColor(Color.TRANSPARENT);
        playerView.setKeepContentOnPlayerReset(true);
        PlayerControlView controller = new PlayerControlView(context, null);
        controller.setPlayer(player);
        // No media is loaded yet, so this is the player's unknown-duration value until bindVideo
        // prepares a source.
        timeBar.setDuration(player.getDuration());
        // The widget listens to both the player's state and its own scrubber, which feed
        // onPlayerStateChanged and onScrubStop.
        player.addListener(this);
        timeBar.addListener(this);
        // The LATEST strategy keeps only the newest tracker change when updates arrive faster than
        // the subscriber handles them.
        playbackTracker.changes.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                               .subscribe(stats -> {
                                   // Progress ticks move the seek position, the time bar and the
                                   // remaining time.
                                   PlaybackTimer tracker = (PlaybackTimer) stats;
                                   // Index 0 holds the duration for the single bound item.
                                   duration = (Long) tracker.itemDurations.get(0);
                                   seekPosition = tracker.timeElapsedForCurrentItem;
                                   // Shows remaining time, not elapsed time; for example duration
                                   // 125000 and position 20000 leave 105000 ms, shown as "01:45".
                                   long time = duration - seekPosition;
                                   videoPlayedTime.setText(String.format("%02d:%02d",
                                           TimeUnit.MILLISECONDS.toMinutes(time),
                                           TimeUnit.MILLISECONDS.toSeconds(time) % TimeUnit.MINUTES.toSeconds(1)));
                                   timeBar.setDuration(duration);
                                   timeBar.setPosition(seekPosition);
                               });
    }

    /**
     * @param videoWidgetControl the video item to bind
     * @param width              Layout width for the main video container
     * @param height             Layout height for the main video container
     * @param videoWidth         Layout width for exo playerView
     * @param videoHeight        Layout height for exo playerView
     */
    public final void bindVideo(final VideoWidgetControl videoWidgetControl, int width, int height, int videoWidth, int videoHeight) {
        videoItem = videoWidgetControl;
        // Reset to 0 on each bind. openFullScreenVideo passes it to the full-screen activity as
        // "placeHolder".
        placeHolderResId = 0;
        // Stored so that showPlayerView can size the view on the first READY.
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        final String videoUrl = videoWidgetControl.getVideoUrl();
        videoWidgetControl.reset();
        layoutType = "below_image".equalsIgnoreCase(null) ? "tile" : "on_image".equalsIgnoreCase(null) ? "banner" : "none";
        bottomControllerEnabled = videoItem.isFullScreen();
        videoWidgetControl.prepare();
        videoWidgetControl.stop();
        boolean fullVideoEnabled = videoWidgetControl.isPlaying();
        final String videoId = videoWidgetControl.getVideoId();
        // Auto-play hides the play prompt, which is the condition setPlaying(true) needs before it
        // starts playback.
        hideMidScreenIcon = videoWidgetControl.isAutoPlay();
        videoWidgetControl.resume();
        repeatEnabled = false;
        videoItem.getTitle();
        videoItem.getSubTitle();
        videoWidgetControl.showControls();
        videoWidgetControl.release();

        if (hideMidScreenIcon) {
            playMidScreenIcon.setVisibility(View.GONE);
        } else {
            playMidScreenIcon.setVisibility(View.VISIBLE);
        }
        // A disabled controller is hidden right away. onPlayerStateChanged keeps it hidden later.
        if (!bottomControllerEnabled) {
            bottomControllerLayout.setVisibility(View.GONE);
        }
        // Tile layout hides the on-image text, banner hides the tile text and shows the overlay
        // opposite the prompt, and any other type hides both.
        if (layoutType.equalsIgnoreCase("tile")) {
            onImageLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(null)) {
                tileTitle.setText(null);
                tileTitle.setVisibility(View.VISIBLE);
            } else tileTitle.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(null)) {
                tileSubTitle.setText(null);
                tileSubTitle.setVisibility(View.VISIBLE);
            } else tileSubTitle.setVisibility(View.GONE);

            videoWidgetControl.togglePlayback();
            if ("right".equals(null)) {
                tileTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                tileSubTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else if ("center".equals(null)) {
                tileTitle.setGravity(Gravity.CENTER);
                tileSubTitle.setGravity(Gravity.CENTER);
            } else {
                tileTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                tileSubTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
        } else if ("banner".equalsIgnoreCase(layoutType)) {
            tileTextLayout.setVisibility(View.GONE);
            onImageLayout.setVisibility(View.VISIBLE);
            bannerOverlayLayout.setVisibility(playMidScreenIcon.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

            if (!TextUtils.isEmpty(null)) {
                videoWidgetControl.getTitle();
                title.setText(null);
                title.setVisibility(View.VISIBLE);
            } else title.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(null)) {
                shopNowLayout.setVisibility(View.VISIBLE);
            } else shopNowLayout.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(null)) {
                watchFullVideoLayout.setVisibility(View.VISIBLE);
            } else watchFullVideoLayout.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(null)) {
                videoWidgetControl.getSubTitle();
                subTitle.setText(null);
                subTitle.setVisibility(View.VISIBLE);
            } else subTitle.setVisibility(View.GONE);
        } else {
            onImageLayout.setVisibility(View.GONE);
            tileTextLayout.setVisibility(View.GONE);
        }
        // Play/pause, time bar and time label are always visible after a bind, and the icon starts
        // as play.
        playPauseLayout.setVisibility(View.VISIBLE);
        timeBar.setVisibility(View.VISIBLE);
        playPauseIcon.setBackgroundResource(NdnResources.DrawableRes.ndn_icon_play_video);
        videoTime.setVisibility(View.VISIBLE);
        if (fullVideoEnabled) {
            fullVideoIcon.setVisibility(View.VISIBLE);
        } else {
            fullVideoIcon.setVisibility(View.GONE);
        }

        // The volume button appears only when videoId equals "on" or "off", ignoring case. The
        // later setVolumeControl call unmutes only for "on".
        volumeControl.setVisibility("on".equalsIgnoreCase(videoId) || "off".equalsIgnoreCase(videoId) ? View.VISIBLE : GONE);
        if (playerView == null) {
            return;
        }
        // The outer layout takes the full widget size, while the video container and player view
        // both take the inner video size, centered.
        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        topLayoutParams.width = width;
        topLayoutParams.height = height;
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        containerParams.setMargins(0, 0, 0, 0);
        videoContainer.setLayoutParams(containerParams);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.setMargins(0, 0, 0, 0);
        playerView.setLayoutParams(params);

        // Detaching here makes the next READY run showPlayerView again, so the thumbnail shows
        // until the new video is ready.
        detachPlayerView();
        // The thumbnail is loaded at the video's pixel size into thumbnailImage.
        ImageLoader imageLoader = ImageUrls.getImageLoader();
        ((GlideImageLoader) imageLoader).loadResized(videoWidth, videoHeight, 0, 0, thumbnailImage, videoWidgetControl.getImageUrl());

        playerView.setPlayer(player);
        // Repeat mode is 1 (repeat one) when repeatEnabled is set, else 0 (off).
        player.setRepeatMode(repeatEnabled ? 1 : 0);
        setVolumeControl("on".equalsIgnoreCase(videoId) ? 1 : 2);
        // DefaultDataSource handles local URIs itself and sends network URLs through the HTTP
        // factory, which sends the given user agent.
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(context.getApplicationContext(),
                new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(context.getApplicationContext(), "NDNSDKSampleApp")));
        MediaSource mediaSource = null;
        // A null, empty or whitespace-only URL skips source creation and preparation, so no media
        // is loaded for this bind.
        if (!TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(videoUrl.trim())) {
            Uri uri = Uri.parse(videoUrl);

            String overrideExtension = null;
            if (!TextUtils.isEmpty(overrideExtension)) {
                uri = Uri.parse(videoUrl + '.' + overrideExtension);
            }

            // Content type is inferred from the last path segment's extension; for example ".m3u8"
            // gives HLS, ".mpd" gives DASH, and ".mp4" gives CONTENT_TYPE_OTHER, which plays as
            // progressive.
            int type = Util.inferContentType(uri.getLastPathSegment());
            switch (type) {
                case C.CONTENT_TYPE_DASH: // DASH
                    mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                    break;
                case C.CONTENT_TYPE_SS: // SmoothStreaming
                    mediaSource = new SsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                    break;
                case C.CONTENT_TYPE_HLS: { // HLS
                    HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);
                    DefaultHlsExtractorFactory extractorFactory =
                            new DefaultHlsExtractorFactory();
                    hlsFactory.setExtractorFactory(extractorFactory);
                    mediaSource = hlsFactory.createMediaSource(MediaItem.fromUri(uri));
                    break;
                }
                case C.CONTENT_TYPE_OTHER: // other, progressive
                    mediaSource =
                            new ProgressiveMediaSource.Factory(
                                  dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri));
                    break;
                // Any other content type throws, which ends bindVideo before the player is
                // prepared.
                default:
                    throw new IllegalStateException("Unsupported type: " + type);
            }
            // Both flags reset the player's position and state, so nothing carries over from a
            // previously bound item.
            player.prepare(mediaSource, true, true);
            // The start position comes from videoWidgetControl.getDuration() and is applied to
            // both the player and the time bar.
            seekPosition = videoWidgetControl.getDuration();
            player.seekTo(seekPosition);
            timeBar.setPosition(seekPosition);
        }
    }

    /**
     * Removes playerView from any parent, clears playerAttached and removes the root click
     * listener. It does nothing when the view has no parent.
     */
    public final void detachPlayerView() {
        PlayerView videoView = playerView;
        final ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null) {
            final int i = parent.indexOfChild(videoView);
            if (i >= 0) {
                parent.removeViewAt(i);
                playerAttached = false;
                rootView.setOnClickListener(null);
            }
        }
    }

    /**
     * Flips between state 1 and 2 and reports onPlayStarted either way. Before any
     * setVolumeControl (state 0) or without a player, it does nothing.
     */
    public final void toggleVolume() {
        if (player != null) {
            switch (volumeState) {
                case 1: {
                    setVolumeControl(2);
                    if (eventListener != null) eventListener.onPlayStarted();
                    break;
                }
                case 2: {
                    setVolumeControl(1);
                    if (eventListener != null) eventListener.onPlayStarted();
                    break;
                }
            }
        }
    }

    public final void updateProgress() {
        // getDuration returns a negative value while the duration is unknown, and both values are
        // 0 without a player.
        long duration = player == null ? 0 : player.getDuration();
        long position = player == null ? 0 : player.getCurrentPosition();

        // When the duration is unknown or unchanged, the tracker only updates for a positive
        // position. A changed known duration always updates. For example, with the tracker at
        // 60000, a report of 60000 at position 0 is skipped, while 90000 at 0 is written.
        if (duration < 0 || duration == (Long) playbackTracker.itemDurations.get(0)) {
            if (position >= 0 && position != 0) {
                playbackTracker.setItemDuration(duration);
                playbackTracker.setTimeElapsed(position);
            }
        } else {
            playbackTracker.setItemDuration(duration);
            playbackTracker.setTimeElapsed(position);
        }

        // Removes any pending copy first so the loop never runs twice at once.
        handler.removeCallbacks(progressUpdater);
        int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        // Polling continues only while buffering or ready. Idle or ended stops the loop until the
        // next state change calls this method again.
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            long delayMs;
            if (player.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                // While playing, the next tick is aligned to the next 10 ms step of the position;
                // for example position 1234 gives 6 ms, and 1239 gives 1 ms, which is below 2 and
                // becomes 11 ms. When not playing, the delay is a flat 10 ms.
                delayMs = 10L - (position % 10L);
                if (delayMs < 2) {
                    delayMs += 10L;
                }
            } else {
                delayMs = 10L;
            }

            handler.postDelayed(progressUpdater, delayMs);
        }
    }

    /**
     * Registers the full-screen return receiver. It also re-prepares a player that is idle but
     * still holds media, which undoes the stop() done on detach.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter("UpdateVideo");
        LocalBroadcastManager.getInstance(context)
                             .registerReceiver(broadcastReceiver, filter);
        if (player != null && player.getPlaybackState() == Player.STATE_IDLE && player.getMediaItemCount() > 0) {
            player.prepare();
        }
    }

    /**
     * Unregisters the receiver, cancels the pending progress task and stops the player, so a
     * detached widget neither plays nor polls.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
        handler.removeCallbacks(progressUpdater);
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Forwards to the player view. initView starts it in fill mode, value 3.
     */
    public void setPlayerViewResizeMode(int mode) {
        if (playerView != null) {
            playerView.setResizeMode(mode);
        }
    }

    public void setWidgetClickListener(NdnSdk.WidgetCallback callback) {

    }

    /**
     * Sets the thumbnail image scale type, also for the full screen dialog when it is showing.
     *
     * @param scaleType scaling for the thumbnail image
     */
    public void setThumbnailImageScaleType(ImageView.ScaleType scaleType) {
        // Applied to the inline thumbnail and, while it is showing, to the dialog's thumbnail view
        // of the same id.
        if (thumbnailImage != null) {
            thumbnailImage.setScaleType(scaleType);
        }
        if (fullScreenDialog != null && fullScreenDialog.isShowing()) {
            ((ImageView) fullScreenDialog.findViewById(NdnResources.ViewIds.video_thumbnail_image))
                    .setScaleType(scaleType);

        }
    }

    /**
     * @param scaleType video scaling mode sent to the video renderers of the player
     */
    public void setVideoPlayerScaleType(final int scaleType) {
        if (player != null) {
            // Sent to the video renderers only.
            player.setVideoScalingMode(scaleType);
        }
    }

    /**
     * The listener may be null, and every call site checks for that before calling it.
     */
    public void setNdnVideoPluginEventListener(EventListener listener) {
        eventListener = listener;
    }

    /**
     * Seeks to the given position and shows the remaining time.
     */
    @android.annotation.SuppressLint("DefaultLocale")
    public void setVideoSeekTime(int seekPosition) {
        // Seeks the player and redraws the time bar and the remaining-time label from the last
        // known duration; for example duration 90000 and position 30000 show "01:00".
        this.seekPosition = seekPosition;
        player.seekTo(this.seekPosition);

        long time = duration - this.seekPosition;
        String timeString = String.format("%02d:%02d",
                                          TimeUnit.MILLISECONDS.toMinutes(time),
                                          TimeUnit.MILLISECONDS.toSeconds(time) % TimeUnit.MINUTES.toSeconds(1));
        videoPlayedTime.setText(timeString);
        timeBar.setPosition(this.seekPosition);
    }

    public SimpleExoPlayer getVideoPlayer() {
        return player;
    }

    /**
     * Returns false before any video is bound.
     */
    public boolean getIfCurrentVideoWasPlaying() {
        return videoItem != null && videoItem.isMuted();
    }

    @Override
    public int getVisibility() {
        return super.getVisibility();
    }

    @Override
    public final boolean getGlobalVisibleRect(Rect r, Point globalOffset) {
        return super.getGlobalVisibleRect(r, globalOffset);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {

    }

    @Override
    public final void onScrubStart(TimeBar timeBar, long position) {

    }

    @Override
    public final void onScrubMove(TimeBar timeBar, long position) {

    }

    @Override
    public final void onRepeatModeChanged(int value) {

    }

    @Override
    public void getWindowVisibleDisplayFrame(Rect outRect) {
        super.getWindowVisibleDisplayFrame(outRect);
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int value) {

    }

    @Override
    public final void onIsPlayingChanged(boolean enabled) {

    }

    @Override
    public final void onPlayerError(PlaybackException error) {

    }

    @Override
    public final void onRenderedFirstFrame() {

    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    /**
     * Only the release of a scrub seeks, even a canceled one, because onScrubStart and onScrubMove
     * do nothing, so the player does not follow the drag.
     */
    @Override
    public final void onScrubStop(TimeBar scrubbingView, long position, boolean canceled) {
        player.seekTo(position);
    }

    @Override
    @NonNull
    public LifecycleRegistry getLifecycle() {
        // Created on first request and reused after that, so every caller sees the same registry.
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        return lifecycleRegistry;
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the view's normal handling still runs.
        return false;
    }

    public interface PlaybackModeDef {
        @Retention(RetentionPolicy.SOURCE)
        @interface PlaybackModeAnnotation {
        }
    }

    /**
     * onPlayStarted comes from openFullScreenVideo and toggleVolume. onPlayStopped comes from
     * every onPlayerStateChanged call.
     */
    public interface EventListener {
        void onPlayStarted();

        void onPlayStopped();

        @Retention(RetentionPolicy.SOURCE)
        @interface EventSourceAnnotation {
        }
    }
}
