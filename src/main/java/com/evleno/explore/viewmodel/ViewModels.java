/*
 * Central lookup for the explore feature's view models. Every getter funnels into createViewModel,
 * which asks a ViewModelProvider for a class under a key built by the factory, so repeated calls
 * with the same store and key return one instance. Stores come from two places: storeOf, which
 * prefers the host activity's store, and getSharedStore, which prefers the store the host supplies
 * through ExploreConfig. Each result is cast to the interface its caller expects.
 */
package com.evleno.explore.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.provider.ViewModelStoreProvider;
import com.evleno.explore.view.model.FeedSource;
import com.evleno.explore.view.model.PostBundle;
import com.evleno.explore.view.model.TrackingInfo;
import com.evleno.explore.viewmodel.factories.BottomSheetViewModelFactory;
import com.evleno.explore.viewmodel.factories.ExploreViewModelFactory;
import com.evleno.explore.viewmodel.factories.InfluencerViewModelFactory;
import com.evleno.explore.viewmodel.factories.KeyedViewModelFactory;
import com.evleno.explore.viewmodel.factories.PostViewModelFactory;
import com.evleno.explore.viewmodel.factories.PostsViewModelFactory;
import com.evleno.explore.viewmodel.providers.FeatureFlagViewModel;
import com.evleno.explore.viewmodel.providers.FeedViewModel;
import com.evleno.explore.viewmodel.providers.OnboardingViewModel;
import com.evleno.explore.viewmodel.providers.VideoPlaybackViewModel;
import com.evleno.explore.viewmodel.providers.postlist.ExplorePostViewModel;
import com.evleno.explore.viewmodel.providers.postlist.PostDetailsViewModel;
import com.evleno.explore.viewmodel.providers.postlist.PostFeedViewModel;
import com.evleno.explore.viewmodel.providers.postlist.PostListV2ViewModel;
import com.evleno.explore.viewmodel.providers.postlist.ProductPostListViewModel;
import com.evleno.explore.viewmodel.providers.postlist.TagPostListViewModel;
import com.evleno.explore.viewmodel.providers.postlist.TrendingPostListViewModel;

public final class ViewModels {
    /**
     * Set once by getInstance; being volatile, the new instance is visible to other threads once
     * written.
     */
    public static volatile ViewModels instance;

    /**
     * ViewModelProvider.get returns whatever the store already holds under the key and asks the
     * factory only when nothing is there. The arguments given to a new factory therefore take
     * effect only for the first request for a given store and key. Whether different arguments map
     * to different keys depends on buildKey.
     */
    public static ViewModel createViewModel(ViewModelStore viewModelStore, KeyedViewModelFactory keyedViewModelFactory, Class cls) {
        return new ViewModelProvider(viewModelStore, keyedViewModelFactory).get(keyedViewModelFactory.buildKey(cls), cls);
    }

    /**
     * Fragments of one activity share the activity's store and so get the same instances. A
     * fragment with no activity falls back to its own store, scoped to that fragment.
     */
    public static ViewModelStore storeOf(Fragment fragment) {
        if (fragment.getActivity() != null) {
            return fragment.getActivity().getViewModelStore();
        }
        return fragment.getViewModelStore();
    }

    public static ExploreFeedActions getStoryViewModel(Fragment fragment) {
        // Uses storeOf, so the instance belongs to the activity, not to the host-shared store.
        return (ExploreFeedActions) createViewModel(storeOf(fragment), new ExploreViewModelFactory(fragment), VideoPlaybackViewModel.class);
    }

    public static SelectionViewModel getFeedViewModel(Fragment fragment) {
        return (SelectionViewModel) createViewModel(getSharedStore(fragment), new ExploreViewModelFactory(fragment), com.evleno.explore.viewmodel.providers.postlist.PostListViewModel.class);
    }

    public static ExploreFeedViewModel getPostListV2ViewModel(Fragment fragment) {
        return (ExploreFeedViewModel) createViewModel(getSharedStore(fragment), new ExploreViewModelFactory(fragment), PostListV2ViewModel.class);
    }

    public static FeedCallbacks getPostViewModel(Fragment fragment, TrackingInfo trackingInfo) {
        return (FeedCallbacks) createViewModel(storeOf(fragment), new BottomSheetViewModelFactory(fragment, trackingInfo), FeedViewModel.class);
    }

    /**
     * Uses the store the host supplies (its ViewModelStoreProvider, handed to ExploreConfig as
     * navigator) when it has one, so every explore screen gets the same instances. Otherwise it
     * behaves like storeOf.
     */
    public static ViewModelStore getSharedStore(Fragment fragment) {
        // The navigator must be a ViewModelStoreProvider for this cast to succeed.
        ViewModelStoreProvider host = (ViewModelStoreProvider) ExploreConfig.instance.navigator;
        if (host.getViewModelStore() != null) {
            return host.getViewModelStore();
        }
        return storeOf(fragment);
    }

