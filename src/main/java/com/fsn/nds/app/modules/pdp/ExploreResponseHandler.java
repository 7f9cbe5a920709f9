/*
 * Applies Explore API results to one of several targets, chosen by the kind number given at
 * construction. onSuccess casts the result and the target to the types that kind expects and
 * writes the data into the target's subject or LiveData fields. onError records a failed load
 * state on the same target, except for kinds 0 and 1. Because the target is stored as a plain
 * Object, each kind must be paired with the matching target type or the casts throw
 * ClassCastException.
 */
package com.fsn.nds.app.modules.pdp;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.api.model.ApiErrorInfo;
import com.evleno.explore.infrastructure.api.response.FollowsResponse;
import com.evleno.explore.infrastructure.api.response.PostsPage;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.infrastructure.model.Influencer;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.utils.ResultCallback;
import com.evleno.explore.view.fragment.SavedPostBottomSheet;
import com.evleno.explore.viewmodel.model.LoadState;
import com.evleno.explore.viewmodel.providers.ItemStateViewModel;
import com.evleno.explore.viewmodel.providers.PostDetailViewModel;
import com.evleno.explore.viewmodel.providers.postlist.ExplorePostViewModel;
import com.evleno.explore.viewmodel.providers.postlist.PostDetailsViewModel;
import com.evleno.explore.viewmodel.providers.postlist.PostListViewModel;
import com.evleno.explore.viewmodel.providers.postlist.ProductPostListViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Callback for Explore API results. The kind selects which target receives the
 * result and how it is applied.
 */
public final class ExploreResponseHandler extends ResultCallback {
  /**
   * Receiver of the result, cast on each callback. Its type depends on mKind, for example
   * ExploreMediaProvider for kind 0 and PostDetailViewModel for kind 2.
   */
  public final Object target;
  /**
   * Selects the branch in both callbacks. Values 0 to 6 have their own cases; any other value
   * falls to the default, which expects an ExploreTab result and a PostDetailsViewModel target.
   */
  public final int mKind;

  /**
   * Called when the API call is successful.
   *
   * @param result The data object returned by the API.
   */
  @Override
  public void onSuccess(Object result) {
    int finalKind = this.mKind;
    Object finalProvider = this.target;
    switch (finalKind) {
      // A null page or null posts list emits nothing, so subscribers to mediaSubject get no event
      // at all rather than an empty list.
      case 0: {
        PostsPage postsPage = (PostsPage) result;

        // Pass the list of posts to the provider's subject.
        if (postsPage != null && postsPage.getPosts() != null) {
          ((ExploreMediaProvider) finalProvider).mediaSubject.onNext(postsPage.getPosts());
        }
        break;
      }
      // The result is not read here; the branch only calls isPlaying on the bottom sheet's
      // postListViewModel.
      case 1:
        ((SavedPostBottomSheet) finalProvider).postListViewModel.isPlaying();
        break;
      case 2: {
        Post post = (Post) result;
        switch (finalKind) {
          case 2: {
            PostDetailViewModel viewModel = (PostDetailViewModel) finalProvider;
            // The post is stored before loadState turns complete. setValue dispatches at once, so
            // an observer reacting to loadState already finds the post.
            viewModel.postState.setValue(post);
            viewModel.loadState.setValue(LoadState.LOADING_COMPLETE);
            break;
          }
          default: {
            ProductPostListViewModel viewModel = (ProductPostListViewModel) finalProvider;
            viewModel.loadInitialPost(post);
            break;
          }
        }
      }
      // The inner break only leaves the nested switch; this break stops execution from falling
      // into case 3.
      break;
      case 3: {
        FollowsResponse followsResponse = (FollowsResponse) result;
        // A null response or null influencer list becomes an empty list, so selectedIds always
        // receives a set, never null. The HashSet also drops duplicate entries.
        List set = (followsResponse != null && followsResponse.getInfluencers() != null)
            ? followsResponse.getInfluencers()
            : new ArrayList<>();
        ItemStateViewModel viewModel = (ItemStateViewModel) finalProvider;
        viewModel.loadState.setValue(LoadState.LOADING_COMPLETE);
        viewModel.selectedIds.setValue(new HashSet<>(set));
        break;
      }
      case 4: {
        Influencer influencer = (Influencer) result;
        ExplorePostViewModel viewModel = (ExplorePostViewModel)
            finalProvider;
        viewModel.post.setValue(influencer);
        viewModel.detailState.setValue(LoadState.LOADING_COMPLETE);
        viewModel.isPlaying();
        break;
      }
      case 5: {
        List exploreTabs = (List) result;
        PostListViewModel viewModel = (PostListViewModel) finalProvider;
        viewModel.scrollLoadState.setValue(LoadState.LOADING_COMPLETE);
        // Mutates the returned list in place, so it must be modifiable. For example, tabs [A, B]
        // become [All, A, B], and in compact mode [All, A, B, Network].
        exploreTabs.add(0, ExploreTab.allTab());
        if (ExploreConfig.instance.isCompact()) {
          exploreTabs.add(ExploreTab.networkTab());
        }
        viewModel.tags.setValue(exploreTabs);
        break;
      }
      case 6: {
        Post post = (Post) result;
        switch (finalKind) {
          case 2: {
            PostDetailViewModel viewModel = (PostDetailViewModel) finalProvider;
            viewModel.postState.setValue(post);
            viewModel.loadState.setValue(LoadState.LOADING_COMPLETE);
            break;
          }
          default: {
            ProductPostListViewModel viewModel = (ProductPostListViewModel) finalProvider;
            // With kind 6 the nested switch always reaches this default branch, which hands the
            // post to the product post list's loadInitialPost.
            viewModel.loadInitialPost(post);
            break;
          }
        }
      }
      // Like the break after case 2, this stops case 6 from falling through into the default.
      break;
      default: {
        ExploreTab exploreTab = (ExploreTab) result;
        // Sets the tag before marking posts complete, so observers of postsState see the new tag.
        PostDetailsViewModel viewModel = (PostDetailsViewModel) finalProvider;
        viewModel.tagState.setValue(exploreTab);
        viewModel.postsState.setValue(LoadState.LOADING_COMPLETE);
        break;
      }
    }
  }

