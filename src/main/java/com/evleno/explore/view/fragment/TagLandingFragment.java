/*
 * Shows the posts of one tag as a two-column grid and opens a post's screen from the adapter's
 * bind callback. onCreate resolves the tag arguments, a tracking source and the view models.
 * onViewCreated builds the grid and subscribes the adapter, footer, messages, network state and
 * follow streams into one composite that onDestroyView clears. bind records the chosen post with
 * the view models, builds tracking data and starts the tag post screen.
 */
package com.evleno.explore.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evleno.explore.R;
import com.evleno.explore.infrastructure.analytics.model.AnalyticsEventType;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.infrastructure.navigation.NavigatorProvider;
import com.evleno.explore.infrastructure.navigation.provider.DefaultNavigator;
import com.evleno.explore.utils.recyclerview.decorator.CarouselItemDecoration;
import com.evleno.explore.utils.recyclerview.DiffRxUtils;
import com.evleno.explore.view.adapter.FeedAdapter;
import com.evleno.explore.view.model.ImageSettings;
import com.evleno.explore.view.model.PostBundle;
import com.evleno.explore.view.model.PostStatus;
import com.evleno.explore.view.model.TrackingInfo;
import com.evleno.explore.view.model.VisibleRange;
import com.evleno.explore.view.widget.PageLoadLayout;
import com.evleno.explore.view.widget.TimelineLayout;
import com.evleno.explore.viewmodel.ExploreVideoViewModel;
import com.evleno.explore.viewmodel.StoryCallbacks;
import com.evleno.explore.viewmodel.TagViewModel;
import com.evleno.explore.viewmodel.ViewModels;
import com.evleno.explore.viewmodel.factories.BottomSheetViewModelFactory;
import com.evleno.explore.viewmodel.factories.PostsViewModelFactory;
import com.evleno.explore.viewmodel.providers.FeedAnalyticsViewModel;
import com.evleno.explore.viewmodel.providers.postlist.PostDetailsViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest;

public class TagLandingFragment extends Fragment implements FeedAdapter.ItemBinder {

    public static final int DEFAULT_POSITION = 0;
    public TimelineLayout timelineLayout;
    public FeedAdapter adapter;


    public PostBundle tagArguments;
    public TrackingInfo pageViewSource;
    public CompositeDisposable disposables;
    public ImageSettings pageConfig;
    public StoryCallbacks feedViewModel;
    public TagViewModel tagViewModel;
    public ExploreVideoViewModel followViewModel;

