/*
 * Shows an influencer's profile with a two-column grid of their posts, from an Influencer and
 * TrackingInfo passed in the arguments. onCreate reads the arguments and creates three view
 * models. onViewCreated binds the views, builds or reuses the FeedAdapter and subscribes many
 * view-model streams, delivered on the main thread to numbered TagLandingConsumer instances or
 * other handlers and all held in one CompositeDisposable. Follow and unfollow clicks act directly
 * when the user is logged in; otherwise they store a PageRequest and show the login sheet. bind,
 * the adapter callback, records the tap and opens the post screen.
 */
package com.evleno.explore.view.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.R;
import com.evleno.explore.infrastructure.model.Influencer;
import com.evleno.explore.infrastructure.model.PageRequest;
import com.evleno.explore.infrastructure.model.PageType;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.infrastructure.model.RequestType;
import com.evleno.explore.infrastructure.analytics.model.AnalyticsEventType;
import com.evleno.explore.infrastructure.navigation.Navigator2;
import com.evleno.explore.infrastructure.navigation.NavigatorProvider;
import com.evleno.explore.infrastructure.navigation.provider.DefaultNavigator;
import com.evleno.explore.utils.recyclerview.DiffRxUtils;
import com.evleno.explore.utils.recyclerview.decorator.CarouselItemDecoration;
import com.evleno.explore.view.adapter.FeedAdapter;
import com.evleno.explore.view.model.ImageSettings;
import com.evleno.explore.view.model.PostStatus;
import com.evleno.explore.view.model.TrackingInfo;
import com.evleno.explore.view.model.VisibleRange;
import com.evleno.explore.view.widget.ExploreButtonView;
import com.evleno.explore.view.widget.PageLoadLayout;
import com.evleno.explore.view.widget.TimelineLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.evleno.explore.viewmodel.ExploreVideoViewModel;
import com.evleno.explore.viewmodel.PostActions;
import com.evleno.explore.viewmodel.PostListViewModel;
import com.evleno.explore.viewmodel.ViewModels;
import com.evleno.explore.viewmodel.factories.AnalyticsViewModelFactory;
import com.evleno.explore.viewmodel.factories.InfluencerViewModelFactory;
import com.evleno.explore.viewmodel.providers.InfluencerProfileViewModel;
import com.evleno.explore.viewmodel.providers.postlist.ExplorePostViewModel;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.flowable.FlowableFromPublisher;
import io.reactivex.internal.operators.observable.ObservableFromPublisher;
import io.reactivex.schedulers.Schedulers;

public class InfluencerProfileFragment extends Fragment implements FeedAdapter.ItemBinder {
    /**
     * Argument key for the Influencer; onCreate dereferences it through getId without a null
     * check, so the Bundle must hold one.
     */
    private static final String   key_influencer = "InfluencerProfileFragment.Influencer";
    /**
     * Argument key for the TrackingInfo source; it may be absent, and bind then uses a null
     * campaign.
     */
    private static final String   trackingInfo = "InfluencerProfileFragment.ExplorePageViewSoure";
    public static final int DEFAULT_VALUE;

    /**
     * Argument key for the direct-to-post flag, which is read as false when absent.
     */
    private static final String IS_DIRECT_TO_POST = "direct_to-post";

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * View references, reassigned from the newly inflated layout on each onViewCreated call.
     */
    public TimelineLayout timelineLayout;
    public ImageView profilePictureImageView;
    public TextView bioTextView;
    public TextView nameTextView;
    public TextView followerTextView;
    public TextView postsTextView;
    public ExploreButtonView followButton;
    public ExploreButtonView unFollowButton;
    public ImageView dotImageView;
    public View lineView;
    public View rootLayout;
    public View headerWrapper;


