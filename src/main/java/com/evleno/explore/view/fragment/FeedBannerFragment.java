/*
 * Shows one feed banner as an image with title and call-to-action text, plus a muted video when
 * the config and banner allow it. onCreate reads the banner and config from arguments and gets the
 * view model, and onCreateView creates the disposable set. onViewCreated and onResume fill that
 * set with subscriptions, and onDestroyView disposes of them. Image-only banners advance through a
 * five-second tick that reaches bannerListener, while video banners route player state through
 * BannerEventConsumer. The public fields are shared with that consumer and with the click and load
 * listeners.
 */
package com.evleno.explore.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.R;
import com.evleno.explore.infrastructure.imageloader.ImageLoader;
import com.evleno.explore.infrastructure.imagetransformer.QueryImageUrlTransformer;
import com.evleno.explore.infrastructure.model.Banner;
import com.evleno.explore.infrastructure.model.MediaDimensions;
import com.evleno.explore.utils.FormatUtils;
import com.evleno.explore.view.listener.FeedActionListener;
import com.evleno.explore.view.model.GridSizeConfig;
import com.evleno.explore.view.widget.ExploreTextView;
import com.evleno.explore.view.widget.ExploreVideoPlayer;
import com.evleno.explore.viewmodel.SelectionViewModel;
import com.evleno.explore.viewmodel.ViewModels;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class FeedBannerFragment extends Fragment {

	/**
	 * BannerEventConsumer compares story indices against this value.
	 */
	public static final int ZERO_INDEX = 0;

	public GridSizeConfig bannerConfig;
	public Banner bannerSource;
	public FeedActionListener bannerListener;
	public Disposable autoSlideDisposable;

	public SelectionViewModel viewModel;
	public ExploreVideoPlayer videoPlayer;
	public ImageView bannerImage;
	public QueryImageUrlTransformer imageTransformer;
	public Integer imageHeight;
	public Integer imageWidth;
	public CompositeDisposable disposables;

	/**
	 * Needs bannerConfig and bannerSource to be set already; a spanCount of 0, or a null or empty
	 * video URL, makes the banner image-only.
	 */
	public final boolean isImageOnly() {

		return bannerConfig.spanCount == 0 || TextUtils.isEmpty(bannerSource.getVideoUrl());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Bundle arguments = getArguments();

		if (arguments != null && arguments.containsKey("FeedBannerFragment.Source")) {

			// bannerSource stays null without this argument, and onViewCreated reads it without a
			// check, so the argument is required.
			bannerSource = (Banner) arguments.getSerializable("FeedBannerFragment.Source");
		}

		if (arguments != null && arguments.containsKey("FeedBannerFragment.Config")) {

			bannerConfig = (GridSizeConfig) arguments.getSerializable("FeedBannerFragment.Config");
		} else {

			// Without a config argument, the factory's default config is used.
			bannerConfig = GridSizeConfig.GridSizeConfigFactory.create();
		}

		imageTransformer = new QueryImageUrlTransformer();

		ViewModels.getInstance().getClass();

		viewModel = ViewModels.getFeedViewModel(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// A new set is made for each view, because onDestroyView disposes the previous one and a
		// disposed set cannot take new subscriptions.
		disposables = new CompositeDisposable();

		ExploreConfig.instance.getClass();

		View view = ExploreConfig.inflateWithFragmentTheme(inflater, this)

				.inflate(R.layout.fragment_feed_banner, container, false);

		return view;
	}

	@Override
	public void onDestroyView() {

		// Disposing ends the tick, player and view-model subscriptions, so no consumer touches the
		// views after they are gone.
		if (disposables != null && !disposables.isDisposed()) {

			disposables.dispose();
		}

		super.onDestroyView();
	}

	@Override
	public void onPause() {

		super.onPause();

		// Only image-only banners own a tick to stop here; video banners hand the pause to the
		// player instead.
		if (isImageOnly()) {

			if (autoSlideDisposable != null && !autoSlideDisposable.isDisposed()) {

				autoSlideDisposable.dispose();
			}
		} else {

			if (videoPlayer != null) {

				videoPlayer.resume();
			}
		}
	}

	@Override
	public void onResume() {

		super.onResume();

		if (isImageOnly()) {

			// The first tick fires after five seconds and then every five seconds on the main
			// thread, and consumer kind 2 turns each one into a listener call. The set created in
			// onCreateView must exist first, which holds because onCreateView runs before
			// onResume.
			autoSlideDisposable = io.reactivex.Observable.interval(5000L, 5000L, TimeUnit.MILLISECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.doOnError(new RxCallbackHandler(1))
					.subscribe(new BannerEventConsumer(this, 2));

			disposables.add(autoSlideDisposable);
		} else {

			if (videoPlayer != null) {

				videoPlayer.resetPlayback();
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		videoPlayer = view.findViewById(R.id.feedCarouselVideoPlayer);

		bannerImage = view.findViewById(R.id.feedCarouselImageView);

		View bannerDescriptionOne = view.findViewById(R.id.bannerDescription1);

		ExploreTextView firstCta = view.findViewById(R.id.feedCarouselCta);

		TextView firstTitle = (ExploreTextView) view.findViewById(R.id.feedCarouselTitle);

		TextView firstSubtitle = (ExploreTextView) view.findViewById(R.id.feedCarouselSubtitle);

		View bannerDescriptionTwo = view.findViewById(R.id.bannerDescription2);

		ExploreTextView secondCta = view.findViewById(R.id.feedCarouselCta2);

		TextView secondTitle = (ExploreTextView) view.findViewById(R.id.feedCarouselTitle2);

		imageWidth = bannerSource.getMediaWidth();

		imageHeight = bannerSource.getMediaHeight();

		// A missing or zero height falls back to the screen width, scaled by 190/375 for
		// spanOffset 1. For example, 1080 becomes 1080 * 190 / 375 = 547 with integer division.
		if (imageHeight == null || imageHeight == 0) {

			imageHeight = FormatUtils.getScreenWidth();

			if (bannerConfig.spanOffset == 1) {

				imageHeight = (imageHeight * 190) / 375;
			}
		}

		// default width is screen width
		if (imageWidth == null || imageWidth == 0) {

			imageWidth = FormatUtils.getScreenWidth();
		}

		String source = bannerSource.getMedia();

		// The URL is sized to the final width, then converted to WebP when that config flag is on.
		String resizedUrl = imageTransformer.resize(source, imageWidth);

		if (ExploreConfig.instance.isSpotlightRedDotDDLEnabled()) {

			resizedUrl = imageTransformer.toWebp(resizedUrl);
		}

		// A failed load is handled by BannerImageErrorListener, which shows the image with the
		// offline drawable behind it.
		ExploreConfig.instance.imageLoader.loadScaled(
				bannerImage, resizedUrl,
				ImageLoader.ScaleType.CenterCrop, new BannerImageErrorListener(this));

		bannerImage.setOnClickListener(new ClickListener(this, 0));

		// spanOffset 1 uses the second layout, which has a CTA and title but no subtitle; every
		// other offset uses the first layout. Each CTA gets its own ClickListener kind.
		if (bannerConfig.spanOffset == 1) {

			// show second banner design
			bannerDescriptionTwo.setVisibility(View.VISIBLE);

			secondCta.setText(bannerSource.getCtaText());

			secondCta.setOnClickListener(new ClickListener(this, 1));

			secondTitle.setText(bannerSource.getTitle());

		} else {

			// show first banner design
			bannerDescriptionOne.setVisibility(View.VISIBLE);

			firstCta.setText(bannerSource.getCtaText());

			firstCta.setOnClickListener(new ClickListener(this, 2));

			firstSubtitle.setText(bannerSource.getSubTitle());

			firstTitle.setText(bannerSource.getTitle());
		}

		videoPlayer.setOnClickListener(new ClickListener(this, 3));

		if (!isImageOnly()) {

			// A taller-than-wide size gives mode 1 and any other size gives mode 2, for example
			// 1080 by 547 gives 2. spanOffset 1 always overrides this with 4.
			int resizeMode = imageHeight > imageWidth ? 1 : 2;

			if (bannerConfig.spanOffset == 1) {

				resizeMode = 4;
			}

			ArrayList<MediaDimensions> mediaMeta = new ArrayList<>();

			// The video size passed to the player is the same fallback-adjusted size used for the
			// image.
			mediaMeta.add(new MediaDimensions(

					bannerSource.getVideoUrl(),

					imageWidth.floatValue(),

					imageHeight.floatValue()));

			videoPlayer.setResizeMode(resizeMode, mediaMeta);

			videoPlayer.setIsMute(true);

			// Player state is observed only for video banners, since image-only banners never
			// play.
			disposables.add(
					videoPlayer.observeState(this).observeOn(AndroidSchedulers.mainThread())
							.subscribe(new BannerEventConsumer(this, 3)));
		}

		// Tag and story streams are subscribed for every banner, but BannerEventConsumer ignores
		// them when the banner is image-only.
		disposables.add(
				viewModel.observeItems(this).observeOn(AndroidSchedulers.mainThread())
						.subscribe(new BannerEventConsumer(this, 0)));

		disposables.add(
				viewModel.observeStoryChanges(this).observeOn(AndroidSchedulers.mainThread())
						.subscribe(new BannerEventConsumer(this, 1)));
	}
}
