/*
 * Applies a ProductBottomSheetFragment's view-model emissions to that fragment. Mode 0 receives a
 * Post and fills the product container. Any other mode receives a LoadState and shows either the
 * retry layout or the product container. Both paths also report to the sheet's analytics view
 * model.
 */
package com.evleno.explore.view.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.ExploreCallbacks;
import com.evleno.explore.R;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.utils.model.ErrorModel2;
import com.evleno.explore.viewmodel.model.LoadState;

import io.reactivex.functions.Consumer;

public final class BottomSheetConsumer implements Consumer {
    public final ProductBottomSheetFragment sheet;
    public final int mode;

    public BottomSheetConsumer(ProductBottomSheetFragment sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final void accept(Object value) {
        switch (mode) {
            case 0:
                Post post = (Post) value;
                // A null post skips all setup, yet the analytics call below still runs and
                // receives null.
                if (post != null) {
                    sheet.post = post;
                    sheet.postId = sheet.post.getId();

                    ExploreCallbacks.ExploreFeatureProvider provider = ExploreConfig.instance.exploreFeatureProvider;
                    Fragment content;
                    if (provider != null) {
                        content = provider.createProductCarouselFragment(sheet.source, sheet.post, 1);
                    } else {
                        content = null;
                    }

                    // When no feature provider is configured, or it returns no fragment, the
                    // container keeps whatever it already holds.
                    if (content != null) {
                        FragmentTransaction transaction = sheet.getChildFragmentManager().beginTransaction();
                        transaction.replace(R.id.productContainer, content);
                        transaction.commit();
                    }
                }
                sheet.analyticsViewModel.onItemSelected(post);
                break;
            default:
                LoadState couponState = (LoadState) value;
                if (LoadState.LOADING_FAILED == couponState) {
                    // An API_BLOCKED error shows the error's own message, while any other failure,
                    // including one with no error attached, shows the generic retry text.
                    if (couponState.getError() != null
                            && couponState.getError().getType() == ErrorModel2.ErrorType2.API_BLOCKED) {
                        sheet.errorMessageView.setText(couponState.getError().getMessage());
                    } else {
                        sheet.errorMessageView.setText(R.string.explore_story_retry_text);
                    }
                    sheet.retryLayout.setVisibility(View.VISIBLE);
                    sheet.productContainer.setVisibility(View.GONE);
                } else {
                    sheet.retryLayout.setVisibility(View.GONE);
                    sheet.productContainer.setVisibility(View.VISIBLE);
                }
                // Load completion is reported for every state except LOADING, so a success and a
                // failure both count as completed.
                if (couponState != LoadState.LOADING) {
                    sheet.analyticsViewModel.onLoadComplete();
                }
                break;
        }
    }
}