    /**
     * Kept across view recreation: onViewCreated builds the adapter only while this is null, so
     * the same instance is set on each new timeline.
     */
    public FeedAdapter adapter;
    /**
     * Built from remote config in onCreate, so it already exists when onViewCreated hands it to
     * the adapter.
     */
    public ImageSettings viewConfig;
    public CompositeDisposable disposables;
    public PostListViewModel postListViewModel;
    public PostActions profileViewModel;
    public ExploreVideoViewModel followViewModel;
    public ShimmerFrameLayout shimmerLayout;
    public View profileContainer;

    public Influencer influencer;
    public TrackingInfo exploreSource;
    /**
     * Used twice: passed to profileViewModel.setLoading in onViewCreated and to the post intent in
     * bind.
     */
    public boolean directToPost;

    // Parses a digit-only flag: "1" gives 1, "0" or non-digit input gives 0, any other number gives 2.
    public static Integer parseFlag(final String flag) {
        // TextUtils.isEmpty covers null too. Example: "01" passes the digit check but matches
        // neither literal, so it gives 2; "" gives 0.
        if (!TextUtils.isEmpty(flag) && TextUtils.isDigitsOnly(flag)) {
            if (flag.trim().contentEquals("1")) {
                return 1;
            }
            if (flag.trim().contentEquals("0")) {
                return 0;
            }
            return 2;
        }
        return 0;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        // getArguments must be non-null here; a Bundle without an Influencer fails at
        // influencer.getId() three lines below.
        this.influencer = (Influencer) arguments.getSerializable(key_influencer);
        this.exploreSource = (TrackingInfo) arguments.getSerializable(trackingInfo);
        this.directToPost = arguments.getBoolean(IS_DIRECT_TO_POST, false);
        // Both view models are created against this fragment's store; the post list factory gets
        // the influencer id, and the analytics factory gets exploreSource and the influencer.
        this.postListViewModel = (PostListViewModel) ViewModels.getInstance().createViewModel(ViewModels.storeOf(this), new InfluencerViewModelFactory(this, influencer.getId(), null), ExplorePostViewModel.class);
        this.profileViewModel = (PostActions) ViewModels.getInstance().createViewModel(ViewModels.storeOf(this), new AnalyticsViewModelFactory(this, exploreSource, this.influencer), InfluencerProfileViewModel.class);
        this.followViewModel = ViewModels.getInstance().getProfileViewModel(this);
        // Cleared in onDestroyView for each view, and disposed in onDestroy.
        this.disposables = new CompositeDisposable();

        final ImageSettings.Builder configBuilder = new ImageSettings.Builder();
        configBuilder.fromRemoteConfig();
        this.viewConfig = configBuilder.build();
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing ends every remaining subscription; anything added to the composite afterwards
        // is disposed at once.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }

        // Stops the shimmer started in onViewCreated if it is still running.
        if (shimmerLayout.isShimmerStarted()) {
            shimmerLayout.stopShimmer();
        }
    }
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_influencer_profile, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, ends the view's subscriptions but leaves the composite usable, so
        // the next onViewCreated can add new ones.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        headerWrapper = view.findViewById(R.id.header_wrapper);
        profileContainer = view.findViewById(R.id.profile_container);

        shimmerLayout = view.findViewById(R.id.explore_shimmer_container);
        // Start the shimmer animation once its drawable is attached.
        // startShimmer is skipped by the library when the animator is missing or already started,
        // or the view is not attached yet.
        shimmerLayout.startShimmer();
        profilePictureImageView = view.findViewById(R.id.profile_picture_image_view);
        nameTextView = view.findViewById(R.id.name_text_view);
        followerTextView = view.findViewById(R.id.follower_text_view);
        postsTextView = view.findViewById(R.id.posts_text_view);
        bioTextView = view.findViewById(R.id.influencer_bio_text_view);
        followButton = view.findViewById(R.id.follow_button);
        unFollowButton = view.findViewById(R.id.un_follow_button);
        timelineLayout = view.findViewById(R.id.time_line_layout);
        dotImageView = view.findViewById(R.id.dot_image_view);
        lineView = view.findViewById(R.id.line_view);
        rootLayout = view.findViewById(R.id.rootLayout);