  /**
   * Called when the API call fails.
   *
   * @param error The error object containing the error details.
   */
  @Override
  public void onError(ApiErrorInfo error) {
    int finalKind = this.mKind;
    Object finalProvider = this.target;
    switch (finalKind) {
      // Failures for kinds 0 and 1 change nothing. An ExploreMediaProvider's subject gets no error
      // event, and its subscribers simply receive nothing.
      case 0:
      case 1:
        break;
      case 2: {
        PostDetailViewModel postDetailViewModel = (PostDetailViewModel)
            finalProvider;
        // withError attaches the ApiErrorInfo to the failed state; case 3 and the default case set
        // plain LOADING_FAILED with no error attached.
        postDetailViewModel.loadState.setValue(LoadState.LOADING_FAILED.withError(error));
        break;
      }
      case 3: {
        ItemStateViewModel followingViewModel = (ItemStateViewModel) finalProvider;
        followingViewModel.loadState.setValue(LoadState.LOADING_FAILED);
        // Resets the selection to an empty set on failure, so observers do not keep ids from an
        // earlier load.
        followingViewModel.selectedIds.setValue(new HashSet<>());
        break;
      }
      case 4: {
        ExplorePostViewModel postDetailViewModel =
            (ExplorePostViewModel) finalProvider;
        postDetailViewModel.detailState.setValue(LoadState.LOADING_FAILED.withError(error));
        // Records the failure in both detailState and the view model's general load state.
        postDetailViewModel.setLoadState(LoadState.LOADING_FAILED.withError(error));
        break;
      }
      case 5: {
        PostListViewModel postListViewModel =
            (PostListViewModel) finalProvider;
        postListViewModel.scrollLoadState.setValue(LoadState.LOADING_FAILED.withError(error));
        break;
      }
      case 6: {
        ProductPostListViewModel productPostListViewModel =
            (ProductPostListViewModel) finalProvider;
        productPostListViewModel.setLoadState(LoadState.LOADING_FAILED.withError(error));
        break;
      }
      default: {
        PostDetailsViewModel postsViewModel =
            (PostDetailsViewModel) finalProvider;
        postsViewModel.postsState.setValue(LoadState.LOADING_FAILED);
        break;
      }
    }
  }

  /**
   * kind and target must match one of the pairings that onSuccess and onError cast to.
   */
  public ExploreResponseHandler(Object target, int kind) {
    super();
    this.mKind = kind;
    this.target = target;
  }
}
