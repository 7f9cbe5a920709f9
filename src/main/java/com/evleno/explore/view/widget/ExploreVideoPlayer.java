/*
 * Plays one video from a story item through ExoPlayer inside an inflated layout that holds a
 * texture surface and an aspect-ratio frame, and exposes the StoryPlayer controls. setStories
 * takes the URI from the first list entry. resetPlayback builds the player when needed and
 * prepares a source chosen from the URI's content type. resume releases the player after saving
 * its play flag, window and position, so the next resetPlayback can restore them.
 * PlayerEventListener turns ExoPlayer callbacks into PlayerState values in the state LiveData and
 * drives updateProgress, which copies duration and position into the shared PostTimer and
 * reschedules itself on handler; most controls do nothing while player is null.
 */
package com.evleno.explore.view.widget;

import com.evleno.explore.R;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LiveDataReactiveStreams;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.evleno.explore.infrastructure.model.MediaDimensions;
import com.evleno.explore.view.widget.storyprogress.StoryPlayer;
import com.evleno.explore.viewmodel.model.PostTimer;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableFromPublisher;

import java.util.ArrayList;

public class ExploreVideoPlayer extends FrameLayout implements StoryPlayer {
    public static final int DEFAULT_STATE = 0;
    /**
     * Ten seconds in milliseconds; next and previous jump by this amount.
     */
    private static long FIXED_DURATION = 10 * 1000;
    public final Player.Listener playerListener;
    public final Runnable progressUpdater;
    /**
     * Holds PlayerState values and stays null until the first setState, so isPlaying is false
     * before then.
     */
    public MutableLiveData state;
    public Uri mediaUri;

    /**
     * Playback settings that resume saves from the released player and resetPlayback applies to
     * the new one; the defaults start at the beginning of the first window and play when ready.
     */
    public boolean playWhenReady = true;
    public int windowIndex = 0;
    public long position = 0;
    public boolean playRequested;

    /**
     * Built lazily by resetPlayback, then released and set to null by resume, so it is null before
     * the first resetPlayback and after each resume.
     */
    public SimpleExoPlayer player;
    public MediaSource mediaSource;
    public boolean muted = false;

    public TextureView videoSurface;
    public AspectRatioFrameLayout aspectRatioLayout;

    public PostTimer timer;
    /**
     * Created anew by each resetPlayback on the calling thread's looper and cleared by resume;
     * updateProgress posts itself here and needs it to be non-null.
     */
    public Handler handler;
    public io.reactivex.functions.Consumer timerConsumer;

    public DefaultDataSourceFactory dataSourceFactory;

