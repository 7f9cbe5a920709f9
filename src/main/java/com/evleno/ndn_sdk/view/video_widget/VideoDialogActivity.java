/*
 * Full-screen video player screen that reads the video URL, thumbnail, size, start position and
 * impression callback from the launching Intent and plays the video with ExoPlayer. Until the
 * player first reaches READY, the thumbnail is shown; after that the PlayerView takes its place.
 * updateProgress polls the player, writes into the shared PlaybackTimer and reschedules itself on
 * the handler, while the timer's change stream moves the time bar and the remaining-time text.
 * Clicks, scrubbing, lifecycle callbacks and player states send start, seek, sound-toggle and
 * viewed impressions to the callback. Back navigation broadcasts the current position, playing
 * flag and volume as "UpdateVideo" and then releases the player.
 */
package com.evleno.ndn_sdk.view.video_widget;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;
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

import java.util.concurrent.TimeUnit;
import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.imageloader.GlideImageLoader;
import com.evleno.ndn_sdk.imageloader.ImageLoader;
import com.evleno.ndn_sdk.imageloader.ImageUrls;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.impression_tracking.NdnVideoImpressionModel;

import io.reactivex.BackpressureStrategy;

/**
 * The activity is its own click, touch, player and scrub listener, so every callback reads and
 * writes the same fields without any extra wiring.
 */
