package com.evleno.explore.view.fragment;

import android.view.View;

import com.evleno.explore.R;
import com.evleno.explore.infrastructure.imageloader.ImageLoader;

public final class BannerImageErrorListener implements ImageLoader.LoadCallback {

	public final FeedBannerFragment fragment;

	public BannerImageErrorListener(FeedBannerFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void onSuccess() {

	}

	@Override
	public void onError(Exception e) {

		// A failed load makes the image visible and puts the offline drawable
		// behind it.
		fragment.bannerImage.setVisibility(View.VISIBLE);

		fragment.bannerImage.setBackgroundResource(R.drawable.ic_explore_no_internet_light);
	}
}
