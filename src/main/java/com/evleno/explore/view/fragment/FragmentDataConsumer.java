/*
 * Handles the Rx streams of the explore details screen, one instance per stream, chosen by caseId:
 * 0 receives the post list, 1 the post to show, 2 the load state, 3 a dialog signal, and any other
 * id a page-load signal. Each case casts the value to its stream's type and writes straight into
 * the fragment's adapter, pager, progress bar, retry layout, error view or view models.
 */
package com.evleno.explore.view.fragment;

import android.view.View;

import com.evleno.explore.R;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.model.PageRequest;
import com.evleno.explore.infrastructure.model.PageType;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.infrastructure.model.RequestType;
import com.evleno.explore.utils.model.ErrorModel2;
import com.evleno.explore.view.adapter.PostPagerAdapter;
import com.evleno.explore.view.widget.ExploreErrorView;
import com.evleno.explore.viewmodel.model.LoadState;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class FragmentDataConsumer implements Consumer {
    public final int caseId;
    public final ExploreDetailsFragment fragment;

    public FragmentDataConsumer(ExploreDetailsFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        int caseId = this.caseId;
        ExploreDetailsFragment fragment = this.fragment;
        switch (caseId) {
            case 0:
                List posts = (List) value;
                fragment.getClass();
                // A null or empty list is ignored, so the pager keeps its previous posts.
                if (posts != null && posts.size() > 0) {
                    // Without a current post, the first post of the list becomes current.
                    if (fragment.viewModel.getCurrentPost() == null) {
                        fragment.viewModel.removeStory((Post) posts.get(0));
                    }
                    PostPagerAdapter adapter = fragment.adapter;
                    boolean feedMode = fragment.feedViewModel.isFeatureEnabled();
                    // Items and itemIds are rebuilt together, one id per post in list order, so
                    // both lists stay aligned; each id comes from hashWithFlag with the feed flag.
                    adapter.items = posts;
                    ArrayList itemIds = adapter.itemIds;
                    itemIds.clear();
                    for (Post item : (List<Post>) posts) {
                        itemIds.add(Long.valueOf(item.hashWithFlag(feedMode)));
                    }
                    // The same feed flag decides showOutOfStock, and the full refresh runs only
                    // after all three writes.
                    adapter.showOutOfStock = feedMode;
                    adapter.notifyDataSetChanged();
                }
                return;
            case 1:
                Post post = (Post) value;
                if (post != null) {
                    // The pager jumps without animation only when the post is in the list and not
                    // already on screen; a null or missing post leaves it where it is.
                    int indexOf = fragment.adapter.items.indexOf(post);
                    if (indexOf >= 0 && fragment.verticalPager.getCurrentItem() != indexOf) {
                        fragment.verticalPager.setCurrentItem(indexOf, false);
                        return;
                    }
                    return;
                }
                fragment.getClass();
                return;
            case 2:
                LoadState loadState = (LoadState) value;
                fragment.getClass();
                // Complete and loading both hide the retry layout.
                // Every other state hides the bar and shows the retry layout.
                if (loadState == LoadState.LOADING_COMPLETE) {
                    fragment.postsProgressBar.setIndeterminate(false);
                    fragment.postsProgressBar.setVisibility(View.GONE);
                    fragment.mainRetryLayout.setVisibility(View.GONE);
                } else if (loadState == LoadState.LOADING) {
                    fragment.postsProgressBar.setIndeterminate(true);
                    fragment.postsProgressBar.setVisibility(View.VISIBLE);
                    fragment.mainRetryLayout.setVisibility(View.GONE);
                } else {
                    fragment.postsProgressBar.setIndeterminate(false);
                    fragment.postsProgressBar.setVisibility(View.GONE);
                    // Only a failed load whose error is API_BLOCKED shows the blocked error with
                    // its own title, message and image; other failures and unlisted states show
                    // the default retry text without an image.
                    if (loadState == LoadState.LOADING_FAILED && loadState.getError() != null
                            && loadState.getError().getType() == ErrorModel2.ErrorType2.API_BLOCKED) {
                        fragment.errorView.setErrorType(ExploreErrorView.ErrorType2.BLOCKED);
                        fragment.errorView.setTitle(loadState.getError().getTitle());
                        fragment.errorView.setDescription(loadState.getError().getMessage());
                        fragment.errorView.setImageVisibility(true);
                    } else {
                        fragment.errorView.setErrorType(ExploreErrorView.ErrorType2.DEFAULT);
                        fragment.errorView.setDescription(Integer.valueOf(R.string.explore_story_retry_text));
                        fragment.errorView.setImageVisibility(false);
                    }
                    fragment.mainRetryLayout.setVisibility(View.VISIBLE);
                }
                return;
            case 3:
                Integer dialogType = (Integer) value;
                fragment.getClass();
                // Only dialog type 1 closes the host activity, and only while the fragment is
                // attached.
                if (dialogType.intValue() == 1 && fragment.getActivity() != null) {
                    ExploreConfig exploreConfig = ExploreConfig.instance;
                    fragment.getActivity();
                    exploreConfig.getClass();
                    fragment.getActivity().finish();
                }
                return;
            default:
                Boolean loadPage = (Boolean) value;
                // A pending request from the feed view model wins; without one, a POST_DETAILS
                // request with an EMPTY type is built from the current post's id. If both are
                // missing, setViewState receives null.
                PageRequest pageRequest = fragment.feedViewModel.takePendingRequest();
                if (pageRequest == null && fragment.viewModel.getCurrentPost() != null) {
                    pageRequest = new PageRequest(fragment.viewModel.getCurrentPost().getId(), RequestType.EMPTY, PageType.POST_DETAILS);
                }
                fragment.viewModel.setViewState(pageRequest);
                return;
        }
    }
}