public class VideoDialogActivity extends AppCompatActivity implements View.OnClickListener,
        View.OnTouchListener, Player.Listener, TimeBar.OnScrubListener {

    /**
     * Zero, used as the default for Intent extras, as the startCount threshold, as the controller
     * timeout, as the duration floor for impressions and as the seek target for repeat-one.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set true in onCreate and by setPlaying(true), false by setPlaying(false) and at the end of
     * playback; in the READY state it gates the start impression.
     */
    public boolean isPlayWhenReady;
    /**
     * 1 means full volume with the unmute icon and 2 means muted; setVolumeState stores any other
     * value but changes neither the player nor the icon.
     */
    public int volumeState;
    public String videoUrl, transactionId, videoAdType, fullVideoUrl;
    /**
     * Starts true in onCreate; handleGesture flips it on each single tap once playback has
     * started.
     */
    public boolean controlsHidden;
    /**
     * A single Runnable instance, so handler.removeCallbacks in updateProgress can cancel the poll
     * that is still pending before a new one is posted.
     */
    public final Runnable progressUpdater = this::updateProgress;
    /**
     * Milliseconds per second, used to turn positions and durations into seconds with two decimals
     * for impressions.
     */
    private final static int ONE_SECOND = 1000;
    /**
     * Used by updateProgress as the polling period in milliseconds.
     */
    private final static int SEEK_BAR_MAX = 10;
    /**
     * Set to elapsedTime whenever READY arrives with play requested; start of the viewed span
     * reported on stop and on completion.
     */
    public long startingPoint;
    /**
     * Inverse of the last setPlaying argument, also set true at the end of playback; the
     * play/pause click passes it to setPlaying, which toggles the state.
     */
    public boolean isPaused;
    public boolean isManualPlay;
    /**
     * Captured in onStop as !isPaused, so onStart resumes playback only if the video was playing
     * when the activity stopped.
     */
    public boolean resumeOnStart;
    public boolean isFullScreen;
    public GestureDetectorCompat gestureDetector = null;
    public LinearLayout topLayout;
    /**
     * Starts from the "elapseTime" extra and is then overwritten by every timer emission; onCreate
     * seeks to it, and it feeds impressions and the back broadcast.
     */
    public long elapsedTime;
    public ImpressionCallback visitListener;
    /**
     * Stored at the first READY state, taken from the player's duration, which may be negative if
     * unknown.
     */
    public long videoDuration;
    /**
     * False until the first READY; before that the thumbnail stays and single taps do not toggle
     * the controls.
     */
    public boolean isPlaybackStarted;
    /**
     * Set after a scrub sends a "seek" start impression, so the next READY skips its own start
     * impression once and clears the flag.
     */
    private boolean isSeekStartSent;
    public SimpleExoPlayer exoPlayer;
    /**
     * True only between a resume in onStart and the next onStop or play/pause click; while true,
     * impressions report "foreground_resume" as the start event.
     */
    public boolean isForegroundResume = false;
    public ImageView volumeControl, playPauseIcon, collapseVideoIcon, closeIcon, videoThumbnailImage;
    public TextView videoPlayedTime, tileTitle, tileSubTitle;
    public DefaultTimeBar progressBar;
    public PlayerView playerView;
    public RelativeLayout videoContainer, bottomControllerLayout, videoParentView;
    /**
     * Goes from 0 to 1 at the first onStart and then stays, so the first start never resumes
     * playback but later starts may.
     */
    public int startCount = DEFAULT_VALUE;
    public PlaybackTimer playbackTimer;
    /**
     * Created in onCreate, so it runs progressUpdater on the thread that created the activity.
     */
    public Handler handler;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NdnResources.LayoutIds.ndn_full_video);
        // The timer starts with one item of duration 0, so the first poll that sees a real
        // positive duration takes the branch that stores it.
        playbackTimer = PlaybackTimer.create();
        handler = new Handler();

        videoContainer = (RelativeLayout) findViewById(NdnResources.ViewIds.video_container);
        topLayout = (LinearLayout) findViewById(NdnResources.ViewIds.top_layout);
        bottomControllerLayout = (RelativeLayout) findViewById(NdnResources.ViewIds.bottom_controller_layout);
        videoPlayedTime = (TextView) findViewById(NdnResources.ViewIds.video_played_time);
        tileSubTitle = (TextView) findViewById(NdnResources.ViewIds.tile_sub_title);
        tileTitle = (TextView) findViewById(NdnResources.ViewIds.tile_title);
        collapseVideoIcon = (ImageView) findViewById(NdnResources.ViewIds.collapse_video_icon);
        closeIcon = (ImageView) findViewById(NdnResources.ViewIds.close);
        videoThumbnailImage = (ImageView) findViewById(NdnResources.ViewIds.video_thumbnail_image);
        videoParentView = findViewById(NdnResources.ViewIds.video_parent_view);
        progressBar = findViewById(NdnResources.ViewIds.exo_progress);
        volumeControl = findViewById(NdnResources.ViewIds.volume_control);
        playPauseIcon = findViewById(NdnResources.ViewIds.play_pause__icon);
        // Controls begin hidden and invisible; only a single tap after playback has started shows
        // them.
        controlsHidden = true;
        bottomControllerLayout.setVisibility(View.INVISIBLE);
        topLayout.setVisibility(View.INVISIBLE);
        playPauseIcon.setOnClickListener(this);
        volumeControl.setOnClickListener(this);
        videoParentView.setOnTouchListener(this);
        collapseVideoIcon.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        // The PlayerView is built in code and is added to videoContainer only when the player
        // first reaches READY.
        playerView = new PlayerView(VideoDialogActivity.this, null);
        playerView.setResizeMode(3);
        // Builds the player with adaptive track selection, the default load control and bandwidth
        // meter, running on the current looper or the main one.
        if (exoPlayer == null) {
            DefaultBandwidthMeter bandwidthMeter =
                    new DefaultBandwidthMeter.Builder(this).build();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector =
                    new DefaultTrackSelector(this, videoTrackSelectionFactory);
            DefaultLoadControl.Builder loadControlBuilder = new DefaultLoadControl.Builder();
            exoPlayer = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this))
                    .setTrackSelector(trackSelector)
                    .setLoadControl(loadControlBuilder.build())
                    .setBandwidthMeter(bandwidthMeter)
                    .setLooper(Util.getCurrentOrMainLooper())
                    .build();
        }
        exoPlayer = exoPlayer;
        // The built-in controller is turned off; the layout's own play/pause, volume and time-bar
        // views control playback instead.
        playerView.setUseController(false);
        playerView.setControllerAutoShow(true);
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerShowTimeoutMs(DEFAULT_VALUE);
        playerView.setPlayer(exoPlayer);
        playerView.setShutterBackgroundColor(Color.TRANSPARENT);
        // Keeps the last frame on screen when the player is reset rather than showing the shutter.
        playerView.setKeepContentOnPlayerReset(true);
        PlayerControlView playerControlView = new PlayerControlView(this, null);
        playerControlView.setPlayer(exoPlayer);
        // No media is prepared yet at this point; the real duration reaches the time bar at the
        // first READY.
        progressBar.setDuration(exoPlayer.getDuration());
        exoPlayer.addListener(this);
        progressBar.addListener(this);
        // The timer emits on every setItemDuration call and on every setTimeElapsed call that
        // changes the value; LATEST keeps only the newest emission when the subscriber falls
        // behind.
        playbackTimer.changes.toFlowable(BackpressureStrategy.LATEST)
                .subscribe(stats -> {
                    // Progress ticks move the elapsed time, the time bar and the remaining time.
                    PlaybackTimer timer = (PlaybackTimer) stats;
                    elapsedTime = timer.timeElapsedForCurrentItem;
                    // Example: duration 95000 ms with 20000 ms elapsed leaves 75000 ms, which
                    // toMinutes gives as 1 and toSeconds as 75 % 60 = 15, shown as "01:15".
                    long remaining = (Long) timer.itemDurations.get(0) - elapsedTime;
                    progressBar.setPosition(elapsedTime);
                    videoPlayedTime.setText(String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(remaining),
                            TimeUnit.MILLISECONDS.toSeconds(remaining) % TimeUnit.MINUTES.toSeconds(1)));
                });
        // Each extra is optional; a missing one leaves its field null and the local title and
        // subtitle empty.
        if (getIntent().hasExtra("videoUrl")) {
            videoUrl = getIntent().getStringExtra("videoUrl");
        }
        if (getIntent().hasExtra("Video_ad_type")) {
            videoAdType = getIntent().getStringExtra("Video_ad_type");
        }
        if (getIntent().hasExtra("fullVideoUrl")) {
            fullVideoUrl = getIntent().getStringExtra("fullVideoUrl");
        }
        if (getIntent().hasExtra("transactionId")) {
            transactionId = getIntent().getStringExtra("transactionId");
        }
        String imageThumbnail = null;
        if (getIntent().hasExtra("imageThumbnail")) {
            imageThumbnail = getIntent().getStringExtra("imageThumbnail");
        }
        String title = "";
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
        String subTitle = "";
        if (getIntent().hasExtra("subtitle")) {
            subTitle = getIntent().getStringExtra("subtitle");
        }
        // Without this callback every impression method returns at once, so playback works but
        // nothing is reported.
        if (getIntent().hasExtra("visitListener")) {
            visitListener = (ImpressionCallback) getIntent().getSerializableExtra("visitListener");
        }
        // Null, empty and whitespace-only titles all hide the view instead of showing blank text;
        // the subtitle below follows the same rule.
        if (!TextUtils.isEmpty(title) && !"".equalsIgnoreCase(title.trim())) {
            tileTitle.setText(title);
        } else {
            tileTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(subTitle) && !"".equalsIgnoreCase(subTitle.trim())) {
            tileSubTitle.setText(subTitle);
        } else {
            tileSubTitle.setVisibility(View.GONE);
        }

        // Width and height default to 0 and set both the size of the video container and the size
        // the thumbnail is loaded at.
        int placeHolder = getIntent().getIntExtra("placeHolder", DEFAULT_VALUE);
        int width = getIntent().getIntExtra("width", DEFAULT_VALUE);
        int height = getIntent().getIntExtra("height", DEFAULT_VALUE);
        // The player seeks to this position after prepare, so playback continues where the inline
        // view left off; default 0 starts at the beginning.
        elapsedTime = getIntent().getLongExtra("elapseTime", DEFAULT_VALUE);
        getIntent().getFloatExtra("volume", DEFAULT_VALUE);
        // Playback always starts unmuted; this call needs exoPlayer and volumeControl, both
        // assigned above.
        setVolumeState(1);
        // Only fullVideoUrl is played; videoUrl is only reported in impressions.
        String url = fullVideoUrl;
        // The view is detached from any parent first, because addView at the first READY would
        // throw for a child that already has a parent.
        if (playerView != null) {
            bottomControllerLayout.setVisibility(View.INVISIBLE);
            com.google.android.exoplayer2.ui.PlayerView playerView = this.playerView;
            ViewGroup mContentView = (ViewGroup) playerView.getParent();
            if (mContentView != null) {
                int index = mContentView.indexOfChild(playerView);
                if (index >= 0) {
                    mContentView.removeViewAt(index);
                }
            }
            // The player stays invisible and the thumbnail shows until the first READY state swaps
            // them.
            this.playerView.setVisibility(View.INVISIBLE);
            videoThumbnailImage.setVisibility(View.VISIBLE);
            // The container takes the width and height extras and is centered in its parent.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            videoContainer.setLayoutParams(layoutParams);
            ImageLoader imageLoader = ImageUrls.getImageLoader();
            ((GlideImageLoader) imageLoader).loadResized(width, height, placeHolder, placeHolder, videoThumbnailImage, imageThumbnail);
            this.playerView.setPlayer(exoPlayer);
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
            // HTTP requests carry a user agent built from the app context and a fixed name;
            // DefaultDataSource also serves non-HTTP URIs such as files.
            DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this.getApplicationContext()
                    , new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(this.getApplicationContext(), "NDNSDKSampleApp")));
            // A null, empty or blank URL skips prepare, so the player stays idle, READY never
            // arrives and the thumbnail remains.
            if (!TextUtils.isEmpty(url) && !"".equalsIgnoreCase(url.trim())) {
                Uri uri = Uri.parse(url);
                String extension = null;
                if (!TextUtils.isEmpty(extension)) {
                    throw null;
                }
                // The type comes from the file name at the end of the path: ".mpd" selects DASH,
                // ".m3u8" HLS, ".ism" SmoothStreaming and anything else, such as ".mp4",
                // progressive.
                int type = Util.inferContentType(uri.getLastPathSegment());
                MediaSource mediaSource;
                switch (type) {
                    case C.CONTENT_TYPE_DASH: // DASH
                        mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                        break;
                    case C.CONTENT_TYPE_SS: // SmoothStreaming
                        mediaSource = new SsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                        break;
                    case C.CONTENT_TYPE_HLS: // HLS
                        HlsMediaSource.Factory hlsMediaSourceFactory = new HlsMediaSource.Factory(dataSourceFactory);
                        DefaultHlsExtractorFactory playlistParserFactory =
                                new DefaultHlsExtractorFactory();
                        hlsMediaSourceFactory.setExtractorFactory(playlistParserFactory);
                        mediaSource = hlsMediaSourceFactory.createMediaSource(MediaItem.fromUri(uri));
                        break;
                    case C.CONTENT_TYPE_OTHER: // other, progressive
                        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri));
                        break;
                    default: {
                        throw new IllegalStateException("Unsupported type: " + type);
                    }
                }
                // Position and state are reset by prepare, then the saved elapsed time is applied
                // and play is requested, so the coming READY sends the start impression.
                exoPlayer.prepare(mediaSource, true, true);
                exoPlayer.seekTo(elapsedTime);
                isPlayWhenReady = true;
                playPauseIcon.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_pause_video);
                exoPlayer.setPlayWhenReady(true);

            }
        }
        // The gesture listener gets a back-reference to this activity before the detector is
        // built; onTouchEvent feeds every touch to the detector.
        ListActionLambda gestureListener = new ListActionLambda();
        gestureListener.activity = this;
        gestureDetector = new GestureDetectorCompat(this, gestureListener);
    }

    /**
     * Needs exoPlayer and volumeControl set; the volume click calls it only while the player
     * exists.
     */
    public final void setVolumeState(int state) {
        this.volumeState = state;
        if (volumeState == 1) {
            exoPlayer.setVolume(1);
            volumeControl.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_unmute);
        } else if (volumeState == 2) {
            exoPlayer.setVolume(0);
            volumeControl.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_mute_video);
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so it can reach the activity's onTouchEvent and
     * the gesture detector.
     */
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored and the event is always reported as not consumed.
        this.gestureDetector.onTouchEvent(event);
        return false;
    }

    /**
     * Matching is case-insensitive; "SwipeToDown" closes the screen the same way as back,
     * "SingleTapOccurred" toggles both control bars, and any other string does nothing.
     */
    public final void handleGesture(String direction) {
        if ("SwipeToDown".equalsIgnoreCase(direction)) {
            onBackPressed();
        } else if ("SingleTapOccurred".equalsIgnoreCase(direction) && isPlaybackStarted) {
            if (!controlsHidden) {
                bottomControllerLayout.setVisibility(View.INVISIBLE);
                topLayout.setVisibility(View.INVISIBLE);
            } else {
                bottomControllerLayout.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.VISIBLE);

            }
            controlsHidden = !controlsHidden;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes only on the second or a later start, and only if onStop found the video playing.
        if (startCount > DEFAULT_VALUE && resumeOnStart) {
            isForegroundResume = true;
            setPlaying(true);
        }
        if (startCount == DEFAULT_VALUE) {
            startCount++;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Read before setPlaying(false), which sets isPaused true and would otherwise lose whether
        // the video was playing.
        resumeOnStart = !isPaused;
        setPlaying(false);
        // Each stop with a live player reports the span from startingPoint to elapsedTime with the
        // viewed event "background"; after onBackPressed the player is null and this is skipped.
        if (exoPlayer != null)
            sendVideoViewedImpression(startingPoint, elapsedTime,
                    "full_screen", isForegroundResume ? "foreground_resume" : (isManualPlay ? "manual_play" : "autoplay"), "background");
        isForegroundResume = false;

    }

    @Override
    public void onDestroy() {
        // The player may already have been released and cleared by onBackPressed.
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean fromSeek) {
        exoPlayer.seekTo(position);
        if (!isPaused) {
            sendVideoStartImpression(position, "full_screen", "seek");
            isSeekStartSent = true;
        }
    }

    @Override
    public void onRepeatModeChanged(int reason) {

    }

    @Override
    public void onPlayerError(PlaybackException error) {
    }

    @Override
    public void onTracksChanged(
            Tracks tracks) {
    }

    @Override
    public void onPlaybackParametersChanged(
            PlaybackParameters parameters) {
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onIsLoadingChanged(
            boolean isLoading) {
    }

    /**
     * Called on every change of play flag or playback state; every path ends in updateProgress so
     * polling restarts once the player leaves IDLE.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                break;
            case Player.STATE_READY:
                // Runs once, at the first READY: the player view is attached and shown and the
                // thumbnail is removed.
                if (!isPlaybackStarted) {
                    isPlaybackStarted = true;
                    if (!controlsHidden)
                        bottomControllerLayout.setVisibility(View.VISIBLE);
                    videoContainer.addView(playerView);
                    playerView.requestFocus();
                    playerView.setVisibility(View.VISIBLE);
                    playerView.setAlpha(1);
                    videoThumbnailImage.setVisibility(View.GONE);
                    long duration = exoPlayer == null ? 0 : exoPlayer.getDuration();
                    long position = exoPlayer == null ? 0 : exoPlayer.getCurrentPosition();
                    // An unknown duration is C.TIME_UNSET, which is negative, so the time bar only
                    // takes a known value.
                    if (duration >= 0 && position >= 0) {
                        progressBar.setDuration(duration);
                    }
                    videoDuration = duration;
                }
                // Each READY with play requested and a positive duration moves startingPoint to
                // elapsedTime and sends a start impression, unless a scrub just sent one; the flag
                // is cleared after that single skip.
                if (isPlayWhenReady && exoPlayer != null && exoPlayer.getDuration() > DEFAULT_VALUE) {
                    startingPoint = elapsedTime;
                    String user_action = isForegroundResume ? "foreground_resume" : (isManualPlay ? "manual_play" : "autoplay");
                    if (isSeekStartSent)
                        isSeekStartSent = false;
                    else
                        sendVideoStartImpression(startingPoint, "full_screen", user_action);
                }

                break;
            case Player.STATE_ENDED:
                // onCreate sets REPEAT_MODE_OFF, so the end pauses, shows the play icon, seeks to
                // 1 ms and reports a "completed" viewed impression; REPEAT_MODE_ONE restarts at 0,
                // and other modes do nothing here.
                switch (exoPlayer.getRepeatMode()) {
                    case Player.REPEAT_MODE_ONE:
                        exoPlayer.seekTo(DEFAULT_VALUE);
                        break;
                    case Player.REPEAT_MODE_OFF:
                        isPaused = true;
                        isPlayWhenReady = false;
                        playPauseIcon.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_play_video);
                        if (exoPlayer != null) {
                            exoPlayer.setPlayWhenReady(false);
                            exoPlayer.seekTo(1);
                        }
                        String user_action = isForegroundResume ? "foreground_resume" : (isManualPlay ? "manual_play" : "autoplay");
                        sendVideoViewedImpression(startingPoint, elapsedTime, "full_screen", user_action, "completed");
                        break;
                }
                break;
            case Player.STATE_IDLE:
            default:
                break;
        }
        updateProgress();
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {

    }

    @Override
    public void onIsPlayingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int repeatMode) {

    }

    /**
     * Reads duration, position and state from the player, or 0, 0 and IDLE without one, pushes
     * them into playbackTimer and schedules the next poll.
     */
    public final void updateProgress() {
        long duration = exoPlayer == null ? 0 : exoPlayer.getDuration();
        long position = exoPlayer == null ? 0 : exoPlayer.getCurrentPosition();
        int playbackState = exoPlayer == null ? Player.STATE_IDLE : exoPlayer.getPlaybackState();
        // When the duration is unknown or unchanged, the timer is updated only for a positive
        // position; a new duration, such as 95000 against the stored 0, always updates both.
        if (duration < 0 || duration == (Long) playbackTimer.itemDurations.get(0)) {
            if (position >= 0) {
                if (position != 0) {
                    playbackTimer.setItemDuration(duration);
                    playbackTimer.setTimeElapsed(position);
                }
            }
        } else {
            playbackTimer.setItemDuration(duration);
            playbackTimer.setTimeElapsed(position);
        }

        // Cancel any pending updates and schedule a new one if necessary.
        handler.removeCallbacks(progressUpdater);
        // Polling continues only while the player is buffering or ready; IDLE and ENDED end the
        // chain until the next state change calls this again.
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            long delayMs;
            if (exoPlayer.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                // Aligns the next poll to a 10 ms boundary: position 1234 gives 10 - 4 = 6 ms, and
                // position 1239 gives 1 ms, which is under 2 and becomes 11 ms.
                delayMs = SEEK_BAR_MAX - (position % SEEK_BAR_MAX);
                if (delayMs < 2) {
                    delayMs += SEEK_BAR_MAX;
                }
            } else {
                // Paused or buffering playback polls every 10 ms.
                delayMs = SEEK_BAR_MAX;
            }
            handler.postDelayed(progressUpdater, delayMs);
        }
    }

    /**
     * Keeps isPlayWhenReady, the player's play flag, the icon and isPaused in step; the pause icon
     * is shown while playing and the play icon otherwise.
     */
    public final void setPlaying(boolean playing) {
        if (playing) {
            isPlayWhenReady = true;
            if (exoPlayer != null)
                exoPlayer.setPlayWhenReady(true);
            playPauseIcon.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_pause_video);
        } else {
            isPlayWhenReady = false;
            if (exoPlayer != null)
                exoPlayer.setPlayWhenReady(false);
            playPauseIcon.setBackgroundResource(NdnResources.DrawableRes2.ndn_icon_play_video);
        }
        isPaused = !playing;
    }

    /**
     * Returns early without a listener or when the player's duration is negative, i.e. unknown;
     * the player must be non-null here.
     */
    public final void sendVideoStartImpression(long startingPoint, String playmode, String startEvent) {
        if (visitListener == null) {
            return;
        }
        if (exoPlayer.getDuration() < DEFAULT_VALUE) {
            return;
        }
        NdnVideoImpressionModel ndnVideoImpressionModel = new NdnVideoImpressionModel();
        ndnVideoImpressionModel.setVideo_events("ad_video_start");
        ndnVideoImpressionModel.setVideo_playmode(playmode);
        ndnVideoImpressionModel.setVideo_start_event(startEvent);
        // Times are sent as seconds with two decimals in the default locale, so 95000 ms becomes
        // "95.00" and startingPoint 12340 ms becomes "12.34".
        double video_total_duration = ((double) exoPlayer.getDuration() / (double) ONE_SECOND);
        ndnVideoImpressionModel.setVideo_starting_point(
                String.format("%.2f", (double) startingPoint / (double) ONE_SECOND));
        ndnVideoImpressionModel.setVideo_total_duration(String.format("%.2f", video_total_duration));
        ndnVideoImpressionModel.setTransaction_id(transactionId);
        ndnVideoImpressionModel.setVideo_url(videoUrl);
        ndnVideoImpressionModel.setFull_video_url(fullVideoUrl);
        ndnVideoImpressionModel.setCurrent_video_url(fullVideoUrl);
        ndnVideoImpressionModel.setVideo_ad_type(videoAdType);
        visitListener.videoImpression("adplatform:video", ndnVideoImpressionModel);
    }


    /**
     * Reports the new sound state with the user's progress taken from elapsedTime in seconds;
     * unlike the other impressions it does not read the player.
     */
    public final void sendSoundToggleImpression(String event, String video_sound_state, String playmode) {
        if (visitListener == null) {
            return;
        }
        NdnVideoImpressionModel ndnVideoImpressionModel = new NdnVideoImpressionModel();
        ndnVideoImpressionModel.setVideo_events("sound_toggle");
        ndnVideoImpressionModel.setVideo_sound_state(video_sound_state);
        ndnVideoImpressionModel.setVideo_playmode(playmode);
        double user_view_progress = ((double) elapsedTime / (double) ONE_SECOND);
        ndnVideoImpressionModel.setUser_view_progress(String.format("%.2f", user_view_progress));
        ndnVideoImpressionModel.setTransaction_id(transactionId);
        ndnVideoImpressionModel.setVideo_url(videoUrl);
        ndnVideoImpressionModel.setFull_video_url(fullVideoUrl);
        ndnVideoImpressionModel.setCurrent_video_url(fullVideoUrl);
        ndnVideoImpressionModel.setVideo_ad_type(videoAdType);
        visitListener.videoImpression("adplatform:video", ndnVideoImpressionModel);
    }

    /**
     * The time parameters shadow the fields of the same name; callers pass startingPoint and
     * elapsedTime, while the total duration is read from the player at call time.
     */
    public final void sendVideoViewedImpression(long startingPoint, long elapsedTime, String playmode, String startEvent, String completed) {
        if (visitListener == null) {
            return;
        }
        if (exoPlayer.getDuration() < DEFAULT_VALUE) {
            return;
        }
        NdnVideoImpressionModel ndnVideoImpressionModel = new NdnVideoImpressionModel();
        ndnVideoImpressionModel.setVideo_events("ad_video_viewed");
        ndnVideoImpressionModel.setVideo_playmode(playmode);
        ndnVideoImpressionModel.setVideo_start_event(startEvent);

        double video_starting_point = ((double) startingPoint / (double) ONE_SECOND);
        ndnVideoImpressionModel.setVideo_starting_point(
                String.format("%.2f", video_starting_point));
        double video_total_duration = ((double) exoPlayer.getDuration() / (double) ONE_SECOND);
        ndnVideoImpressionModel.setVideo_total_duration(String.format("%.2f", video_total_duration));
        double user_view_progress = ((double) elapsedTime / (double) ONE_SECOND);
        ndnVideoImpressionModel.setUser_view_progress(String.format("%.2f", user_view_progress));
        double video_view_duration = 0;
        // When progress is past the start, the view time is the difference: start 5 s, progress 12
        // s gives 7 s. Otherwise it counts to the end plus the progress: start 20 s, progress 3 s,
        // total 30 s gives 3 + 10 = 13 s. Equal values give zero.
        if (user_view_progress >= video_starting_point)
            video_view_duration = user_view_progress - video_starting_point;
        else
            video_view_duration = user_view_progress +
                    (video_total_duration - video_starting_point);
        ndnVideoImpressionModel.setVideo_view_duration(String.format("%.2f", video_view_duration));
        // Holds the reason passed in by the caller: "background" from onStop, "completed" at the
        // end of playback.
        ndnVideoImpressionModel.setVideo_viewed_event(completed);
        ndnVideoImpressionModel.setTransaction_id(transactionId);
        ndnVideoImpressionModel.setVideo_url(videoUrl);
        ndnVideoImpressionModel.setFull_video_url(fullVideoUrl);
        ndnVideoImpressionModel.setCurrent_video_url(fullVideoUrl);
        ndnVideoImpressionModel.setVideo_ad_type(videoAdType);
        visitListener.videoImpression("adplatform:video", ndnVideoImpressionModel);

    }

    @Override
    public void onBackPressed() {
        // Reads the state before the player is released: volume comes from the player, or from
        // volumeState without one, where 2 gives 0 and any other value 1.
        long newElapsedTime = elapsedTime;
        boolean isPlaying = !isPaused;
        float tmpVolume = exoPlayer != null ? exoPlayer.getVolume() : (volumeState == 2 ? 0f : 1f);
        Intent data = new Intent("UpdateVideo");
        data.putExtra("elapsedTimeForCurrentItem", newElapsedTime);
        data.putExtra("isPlaying", isPlaying);
        data.putExtra("volume", tmpVolume);
        // The broadcast goes out before release, so the receiver gets the final position, playing
        // flag and volume.
        LocalBroadcastManager.getInstance(this).sendBroadcast(data);
        if (null != exoPlayer) {
            com.google.android.exoplayer2.ui.PlayerView v = this.playerView;
            ViewGroup mContentView = (ViewGroup) v.getParent();
            if (mContentView != null) {
                int index = mContentView.indexOfChild(v);
                if (index >= 0) {
                    mContentView.removeViewAt(index);
                }
            }
            // The player is stopped, emptied and released, and both references are cleared, so
            // onStop skips its impression and onDestroy skips its release.
            exoPlayer.stop();
            exoPlayer.clearMediaItems();
            exoPlayer.release();
            playerView = null;
            exoPlayer = null;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Close and collapse both leave through onBackPressed; play/pause passes isPaused to
        // setPlaying, so a paused video plays and a playing one pauses; volume toggles between 1
        // and 2 only while the player exists.
        int id = v.getId();
        if (id == NdnResources.ViewIds.close || id == NdnResources.ViewIds.collapse_video_icon) {
            onBackPressed();
        } else if (id == NdnResources.ViewIds.play_pause__icon) {
            isManualPlay = true;
            isForegroundResume = false;
            boolean newState = isPaused;
            setPlaying(newState);
        } else if (id == NdnResources.ViewIds.volume_control) {
            if (exoPlayer != null) {
                if (volumeState == 1) {
                    setVolumeState(2);
                    sendSoundToggleImpression("sound_toggle", "off", "full_screen");
                } else if (volumeState == 2) {
                    setVolumeState(1);
                    sendSoundToggleImpression("sound_toggle", "on", "full_screen");
                }
            }
        }
    }
}