    /**
     * Both constructors assign the updater and listener before initViews, so the final fields are
     * set before any view work.
     */
    public ExploreVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        progressUpdater = this::updateProgress;
        playerListener = new PlayerEventListener();
        initViews(context);
    }

    public ExploreVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressUpdater = this::updateProgress;
        playerListener = new PlayerEventListener();
        initViews(context);
    }

    @Override
    public final boolean isPlaying() {
        return state.getValue() == PlayerState.Playing;
    }

    @Override
    public final void release() {
        // Records that play was requested and, if a player exists, makes it play as soon as it is
        // ready.
        playRequested = true;
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public final void start() {
        // Rewinds to the start without changing whether the player plays.
        if (player != null) {
            player.seekTo(0L);
        }
    }

    @Override
    public final void resetPlayback() {
        // A new handler and data source factory are made on every call, even when the existing
        // player is reused.
        handler = new Handler();
        DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(getContext());
        dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "Exoplayer"), bandwidthMeter);
        // The player is built once and reused until resume releases it; removing the listener
        // before adding it keeps it from being registered twice.
        if (player == null) {
            AdaptiveTrackSelection.Factory adaptiveTrackSelection = new AdaptiveTrackSelection.Factory();
            // Shared bandwidth meter, created once on first use and shared by all instances.
            DefaultBandwidthMeter sharedBandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(getContext());
            player = new SimpleExoPlayer.Builder(getContext(), new DefaultRenderersFactory(getContext()))
                .setTrackSelector(new DefaultTrackSelector(getContext(), adaptiveTrackSelection))
                .setLoadControl(new DefaultLoadControl())
                .setBandwidthMeter(sharedBandwidthMeter)
                .build();
            player.setPlayWhenReady(false);
            player.removeListener(playerListener);
            player.addListener(playerListener);
        }
        // Volume and surface are applied on every call, so a rebuilt player picks up the mute flag
        // and the texture view.
        player.setVolume(muted ? 0F : 1F);
        player.setVideoTextureView(videoSurface);
        MediaSource mediaSource = null;
        // A null URI, or one with no last path segment, leaves mediaSource null, and the player is
        // then not prepared.
        if (mediaUri != null && !TextUtils.isEmpty(mediaUri.getLastPathSegment())) {
            String lastPathSegment = mediaUri.getLastPathSegment();
            String fileExtension = null;
            if (!TextUtils.isEmpty(fileExtension)) {
                lastPathSegment = "." + fileExtension;
            }
            // The content type is inferred from the last path segment: a segment ending in .m3u8
            // maps to HLS, and one ending in .mp4 goes to the progressive branch.
            int formatType = Util.inferContentType(lastPathSegment);
            MediaItem mediaItem = MediaItem.fromUri(mediaUri);
            // The format code picks the source type: DASH, SmoothStreaming, HLS, or a progressive
            // source using DefaultExtractorsFactory. Any other code (RTSP) throws.
            switch (formatType) {
                case C.CONTENT_TYPE_DASH:
                    // DefaultLoadErrorHandlingPolicy(3) sets the minimum retry count for failed
                    // loads to three; the HLS and progressive sources keep the library default.
                    mediaSource = new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(dataSourceFactory), dataSourceFactory)
                        .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(3))
                        .createMediaSource(mediaItem);
                    break;
                case C.CONTENT_TYPE_SS:
                    mediaSource = new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(dataSourceFactory), dataSourceFactory)
                        .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(3))
                        .createMediaSource(mediaItem);
                    break;
                case C.CONTENT_TYPE_HLS:
                    mediaSource = new HlsMediaSource.Factory(
                        dataSourceFactory)
                        .createMediaSource(mediaItem);
                    break;
                case C.CONTENT_TYPE_OTHER:
                    DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                    mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                        .createMediaSource(mediaItem);
                    break;
                default:
                    throw new IllegalStateException("Unsupported type: " + formatType);
            }
        }
        this.mediaSource = mediaSource;
        if (mediaSource != null) {
            // Play-when-ready and the seek to the saved window and position are applied before
            // prepare, so playback picks up where resume left off.
            player.setPlayWhenReady(playWhenReady);
            // Restore the saved position.
            player.seekTo(windowIndex, position);
            // Prepare the player with the source.
            player.prepare(mediaSource, false, false);
        }
    }

    @Override
    public final void setStories(ArrayList mediaList, boolean isChaptered) {
        // Only the first list entry is used; an empty list, or an entry with an empty label,
        // changes nothing.
        if (mediaList.size() > 0) {
            MediaDimensions mediaDimensions = (MediaDimensions) mediaList.get(0);
            if (!TextUtils.isEmpty(mediaDimensions.label)) {
                aspectRatioLayout.setAspectRatio(mediaDimensions.width / mediaDimensions.height);
                mediaUri = Uri.parse(mediaDimensions.label);
                setState(PlayerState.Initialised);
            }
        }
    }

    @Override
    public final void resume() {
        if (player != null) {
            // Saves the play flag, position and window for the next resetPlayback, then releases
            // the player.
            playWhenReady = player.getPlayWhenReady();
            position = player.getCurrentPosition();
            windowIndex = player.getCurrentWindowIndex();
            player.release();
        }
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
        }
        // All playback objects are dropped after pending progress updates are removed, so nothing
        // runs until resetPlayback builds them again.
        player = null;
        handler = null;
        dataSourceFactory = null;
        mediaSource = null;
    }

    @Override
    public final void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    @Override
    public final void restartTimer() {
        // Seeks to the start, then release makes the player play when ready.
        if (player != null) {
            player.seekTo(0L);
        }
        release();
    }

    @Override
    public long getCurrentPosition() {
        // Both getters report 0 while no player exists.
        return player != null ? player.getCurrentPosition() : 0L;
    }

    @Override
    public long getDuration() {
        return player != null ? player.getDuration() : 0L;
    }

    @Override
    public PostTimer getTimer() {
        return timer;
    }

    @Override
    public Flowable<PostTimer> getTimerFlowable() {
        // BackpressureStrategy.LATEST keeps only the newest timer emission when the subscriber
        // falls behind.
        return timer.updates.toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public final FlowableFromPublisher observeState(LifecycleOwner lifecycleOwner) {
        // LiveDataReactiveStreams ties the state stream to the lifecycle owner, and the publisher
        // is wrapped as an RxJava Flowable.
        return new FlowableFromPublisher<>(LiveDataReactiveStreams.toPublisher(lifecycleOwner, state));
    }

    @Override
    public final void observeProgress(io.reactivex.functions.Consumer consumer) {
        timerConsumer = consumer;
    }

    @Override
    public final void clearProgress() {
        // Rebuilds and prepares playback from the saved settings, then requests play.
        resetPlayback();
        release();
    }

    public final void initViews(Context context) {
        // The timer and state LiveData are created here, before any other method reads them; the
        // layout is inflated without a parent and then added.
        timer = PostTimer.createEmpty();
        addView(View.inflate(context, R.layout.explore_player_video_view, null));
        videoSurface = findViewById(R.id.video_surface_view);
        aspectRatioLayout = findViewById(R.id.fixed_aspect_ratio);
        state = new MutableLiveData<>();
    }

    public final void setResizeMode(int resizeMode, ArrayList mediaList) {
        // Loads the list with isChaptered set to true; the resize mode is applied only when the
        // list has an entry.
        setStories(mediaList, true);
        if (mediaList.size() > 0) {
            aspectRatioLayout.setResizeMode(resizeMode);
        }
    }

    public final void updateProgress() {
        // Update player duration
        long duration = player == null ? 0 : player.getDuration();
        long position = player == null ? 0 : player.getCurrentPosition();
        // Precedence groups this as two checks joined by or: the timer updates when a non-negative
        // duration differs from the stored one, or a non-negative position differs from the stored
        // one. ExoPlayer reports an unknown duration as a negative value, which the first check
        // skips.
        if (duration >= 0 && duration != timer.getCurrentItemDuration()
            || position >= 0 && position != timer.currentItemPosition) {
            // Writes the duration into the first item slot, emits the timer on its updates stream,
            // then records the elapsed position.
            timer.itemDurations.set(0, duration);
            timer.updates.onNext(timer);
            timer.setTimeElapsed(position);
        }

        // Remove scheduled updates.
        handler.removeCallbacks(progressUpdater);

        // Schedule an update if necessary
        int playbackState = player == null ? SimpleExoPlayer.STATE_IDLE : player.getPlaybackState();
        // Polling stops in IDLE and ENDED, and a null player counts as IDLE; any other state
        // reschedules.
        if (playbackState != SimpleExoPlayer.STATE_IDLE
            && playbackState != SimpleExoPlayer.STATE_ENDED) {
            long delayMs;
            if (player.getPlayWhenReady() && playbackState == SimpleExoPlayer.STATE_READY) {
                // While playing, the next tick lands on the next 10 ms boundary of the position,
                // or one period later when that boundary is under 2 ms away: position 1234 gives 6
                // ms, and 1239 gives 1, raised to 11 ms. Otherwise it polls every 10 ms.
                delayMs = 10 - (position % 10);
                if (delayMs < 2) {
                    delayMs += 10;
                }
            } else {
                delayMs = 10;
            }
            handler.postDelayed(progressUpdater, delayMs);
        }
    }

    public final void setState(PlayerState state) {
        // Skips the LiveData write when the value is unchanged, so observers never see the same
        // state twice in a row.
        if (this.state.getValue() != state) {
            this.state.setValue(state);
        }
    }

    @Override
    public final void next() {
        // Jumps forward only when the target stays strictly before the duration: at 55000 ms with
        // a 60000 ms duration, the target 65000 is past the end, so nothing happens.
        if (player != null && getCurrentPosition() + FIXED_DURATION < player.getDuration()) {
            long seekPos = getCurrentPosition() + FIXED_DURATION;
            seekTo(seekPos);
        }
    }

    @Override
    public final void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public final void previous() {
        // Jumps back by the fixed step, clamped at 0: at 4000 ms the target is 0.
        long seekPos = Math.max(getCurrentPosition() - FIXED_DURATION, 0);
        if (player != null) {
            player.seekTo(seekPos);
        }
    }

    @Override
    public void setIsMute(boolean isMute) {
        // The flag is kept so resetPlayback applies it to a player built later.
        this.muted = isMute;
        if (player != null) {
            player.setVolume(isMute ? 0F : 1F);
        }
    }

    /**
     * Maps ExoPlayer's playback state to PlayerState and keeps the progress loop running while
     * the player buffers or plays.
     */
    public final class PlayerEventListener implements Player.Listener {
        /**
         * Both callbacks run the same mapping, because the reported state depends on both the
         * playback state and play-when-ready.
         */
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            applyPlayerState();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            applyPlayerState();
        }

        /**
         * STATE_READY maps to Playing or Paused according to play-when-ready, and any unlisted
         * state, such as STATE_IDLE, maps to Idle. Progress is refreshed only while a handler
         * exists, that is, between resetPlayback and resume.
         */
        private void applyPlayerState() {
            if (player == null) return;
            switch (player.getPlaybackState()) {
                case Player.STATE_BUFFERING:
                    setState(PlayerState.Buffering);
                    break;
                case Player.STATE_READY:
                    setState(player.getPlayWhenReady() ? PlayerState.Playing : PlayerState.Paused);
                    break;
                case Player.STATE_ENDED:
                    setState(PlayerState.Completed);
                    break;
                default:
                    setState(PlayerState.Idle);
            }
            if (handler != null) updateProgress();
        }
    }
}