    public AppCompatTextView headingView;
    public boolean loaded;
    public LinearLayout headingContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            tagArguments = PostBundle.fromBundle(args);
            // The page-view source is read from a serializable extra and may be absent.
            pageViewSource = (TrackingInfo) args.getSerializable("TagLandingFragment.ExplorePageViewSoure");
        }
        // Without a source, as when no arguments arrive, the page is tracked with a deeplink
        // source whose campaign has the same value.
        if (pageViewSource == null) {
            TrackingInfo.Builder builder = new TrackingInfo.Builder("deeplink-tagslanding");
            builder.campaign = "deeplink-tagslanding";
            pageViewSource = builder.build();
        }
        // The null check keeps an existing feed model instead of creating another.
        if (feedViewModel == null) {
            feedViewModel = (StoryCallbacks) ViewModels.getInstance().createViewModel(
                    ViewModels.storeOf(this),
                    new BottomSheetViewModelFactory(this, pageViewSource),
                    FeedAnalyticsViewModel.class);
        }
        followViewModel = ViewModels.getInstance().getProfileViewModel(this);
        // Built from the shared store rather than this fragment's own, with a factory given the
        // source id from tagArguments, so arguments must have been supplied by this point.
        tagViewModel = (TagViewModel) ViewModels.getInstance().createViewModel(
                ViewModels.getSharedStore(TagLandingFragment.this),
                new PostsViewModelFactory(this, tagArguments.source.sourceId),
                PostDetailsViewModel.class
        );
        disposables = new CompositeDisposable();
        ImageSettings.Builder configBuilder = new ImageSettings.Builder();
        // Image settings are read from remote config once at creation and passed to the adapter in
        // onViewCreated.
        configBuilder.fromRemoteConfig();
        pageConfig = configBuilder.build();
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tag_landing, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (disposables != null && !disposables.isDisposed()) {
            // subscriptions are cleared; the composite stays usable for the next view
            disposables.clear();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headingView = view.findViewById(R.id.tagLandingHeading);
        headingContainer = view.findViewById(R.id.headingContainer);
        timelineLayout = view.findViewById(R.id.tagLandingRecycleView);
        // The adapter field outlives view recreation, so it is reused; each new view still gets
        // its own decoration, layout manager and subscriptions.
        if (adapter == null) {
            adapter = new FeedAdapter(
                    this,
                    null,
                    getFragmentManager(),
                    this,
                    null,
                    pageConfig,
                    new PostStatus(),
                    new VisibleRange()
            );
        }
        timelineLayout.setPullToRefreshEnabled(false);
        CarouselItemDecoration itemDecorator = new CarouselItemDecoration(getContext());
        timelineLayout.getRecyclerView().addItemDecoration(itemDecorator);
        // The span lookup sets how many of the two columns each item takes.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new PostSpanSizeLookup(this));
        timelineLayout.setupLayoutManager(layoutManager);
        tagViewModel.clearTag();
        // Each subscription joins the composite and is observed on the main thread because its
        // consumer touches views; the PostFragmentConsumer kind number picks which handler runs
        // for that stream.
        disposables.add(
                tagViewModel.observeTagChanges(this)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PostFragmentConsumer(this, 0))
        );
        // Each loaded list is diffed against the previous one and replaces the adapter content.
        disposables.add(DiffRxUtils.bindDiff(tagViewModel.observeLoading(this), adapter, adapter.createSpanSizeLookup(), new SavedListConsumer(adapter, 1)));
        disposables.add(tagViewModel.observeProgressBar(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loading -> adapter.setFooterLoading((Boolean) loading)));
        disposables.add(tagViewModel.observeMessages(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PostFragmentConsumer(this, 1)));
        disposables.add(tagViewModel.observeNetwork(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimelineConsumer(timelineLayout, 2)));
        disposables.add(tagViewModel.observeFollow(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PostFragmentConsumer(this, 2))
        );

        // Only the newest feature-flag value is kept when the main thread falls behind;
        // subscription happens on the io scheduler.
        disposables.add(
                new FlowableOnBackpressureLatest<>(followViewModel.observeFeatureFlag(this))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PostFragmentConsumer(this, 3))
        );

        // Reaching the end of the list asks for the next page. The retry button reloads the list.
        timelineLayout.endReachedListener = tagViewModel::isSelected;
        timelineLayout.setOnRetryClickListener(tagViewModel::isPlaying);
        timelineLayout.setEmptyResult(PageLoadLayout.EmptyResultType.Default);
        timelineLayout.setAdapter(adapter);
    }

    @Override
    public final void bind(int position, Post post) {
        // Before navigating, the post goes to removeStory and to the feed model's story action
        // with its position and the current tag.
        tagViewModel.removeStory(post);
        feedViewModel.onStoryAction(post, position, tagViewModel.getTag());
        // A null source yields a null campaign.
        String campaign = pageViewSource != null ? pageViewSource.campaign : null;
        String campaign2 = tagViewModel.getTag().getId();
        String sourceName = tagViewModel.getTag().getLabel();
        // For a post at position 2 the tracking data carries the tag's id as source id, its label
        // as source name, the post id as item id, its title as referrer and 2 as item position,
        // under the tag-feed event type.
        TrackingInfo.Builder builder = new TrackingInfo.Builder(AnalyticsEventType.TagFeed.getValue());
        builder.sourceId = campaign2;
        builder.sourceName = sourceName;
        builder.itemId = post.getId();
        builder.referrer = post.getTitle();
        builder.itemPosition = position;
        builder.campaign = campaign;
        TrackingInfo trackingInfo = builder.build();
        // Without an attached activity nothing is started, though the view model calls above have
        // already run.
        if (getActivity() != null) {
            startActivity(((DefaultNavigator) NavigatorProvider.getInstance()).tagPostIntent(getActivity(), trackingInfo, tagViewModel.getTag()));
        }
    }
}
