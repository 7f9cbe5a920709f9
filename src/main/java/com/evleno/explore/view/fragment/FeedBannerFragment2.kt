/*
 * Shows one banner of a carousel feed. onCreate reads a GridSizeConfig and an optional Banner from
 * the arguments and works out the media width and height. onCreateView inflates the binding once,
 * loads the resized image, fills one of two text layouts and, when there is a video, sets up a
 * muted player with state subscriptions. All Rx subscriptions share one CompositeDisposable, which
 * is released in onDestroy. onResume either starts a 5-second timer for image-only banners or
 * resets the player, and onPause cancels only that timer.
 */
package com.evleno.explore.view.fragment

import com.evleno.explore.R

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.evleno.explore.ExploreConfig
import com.evleno.explore.databinding.FeedCarouselBaseBinding
import com.evleno.explore.infrastructure.imageloader.ImageLoader
import com.evleno.explore.infrastructure.imagetransformer.QueryImageUrlTransformer
import com.evleno.explore.infrastructure.model.Banner
import com.evleno.explore.infrastructure.model.MediaDimensions
import com.evleno.explore.utils.FormatUtils
import com.evleno.explore.view.listener.FeedActionListener
import com.evleno.explore.view.model.GridSizeConfig
import com.evleno.explore.view.widget.ExploreVideoPlayer
import com.evleno.explore.viewmodel.ExploreFeedActions
import com.evleno.explore.viewmodel.ViewModels
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class FeedBannerFragment2 : Fragment() {
    lateinit var binding: FeedCarouselBaseBinding
    var source: Banner? = null
    lateinit var exploreImageTransformer: QueryImageUrlTransformer
    lateinit var bannerViewModel: ExploreFeedActions
    lateinit var bannerConfig: GridSizeConfig
    /**
     * Emptied in onDestroyView while the binding is kept.
     */
    val viewCache: MutableMap<Any?, Any?> = LinkedHashMap()
    /**
     * Holds the video-state, play-state and timer subscriptions until onDestroy; once disposed,
     * anything later added to it is disposed at once.
     */
    val disposables = CompositeDisposable()
    var listener: FeedActionListener? = null
    var videoPlayer: ExploreVideoPlayer? = null
    /**
     * Kept apart from the composite so onPause can cancel just the latest timer.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Both default to the screen width, so a banner reporting zero for both dimensions gets a
     * square size.
     */
    private var imageWidth = FormatUtils.getScreenWidth()
    private var imageHeight = FormatUtils.getScreenWidth()

    companion object {
        val INITIAL_INDEX = 0
    }

    /**
     * Fires once after 5000 ms on the main thread; each call overwrites timerDisposable, but the
     * earlier timer stays in disposables.
     */
    fun startAutoHideTimer() {
        timerDisposable = Observable.timer(5000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(RxCallbackHandler(2))
            .subscribe(StoryEventConsumer(this, 3))
        timerDisposable?.let { disposables.add(it) }
    }


    /**
     * True when spanCount is 0 or when videoUrl is null or empty; source must be set before this
     * is called.
     */
    fun isImageOnly() =
        bannerConfig.spanCount == 0 || TextUtils.isEmpty(source!!.videoUrl)

    fun showImageHideVideo() {
        binding.feedCarouselImageView?.visibility = View.VISIBLE
        binding.feedCarouselVideoPlayer?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            // The cast is non-null, so a missing config key throws here.
            bannerConfig = this.getSerializable(
                "FeedBannerFragment.Config"
            ) as GridSizeConfig
            // The nullable cast lets the banner source be absent.
            source = this.getSerializable("FeedBannerFragment.Source") as Banner?
        }
        // Fails early when no config was passed in the arguments
        bannerConfig
        bannerViewModel = ViewModels.getStoryViewModel(this)
        exploreImageTransformer = QueryImageUrlTransformer()


        // Worked example: with mediaHeight 380 and spanOffset 1, 380 / 0.5066666666666667 gives
        // 750, and toInt truncates any fraction. A height of 0 keeps the screen-width default.
        if (source?.mediaHeight != 0) {
            imageHeight = source?.mediaHeight!!
            if (bannerConfig!!.spanOffset == 1) {
                imageHeight = (imageHeight / 0.5066666666666667).toInt()
            }
        }
        if (source?.mediaWidth != 0) {

            imageWidth = source?.mediaWidth!!
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding survives view recreation, so inflation, image loading and listener setup
        // happen once per fragment instance, and later calls return the same root.
        if (!this::binding.isInitialized) {
            binding = DataBindingUtil.inflate(
                ExploreConfig.instance.createThemedInflater(requireContext()),
                R.layout.fragment_feed_banner,
                container,
                false
            )
            var imageUrl = source?.media
            // The URL is resized to imageWidth before the optional WebP conversion is applied.
            imageUrl = exploreImageTransformer.resize(imageUrl, imageWidth.toFloat())

            if (ExploreConfig.instance.isSpotlightRedDotDDLEnabled) {
                imageUrl = exploreImageTransformer.toWebp(imageUrl)
            }

            // On a load error, FeedBannerImageCallback shows a fallback drawable.
            ExploreConfig.instance.imageLoader.loadScaled(
                binding.feedCarouselImageView, imageUrl!!,
                ImageLoader.ScaleType.CenterCrop, FeedBannerImageCallback(this)
            )
            // spanOffset 1 uses the second container, which has only a CTA and a title; any other
            // value uses the first container, which adds a subtitle.
            if (bannerConfig.spanOffset == 1) {
                binding.banner2Container?.visibility = View.VISIBLE
                binding.feedCarouselCta2?.text = source?.ctaText
                binding.feedCarouselTitle2?.text = source?.title
            } else {
                binding.banner1Container?.visibility = View.VISIBLE
                binding.feedCarouselCta?.text = source?.ctaText
                binding.feedCarouselSubtitle?.text = source?.subTitle
                binding.feedCarouselTitle?.text = source?.title
            }

            if (!isImageOnly()) {
                val videoUrl = source?.videoUrl
                if (videoUrl != null) {
                    videoPlayer = binding.feedCarouselVideoPlayer
                    // Player resize mode: 4 for the second banner style, otherwise 1 or 2 by media orientation
                    val videoResizeMode = when {
                        bannerConfig.spanOffset == 1 -> 4
                        // For example, 1080x1920 media with spanOffset 0 gives mode 1, and
                        // 1920x1080 gives 2.
                        imageHeight > imageWidth -> 1
                        else -> 2
                    }
                    // The list has one entry carrying the same dimensions computed in onCreate.
                    val mediaList = ArrayList<MediaDimensions>()
                    mediaList.add(
                        MediaDimensions(
                            videoUrl, imageWidth.toFloat(),
                            imageHeight.toFloat()
                        )
                    )
                    videoPlayer?.setResizeMode(videoResizeMode, mediaList)
                    videoPlayer?.setIsMute(true)
                    // Player state and view-model play state go to the same consumer class, told
                    // apart by the index argument 0 or 1.
                    disposables.add(videoPlayer!!.observeState(this)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(StoryEventConsumer(this, 0))
                    )

                    disposables.add(bannerViewModel.observePlayState(this)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(StoryEventConsumer(this, 1))
                    )
                }
            }

            // One listener class serves all three targets, told apart by index 0, 1 or 2.
            binding.feedCarouselCta?.setOnClickListener(BannerClickListener(this, 0))
            binding.feedCarouselCta2?.setOnClickListener(BannerClickListener(this, 1))
            binding.rootContainer?.setOnClickListener(BannerClickListener(this, 2))
            // Stays null for image-only banners, so the safe call skips it.
            videoPlayer?.timerConsumer = StoryEventConsumer(this, 2)
        }

        return binding.root
    }

    override fun onDestroy() {
        // Guards against disposing twice.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onPause() {
        super.onPause()
        // Only the pending auto-hide timer is cancelled; onResume starts a fresh one.
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
        }
        videoPlayer?.resume()
    }

    override fun onResume() {
        super.onResume()
        // Image-only banners restart the 5 s timer on every resume, while video banners reset
        // playback and restart the player's own timer.
        if (isImageOnly()) {
            startAutoHideTimer()
        } else {
            videoPlayer?.resetPlayback()
            videoPlayer?.restartTimer()
        }
    }
}
