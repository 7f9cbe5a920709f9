/*
 * Plays one video ad inside a feed tile with ExoPlayer, draws the title, call-to-action and
 * control overlays set by the server, and reports playback and click events to an
 * ImpressionCallback. A widget is set up once by initView, which creates its own player and
 * subscribes to a PlaybackTimer, and is then filled by bind, which lays out the overlays, picks a
 * cached or direct data source and prepares the player at the saved resume position. Player state
 * callbacks swap the thumbnail for the PlayerView on the first READY, keep updateProgress's
 * self-rescheduling tick running and send start, viewed and completed events. Widgets coordinate
 * playback through the shared NdnUtils.pendingItems list. The resume position travels through
 * videoData.expiryTime, also to and from the full-screen activity by way of an "UpdateVideo" local
 * broadcast, and onPause and onResume pause a playing video and later restart it only if it was
 * playing.
 */
package com.evleno.ndn_sdk.view.video_widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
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
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.impression_tracking.NdnVideoImpressionModel;
import com.evleno.ndn_sdk.imageloader.GlideImageLoader;
import com.evleno.ndn_sdk.imageloader.ImageUrls;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.ImageSet;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.WidgetParameters;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.services.PlayerCacheHolder;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.WidgetItem;
import com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * The widget is its own Player.Listener, scrub listener and lifecycle observer, so player, time
 * bar and lifecycle callbacks all act directly on this instance's fields; the player is built on
 * the current or main looper, and its callbacks arrive there.
 */
