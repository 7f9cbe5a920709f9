/*
 * Lists saved posts in a single-column grid and swaps to an empty-state layout with an
 * illustration when the list comes back empty. onCreate reads tracking info from arguments and
 * creates two view models once per instance. onCreateView builds the list, wires five view-model
 * streams into the adapter and timeline, and routes end-reached, refresh and retry to
 * ViewModelCallbacks. A post click passes the post to removeStory and then opens similar posts
 * with tracking info. A removal action opens a bottom sheet carrying the post and the source, and
 * all subscriptions live in a per-view disposable set.
 */
package com.evleno.explore.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fsn.payments.main.viewholder.DispatchClickListener;
import com.evleno.explore.ExploreConfig;
import com.evleno.explore.R;
import com.evleno.explore.infrastructure.analytics.model.AnalyticsEventType;
import com.evleno.explore.infrastructure.imageloader.ImageLoader;
import com.evleno.explore.infrastructure.imagetransformer.QueryImageUrlTransformer;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.infrastructure.navigation.Navigator2;
import com.evleno.explore.infrastructure.navigation.NavigatorProvider;
import com.evleno.explore.infrastructure.navigation.provider.DefaultNavigator;
import com.evleno.explore.utils.FormatUtils;
import com.evleno.explore.utils.recyclerview.DiffRxUtils;
import com.evleno.explore.view.adapter.SavedPostsAdapter;
import com.evleno.explore.view.model.TrackingInfo;
import com.evleno.explore.view.widget.TimelineLayout;
import com.evleno.explore.viewmodel.PostOpenListener;
import com.evleno.explore.viewmodel.ProductViewModel2;
import com.evleno.explore.viewmodel.ViewModels;
import com.evleno.explore.viewmodel.factories.BottomSheetViewModelFactory;
import com.evleno.explore.viewmodel.factories.ExploreViewModelFactory;
import com.evleno.explore.viewmodel.model.LoadState;
import com.evleno.explore.viewmodel.providers.SavedPostAnalyticsViewModel;
import com.evleno.explore.viewmodel.providers.postlist.PagedPostListViewModel;