        // On a recreated view the existing adapter and its items are reused rather than rebuilt.
        if (this.adapter == null) {
            this.adapter = new FeedAdapter(
                    InfluencerProfileFragment.this,
                    null,
                    getFragmentManager(),
                    this,
                    null,
                    viewConfig,
                    new PostStatus(),
                    new VisibleRange()
            );
        }

        // The decoration is added to the RecyclerView of the newly inflated layout, once per view
        // creation.
        CarouselItemDecoration decoration = new CarouselItemDecoration(getContext());
        timelineLayout.getRecyclerView().addItemDecoration(decoration);
        timelineLayout.setPullToRefreshEnabled(false);

        // Two columns. Header and footer rows span both through InfluencerProfileSpanSizeLookup.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        // With 2 spans, a header or footer row gets span 2 and fills the row, while each post gets
        // 1, so posts sit two per row.
        manager.setSpanSizeLookup(new InfluencerProfileSpanSizeLookup(InfluencerProfileFragment.this));
        timelineLayout.setupLayoutManager(manager);

        // Both buttons route to methods that first check login state.
        followButton.setOnClickListener(v -> {
            followInfluencer();
        });
        unFollowButton.setOnClickListener(v -> {
            unfollowInfluencer();
        });

        // The loading state is set from directToPost before any stream below is subscribed.
        profileViewModel.setLoading(this.directToPost);

        // Each TagLandingConsumer below gets its own number; the values 0 to 8 are each used
        // exactly once.
        disposables.add(postListViewModel.observeTimer(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TagLandingConsumer(this, 4)));

        // observeLoading is subscribed twice. Here it drives the diffed adapter update, and the
        // later subscription feeds profileViewModel.showList.
        disposables.add(DiffRxUtils.bindDiff(
                postListViewModel.observeLoading(this),
                adapter,
                adapter.createSpanSizeLookup(),
                new SavedListConsumer(adapter, 5)
        ));
        // Messages go to TagLandingConsumer 5; SavedListConsumer 5 above is a different class.
        disposables.add(postListViewModel.observeMessages(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TagLandingConsumer(this, 5)));
        // Network state goes to a TimelineConsumer bound to the timeline layout.
        disposables.add(postListViewModel.observeNetwork(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimelineConsumer(timelineLayout, 2)));
        disposables.add(postListViewModel.observeLoading(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> profileViewModel.showList((java.util.List) posts)));
        // Scroll changes are wrapped as an Observable for profileViewModel, which returns the
        // disposable for its own subscription.
        final Flowable scrollChangeFlowable = timelineLayout.getScrollChangeFlowable();
        disposables.add(profileViewModel.subscribeItems(new ObservableFromPublisher<>(scrollChangeFlowable)));
        // Errors go to TagLandingConsumer 6.
        disposables.add(postListViewModel.observeErrors(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TagLandingConsumer(this, 6)));
        // observeLikes is subscribed three times with different TagLandingConsumer numbers, then
        // read once more below for combining.
        disposables.add(postListViewModel.observeLikes(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TagLandingConsumer(this, 7)));
        disposables.add(postListViewModel.observeLikes(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TagLandingConsumer(this, 8)));
        disposables.add(postListViewModel.observeLikes(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TagLandingConsumer(this, 0)));