public class NdnVideoWidget extends FrameLayout
        implements
        MyLifecycleObserver,
        PlaybackCallback,
        LifecycleOwner,
        TimeBar.OnScrubListener,
        Player.Listener,
        View.OnTouchListener {

    public static final int DEFAULT_MODE = 0;
    /**
     * Slot 0 is the only entry read from PlaybackTimer.itemDurations, and also the lowest tile
     * position that onWidgetClicked accepts.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Target spacing of progress ticks while playing. updateProgress aligns the next tick to a 10
     * ms boundary of the position, and MIN_SPEED_INTERVAL_MS is the shortest delay it will
     * schedule before it adds a further full interval.
     */
    private static final long NORMAL_SPEED_INTERVAL_MS = 10L;
    private static final long MIN_SPEED_INTERVAL_MS = 2L;
    public View rootView;
    public RelativeLayout videoContainer;
    public RelativeLayout bottomControllerLayout;
    public RelativeLayout topLayout;
    /**
     * Posted on handler by updateProgress. updateProgress removes it before posting it again, so
     * at most one tick is pending at a time.
     */
    public final WidgetRunnable progressRunnable;
    public DefaultHttpDataSource.Factory dataSourceFactory = null;
    public TextView shopNowText;
    public Dialog fullScreenDialog;
    /**
     * Last playback position in milliseconds, fed by the PlaybackTimer stream and by the
     * full-screen return broadcast; it serves as the resume point and as the progress value in
     * every report.
     */
    public long currentPosition;
    /**
     * True from launchFullScreen until the return broadcast arrives. While it is set, onPause and
     * onResume leave playback alone, and reports name the full video URL as the current one.
     */
    public boolean closedByUser;
    /**
     * Set only by launchFullScreen, so the "UpdateVideo" broadcast, which reaches every attached
     * widget, is applied only by the widget that opened full screen.
     */
    private boolean fullScreenPending;
    public boolean pendingFlag;
    public final WidgetClickListener volumeClickListener;
    public final WidgetClickListener playPauseClickListener;
    public TextView watchFullVideoText;
    public ProgressBar loadingSpinner;
    public boolean videoTimeVisible;
    public ImpressionCallback visitorListener;
    /**
     * Created in initView on the looper of the calling thread; progress ticks are posted to it.
     */
    public Handler handler;
    public ImageView playMidScreenIcon;
    /**
     * Mirrors the autoplay flag from bind: autoplay videos never show the centre play icon.
     */
    public boolean playIconHidden;
    public int widgetPosition;
    public LinearLayout bannerOverlayLayout;
    public ImageView fullVideoIcon;
    /**
     * Receives duration and position from updateProgress and republishes them on its changes
     * stream; initView's subscriber turns them into time bar and label updates.
     */
    public PlaybackTimer playbackStats;
    public SimpleExoPlayer player;
    /**
     * Image set from bind. launchFullScreen reads it for the aspect ratio and the thumbnail it
     * passes to the full-screen activity.
     */
    public ImageSet adConfig;

    /**
     * Each constructor must assign the three final listener fields before initView runs, because
     * initView attaches volumeClickListener and playPauseClickListener to views. Only the codes
     * given to the volume listener and the progress runnable differ between constructors.
     */
    public NdnVideoWidget(Context context) {
        super(context);
        volumeClickListener = new WidgetClickListener(this, 2);
        progressRunnable = new WidgetRunnable(this, 2);
        playPauseClickListener = new WidgetClickListener(this, 9);
        initView(context);
    }

    public NdnVideoWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        volumeClickListener = new WidgetClickListener(this, 3);
        progressRunnable = new WidgetRunnable(this, 3);
        playPauseClickListener = new WidgetClickListener(this, 9);
        initView(context);
    }

    public NdnVideoWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        volumeClickListener = new WidgetClickListener(this, 0);
        progressRunnable = new WidgetRunnable(this, 0);
        playPauseClickListener = new WidgetClickListener(this, 9);
        initView(context);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, which is why this
     * overload carries that requirement.
     */
    @RequiresApi(api = 21)
    public NdnVideoWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        volumeClickListener = new WidgetClickListener(this, 1);
        progressRunnable = new WidgetRunnable(this, 1);
        playPauseClickListener = new WidgetClickListener(this, 9);
        initView(context);
    }

    /**
     * Must run before bind. It looks up every child view that bind and the player callbacks touch,
     * builds the PlayerView that is later moved into videoContainer, creates the player and wires
     * the PlaybackTimer stream to the time bar and the remaining-time label.
     */
    public final void initView(Context context) {

        this.hostContext = context;
        playbackStats = PlaybackTimer.create();
        // This is a static field, so the most recently initialised widget replaces any earlier one
        // as the adapter's playback callback.
        WidgetViewAdapter.playbackCallback = this;
        // Inflating with this widget as the root attaches the layout's children under the
        // FrameLayout and returns the root, so rootView is this widget.
        rootView = inflate(getContext(), NdnResources.LayoutIds.ndn_video_widget_layout, this);
        // detachPlayerView removes this root click listener while the thumbnail shows, and
        // attachPlayerView installs it again once video is on screen.
        rootView.setOnClickListener(new WidgetClickListener(NdnVideoWidget.this, 4));

        fullVideoIcon = rootView.findViewById(NdnResources.ViewIds.full_video_icon);
        fullVideoIcon.setOnClickListener(new WidgetClickListener(NdnVideoWidget.this, 5));

        onImageLayout = rootView.findViewById(NdnResources.ViewIds.onImageLayout);

        bannerOverlayLayout = rootView.findViewById(NdnResources.ViewIds.banner_overlay_layout);
        tileTextLayout = rootView.findViewById(NdnResources.ViewIds.tile_text_layout);

        tileSubTitleText = rootView.findViewById(NdnResources.ViewIds.tile_sub_title);
        tileTitleText = rootView.findViewById(NdnResources.ViewIds.tile_title);

        playMidScreenIcon = rootView.findViewById(NdnResources.ViewIds.play_mid_screen_icon);
        topLayout = rootView.findViewById(NdnResources.ViewIds.top_lay);
        bottomControllerLayout = rootView.findViewById(NdnResources.ViewIds.bottom_controller_layout);
        videoContainer = rootView.findViewById(NdnResources.ViewIds.video_container);
        shopNowLayout = rootView.findViewById(NdnResources.ViewIds.shop_now_layout);
        shopNowLayout.setOnClickListener(new WidgetClickListener(NdnVideoWidget.this, 6));
        watchFullVideoLayout = rootView.findViewById(NdnResources.ViewIds.watch_full_video_layout);
        watchFullVideoLayout.setOnClickListener(new WidgetClickListener(NdnVideoWidget.this, 7));
        titleText = rootView.findViewById(NdnResources.ViewIds.title);
        subTitleText = rootView.findViewById(NdnResources.ViewIds.sub_title);
        watchFullVideoText = rootView.findViewById(NdnResources.ViewIds.watch_full_video_text);
        shopNowText = rootView.findViewById(NdnResources.ViewIds.shop_now_text);
        videoTimeLayout = rootView.findViewById(NdnResources.ViewIds.video_time);
        playedTimeText = rootView.findViewById(NdnResources.ViewIds.video_played_time);

        thumbnailImage = rootView.findViewById(NdnResources.ViewIds.video_thumbnail_image);
        loadingSpinner = rootView.findViewById(NdnResources.ViewIds.progressBar);

        volumeControl = rootView.findViewById(NdnResources.ViewIds.volume_control);
        volumeControl.setOnClickListener(volumeClickListener);

        playPauseIcon = rootView.findViewById(NdnResources.ViewIds.play_pause__icon);
        timeBar = rootView.findViewById(NdnResources.ViewIds.exo_progress);
        playPauseLayout = rootView.findViewById(NdnResources.ViewIds.play_pause_layout);
        playPauseLayout.setOnClickListener(playPauseClickListener);
        playMidScreenIcon.setOnClickListener(new WidgetClickListener(NdnVideoWidget.this, 8));
        handler = new Handler();
        {
            // The PlayerView is not part of the inflated layout. It is kept outside the hierarchy
            // until the first READY state, when attachPlayerView adds it to videoContainer.
            playerView = new PlayerView(this.getContext(), null);
            // resize mode 3: fill
            playerView.setResizeMode(3);
        }
        // The null check stops a second initView call on the same widget from building another
        // player; a new instance always builds its own.
        if (player == null) {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, videoTrackSelectionFactory);
            DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder();
            player = new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context))
                    .setTrackSelector(trackSelector)
                    .setLoadControl(builder.build())
                    .setBandwidthMeter(bandwidthMeter)
                    .setLooper(Util.getCurrentOrMainLooper())
                    .build();
        }
        // HTTP source factory with the app's user agent. bind uses it as the upstream of the
        // shared disk cache when caching is enabled.
        dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(context.getApplicationContext(), "NDNSDKSampleApp"));
        new DefaultDataSource.Factory(context, dataSourceFactory);

        // The built-in controller is turned off. The widget's own bottomControllerLayout,
        // play/pause, volume and time bar views take its place, and onPlayerStateChanged manages
        // their visibility.
        playerView.setUseController(false);
        playerView.setControllerAutoShow(true);
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerShowTimeoutMs(0);
        playerView.setPlayer(player);
        playerView.setShutterBackgroundColor(Color.TRANSPARENT);
        // Keeping content on reset leaves the last frame on screen instead of the black shutter
        // when the player is reset.
        playerView.setKeepContentOnPlayerReset(true);
        PlayerControlView playerControlView = new PlayerControlView(context, null);
        playerControlView.setPlayer(player);
        // A player with no media reports an unknown, negative duration here; real values arrive
        // later through the timer stream.
        timeBar.setDuration(player.getDuration());
        player.addListener(this);
        // LATEST keeps only the newest stats object when ticks arrive faster than the subscriber
        // handles them, so a slow UI thread skips stale positions instead of queueing them.
        playbackStats.changes.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                .subscribe(stats -> {
                    // Progress ticks move the resume point, the time bar and the remaining time.
                    PlaybackTimer timer = (PlaybackTimer) stats;
                    currentPosition = timer.timeElapsedForCurrentItem;
                    // Remaining time is item duration minus elapsed time. For example, 90,000 ms
                    // minus 15,000 ms leaves 75,000 ms, which the format below shows as 1 minute
                    // and 75 % 60 = 15 seconds, "01:15".
                    long remaining = (Long) timer.itemDurations.get(DEFAULT_INDEX) - currentPosition;
                    timeBar.setDuration((Long) timer.itemDurations.get(DEFAULT_INDEX));
                    timeBar.setPosition(currentPosition);
                    playedTimeText.setText(String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(remaining),
                            TimeUnit.MILLISECONDS.toSeconds(remaining) % TimeUnit.MINUTES.toSeconds(1)));
                });
    }


    /**
     * Fills the widget from server data. It picks the video and thumbnail URLs, sets overlay text
     * and control visibility, returns the PlayerView to its thumbnail state, builds a MediaSource
     * for the URL's inferred type and prepares the player at the saved position. A null item
     * leaves the widget as it was, and a null widgetData keeps the previous one. imageSet and the
     * chosen parameters (the tile's, or item.layout when there is no tile) are dereferenced
     * without checks, so callers must supply them.
     */
    public final void bind(WidgetModel item, ProductTile tileItem, ImageSet imageSet, int widthRequest, int heightRequest, int errorImage, InventoryItem widgetData, int widgetPosition) {
        if (item == null) {
            return;
        }
        this.widgetPosition = widgetPosition;
        if (widgetData != null) {
            this.widgetData = widgetData;
        }
        this.widgetItem = item;
        // The transaction id attached to every report comes from the tile when there is one, and
        // otherwise from the section name.
        transactionId = tileItem != null ? tileItem.getTransactionId() : item.sectionName;
        videoData = tileItem != null ? tileItem.getParameters() : item.layout;
        this.adConfig = imageSet;
        this.placeholderResId = errorImage;
        // The scrub flag changes only when the server sends a value, and only the exact lowercase
        // "true" enables it; an empty value keeps whatever an earlier bind set (false on a new
        // widget).
        if (!TextUtils.isEmpty(videoData.getEnableSeekDrag())) {
            scrubEnabled = videoData.getEnableSeekDrag().equals("true");
        }
        // When the tile's first child is a video, the image set holds the video URL itself and a
        // separate thumbnail; otherwise the parameters give the video URL and the image set's main
        // URL is shown as the thumbnail.
        if (tileItem != null && tileItem.getChildren().size() > 0 && tileItem.getChildren().get(0).getWidgetType() != null && "video".equalsIgnoreCase(tileItem.getChildren().get(0).getWidgetType())) {
            videoUrl = imageSet.getMobileOrWebUrl();
            thumbnailUrl = imageSet.getThumbnailUrl();
        } else {
            videoUrl = videoData.getVideoUrl();
            thumbnailUrl = imageSet.getMobileOrWebUrl();
        }

        String align = item.config.getTextAreaPosition();

        // Maps the text position to a placement: "below_image" gives "tile", "on_image" gives
        // "banner", and anything else, including null, gives "none", which hides both text layouts
        // below.
        placement = "below_image".equalsIgnoreCase(align) ? "tile" : "on_image".equalsIgnoreCase(align) ? "banner" : "none";
        controlsVisible = videoData.isShowVideoControls();
        boolean payPauseControlShown = videoData.isShowPlayControl();
        videoTimeVisible = videoData.isShowTimerLabel();
        boolean fullScrnControlVisible = videoData.isShowFullScreenIcon();
        String volumeControlClick = videoData.getSoundControl();
        // Autoplay hides the centre play icon. setPlaying refuses to start playback while that
        // icon is visible unless the full-screen dialog is showing, so the icon also gates inline
        // playback.
        playIconHidden = videoData.isVideoAutoPlay();
        boolean videoLoop = videoData.isVideoLoop();

        /*repeat mode*/
        repeatEnabled = videoLoop;
        String text = videoData.getDisplayTitle();
        String subText = videoData.getDescription();
        String shopNowTxt = videoData.getPrimaryCtaText();
        String watchFullTxt = videoData.getSecondaryCtaLabel();

        if (playIconHidden) {
            playMidScreenIcon.setVisibility(GONE);
        } else {
            playMidScreenIcon.setVisibility(VISIBLE);
        }
        if (!controlsVisible) {
            bottomControllerLayout.setVisibility(GONE);
        }
        if ("tile".equalsIgnoreCase(placement)) {
            onImageLayout.setVisibility(GONE);
            tileTextLayout.setVisibility(VISIBLE);
            // A title of only spaces counts as empty and hides the view rather than showing blank
            // text.
            if (TextUtils.isEmpty(text) || "".equalsIgnoreCase(text.trim())) {
                tileTitleText.setVisibility(GONE);
            } else {
                tileTitleText.setVisibility(VISIBLE);
                tileTitleText.setText(text);
            }
            if (TextUtils.isEmpty(subText) || "".equalsIgnoreCase(subText.trim())) {
                tileSubTitleText.setVisibility(GONE);
            } else {
                tileSubTitleText.setVisibility(VISIBLE);
                tileSubTitleText.setText(subText);
            }

            // Any content alignment other than "right" or "center", including null, falls back to
            // start alignment.
            String alignment = item.config.getContentAlign();
            if ("right".equals(alignment)) {
                tileTitleText.setGravity(android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL);
                tileSubTitleText.setGravity(android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL);
            } else if ("center".equals(alignment)) {
                tileTitleText.setGravity(android.view.Gravity.CENTER);
                tileSubTitleText.setGravity(android.view.Gravity.CENTER);
            } else {
                tileTitleText.setGravity(android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
                tileSubTitleText.setGravity(android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
            }

        } else if ("banner".equalsIgnoreCase(placement)) {
            onImageLayout.setVisibility(VISIBLE);

            // The banner overlay is shown only while the centre play icon is hidden;
            // onPlayerStateChanged applies the same rule again on READY and on ENDED.
            bannerOverlayLayout.setVisibility(playMidScreenIcon.getVisibility() != VISIBLE ? VISIBLE : GONE);
            tileTextLayout.setVisibility(GONE);
            if (TextUtils.isEmpty(text) || "".equalsIgnoreCase(text.trim())) {
                titleText.setVisibility(GONE);
            } else {
                titleText.setVisibility(VISIBLE);
                titleText.setText(text);
            }
            if (TextUtils.isEmpty(shopNowTxt)) {
                shopNowLayout.setVisibility(GONE);
            } else {
                shopNowLayout.setVisibility(VISIBLE);
                shopNowText.setText(shopNowTxt);
            }
            if (TextUtils.isEmpty(watchFullTxt) || "".equalsIgnoreCase(watchFullTxt.trim())) {
                watchFullVideoLayout.setVisibility(GONE);
            } else {
                watchFullVideoLayout.setVisibility(VISIBLE);
                watchFullVideoText.setText(watchFullTxt);
            }
            if (TextUtils.isEmpty(subText) || "".equalsIgnoreCase(subText.trim())) {
                subTitleText.setVisibility(GONE);
            } else {
                subTitleText.setVisibility(VISIBLE);
                subTitleText.setText(subText);
            }
        } else {
            onImageLayout.setVisibility(GONE);
            tileTextLayout.setVisibility(GONE);
        }
        // The time bar shares its visibility with the play/pause control, so hiding play control
        // also hides seeking.
        if (!payPauseControlShown) {
            playPauseLayout.setVisibility(GONE);
            timeBar.setVisibility(GONE);
        } else {
            playPauseLayout.setVisibility(VISIBLE);
            timeBar.setVisibility(VISIBLE);
        }
        // A fresh bind always starts paused, so the icon is reset to "play" even if this widget
        // was playing an earlier item.
        playPauseIcon.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_play_video);

        if (videoTimeVisible) {
            videoTimeLayout.setVisibility(VISIBLE);
        } else {
            videoTimeLayout.setVisibility(GONE);
        }
        if (!fullScrnControlVisible) {
            fullVideoIcon.setVisibility(GONE);
        } else {
            fullVideoIcon.setVisibility(VISIBLE);
        }
        if (!"on".equalsIgnoreCase(volumeControlClick) && !"off".equalsIgnoreCase(volumeControlClick)) {
            volumeControl.setVisibility(GONE);
        } else {
            volumeControl.setVisibility(VISIBLE);
        }
        if (playerView == null) return;

        // The requested size is applied to the top layout, and the thumbnail is loaded at the same
        // size.
        topLayout.setLayoutParams(new RelativeLayout.LayoutParams(widthRequest, heightRequest));
        // Detaching first makes the thumbnail visible until the new source reaches READY, at which
        // point onPlayerStateChanged attaches the PlayerView again.
        detachPlayerView();
        if (thumbnailImage != null) {
            ((GlideImageLoader) ImageUrls.getImageLoader()).clear(thumbnailImage);

        }
        ((GlideImageLoader) ImageUrls.getImageLoader()).loadResized(
                widthRequest, heightRequest,
                placeholderResId, placeholderResId,
                thumbnailImage,
                thumbnailUrl != null ? thumbnailUrl : "");
        // Clipping is applied to the PlayerView before it is handed the player, and only when the
        // config carries per-corner radii.
        setVideoSurfaceCliping(item);
        playerView.setPlayer(player);
        // With looping on, the player repeats the single item itself, and the ENDED handling below
        // takes its REPEAT_MODE_ONE branch.
        player.setRepeatMode(videoLoop ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);


        // "on" in any case unmutes. Every other value, including null, mutes, and volumeState
        // records the choice for toggleSound.
        setVolumeControl("on".equalsIgnoreCase(volumeControlClick) ? VOLUME_UNMUTE : VOLUME_MUTE);


        // With scrubbing off, the bar is disabled and its scrubber made transparent, so it shows
        // progress without a draggable thumb. With scrubbing on, this widget receives onScrubStop
        // and seeks there.
        if (!scrubEnabled) {
            timeBar.setEnabled(false);
            timeBar.setScrubberColor(getResources().getColor(NdnResources.ColorRes2.ndn_transparent));
        } else {
            timeBar.setEnabled(true);
            timeBar.setScrubberColor(DefaultTimeBar.DEFAULT_SCRUBBER_COLOR);
            timeBar.addListener(this);
        }

        // The "enabled" preference chooses between a disk-cached source and a direct one. Without
        // it, DefaultDataSource reads local schemes itself and sends network URIs to a plain HTTP
        // factory.
        if (hostContext != null) {
            SharedPreferences prefs = NdnUtils.getPrefs(hostContext);
            if (prefs != null && prefs.getBoolean("enabled", false)) {
                Context context = this.hostContext.getApplicationContext();
                String userAgent = Util.getUserAgent(this.hostContext.getApplicationContext(), "NDNSDKSampleApp");
                cacheDataSourceFactory = new DefaultDataSource.Factory(context, new DefaultHttpDataSource.Factory().setUserAgent(userAgent));
                Context context1 = this.hostContext;
                SharedPreferences cachePrefs = NdnUtils.getPrefs(context1);
                // The cache cap defaults to 100 * 1024 * 1024 = 104,857,600 bytes when no
                // "max_bytes" preference is stored, and the least recently used entries are
                // evicted above it.
                long maxBytes = cachePrefs != null ? cachePrefs.getLong("max_bytes", 100 * 1024 * 1024L) : 0L;
                // Double-checked locking on the holder class creates one SimpleCache for the
                // process; SimpleCache locks its folder, so a second instance on "video_cache"
                // would fail.
                if (PlayerCacheHolder.playerCache == null) {
                    synchronized (PlayerCacheHolder.class) {
                        if (PlayerCacheHolder.playerCache == null) {
                            File cacheDir = new File(context1.getCacheDir(), "video_cache");
                            PlayerCacheHolder.playerCache = new SimpleCache(cacheDir,
                                    new LeastRecentlyUsedCacheEvictor(maxBytes),
                                    new StandaloneDatabaseProvider(context1));
                        }
                    }

                }
                SimpleCache downloadCache = PlayerCacheHolder.playerCache;
                DefaultHttpDataSource.Factory upstreamFactory = dataSourceFactory;
                // The cache reads through to dataSourceFactory from initView, so cached playback
                // fetches missing data over HTTP only.
                cacheDataSourceFactory = new CacheDataSource.Factory().setCache(downloadCache).setUpstreamDataSourceFactory(upstreamFactory);

            } else {
                Context context = this.hostContext.getApplicationContext();
                String userAgent = Util.getUserAgent(this.hostContext.getApplicationContext(), "NDNSDKSampleApp");
                cacheDataSourceFactory = new DefaultDataSource.Factory(context, new DefaultHttpDataSource.Factory().setUserAgent(userAgent));
            }
        }
        // Only a non-blank URL prepares the player; otherwise the player keeps whatever source it
        // had before.
        if (!TextUtils.isEmpty(videoUrl) && !"".equalsIgnoreCase(videoUrl.trim())) {
            final Uri videoUri = Uri.parse(videoUrl);


            // The content type is inferred from the URL's last path segment. For example,
            // "clip.m3u8" selects HLS, "manifest.mpd" selects DASH and "movie.mp4" falls into the
            // progressive branch.
            int type = Util.inferContentType(!TextUtils.isEmpty(null) ? ".null" : videoUri.getLastPathSegment());
            MediaSource videoSource;
            switch (type) {
                case C.CONTENT_TYPE_SS: // smooth streaming
                    SsMediaSource.Factory factory = new SsMediaSource.Factory(cacheDataSourceFactory);
                    videoSource = factory.createMediaSource(MediaItem.fromUri(videoUri));
                    break;
                case C.CONTENT_TYPE_DASH: // dash
                    DashMediaSource.Factory dashFactory = new DashMediaSource.Factory(cacheDataSourceFactory);
                    videoSource = dashFactory.createMediaSource(MediaItem.fromUri(videoUri));
                    break;
                case C.CONTENT_TYPE_HLS: // hls
                    HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(cacheDataSourceFactory);
                    DefaultHlsExtractorFactory hlsExtractorFactory = new DefaultHlsExtractorFactory();
                    // the extractor factory is set before the factory is used
                    hlsFactory.setExtractorFactory(hlsExtractorFactory);
                    videoSource = hlsFactory.createMediaSource(MediaItem.fromUri(videoUri));
                    break;
                case C.CONTENT_TYPE_OTHER: // other (progressive)
                    DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                    videoSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(videoUri));
                    break;
                // A type outside the four handled cases throws, which ends bind before the player
                // is prepared or the widget-type check below runs.
                default: {
                    throw new IllegalStateException("Unsupported type: " + type);
                }
            }
            // Preparing resets the position, so the saved position must be applied after this call
            // by the seek below.
            player.prepare(videoSource, true, false);
            // expiryTime holds the resume position: setPlaying, the full-screen receiver and
            // launchFullScreen write it, and the ENDED handling resets it to 0, so a rebound
            // widget continues where it stopped.
            currentPosition = videoData.expiryTime;
            player.seekTo(currentPosition);
            timeBar.setPosition(currentPosition);
        }
        // These widget types never show the below-image text, even when the placement chose "tile"
        // above.
        if (item.widgetType != null) {
            switch (item.widgetType) {
                case Grid_V2:
                case CAROUSEL_V2:
                case SLIDING_WIDGET_V2:
                case Tabbed_Grid_V2:
                case PRODUCT_WIDGET_V2:
                case LIST_VIEW_WIDGET:
                    tileTextLayout.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Marks the widget paused and not requested before releasing, so later state checks treat it
     * as stopped. A released player cannot play again until a new one is built.
     */
    public final void releasePlayer() {
        if (player != null) {
            isPaused = true;
            playRequested = false;
            if (this.widgetItem != null)
                this.widgetItem.expandable = false;
            player.release();
        }
    }

    /**
     * Called only when surfaceAttached is false, because adding a PlayerView that already has a
     * parent throws. The thumbnail is hidden once video is on screen, and the root click listener
     * comes back.
     */
    public final void attachPlayerView() {
        videoContainer.addView(playerView);
        surfaceAttached = true;
        rootView.setOnClickListener(new WidgetClickListener(NdnVideoWidget.this, 4));
        playerView.requestFocus();
        playerView.setVisibility(View.VISIBLE);
        playerView.setAlpha(1);
        thumbnailImage.setVisibility(GONE);
    }

    /**
     * Removes the PlayerView from whatever parent holds it and shows the thumbnail in its place.
     * surfaceAttached and the root click listener change only when a removal actually happened.
     */
    public final void detachPlayerView() {
        View shutterView = playerView;
        ViewGroup parent = (ViewGroup) shutterView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(shutterView);
            if (index >= 0) {
                parent.removeViewAt(index);
                surfaceAttached = false;
                rootView.setOnClickListener(null);
            }
        }
        playerView.setVisibility(INVISIBLE);
        thumbnailImage.setVisibility(VISIBLE);
    }

    /**
     * Registered while the widget is attached to a window.
     */
    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        /**
         * The full-screen player hands back where it stopped: position, playing state and volume,
         * to the widget that opened it.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!fullScreenPending) return;
            fullScreenPending = false;
            closedByUser = false;
            // If an extra is missing, the position stays where it was, volume 0 mutes and playback
            // does not resume.
            currentPosition = intent.getLongExtra("elapsedTimeForCurrentItem", currentPosition);
            if (videoData != null) {
                videoData.expiryTime = currentPosition;
            }
            if (player != null) {
                player.seekTo(currentPosition);
                setVolumeControl(intent.getFloatExtra("volume", 0f) > 0f ? VOLUME_UNMUTE : VOLUME_MUTE);
            }
            timeBar.setPosition(currentPosition);
            if (intent.getBooleanExtra("isPlaying", false)) {
                // Pauses every widget in the shared pending list before this one resumes, so only
                // this video plays after returning.
                onPlaybackEvent();
                setPlaying(true, false);
            }
        }
    };

    /**
     * Registration is paired with the unregister in onDetachedFromWindow, so only widgets on
     * screen receive the full-screen result.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter intentFilter = new IntentFilter("UpdateVideo");
        LocalBroadcastManager.getInstance(hostContext).registerReceiver(updateReceiver, intentFilter);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(hostContext).unregisterReceiver(updateReceiver);
    }

    public boolean playRequested;
    public boolean isPaused = true;
    public boolean surfaceAttached;
    public Context hostContext;
    public WidgetModel widgetItem;
    public InventoryItem widgetData;
    public WidgetParameters videoData;
    public boolean controlsVisible, ended, scrubEnabled, repeatEnabled;
    public String placement;
    public int placeholderResId;
    public long durationMs;
    public PlayerView playerView;
    public long startPosition;
    public String transactionId, videoUrl, thumbnailUrl;
    public LifecycleRegistry lifecycleRegistry;
    public WidgetCallback widgetClickListener;

    /**
     * The first argument chooses the direction: true plays and false pauses. The second argument
     * only labels the viewed event on pause, "scrolled" when true and "paused" otherwise. Pausing
     * stores the resume position and reports the span watched since startPosition; playing
     * registers the widget in the shared pending list so another widget's onPlaybackEvent can
     * pause it.
     */
    public final void setPlaying(final boolean postEvent, final boolean play) {

        // foregroundResume is cleared before the event label is chosen, so within this method the
        // start event is labelled manual_play or autoplay.
        if (foregroundResume) {
            foregroundResume = false;
        }
        if (!postEvent) {

            playRequested = false;
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            playPauseIcon.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_play_video);
            if (fullScreenDialog != null && fullScreenDialog.isShowing()) {
                fullScreenDialog.findViewById(NdnResources.ViewIds.play_pause__icon).setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_play_video);
            }
            isPaused = true;
            if (videoData != null) {
                // A finished video stores 0, so the next bind starts from the beginning. For
                // example, pausing at 12,000 ms stores 12,000 unless ended is set.
                videoData.expiryTime = ended ? 0 : currentPosition;
            }
            if (fullScreenDialog != null && fullScreenDialog.isShowing()) {
                trackAdViewed(startPosition, currentPosition, "full_screen", foregroundResume ? "foreground_resume" : isManualPlay() ? "manual_play" : "autoplay", play ? "scrolled" : "paused");
            } else {
                trackAdViewed(startPosition, currentPosition, "thumbnail", foregroundResume ? "foreground_resume" : isManualPlay() ? "manual_play" : "autoplay", play ? "scrolled" : "paused");
            }
        } else {
            // While the centre play icon is visible, inline play requests are ignored; only the
            // full-screen dialog can start playback then.
            if (playMidScreenIcon.getVisibility() == VISIBLE) {
                if (fullScreenDialog == null || !fullScreenDialog.isShowing()) {
                    return;
                }
            }
            playRequested = true;
            if (ended) {
                ended = false;
            }
            if (player != null) {
                player.setPlayWhenReady(true);
            }
            // The list is shared by all widgets. The contains check keeps this widget from being
            // added twice, so onPlaybackEvent pauses it once.
            if (NdnUtils.pendingItems != null && !NdnUtils.pendingItems.contains(this)) {
                NdnUtils.pendingItems.add(this);
            }
            playPauseIcon.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_pause_video);
            if (fullScreenDialog != null && fullScreenDialog.isShowing()) {
                fullScreenDialog.findViewById(NdnResources.ViewIds.play_pause__icon).setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_pause_video);
            }
            isPaused = false;
        }
    }

    /**
     * Walks the wrapper chain from the view's context down through base contexts until it finds an
     * Activity, and returns null when none wraps it.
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
     * Set by bind and used for every MediaSource it builds; it keeps the last value until the next
     * bind replaces it.
     */
    public DataSource.Factory cacheDataSourceFactory = null;

    /**
     * Clips the PlayerView to rounded top corners when the config gives individual corner radii.
     * It returns without changes when there is no raw JSON, no radius object, or a parse error
     * left the map empty.
     */
    private void setVideoSurfaceCliping(WidgetModel item) {
        JSONObject rawJson = item.config.rawJson;
        HashMap map = new HashMap<>();
        if (rawJson != null) {
            SharedPreferences prefs = NdnUtils.getPrefs(getContext());
            map = new HashMap<>();
            try {
                if (rawJson.optJSONObject("individualCornerRadius") != null)
                    map = NdnUtils.parseCornerRadii(rawJson);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return;
        }
        if (map.isEmpty()) {
            return;
        }
        // A top radius is used only when the top-left and top-right entries are the same, and
        // likewise for the bottom; mismatched pairs become 0.
        int topLeft = map.get("topLeft") == map.get("topRight") ? (int) map.get("topLeft") : 0;
        int bottomLeft = map.get("bottomLeft") == map.get("bottomRight") ? (int) map.get("bottomLeft") : 0;
        // Clipping applies only when the top and bottom radii differ. For example, top 16 and
        // bottom 0 round the top corners by 16 px, while equal top and bottom radii leave the view
        // unclipped.
        if (topLeft != bottomLeft) {
            final int radius = topLeft;
            ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                // Rounds the top corners only: the rectangle runs one radius below the view.
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + radius, radius);
                }
            };
            playerView.setOutlineProvider(viewOutlineProvider);
            playerView.setClipToOutline(true);
        }
    }

    /**
     * 0 until bind first sets it; toggleSound ignores that value, so the volume button does
     * nothing before bind.
     */
    public int volumeState;

    /**
     * Sets the player volume and the button icon together, so the icon always matches the actual
     * volume; a state other than the two constants is stored without any effect.
     */
    private void setVolumeControl(int state) {
        volumeState = state;
        switch (volumeState) {
            case VOLUME_MUTE:
                player.setVolume(0.0f);
                volumeControl.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_mute_video);
                break;
            case VOLUME_UNMUTE:
                player.setVolume(1.0f);
                volumeControl.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_unmute);
                break;
        }

    }

    @Override
    public final void onPlayerError(PlaybackException error) {

    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        // Do nothing.
    }

    /**
     * Drives the overlay from player state. BUFFERING shows the spinner unless the play icon
     * covers it, and READY hides it, sets the controls, attaches the PlayerView the first time and
     * sends a start event. ENDED either resets to a paused start with a completed event or loops.
     * Every call ends by restarting the progress tick.
     */
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                if (loadingSpinner != null) {
                    if (playMidScreenIcon.getVisibility() != VISIBLE) {
                        loadingSpinner.setVisibility(VISIBLE);
                    }
                }
                // With the thumbnail still showing, the controls stay hidden until video is
                // actually on screen.
                if (!surfaceAttached) {
                    bottomControllerLayout.setVisibility(GONE);
                }
                break;
            case Player.STATE_READY:
                if (loadingSpinner != null && loadingSpinner.getVisibility() == VISIBLE) {
                    loadingSpinner.setVisibility(GONE);
                }
                // Controls appear only when the play icon is hidden and the server enabled them,
                // so a paused, never-started video shows just the icon.
                if (playMidScreenIcon.getVisibility() != VISIBLE) {
                    if (controlsVisible) {
                        if (bottomControllerLayout.getVisibility() != View.VISIBLE) {
                            bottomControllerLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        bottomControllerLayout.setVisibility(GONE);
                    }
                } else {
                    bottomControllerLayout.setVisibility(GONE);
                }
                if ("banner".equalsIgnoreCase(placement)) {
                    bannerOverlayLayout.setVisibility(playMidScreenIcon.getVisibility() == VISIBLE ? GONE : VISIBLE);
                }

                // The first READY after a detach puts the video on screen and records the
                // duration.
                if (!surfaceAttached) {
                    attachPlayerView();
                    long duration = player == null ? 0 : player.getDuration();
                    long position = player == null ? 0 : player.getCurrentPosition();
                    if (duration >= 0 && position >= 0) {
                        timeBar.setDuration(duration);
                    }
                    durationMs = duration;
                }

                // Each READY while play is requested and the duration is known moves startPosition
                // to the current position and sends a start event, so the next viewed event
                // measures from here.
                if (playRequested && player != null && player.getDuration() > 0) {
                    startPosition = currentPosition;
                    if (fullScreenDialog != null && fullScreenDialog.isShowing()) {
                        trackAdStart(currentPosition, "full_screen", foregroundResume ? "foreground_resume" : isManualPlay() ? "manual_play" : "autoplay");
                    } else {
                        trackAdStart(currentPosition, "thumbnail", foregroundResume ? "foreground_resume" : isManualPlay() ? "manual_play" : "autoplay");
                    }
                }
                break;
            case Player.STATE_ENDED:

                // Only REPEAT_MODE_OFF and REPEAT_MODE_ONE are handled; any other repeat mode
                // leaves the ended state as it is.
                switch (player.getRepeatMode()) {
                    case Player.REPEAT_MODE_OFF:
                        isPaused = true;
                        ended = true;
                        if (!repeatEnabled) {
                            // The play icon returns only for non-looping videos; that visible icon
                            // then blocks inline play in setPlaying until it is used again.
                            playMidScreenIcon.setVisibility(VISIBLE);
                            bottomControllerLayout.setVisibility(GONE);
                            if ("banner".equalsIgnoreCase(placement)) {
                                bannerOverlayLayout.setVisibility(playMidScreenIcon.getVisibility() == VISIBLE ? GONE : VISIBLE);
                            }
                        }
                        playPauseIcon.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_play_video);
                        if (fullScreenDialog != null && fullScreenDialog.isShowing()) {
                            fullScreenDialog.findViewById(NdnResources.ViewIds.play_pause__icon).setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_play_video);
                        }
                        if (player != null) {
                            // Rewinding and pausing leaves the player ready at 0, so a later play
                            // starts from the beginning instead of staying ended.
                            player.seekTo(0);
                            player.setPlayWhenReady(false);
                            player.getPlaybackState();
                        }  // stop the video when it has ended
                        if (videoData != null) {
                            videoData.expiryTime = 0;
                        }
                        if (fullScreenDialog != null && fullScreenDialog.isShowing()) {
                            trackAdViewed(startPosition, currentPosition, "full_screen", foregroundResume ? "foreground_resume" : isManualPlay() ? "manual_play" : "autoplay", "completed");
                        } else {
                            trackAdViewed(startPosition, currentPosition, "thumbnail", foregroundResume ? "foreground_resume" : isManualPlay() ? "manual_play" : "autoplay", "completed");
                        }

                        break;
                    case Player.REPEAT_MODE_ONE:
                        // Sends a looping video back to its start.
                        player.seekTo(0);
                        break;
                }
                break;
            default:
                break;
        }
        // Runs for every state change, so the tick restarts after buffering or seeking and stops
        // once the player is idle or ended.
        updateProgress();
    }

    // UI objects
    public LinearLayout watchFullVideoLayout;
    public LinearLayout shopNowLayout;
    public LinearLayout tileTextLayout;
    public TextView titleText;
    public TextView tileTitleText;
    public TextView tileSubTitleText;
    public TextView subTitleText;
    public TextView playedTimeText;
    public LinearLayout playPauseLayout, videoTimeLayout, onImageLayout;
    public ImageView thumbnailImage;
    public ImageView playPauseIcon;

    public DefaultTimeBar timeBar;
    public ImageView volumeControl;
    /**
     * The two volume states used by setVolumeControl and toggleSound. Any other value leaves the
     * player volume unchanged.
     */
    private static final int VOLUME_UNMUTE = 1;
    private static final int VOLUME_MUTE = 2;

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Do nothing.
    }

    @Override
    public final void onRenderedFirstFrame() {
        // Do nothing.
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        // Do nothing.
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        // Do nothing.
    }

    /**
     * Pauses every bound widget in the shared pending list that is still playing, then empties the
     * list. No viewed event is sent here, and the paused widgets' resume positions are not saved.
     */
    @Override
    public final void onPlaybackEvent() {
        if (NdnUtils.pendingItems != null && NdnUtils.pendingItems.size() > 0) {
            for (NdnVideoWidget pendingItem : (ArrayList<NdnVideoWidget>) NdnUtils.pendingItems) {
                if (pendingItem.player != null && !pendingItem.isPaused && pendingItem.widgetItem != null) {
                    pendingItem.isPaused = true;
                    pendingItem.playRequested = false;
                    pendingItem.player.setPlayWhenReady(false);
                    pendingItem.playPauseIcon.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_play_video);
                    if (pendingItem.fullScreenDialog != null && pendingItem.fullScreenDialog.isShowing()) {
                        pendingItem.fullScreenDialog.findViewById(NdnResources.ViewIds.play_pause__icon).setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_play_video);
                    }
                }
            }
            NdnUtils.pendingItems.clear();
        }
    }

    /**
     * Restarts playback after the host resumes, but only for a bound widget whose video is on
     * screen, that is not handed to full screen and that onPause pinned because it was playing.
     * foregroundResume makes the next start event say "foreground_resume".
     */
    @Override
    public final void onResume() {
        if (widgetItem != null) {
            if (surfaceAttached) {
                if (!closedByUser) {
                    boolean isPinned = videoData != null && videoData.pinned;
                    if (isPinned) {
                        foregroundResume = true;
                        playRequested = true;
                        if (ended) {
                            ended = false;
                        }
                        if (player != null) {
                            player.setPlayWhenReady(true);
                        }
                        if (!NdnUtils.pendingItems.contains(this)) {
                            NdnUtils.pendingItems.add(this);
                        }
                        playPauseIcon.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_pause_video);
                        if (fullScreenDialog != null && fullScreenDialog.isShowing()) {
                            fullScreenDialog.findViewById(NdnResources.ViewIds.play_pause__icon).setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_pause_video);
                        }
                        isPaused = false;
                    }
                }
            }
        }
    }

    public boolean foregroundResume;

    /**
     * When the host pauses during playback, the widget pins the video so onResume restarts it,
     * pauses it and reports the span as "background". When the video was already paused, it unpins
     * it so onResume leaves it paused. Nothing changes while full screen owns playback.
     */
    @Override
    public final void onPause() {
        if (!closedByUser) {
            if (!isPaused) {
                if (videoData != null) {
                    videoData.pinned = true;
                }
                isPaused = true;
                playRequested = false;
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
                playPauseIcon.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_play_video);
                if (fullScreenDialog != null && fullScreenDialog.isShowing()) {
                    fullScreenDialog.findViewById(NdnResources.ViewIds.play_pause__icon).setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_play_video);
                }
                if (fullScreenDialog != null && fullScreenDialog.isShowing()) {
                    trackAdViewed(startPosition, currentPosition, "full_screen", foregroundResume ? "foreground_resume" : isManualPlay() ? "manual_play" : "autoplay", "background");
                } else {
                    trackAdViewed(startPosition, currentPosition, "thumbnail", foregroundResume ? "foreground_resume" : isManualPlay() ? "manual_play" : "autoplay", "background");
                }
            } else {
                if (videoData != null) {
                    videoData.pinned = false;
                }
            }
        }
    }

    /**
     * Stops and clears the media before releasePlayer frees the player, so no source stays loaded.
     */
    @Override
    public final void destroy() {
        if (player != null) {
            player.stop();
            player.clearMediaItems();
        }
        releasePlayer();
    }

    /**
     * Hands playback to VideoDialogActivity. It records whether the tile was playing in pinned and
     * saves the position, pauses the tile (sending a viewed event), marks fullScreenPending so
     * only this tile applies the return broadcast, and starts the activity with a shared-element
     * transition from the video container. The tile's parameters must be set, as several reads are
     * unchecked.
     */
    public static void launchFullScreen(NdnVideoWidget tile) {
        tile.trackUserEvent("full_video_click", "", "thumbnail");
        tile.closedByUser = true;
        if (tile.videoData != null) {
            if (tile.isPaused) {
                tile.videoData.pinned = false;
            } else {
                tile.videoData.pinned = true;
            }
            tile.videoData.expiryTime = tile.currentPosition;
        }
        tile.setPlaying(false, false);
        tile.fullScreenPending = true;
        Intent intent = new Intent(tile.hostContext, VideoDialogActivity.class);
        // The height defaults to half the width when there is no image set.
        float imageAspectRatio = 0.5f;
        if (tile.adConfig != null) {
            imageAspectRatio = tile.adConfig.getInvertedAspectRatio();
        }


        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        GlideImageLoader defaultLoader = ImageUrls.instance;
        // Height is the screen width times the inverted aspect ratio. For example, 1080 px wide
        // with the 0.5 default gives 540 px.
        int imageHeight = (int) ((double) width * imageAspectRatio);
        intent.putExtra("fullVideoUrl", tile.videoData.getFullVideoUrl());
        intent.putExtra("imageThumbnail", tile.adConfig != null ? tile.adConfig.getMobileOrWebUrl() : "");
        // elapseTime is always 0; the tile keeps its own position in currentPosition and
        // videoData.expiryTime for the return broadcast.
        intent.putExtra("elapseTime", 0);
        intent.putExtra("placeHolder", tile.placeholderResId);
        intent.putExtra("width", width);
        intent.putExtra("height", imageHeight);
        intent.putExtra("volume", tile.player.getVolume());
        // Full screen starts playing only if the tile was playing when it was opened.
        intent.putExtra("isPlaying", tile.videoData != null && tile.videoData.pinned);
        intent.putExtra("title", tile.videoData.getDisplayTitle());
        intent.putExtra("subtitle", tile.videoData.getDescription());
        intent.putExtra("transactionId", tile.transactionId != null ? tile.transactionId : "");
        intent.putExtra("visitListener", tile.visitorListener);
        intent.putExtra("Video_ad_type", tile.videoData.getVideoAdType());
        intent.putExtra("videoUrl", tile.videoData.getVideoUrl());
        tile.trackVideoEvent("full_video_expand", tile.currentPosition);
        // requireNonNull throws before any activity starts when the view's context chain has no
        // Activity.
        Activity activity = tile.getActivity();
        Objects.requireNonNull(activity);
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, tile.videoContainer, "video");
        tile.hostContext.startActivity(intent, activityOptionsCompat.toBundle());
    }

    /**
     * Reads the dismissed flag on the parameters, which chooses between "manual_play" and
     * "autoplay" in start and viewed events; it is false without parameters.
     */
    public final boolean isManualPlay() {
        return videoData != null && videoData.dismissed;
    }


    /**
     * Builds a WidgetItem from the widget model and, when the position is inside the children
     * list, the clicked tile, and passes it to the registered callback along with a click
     * impression. CustomHeader widgets deliver neither. Without a callback, it only prints a stack
     * trace.
     */
    public final void onWidgetClicked(WidgetModel item, InventoryItem widgetData, int position, WidgetItem.ActionType actionType, WidgetParameters params) {
        if (widgetClickListener != null) {
            WidgetItem widgetClickedItem = new WidgetItem();
            int index = item.maxItems;
            JsonObject tileJson = null;
            ProductTile productTile = null;
            if (widgetData != null) {
                widgetData.getPositionIndex();
                widgetClickedItem.metaJson = widgetData.jsonData;
                // A position outside the children list leaves the tile and its JSON null, so the
                // click still goes out without tile details.
                if (widgetData.getWidgetData() != null && position >= DEFAULT_INDEX && widgetData.getWidgetData().getChildren() != null && widgetData.getWidgetData().getChildren().size() > position) {
                    productTile = widgetData.getWidgetData().getChildren().get(position);
                    tileJson = widgetData.getWidgetData().getChildren().get(position).jsonData;
                }
            }
            widgetClickedItem.title = item.headerText;
            widgetClickedItem.subtitle = item.linkText;
            widgetClickedItem.label = item.getButtonText();
            widgetClickedItem.description = item.getImageUrl();
            item.getLanguage();
            widgetClickedItem.heading = item.widgetType != null ? item.widgetType.getWidgetTypeName() : "";
            if (item.config != null) {
                widgetClickedItem.style = item.config;
                widgetClickedItem.styleJson = item.config.gsonElement;
            }
            widgetClickedItem.columnCount = item.index;
            if (item.widgetType != WidgetType.CustomHeader) {
                widgetClickedItem.lastIndex = item.rows;
                if (item.layout != null) {
                    widgetClickedItem.config = item.layout;
                } else {
                    // Without a layout on the model, the click carries the passed parameters
                    // instead.
                    widgetClickedItem.config = params;
                    JsonObject metadata = params.metadata;
                }
                widgetClickedItem.sectionName = transactionId != null ? transactionId : "";
                widgetClickedItem.actionType = actionType;
                widgetClickedItem.sectionPosition = position;
                widgetClickedItem.extraJson = tileJson;
                widgetClickedItem.sectionId = item.secondaryText;
                widgetClickListener.onWidgetClick(widgetClickedItem);
                if (visitorListener != null) {
                    // Unknown duration and a zero position are reported as -1 instead of a real
                    // value.
                    double duration = getDurationSeconds();
                    double playDuration = getPositionSeconds();
                    String wid = productTile != null ? productTile.getWid() : "";
                    String googleAdId = productTile != null && productTile.getParameters() != null ? productTile.getParameters().getTileId() : "";
                    JSONObject extraJson = productTile != null ? productTile.rawJson : new JSONObject();
                    String layout = productTile != null && productTile.getParameters() != null ? productTile.getParameters().getCategories() : "";
                    visitorListener.onViewedOrClicked("adplatform:clicks", new NdnImpressionTrackingData(item, wid, googleAdId, item.index, position, transactionId, layout, extraJson, productTile, duration, playDuration));
                }
            }
        } else
            new Exception("you have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.").printStackTrace();
    }


    /**
     * Returning false lets every touch continue to normal view handling.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public final boolean getGlobalVisibleRect(Rect r, Point globalOffset) {
        return super.getGlobalVisibleRect(r, globalOffset);
    }

    @Override
    public int getVisibility() {
        return super.getVisibility();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void getWindowVisibleDisplayFrame(Rect outRect) {
        super.getWindowVisibleDisplayFrame(outRect);
    }

    public void setWidgetClickListener(WidgetCallback iWidgetClickListener) {
        this.widgetClickListener = iWidgetClickListener;
    }

    /**
     * Sends a named video event with the given position in seconds to two decimals, for example
     * 12,340 ms as "12.34". It does nothing without an impression listener.
     */
    public final void trackVideoEvent(String event, long position) {
        if (visitorListener == null) {
            return;
        }
        NdnVideoImpressionModel ndnVideoImpressionModel = new NdnVideoImpressionModel();
        ndnVideoImpressionModel.setVideo_events(event);
        ndnVideoImpressionModel.setUser_view_progress(String.format("%.2f", (double) position / 1000.0));
        ndnVideoImpressionModel.setTransaction_id(transactionId != null ? transactionId : "");
        ndnVideoImpressionModel.setVideo_url(videoData.getVideoUrl());
        ndnVideoImpressionModel.setFull_video_url(videoData.getFullVideoUrl());
        // While full screen owns playback, the full video URL is reported as the one being
        // watched.
        ndnVideoImpressionModel.setCurrent_video_url(closedByUser ? videoData.getFullVideoUrl() : videoData.getVideoUrl());
        ndnVideoImpressionModel.setVideo_ad_type(videoData.getVideoAdType());
        visitorListener.videoImpression("adplatform:video", ndnVideoImpressionModel);
    }

    /**
     * Reports a start at the given position, together with the total duration. It is skipped
     * without a listener or while the duration is unknown (negative); for example, 95,000 ms is
     * sent as "95.00".
     */
    public final void trackAdStart(long position, String playmode, String videoStartEvent) {
        if (visitorListener == null) {
            return;
        }
        if (player.getDuration() < 0) return;
        NdnVideoImpressionModel ndnVideoImpressionModel = new NdnVideoImpressionModel();
        ndnVideoImpressionModel.setVideo_events("ad_video_start");
        ndnVideoImpressionModel.setVideo_playmode(playmode);
        ndnVideoImpressionModel.setVideo_start_event(videoStartEvent);
        double duration = (double) player.getDuration() / 1000.0;
        ndnVideoImpressionModel.setVideo_starting_point(String.format("%.2f", (double) position / 1000.0));
        ndnVideoImpressionModel.setVideo_total_duration(String.format("%.2f", duration));
        ndnVideoImpressionModel.setTransaction_id(transactionId != null ? transactionId : "");
        ndnVideoImpressionModel.setVideo_url(videoData.getVideoUrl());
        ndnVideoImpressionModel.setFull_video_url(videoData.getFullVideoUrl());
        ndnVideoImpressionModel.setCurrent_video_url(closedByUser ? videoData.getFullVideoUrl() : videoData.getVideoUrl());
        ndnVideoImpressionModel.setVideo_ad_type(videoData.getVideoAdType());
        visitorListener.videoImpression("adplatform:video", ndnVideoImpressionModel);
    }

    /**
     * Seeks to where the drag ended and, when the video is playing, reports a start labelled
     * "seek" from that position.
     */
    @Override
    public final void onScrubStop(TimeBar scrubber, long position, boolean canceled) {
        player.seekTo(position);
        if (!isPaused) {
            if (fullScreenDialog != null && fullScreenDialog.isShowing()) {
                trackAdStart(position, "full_screen", "seek");
            } else {
                trackAdStart(position, "thumbnail", "seek");
            }
        }
    }

    /**
     * Reports how long the viewer watched from startPosition to position. It is skipped without a
     * listener or while the duration is unknown.
     */
    public final void trackAdViewed(long startPosition, long position, String playMode, String videoStartEvent, String videoViewEvent) {
        if (visitorListener == null) {
            return;
        }
        if (player.getDuration() < 0) return;
        NdnVideoImpressionModel ndnVideoImpressionModel = new NdnVideoImpressionModel();
        ndnVideoImpressionModel.setVideo_events("ad_video_viewed");
        ndnVideoImpressionModel.setVideo_playmode(playMode);
        ndnVideoImpressionModel.setVideo_start_event(videoStartEvent);
        double startSeconds = (double) startPosition / 1000.0;
        ndnVideoImpressionModel.setVideo_starting_point(String.format("%.2f", startSeconds));
        double duration = (double) player.getDuration() / 1000.0;
        ndnVideoImpressionModel.setVideo_total_duration(String.format("%.2f", duration));
        double durationSeconds = position / 1000.0;
        // When the end is past the start, the span is end minus start. Otherwise the video is
        // taken to have looped: with a 30 s duration, a start at 25 s and an end at 5 s give 5 +
        // (30 - 25) = 10 s, and equal start and end count as one full duration.
        double viewDuration = durationSeconds > startSeconds ? durationSeconds - startSeconds : durationSeconds + (duration - startSeconds);
        ndnVideoImpressionModel.setUser_view_progress(String.format("%.2f", durationSeconds));
        ndnVideoImpressionModel.setVideo_view_duration(String.format("%.2f", viewDuration));
        ndnVideoImpressionModel.setVideo_viewed_event(videoViewEvent);
        ndnVideoImpressionModel.setTransaction_id(transactionId != null ? transactionId : "");
        ndnVideoImpressionModel.setVideo_url(videoData.getVideoUrl());
        ndnVideoImpressionModel.setFull_video_url(videoData.getFullVideoUrl());
        ndnVideoImpressionModel.setCurrent_video_url(closedByUser ? videoData.getFullVideoUrl() : videoData.getVideoUrl());
        ndnVideoImpressionModel.setVideo_ad_type(videoData.getVideoAdType());
        visitorListener.videoImpression("adplatform:video", ndnVideoImpressionModel);
    }


    public void setGson(com.google.gson.Gson mGson) {
    }

    /**
     * Registers this widget as an observer of the given owner's lifecycle.
     */
    public void setLifeCycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }


    public void setVisitorListener(ImpressionCallback impressionListener) {
        this.visitorListener = impressionListener;
    }

    @Override
    public final void start() {

    }

    @Override
    public final void stop() {

    }

    @Override
    public final void onScrubStart(TimeBar scrubber, long position) {

    }

    @Override
    public final void onScrubMove(TimeBar scrubber, long position) {

    }

    /**
     * Flips the volume from the recorded state and reports the new state, "off" when muting and
     * "on" when unmuting. It does nothing without a player or before bind has set a state.
     */
    public final void toggleSound(String videoSoundEvent) {
        if (player != null) {
            switch (volumeState) {
                case VOLUME_UNMUTE:
                    trackUserEvent("sound_toggle", "off", videoSoundEvent);
                    setVolumeControl(VOLUME_MUTE);
                    break;
                case VOLUME_MUTE:
                    trackUserEvent("sound_toggle", "on", videoSoundEvent);
                    setVolumeControl(VOLUME_UNMUTE);
                    break;
            }
        }
    }

    /**
     * Pushes the player's duration and position into the PlaybackTimer, then schedules the next
     * tick while the player is neither idle nor ended. The timer's subscriber in initView turns
     * each push into time bar and label updates.
     */
    public final void updateProgress() {

        final long duration = player == null ? 0 : player.getDuration();
        final long position = player == null ? 0 : player.getCurrentPosition();
        // While the duration is unknown or unchanged, only positive positions are pushed, so a
        // zero reading does not move the bar back; a changed, known duration always pushes both
        // values.
        if (duration < 0 || duration == ((Long) playbackStats.itemDurations.get(DEFAULT_INDEX)).longValue()) {
            if (position >= 0 && position != 0) {
                playbackStats.setItemDuration(duration);
                playbackStats.setTimeElapsed(position);
            }
        } else {
            playbackStats.setItemDuration(duration);
            playbackStats.setTimeElapsed(position);
        }
        // Update progress and time bar.

        handler.removeCallbacks(progressRunnable);
        int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {

            long delayMs;
            if (player.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                // Ticks line up with 10 ms boundaries of the position. At 1,234 ms the delay is 10
                // - 4 = 6 ms; at 1,239 ms it would be 1 ms, below the 2 ms minimum, so 10 more
                // gives 11 ms.
                delayMs = NORMAL_SPEED_INTERVAL_MS - (position % NORMAL_SPEED_INTERVAL_MS);
                if (delayMs < MIN_SPEED_INTERVAL_MS) {
                    delayMs += NORMAL_SPEED_INTERVAL_MS;
                }
            } else {
                // While paused or buffering, the tick keeps a flat 10 ms pace.
                delayMs = NORMAL_SPEED_INTERVAL_MS;
            }

            handler.postDelayed(progressRunnable, delayMs);
        }
    }

    /**
     * Returns -1 instead of 0 when no position has been recorded yet.
     */
    public final double getPositionSeconds() {
        return currentPosition > 0 ? currentPosition / 1000.0 : -1;
    }

    /**
     * Returns -1 when there is no player or its duration is not yet known.
     */
    public final double getDurationSeconds() {
        return player != null && player.getDuration() > 0 ? player.getDuration() / 1000.0 : -1;
    }

    /**
     * Reports a user action at the current position. Only "sound_toggle" keeps the message, as the
     * sound state; for other events the message is dropped.
     */
    public final void trackUserEvent(String eventType, String message, String videoPlayMode) {
        if (visitorListener == null) {
            return;
        }
        NdnVideoImpressionModel ndnVideoImpressionModel = new NdnVideoImpressionModel();
        if ("sound_toggle".equalsIgnoreCase(eventType)) {
            ndnVideoImpressionModel.setVideo_events("sound_toggle");
            ndnVideoImpressionModel.setVideo_sound_state(message);
        } else {
            ndnVideoImpressionModel.setVideo_events(eventType);
        }
        ndnVideoImpressionModel.setVideo_playmode(videoPlayMode);
        ndnVideoImpressionModel.setUser_view_progress(String.format("%.2f", (double) currentPosition / 1000.0));
        ndnVideoImpressionModel.setTransaction_id(transactionId != null ? transactionId : "");
        ndnVideoImpressionModel.setVideo_url(videoData.getVideoUrl());
        ndnVideoImpressionModel.setFull_video_url(videoData.getFullVideoUrl());
        ndnVideoImpressionModel.setCurrent_video_url(closedByUser ? videoData.getFullVideoUrl() : videoData.getVideoUrl());
        ndnVideoImpressionModel.setVideo_ad_type(videoData.getVideoAdType());
        visitorListener.videoImpression("adplatform:video", ndnVideoImpressionModel);
    }

    /**
     * Creates the registry on first request. This class never moves it past its initial state.
     */
    @Override
    @NonNull
    public LifecycleRegistry getLifecycle() {
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }

        return lifecycleRegistry;
    }

    public interface WidgetModes {
        @Retention(RetentionPolicy.SOURCE)
        @interface Mode {}
    }
}
