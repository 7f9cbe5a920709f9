/*
 * Implements one RxJava Consumer for several TagLandingFragment streams. The action chosen at
 * construction decides how the emitted object is cast and used. Each action must therefore be
 * subscribed to a stream of the matching type, or the cast throws ClassCastException.
 */
package com.evleno.explore.view.fragment;

import android.text.TextUtils;
import android.view.View;

import io.reactivex.functions.Consumer;

import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.viewmodel.model.LoadState;

public final class PostFragmentConsumer implements Consumer<Object> {

    public final TagLandingFragment fragment;
    public final int action;

    public PostFragmentConsumer(final TagLandingFragment timelineFragment, final int id) {
        fragment = timelineFragment;
        this.action = id;
    }

    @Override
    public void accept(final Object object) {
        switch (action) {
            case 0:
                LoadState loadState = (LoadState) object;
                ExploreTab tag = fragment.tagViewModel.getTag();
                // The loaded flag makes the tag's story get selected only on the first emission.
                // Later emissions only refresh the heading.
                if (!fragment.loaded) {
                    fragment.feedViewModel.onStorySelected(tag);
                    fragment.loaded = true;
                }
                // A null tag or an empty label hides the whole heading container instead of
                // showing empty text.
                if (tag != null && !TextUtils.isEmpty(tag.getLabel())) {
                    fragment.headingView.setText(tag.getLabel());
                } else {
                    fragment.headingContainer.setVisibility(View.GONE);
                }
                return;

            case 1:
                LoadState loadState1 = (LoadState) object;
                // The footer spinner shows only for LOADING. Every other state hides it.
                fragment.adapter.setFooterLoading(loadState1 == LoadState.LOADING);
                return;

            case 2:
                Post post = (Post) object;
                if (post != null) {
                    // indexOf returns -1 when the post is not in contentItems. Such a post causes
                    // no scroll.
                    int itemIndex = fragment.adapter.contentItems.indexOf(post);
                    if (itemIndex >= 0) {
                        fragment.timelineLayout.getRecyclerView().scrollToPosition(itemIndex);
                    }
                }
                return;

            default:
                Boolean follow = (Boolean) object;
                fragment.tagViewModel.setViewState(fragment.followViewModel.takePendingRequest());
        }
    }
}