    /**
     * The instance is created on the first call. The method is synchronized on the class, so
     * concurrent first calls still create only one. ViewModels has only static members, so the
     * instance carries no state.
     */
    public static synchronized ViewModels getInstance() {
        ViewModels viewModels;
        synchronized (ViewModels.class) {
            if (instance == null) {
                synchronized (ViewModels.class) {
                    if (instance == null) {
                        instance = new ViewModels();
                    }
                }
            }
            viewModels = instance;
        }
        return viewModels;
    }

    public static PlayerViewModel getTimerViewModel(Fragment fragment) {
        return (PlayerViewModel) createViewModel(storeOf(fragment), new ExploreViewModelFactory(fragment), OnboardingViewModel.class);
    }

    /**
     * Picks the view model by feed source type. MainFeed, MainFeedV2 and TagFeed use the shared
     * store. Every other type uses storeOf, including the fallback, which therefore gives a
     * main feed view model separate from the MainFeed branch.
     */
    public static ContentViewModel getPostListViewModelFor(Fragment fragment, PostBundle postBundle) {
        // postBundle.source must be non-null. A null type matches none of the == checks and
        // reaches the fallback.
        FeedSource feedSource = postBundle.source;
        if (feedSource.type == FeedSource.FeedSourceType.SimilarPosts) {
            // Same factory and arguments as the PostWorthSaving branch; only the requested class
            // differs.
            return (ContentViewModel) createViewModel(storeOf(fragment), new PostViewModelFactory(fragment, postBundle.source.sourceId, postBundle.initialItem), ProductPostListViewModel.class);
        }
        if (feedSource.type == FeedSource.FeedSourceType.Tag) {
            // Tag and TagFeed both use PostsViewModelFactory with sourceId alone. Tag asks storeOf
            // for a PostFeedViewModel, while TagFeed asks the shared store for a
            // PostDetailsViewModel.
            return (ContentViewModel) createViewModel(storeOf(fragment), new PostsViewModelFactory(fragment, postBundle.source.sourceId), PostFeedViewModel.class);
        }
        if (feedSource.type == FeedSource.FeedSourceType.MainFeed) {
            return getFeedViewModel(fragment);
        }
        if (feedSource.type == FeedSource.FeedSourceType.MainFeedV2) {
            return getPostListV2ViewModel(fragment);
        }
        if (feedSource.type == FeedSource.FeedSourceType.PostWorthSaving) {
            return (ContentViewModel) createViewModel(storeOf(fragment), new PostViewModelFactory(fragment, postBundle.source.sourceId, postBundle.initialItem), TrendingPostListViewModel.class);
        }
        if (feedSource.type == FeedSource.FeedSourceType.InfluencerPosts) {
            // The influencer id is read from postBundle.postItem, so for this type postItem and
            // its influencer must be non-null.
            return (PostListViewModel) createViewModel(storeOf(fragment), new InfluencerViewModelFactory(fragment, postBundle.postItem.getInfluencer().getId(), postBundle.postItem), ExplorePostViewModel.class);
        }
        if (feedSource.type == FeedSource.FeedSourceType.NykaaTVPost) {
            return (ContentViewModel) createViewModel(storeOf(fragment), new PostViewModelFactory(fragment, postBundle.source.sourceId, postBundle.initialItem), TagPostListViewModel.class);
        }
        // For example, a TagFeed bundle with source id T resolves the shared store, builds
        // PostsViewModelFactory(fragment, T), and returns the PostDetailsViewModel held under that
        // factory's key, cast to TagViewModel.
        if (feedSource.type == FeedSource.FeedSourceType.TagFeed) {
            return (TagViewModel) createViewModel(getSharedStore(fragment), new PostsViewModelFactory(fragment, postBundle.source.sourceId), PostDetailsViewModel.class);
        }
        return (ContentViewModel) createViewModel(storeOf(fragment), new ExploreViewModelFactory(fragment), com.evleno.explore.viewmodel.providers.postlist.PostListViewModel.class);
    }

    public static ExploreVideoViewModel getProfileViewModel(Fragment fragment) {
        // Uses the shared store, so every screen on the host store gets the same
        // FeatureFlagViewModel.
        return (ExploreVideoViewModel) createViewModel(getSharedStore(fragment), new ExploreViewModelFactory(fragment), FeatureFlagViewModel.class);
    }
}
