/*
 * Recycler view holder for one inline video banner item. Its constructor binds the widget, creates
 * and prepares the player, attaches both listeners and registers the player with the host. Play
 * and pause requests go through a subject whose subscription forwards only changed values. bind
 * must run before any listener or control needs the media.
 */
package com.fsn.nds.app.widgets.bannerview;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.objects.Media;
import com.fsn.nds.app.utils.fragments.ReviewErrorHandler;
import com.fsn.nds.app.widgets.TaskDispatchCallback;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetPlugin;
import com.fsn.nds.R;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    /**
     * Passed to the widget's resize mode setter.
     */
    public static final int RESIZE_MODE_FIXED = 0;
    @BindView(R.id.videoView)
    public NdnVideoWidgetPlugin videoView;
    public final SimpleExoPlayer player;
    /**
     * Carries play (true) and pause (false) requests.
     */
    public final PublishSubject playSubject;
    public final VideoViewHost host;
    /**
     * Null until bind runs.
     */
    public Media media;
    public io.reactivex.disposables.Disposable disposable;
    public boolean autoPlay;

    public VideoViewHolder(View view, VideoBannerPresenter videoViewHost) {
        super(view);
        // Must precede any use of videoView, which stays null until bound.
        ButterKnife.bind(this, view);
        this.host = videoViewHost;

        // The subject must exist before resubscribe subscribes to it.
        playSubject = PublishSubject.create();
        resubscribe();

        videoView.setPlayerViewResizeMode(RESIZE_MODE_FIXED);
        videoView.setThumbnailImageScaleType(ImageView.ScaleType.FIT_CENTER);
        player = videoView.createPlayer(view.getContext());
        player.addListener(new PlayerEventListener(this, videoViewHost));
        VolumeEventListener volumeListener = new VolumeEventListener(this, videoViewHost);
        player.prepare();
        // registers the volume listener with the player's analytics listeners
        player.addAnalyticsListener(volumeListener);
        // Lets the presenter release this player along with the others.
        videoViewHost.addPlayer(player);
    }

    /**
     * Lazily creates and stores a default state, so later lookups for the same media share one
     * object.
     */
    public final PlaybackState getState(Media media) {
        VideoViewHost host = this.host;
        PlaybackState state = (PlaybackState) host.getStates().get(media.getId());
        if (state == null) {
            state = new PlaybackState();
            host.getStates().put(media.getId(), state);
        }
        return state;
    }

    public final void bind(final Media media) {
        videoView.thumbnailImage.setVisibility(View.VISIBLE);
        this.media = media;
        PlaybackState state = (PlaybackState) this.host.getStates().get(media.getId());
        VideoViewHost host = this.host;
        // Only the first bind of a media seeds both flags from videoAutoPlay, so a state changed
        // earlier survives rebinding.
        if (state == null) {
            state = new PlaybackState();
            state.playable = media.videoAutoPlay();
            state.autoPlay = media.videoAutoPlay();
            host.getStates().put(media.getId(), state);
        }
        int maxWidth = AppUtils.screenWidth;
        int minWidth = AppUtils.screenWidth;

        int width = maxWidth;
        // The height follows the container ratio: a screen width of 1080 and a ratio of 1.5 give
        // 720.
        int height = (int) ((1d / media.getContainerAspectRatio()) * maxWidth);
        // The larger of the container and media ratios is used, so the thumbnail is never taller
        // than the container: with ratios of 1.5 and 2.0, 1080 / 2.0 gives 540.
        int thumbHeight = (int) ((1d / Math.max(media.getContainerAspectRatio(), media.getAspectRatio())) * minWidth);
        videoView.bindVideo(new MediaPlayerControls(this, media), width, height, minWidth, thumbHeight);
    }

    public final void resubscribe() {
        io.reactivex.disposables.Disposable previous = disposable;
        // Disposing first keeps only one subscriber on the subject.
        if (previous != null) {
            previous.dispose();
        }
        // play requests are only forwarded when they change
        disposable = playSubject.distinctUntilChanged()
                .subscribe(new ReviewErrorHandler(this, 2), new TaskDispatchCallback(3));
    }

    /**
     * A value equal to the last forwarded one is dropped until the next resubscribe.
     */
    public final void emitPlaying(boolean playRequest) {
        playSubject.onNext(playRequest);
    }

    /**
     * Implemented by VideoBannerPresenter; getStates returns its shared media id to PlaybackState
     * map.
     */
    public interface VideoViewHost {
        boolean isVisible(View view);

        void pauseOthers(VideoViewHolder videoViewHolder);

        HashMap getStates();

        void trackEvent(Media media, long l, String s);
    }
}