import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class SavedPostListFragment extends Fragment implements SavedPostsAdapter.OnSavedPostActionListener {

	public TimelineLayout timelineLayout;
	public QueryImageUrlTransformer imageTransformer;
	public CompositeDisposable disposables;
	public ProductViewModel2 postListViewModel;
	public PostOpenListener savedPostsViewModel;
	public View emptyStateView;
	/**
	 * Set in onCreate from the argument or from TrackingInfo.defaultInfo, then passed on to the
	 * analytics view model, the click tracking and the bottom sheet.
	 */
	public TrackingInfo sourceInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Bundle arguments = getArguments();

		if (arguments != null && arguments.containsKey("SavedPostListFragment.source")) {

			sourceInfo = (TrackingInfo) arguments.getSerializable("SavedPostListFragment.source");
		} else {

			sourceInfo = TrackingInfo.defaultInfo();
		}

       // The null checks create each view model only once per fragment instance, scoped to this
       // fragment's view-model store.
       if(postListViewModel == null) {

			ViewModels.getInstance().getClass();

			postListViewModel = (ProductViewModel2) ViewModels

					.createViewModel(

							ViewModels.storeOf(this),

							new ExploreViewModelFactory(this),

							PagedPostListViewModel.class );
	   }

		if (savedPostsViewModel == null) {

			ViewModels viewModels = ViewModels.getInstance();

			TrackingInfo source = this.sourceInfo;

			viewModels.getClass();

			// The factory receives sourceInfo, so sourceInfo must be assigned above before this
			// runs.
			savedPostsViewModel = (PostOpenListener) ViewModels
					.createViewModel(

							ViewModels.storeOf(this),

							new BottomSheetViewModelFactory(this, source),

							SavedPostAnalyticsViewModel.class
					);
		}

		imageTransformer = new QueryImageUrlTransformer();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		ExploreConfig.instance.getClass();

		View view = ExploreConfig.inflateWithFragmentTheme(inflater, this).inflate(R.layout.fragment_saved_post_list, container, false);

		// A span count of 1 gives one column, with createSpanSizeLookup applied through bindDiff
		// below.
		GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);

		SavedPostsAdapter adapter = new SavedPostsAdapter(this);

		AppCompatImageView emptyStateImage = view.findViewById(R.id.emptyImageView);

		// The width is the screen width minus 128, converted with dpToPx. For example, 360 gives
		// 232 before conversion.
		int emptyImageWidth = FormatUtils.getScreenWidth() - 128;

		boolean autoPlay = ExploreConfig.instance.getVisibleFlag();

		String emptyImageUrl = "https://images-static.example/media/explore/save_post_empty_state_2x.png";

		if (autoPlay) {

			if (imageTransformer != null) {

				emptyImageUrl = imageTransformer.resize("https://images-static.example/media/explore/save_post_empty_state_2x.png",
						FormatUtils.dpToPx(getContext(), emptyImageWidth));
			}
		}

		// WebP conversion applies whether or not the URL was resized above.
		if (ExploreConfig.instance.isSpotlightRedDotDDLEnabled()) {

			emptyImageUrl = imageTransformer.toWebp(emptyImageUrl);
		}

		ExploreConfig.instance.imageLoader.loadScaled(emptyStateImage, emptyImageUrl,
				ImageLoader.ScaleType.CenterInside, new EmptyImageCallback());

		view.findViewById(R.id.postsWorthSavingButton).setOnClickListener(new DispatchClickListener(this, 15));

		emptyStateView = view.findViewById(R.id.savedPotEmptyLayout);

		timelineLayout = view.findViewById(R.id.recyclerViewLayout);

		timelineLayout.setupLayoutManager(layoutManager);

		timelineLayout.setPullToRefreshEnabled(false);

		// Created per view and disposed in onDestroyView.
		disposables = new CompositeDisposable();

		// The loading stream is diffed against the adapter's contents, and each result goes to
		// AdapterUpdateConsumer kind 0.
		disposables.add(
				DiffRxUtils.bindDiff(postListViewModel.observeLoading(this),
						adapter, adapter.createSpanSizeLookup(),
						new AdapterUpdateConsumer(adapter, 0)));

		disposables.add(
				postListViewModel.observeNetwork(this)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(state -> {
							// An empty saved list shows the empty-state layout in place of the list.
							boolean empty = state == LoadState.LOADING_COMPLETE_WITH_NO_RESULT;
							emptyStateView.setVisibility(empty ? View.VISIBLE : View.GONE);
							timelineLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
							// The empty-result state is not forwarded, since the timeline is
							// hidden; every other state drives the timeline's own load view.
							if (!empty) {
								timelineLayout.showLoadState((LoadState) state);
							}
						}));

		disposables.add(
				postListViewModel.observeStories(this)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new TimelineConsumer(
								Objects.requireNonNull(timelineLayout), 4)));

		disposables.add(
				postListViewModel.observeProgressBar(this)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new AdapterUpdateConsumer(adapter, 1)));

		disposables.add(
				postListViewModel.observeMessages(this)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new AdapterUpdateConsumer(adapter, 2)));

		// End-reached, refresh and retry each get their own ViewModelCallbacks, but all three wrap
		// the same list view model.
		timelineLayout.endReachedListener = new ViewModelCallbacks(Objects.requireNonNull(postListViewModel));

		timelineLayout.setOnRefreshListener(new ViewModelCallbacks(Objects.requireNonNull(postListViewModel)));

		timelineLayout.setOnRetryClickListener(new ViewModelCallbacks(Objects.requireNonNull(postListViewModel)));

		// The adapter is attached only after every stream is bound to it.
		timelineLayout.setAdapter(adapter);

		return view;
	}

	@Override
	public void onDestroyView() {

		// The set is disposed here, so the isDisposed check in onDestroy skips a second dispose.
		if (disposables != null && !disposables.isDisposed()) {

			disposables.dispose();
		}

		super.onDestroyView();
	}

	@Override
	public void onDestroy() {

		if (disposables != null && !disposables.isDisposed()) {

			disposables.dispose();
		}

		super.onDestroy();
	}

	@Override
	public void onResume() {

		super.onResume();

		if (savedPostsViewModel != null) {

			// The analytics view model's onDismiss runs on every resume, including the first.
			savedPostsViewModel.onDismiss();
		}

		// The saved list is reloaded from its first page on resume unless the timer state is still
		// LOADING.
		if (postListViewModel.getTimerState() != LoadState.LOADING) {

			postListViewModel.isPlaying();
		}
	}

	@Override
	public void onPostClick(int position, Post posts) {

		postListViewModel.removeStory(posts);

		// A null sourceInfo leaves the campaign null in the tracking info.
		String campaign = sourceInfo != null ? sourceInfo.campaign : null;

		// The tracking record carries the post id, its title as referrer, the clicked position and
		// the campaign.
		TrackingInfo.Builder builder = new TrackingInfo.Builder(AnalyticsEventType.SavedPosts.getValue());

		builder.itemId = posts.getId();

		builder.referrer = posts.getTitle();

		builder.itemPosition = position;

		builder.campaign = campaign;

		TrackingInfo info = builder.build();

		// Navigation is skipped when the fragment is detached from an activity.
		if (getActivity() != null) {

			Navigator2 navigator = NavigatorProvider.getInstance();

			FragmentActivity activity = getActivity();

			startActivity(

					((DefaultNavigator) navigator)

							.similarPostsForPostIntent(activity, info, posts));
		}
	}

	@Override
	public void onPostRemoved(Post post) {

		TrackingInfo source = this.sourceInfo;

		SavedPostBottomSheet sheet = new SavedPostBottomSheet();

		Bundle args = new Bundle();

		// The sheet reads the post and the source back from these two argument keys.
		args.putSerializable("SavedPostBottomSheet.post", post);

		args.putSerializable("SavedPostBottomSheet.Source", source);

		sheet.setArguments(args);

		sheet.show(getChildFragmentManager(), sheet.getTag());
	}

	public static final int ZERO_INDEX = 0;
}