        // Fourth read of observeLikes, used as the first source of the combination below.
        final FlowableFromPublisher likes = postListViewModel.observeLikes(this);
        final FlowableFromPublisher done = postListViewModel.observeDone(this);
        // TagLandingConsumer 1 acts as the filter predicate here, so only the done values it
        // accepts reach the combination.
        final Flowable doneFlowable = done.filter(new TagLandingConsumer(this, 1));
        final Scheduler scheduler = Schedulers.io();
        // The filtered done stream, and the combined stream below, are subscribed on the io
        // scheduler; results still arrive on the main thread.
        final Flowable scheduledDone = doneFlowable.subscribeOn(scheduler);
        final RxCallbackHandler combiner = new RxCallbackHandler(3);
        // combineLatest needs non-null sources, so a null likes stream stops here with the message
        // "source1 is null".
        if (likes == null) {
            throw new NullPointerException("source1 is null");
        }
        // Combines the likes and done streams through RxCallbackHandler(3). The result is handled by
        // TagLandingConsumer 2.
        disposables.add(Flowable.combineLatest(likes, scheduledDone, combiner)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TagLandingConsumer(this, 2)));

        // Feature-flag values from followViewModel are read on io and handled on the main thread
        // by TagLandingConsumer 3.
        final Flowable followRequests = this.followViewModel.observeFeatureFlag(this);
        disposables.add(followRequests
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TagLandingConsumer(this, 3)));
        // A retry click calls postListViewModel.refresh through RetryListener.
        timelineLayout.setOnRetryClickListener(new RetryListener(postListViewModel));
        timelineLayout.setEmptyResult(PageLoadLayout.EmptyResultType.Default);
        // The adapter is attached last, after every subscription that updates it is in place.
        timelineLayout.setAdapter(adapter);
    }
    public final void followInfluencer() {
        // When logged in, profileViewModel.onResume and postListViewModel.showLoader are called in
        // that order.
        if (ExploreConfig.instance.loginHelper.isLoggedIn(getContext())) {
            profileViewModel.onResume();
            postListViewModel.showLoader();
        } else {
            // When logged out, a FOLLOW request for this influencer is stored on followViewModel,
            // and the same request is passed to the auth sheet.
            final PageRequest request = new PageRequest(influencer.getId(), RequestType.FOLLOW, PageType.INFLUENCER_PROFILE);
            followViewModel.setPendingRequest(request);
            ExploreConfig.instance.loginHelper.showAuthSheet(getActivity(), request);
        }
    }
    public final void unfollowInfluencer() {
        // Mirrors followInfluencer, calling onRefreshRequested and hideLoader when logged in.
        if (ExploreConfig.instance.loginHelper.isLoggedIn(getContext())) {
            profileViewModel.onRefreshRequested();
            postListViewModel.hideLoader();
        } else {
            // When logged out, an UNFOLLOW request for this influencer is stored and passed to the
            // auth sheet.
            final PageRequest request = new PageRequest(influencer.getId(), RequestType.UNFOLLOW, PageType.INFLUENCER_PROFILE);
            followViewModel.setPendingRequest(request);
            ExploreConfig.instance.loginHelper.showAuthSheet(getActivity(), request);
        }
    }
    @Override
    public final void bind(int position, final Post post) {
        // Records the tap first, then builds a TrackingInfo from the post's id, title and
        // position, the fixed variant "profile page" and the campaign from exploreSource, if any.
        profileViewModel.onItemAction(post, position);
        final String campaign = exploreSource != null ? exploreSource.campaign : null;
        final TrackingInfo.Builder sourceBuilder = new TrackingInfo.Builder(AnalyticsEventType.InfluencerPosts.getValue());
        sourceBuilder.itemId = post.getId();
        sourceBuilder.referrer = post.getTitle();
        sourceBuilder.itemPosition = position;
        sourceBuilder.variant = "profile page";
        sourceBuilder.campaign = campaign;
        final TrackingInfo postSource = sourceBuilder.build();
        // No activity is started while the fragment is detached.
        if (getActivity() != null) {
            final Navigator2 navigator = NavigatorProvider.getInstance();
            // NavigatorProvider must return a DefaultNavigator here, or the cast throws
            // ClassCastException.
            startActivity(((DefaultNavigator) navigator).influencerPostIntent(getActivity(), postSource, post, directToPost));
        }
    }
}
