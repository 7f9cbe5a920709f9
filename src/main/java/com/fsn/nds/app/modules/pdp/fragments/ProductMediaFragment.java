/*
 * One page of a product media pager, showing an image, a zoomable image or a video for a single
 * Media item. onCreate reads the createArguments values and any saved playback state. onCreateView
 * chooses and sizes the views. onViewCreated creates the player, attaches start, mid and end
 * playback messages and a playback listener, and joins the activity-wide ExploreMediaViewModel.
 * onResume binds the video once, onPause pauses it, and onDestroyView tears the video down and
 * releases the player.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.cart.v3.view.fragment.FragmentListenerDispatcher;
import com.fsn.nds.app.modules.pdp.ExploreMediaViewModel;
import com.fsn.nds.app.modules.pdp.ProductImpressionPublisher;
import com.fsn.nds.app.modules.pdp.dialogs.v3.DispatchingObserver;
import com.fsn.nds.app.modules.pdp.video.Watcher;
import com.fsn.nds.app.objects.Media;
import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;
import com.github.chrisbanes.photoview.PhotoView;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetPlugin;

import java.util.ArrayList;

public class ProductMediaFragment extends Fragment {
    public final static int DEFAULT_LINE_COUNT = 0;

    @BindView(R.id.image_view)
    DynamicHeightImageView imageView;

    @BindView(R.id.img_zoomable)
    PhotoView imgZoomable;

    @BindView(R.id.video_view)
    NdnVideoWidgetPlugin videoView;

    public Unbinder unbinder;
    public Media media;
    public double ratio;
    public boolean zoomView;
    public int lineCount;
    public boolean customRatio;
    public int position;
    public ExploreMediaViewModel viewModel;
    public int parentHeight;
    /**
     * Restored in onCreate and saved in onSaveInstanceState; on every resume after the first it
     * replaces the media's autoplay flag.
     */
    public boolean wasPlaying;

    /**
     * Set on the first resume of a video page so the widget is bound once per view; onDestroyView
     * clears it so a recreated view binds again.
     */
    public boolean videoStarted;
    public long elapsedTime;
    public boolean manualPlay;
    public ProductImpressionPublisher pdpContext;
    public MediaPageListener listener;

    /**
     * These keys must match the reads in onCreate, where an absent key falls back to ratio 1,
     * position 0, line count 0, parent height 0 and false for both flags.
     */
    public static Bundle createArguments(Media media, boolean customRatio, int lineCount, int parentHeight, double ratio,
                                         boolean zoomView, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("media", media);
        bundle.putDouble("ratio", ratio);
        bundle.putBoolean("zoom_view", zoomView);
        bundle.putInt("position", position);
        bundle.putBoolean("custom_ratio", customRatio);
        bundle.putInt("line_count", lineCount);
        bundle.putInt("parent_height", parentHeight);
        return bundle;
    }

    public final void setVideoPlaying(boolean playing) {
        if (videoView != null) {
            videoView.setPlaying(playing);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            elapsedTime = savedInstanceState.getLong("elapsedTime");
            wasPlaying = savedInstanceState.getBoolean("wasPlaying");
            manualPlay = savedInstanceState.getBoolean("isManualPlay", false);
        }

        if (getArguments() != null) {
            this.media = getArguments().getParcelable("media");
            ratio = getArguments().getDouble("ratio", 1f);
            zoomView = getArguments().getBoolean("zoom_view", false);
            position = getArguments().getInt("position", 0);
            customRatio = getArguments().getBoolean("custom_ratio", false);
            lineCount = getArguments().getInt("line_count", DEFAULT_LINE_COUNT);
            parentHeight = getArguments().getInt("parent_height", 0);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_image, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Zoom pages show only the PhotoView and skip all sizing, so the ratio stays as passed.
        if (zoomView) {
            imageView.setVisibility(View.GONE);
            imgZoomable.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ProductDescriptionFragment.ScrollConfig fetchObject = RemoteConfigManager
                    .fetchObject(ProductDescriptionFragment.ScrollConfig.class, "pdpMeta");
            double nimbusRatio = 0.7;
            if (fetchObject != null) {
                nimbusRatio = fetchObject.imageViewRatio;
            }
            // Custom sizing runs only on customRatio pages whose config ratio (0.7 when the
            // pdpMeta config is absent) is neither 0 nor 1. A value above 1 sizes the image from
            // the parent height, and a value below 1 sizes it from the screen height.
            if (customRatio && nimbusRatio != 0 && nimbusRatio != 1) {
                // Example: a 1080 px screen, parent height 1500 and a 100 px single-line title
                // give ratio 1080 / 1400 ≈ 0.771, so height over width becomes 1400 / 1080.
                if (nimbusRatio > 1) {
                    // width over the parent height left after the title lines
                    ratio = (float) AppUtils.screenWidth / (parentHeight - getResources().getDimensionPixelOffset(lineCount > 1
                            ? R.dimen.height_pdp_double_line
                            : R.dimen.height_pdp_single_line));
                } else {
                    // Example: a 1080 x 2400 screen with config 0.7 gives 1080 / 1680 ≈ 0.643. A
                    // passed ratio of 1.0 is larger and is kept, while 0 or 0.5 is replaced.
                    // Keeping the larger width-over-height value stops a screen-wide image from
                    // growing taller than 70 percent of the screen.
                    double heightRatio = 1.0 * AppUtils.screenWidth / ((AppUtils.screenHeight * nimbusRatio));
                    ratio = ratio != 0 && ratio > heightRatio ? ratio : heightRatio;
                }
            } else {
                // Without custom sizing only a zero ratio is replaced, by 0.75.
                ratio = ratio == 0 ? 0.75 : ratio;
            }
            if (customRatio) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // The view takes height over width, the inverse of ratio; with 0.75 that is about
            // 1.333.
            imageView.setHeightRatio(1.0 / ratio);
            imgZoomable.setVisibility(View.GONE);
            // Only non-zoom images report taps, and the host must set listener before the image
            // can be tapped.
            imageView.setOnClickListener(clickedView -> listener.onMediaClicked(position));
        }
        if (media != null) {
            // This check runs after the sizing branch, so explore images get FIT_CENTER even when
            // customRatio set CENTER_CROP above.
            if ("explore_images".equals(media.getSource())) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            switch (media.getMediaType()) {
                // Zoom pages load the full image URL into the PhotoView; other pages load the URL
                // optimized for the screen width into the sized view, with the same placeholder
                // drawable in both slots.
                case Image:
                    (ImageLoaderHolder.getImageLoader())
                       .loadWithSize(zoomView ? imgZoomable : imageView, media == null ? "" : zoomView ? media.getImageUrl() :
                                                     media.getOptimizedImageUrl(AppUtils.screenWidth), R.drawable.ic_placeholder_even_grid,
                                     R.drawable.ic_placeholder_even_grid);
                    break;
                case Video:
                    // Both image views are hidden for video. On zoom pages the widget's margins
                    // come from the zoom dimensions, which relies on its parent being a
                    // FrameLayout because the params are cast.
                    imgZoomable.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setPlayerViewResizeMode(0);
                    videoView.setThumbnailImageScaleType(ImageView.ScaleType.FIT_CENTER);
                    if (zoomView) {
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoView.getLayoutParams();
                        params.topMargin = getResources().getDimensionPixelSize(R.dimen.zoom_activity_video_player_top_margin);
                        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.zoom_activity_video_player_bottom_margin);
                    }
                    break;
                case Unknown:
                    Log.d("NFError", "Unsupported media.");
                    break;
                default:
                    break;
            }
        }
        return view;
    }

    public final boolean isVideo() {
        return media != null && media.getMediaType() == Media.MediaType.Video;
    }

    @Override
    public final void onDestroyView() {
        videoStarted = false;
        if (isVideo() && videoView != null) {
            // Video pages first dismiss an open full-screen dialog and notify the widget's event
            // listener that playback stopped.
            Dialog fullScreenDialog = videoView.fullScreenDialog;
            if (fullScreenDialog != null && fullScreenDialog.isShowing()) {
                videoView.fullScreenDialog.dismiss();
            }
            NdnVideoWidgetPlugin.EventListener eventListener = videoView.eventListener;
            if (eventListener != null) {
                // The widget's stop callback carries no position.
                eventListener.onPlayStopped();
            }
        }
        if (videoView != null) {
            com.google.android.exoplayer2.SimpleExoPlayer player = videoView.player;
            // The player is released on image pages too, because onViewCreated calls createPlayer
            // for every page.
            if (player != null) {
                player.release();
            }
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        if (isVideo()) {
            setVideoPlaying(false);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (viewModel != null) {
            // Each resume publishes the media type as a one-shot Event to the shared view model;
            // media is read unguarded here, so it must be present whenever the view model is set.
            viewModel.mediaLiveData.setValue(new Event<>(media.getMediaType()));
        }

        if (isVideo()) {
            if (!videoStarted) {
                videoStarted = true;
                if (videoView != null && media != null) {
                    int vWidth = AppUtils.screenWidth;
                    // Example: width 1080, ratio 0.75 and video aspect 1.78 give a container
                    // height of 1080 / 0.75 = 1440 and a video height of 1080 / 1.78 ≈ 606; taking
                    // the larger ratio keeps the video no taller than its container.
                    int vHeightForRatio = (int) (1f / Math.max(ratio, media.getAspectRatio()) * vWidth);
                    int cHeightForRatio1 = (int) (1f / ratio * vWidth);
                    videoView.bindVideo(new VideoWidgetCallbacks(this), vWidth, cHeightForRatio1, vWidth,
                                        vHeightForRatio);
                }
                // The first resume starts or holds playback by the media's autoplay flag; later
                // resumes restore wasPlaying instead.
                videoView.setPlaying(media.videoAutoPlay());
            } else {
                setVideoPlaying(wasPlaying);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("elapsedTime", elapsedTime);
        outState.putBoolean("wasPlaying", wasPlaying);
        outState.putBoolean("isManualPlay", manualPlay);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model is scoped to the activity, so all media pages share one ExploreMediaViewModel;
        // visibility changes reach this page through the dispatching observer while its view
        // lives.
        viewModel = new ViewModelProvider(getActivity()).get(ExploreMediaViewModel.class);
        viewModel.visibilityLiveData
                 .observe(getViewLifecycleOwner(), new DispatchingObserver(this, 1));
        com.google.android.exoplayer2.SimpleExoPlayer p = videoView.createPlayer(getContext());

        Looper looper = Looper.getMainLooper();
        Handler handler = new Handler(looper);
        ArrayList<Watcher> list = new ArrayList<>();

        // shared target of the start, mid and end playback messages
        FragmentListenerDispatcher eventDispatcher = new FragmentListenerDispatcher(this, 15);

        // message for the start event
        com.google.android.exoplayer2.PlayerMessage startMessage = p.createMessage(eventDispatcher);
        startMessage.setHandler(handler);
        // Each message is discarded after its first delivery, so a milestone fires once unless it
        // is sent again.
        startMessage.setDeleteAfterDelivery(true);
        // Each watcher pairs a label with its message and a value, 0, 50 or 100 for start, mid and
        // end, and all three share the main-thread handler.
        list.add(new Watcher("start", startMessage, 0));

        // message for the mid event
        com.google.android.exoplayer2.PlayerMessage midMessage = p.createMessage(eventDispatcher);
        midMessage.setHandler(handler);
        midMessage.setDeleteAfterDelivery(true);
        list.add(new Watcher("mid", midMessage, 50));

        // message for the end event
        com.google.android.exoplayer2.PlayerMessage endMessage = p.createMessage(eventDispatcher);
        endMessage.setHandler(handler);
        endMessage.setDeleteAfterDelivery(true);
        list.add(new Watcher("end", endMessage, 100));

        // playback state listener of the player
        MediaPlaybackListener playbackListener = new MediaPlaybackListener(this, p, handler, list);
        // The listener gets the player, the handler and all three watchers, and is registered for
        // the player's analytics events.
        p.addAnalyticsListener(playbackListener);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    public interface EmptyMarker {
    }

    /**
     * onMediaClicked receives this page's position when its image is tapped.
     */
    public interface MediaPageListener {
        void onPageScrolled(int pos);

        void onPageSelected(int pos);

        void onMediaClicked(int pos);
    }

}
