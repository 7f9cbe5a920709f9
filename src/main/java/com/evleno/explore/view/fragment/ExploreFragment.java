/*
 * Runs an explore feed screen with a tag bar, a pager of header banners and a feed list. The feed
 * uses a two-column grid, a staggered grid or a single column, picked from the feed config.
 * onCreate reads the tracking source from the arguments, gets the view models and schedules an
 * optional delayed start action. onCreateView, which needs onCreate to have run first, wires the
 * feedDataViewModel streams into the adapters and timeline layout. Taps come back through the
 * adapter callbacks, which report to feedViewModel and start activities through the navigator.
 * onDestroy cancels the delayed actions and disposes every subscription.
 */
package com.evleno.explore.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fsn.nds.app.modules.authentication.profile.view.fragment.DispatchingCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.evleno.explore.ExploreCallbacks;
import com.evleno.explore.ExploreConfig;
import com.evleno.explore.R;
import com.evleno.explore.infrastructure.analytics.model.AnalyticsEventType;
import com.evleno.explore.infrastructure.config.model.ExploreFeedConfig;
import com.evleno.explore.infrastructure.model.Banner;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.infrastructure.model.Influencer;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.infrastructure.model.TabConfig;
import com.evleno.explore.infrastructure.model.provider.ModelProvider;
import com.evleno.explore.infrastructure.navigation.NavigatorProvider;
import com.evleno.explore.infrastructure.navigation.provider.DefaultNavigator;
import com.evleno.explore.utils.FormatUtils;
import com.evleno.explore.utils.recyclerview.DiffRxUtils;
import com.evleno.explore.utils.recyclerview.decorator.CarouselEdgeDecoration;
import com.evleno.explore.utils.recyclerview.decorator.CarouselItemDecoration;
import com.evleno.explore.utils.recyclerview.decorator.GridItemDecoration;
import com.evleno.explore.utils.recyclerview.decorator.ListSpacingDecoration;
import com.evleno.explore.utils.recyclerview.decorator.StaggeredItemDecoration;
import com.evleno.explore.utils.recyclerview.layoutmanager.ExploreLinearLayoutManager;
import com.evleno.explore.view.adapter.FeedAdapter;
import com.evleno.explore.view.adapter.TabPagerAdapter;
import com.evleno.explore.view.adapter.TagBarAdapter;
import com.evleno.explore.view.model.ImageSettings;
import com.evleno.explore.view.model.PostStatus;
import com.evleno.explore.view.model.TrackingInfo;
import com.evleno.explore.view.model.VisibleRange;
import com.evleno.explore.view.widget.CustomViewPager;
import com.evleno.explore.view.widget.PageLoadLayout;
import com.evleno.explore.view.widget.TimelineLayout;
import com.evleno.explore.view.widget.feedcarousel.ExploreCarouselView;
import com.evleno.explore.viewmodel.ExploreVideoViewModel;
import com.evleno.explore.viewmodel.FeedCallbacks;
import com.evleno.explore.viewmodel.PlayerViewModel;
import com.evleno.explore.viewmodel.SelectionViewModel;
import com.evleno.explore.viewmodel.ViewModels;
import com.evleno.explore.viewmodel.model.LoadState;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.observable.ObservableFromPublisher;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExploreFragment extends BaseExploreFragment implements FeedAdapter.ItemBinder, ExploreCarouselView.CarouselListener, FeedAdapter.PostClickListener, TagBarAdapter.TagBarListener {
    /**
     * Receives user actions and tracking events. It is created once in onCreate with the source
     * read there, and several handlers call it without a null check.
     */
    public FeedCallbacks feedViewModel;
    /**
     * Supplies the tag, post, banner and load-state streams and holds the current tag. Most
     * handlers read that tag and need it non-null.
     */
    public SelectionViewModel feedDataViewModel;
    public static final int INITIAL_INDEX = 0;

    /**
     * Tracking context for this screen, taken from the arguments or a default in onCreate and
     * later replaced by bindSource. buildBannerSource and bind tolerate null here, but
     * onBannerClick reads its fields directly and needs it set.
     */
    public TrackingInfo source;
    /**
     * Set only in onCreateView, so reloadContent checks it for null while onResume relies on the
     * view already existing.
     */
    public TimelineLayout timelineLayout;
    /**
     * indexOf(source) picks the delayed action in onCreate. Its muted flag carries the
     * show-error-message argument from onCreate to onViewCreated.
     */
    public PlayerViewModel stateViewModel;
    /**
     * Image settings built from remote config in onCreate and passed to the feed adapter.
     */
    public ImageSettings config;

    /**
     * Cached view: onCreateView inflates and wires everything only when this is null, so a later
     * call returns the same tree with its existing subscriptions.
     */
    public View rootView;
    public CoordinatorLayout coordinatorLayout;
    public RecyclerView topBarRecyclerView;
    public View tagBottomDivider;
    public LinearLayout topBarCardView;
    public AppBarLayout appBarLayout;
    public FeedAdapter feedAdapter;
    public CustomViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public TagBarAdapter topBarAdapter;

    /**
     * Created in onCreate and filled in onCreateView, so onCreateView fails if onCreate has not
     * run. It is disposed in onDestroy, not when the view is destroyed, matching the cached
     * rootView.
     */
    public CompositeDisposable disposables;
    /**
     * Main-looper handler for the delayed start actions. onDestroy passes a null token to remove
     * every callback at once.
     */
    private final Handler delayHandler = new Handler(Looper.getMainLooper());
    /**
     * Single-grid flag read in onCreate. When the visible range is not valid, it picks the
     * single-column feed layout.
     */
    public boolean linearLayoutEnabled;
    public ExploreVideoViewModel configViewModel;

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // no-op
    }

    /**
     * Reports the banner at the newly selected pager position as an action, with tracking built
     * for that position.
     */
    @Override
    public final void onPageSelected(int position) {
        ArrayList<Banner> headerBanners = feedAdapter.headerBanners;
        // The position must be below the banner count. With 3 banners, positions 0 to 2 report and
        // position 3 does nothing.
        if (!headerBanners.isEmpty() && headerBanners.size() > position) {
            Banner banner = headerBanners.get(position);
            feedViewModel.onActionPerformed(banner, position, buildBannerSource(banner, position),feedDataViewModel.getCurrentTag());
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // no-op
    }

    /**
     * Routes a tag-bar selection through onTagClicked with the tab from ExploreTab.allTab(), so
     * the same clearing and tag switch apply.
     */
    @Override
    public final void onTagSelected(int index) {
        onTagClicked(ExploreTab.allTab(), index);
    }
    @Override
    public final void loadData() {
        // Does nothing until onCreate has created the view model.
        if (feedViewModel != null) {
            feedViewModel.onRetry();
        }
    }

    /**
     * Scrolls the feed to the top and expands the app bar with animation. Then, only when
     * prepareTabs returns true, tells the configured fragment callback that the current pager page
     * is visible.
     */
    @Override
    public final void reloadContent() {
        if (timelineLayout != null) {
            timelineLayout.scrollToTop();
        }
        if(appBarLayout != null) {
            appBarLayout.setExpanded(true,true);
        }
        if (ModelProvider.getInstance().model.prepareTabs()) {
            TabPagerAdapter tabPagerAdapter = pagerAdapter;
            int currentItem = viewPager.getCurrentItem();
            // Fragments are keyed by pager position. A position without a registered fragment is
            // skipped, as is a missing callback.
            SparseArray registeredFragments = tabPagerAdapter.registeredFragments;
            if (registeredFragments.get(currentItem) != null) {
                ExploreConfig exploreConfig = ExploreConfig.instance;
                Fragment fragment = (Fragment) registeredFragments.get(currentItem);
                ExploreCallbacks.ImpressionTracker2 callback = exploreConfig.fragmentCallback;
                if (callback != null && fragment != null) {
                    callback.onFragmentVisible(fragment);
                }
            }
        }
    }

    @Override
    public final void bindSource(TrackingInfo info) {
        // If this runs before onCreate, only the field is set, and onCreate then overwrites it
        // from the arguments.
        source = info;
        if (feedViewModel != null) {
            feedViewModel.onSelectionChanged(info);
        }
    }

    /**
     * Builds banner tracking from the current tag (id and label), the CTA link's post id (null
     * without a link), the banner title and the given index. The variant is the feed-page value
     * plus ".banner", and the campaign comes from source when it is present.
     */
    public final TrackingInfo buildBannerSource(Banner banner, int index) {
        ExploreTab currentTag = feedDataViewModel.getCurrentTag();
        String campaign = source != null ? source.campaign : null;
        TrackingInfo.Builder builder =
            new TrackingInfo.Builder(AnalyticsEventType.FeedPage.getValue());
        builder.sourceId = currentTag.getId();
        builder.sourceName = currentTag.getLabel();
        builder.itemId = banner.getCtaLink() != null ? banner.getCtaLink().getPostId() : null;
        builder.referrer = banner.getTitle();
        builder.itemPosition = index;
        builder.variant = AnalyticsEventType.FeedPage.getValue() + "." + "banner";
        builder.campaign = campaign;
        return builder.build();
    }

    @Override
    public final void onBannerClick(Banner banner) {
        ExploreTab currentTag = feedDataViewModel.getCurrentTag();
        // The reported position is always 0 here, unlike onPageSelected, which passes the pager
        // position.
        TrackingInfo clickedPosition = buildBannerSource(banner, 0);
        feedViewModel.onPostAction(banner, clickedPosition, currentTag);
        // Copies every field of source into new tracking info and replaces only the variant, so
        // the next screen keeps this page's origin.
        TrackingInfo.Builder builder = new TrackingInfo.Builder(source.page);
        builder.itemId = source.itemId;
        builder.referrer = source.referrer;
        builder.itemPosition = source.itemPosition;
        builder.sourceId = source.sourceId;
        builder.sourceName = source.sourceName;
        builder.sourcePosition = source.sourcePosition;
        builder.variant = AnalyticsEventType.FeedPage.getValue() + "." + "banner";
        builder.campaign = source.campaign;
        TrackingInfo trackingInfo = builder.build();
        // Navigation needs a CTA link and an attached activity. Targets are tried in order: post
        // id, then tag id, then a non-empty deeplink. A link with none of these opens nothing, and
        // any exception while building or starting the intent is caught and ignored.
        if (banner.getCtaLink() != null && getActivity() != null) {
            try {
                if (banner.getCtaLink().getPostId() != null) {
                    startActivity(((DefaultNavigator) NavigatorProvider.getInstance()).similarPostsByIdIntent(getActivity(), trackingInfo, banner.getCtaLink().getPostId(), currentTag));
                } else if (banner.getCtaLink().getTagId() != null) {
                    startActivity(((DefaultNavigator) NavigatorProvider.getInstance()).tagPostDetailsWithTabIntent(getActivity(), trackingInfo, banner.getCtaLink().getTagId(), currentTag));
                } else if (!TextUtils.isEmpty(banner.getCtaLink().getDeeplink())) {
                    startActivity(((DefaultNavigator) NavigatorProvider.getInstance()).viewUrlIntent(banner.getCtaLink().getDeeplink()));
                }
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public final void onPostClick(Influencer influencer) {
        // Opens the influencer screen only when the config visible flag is set, passing the
        // current source unchanged.
        if (getActivity() != null) {
            if (ExploreConfig.instance.getVisibleFlag())
                startActivity(((DefaultNavigator) NavigatorProvider.getInstance()).influencerWithPostIntent(getActivity(), source, influencer, false));
        }
    }

    @Override
    public final void onTagClicked(ExploreTab newTag, int index) {
        // A null tag is ignored. One fixed tag id refreshes the current feed instead of switching
        // tags.
        if (null != newTag) {
            if ("nykaanetwork".equals(newTag.getId())) {
                feedViewModel.onRefresh();
            } else {
                // The adapter is emptied and redrawn before the tag changes, so no posts of the
                // previous tag stay on screen. The header shows only for primary tags.
                feedViewModel.onItemRemoved(newTag, index);
                feedAdapter.replaceContent(new ArrayList<>());
                feedAdapter.notifyDataSetChanged();
                feedAdapter.showHeader = newTag.isPrimary();
                feedDataViewModel.setTag(newTag);
            }

        }
    }


    @Override
    public final void onCreate(Bundle instance) {
        super.onCreate(instance);

        TrackingInfo info;
        Bundle bundle = this.getArguments();
        // Without the source key in the arguments, or with no arguments at all, default tracking
        // info is used.
        if (bundle != null && bundle.containsKey("ExloreFragment.source")) {
            info = (TrackingInfo) bundle.getSerializable("ExloreFragment.source");
        } else {
            info = TrackingInfo.defaultInfo();
        }
        source = info;
        // Each view model is fetched only while its field is null, so a repeated onCreate on the
        // same instance keeps the existing ones. A feed model that has not loaded yet is told to
        // retry.
        if (feedDataViewModel == null) {
            feedDataViewModel = ViewModels.getInstance().getFeedViewModel(this);
            if (!feedDataViewModel.isLoaded()) {
                feedDataViewModel.retry();
            }
        }
        if (feedViewModel == null) {
            feedViewModel = ViewModels.getInstance().getPostViewModel(this, info);
        }
        if (stateViewModel == null) {
            stateViewModel = ViewModels.getInstance().getTimerViewModel(this);
        }
        if (configViewModel == null) {
            configViewModel = ViewModels.getInstance().getProfileViewModel(this);
        }
        disposables = new CompositeDisposable();
        int index = stateViewModel.indexOf(source);
        // Only values 1, 2 and 3 schedule anything. Each posts a delayed action on the main thread,
        // removed in onDestroy; any other value schedules nothing.
        if(index == 1) {
            // Runs 250 ms after creation.
            delayHandler.postDelayed(new ProductFragmentRunnable(this,0), 250);
        } else if(index == 2) {
            // The delay and label are read now, at scheduling time. The action clicks a tag whose
            // id and label are both that label, with index -1.
            long delay = ExploreConfig.instance.getDelayMs();
            String label = ExploreConfig.instance.getLabel();
            delayHandler.postDelayed(() -> {
                ExploreTab newTagLabel = ExploreTab.withIdAndLabel(label, label);
                onTagClicked(newTagLabel, -1);
            }, delay);
        } else if(index == 3) {
            // This case is scheduled only if a context exists at onCreate time, and it runs after
            // 600 ms.
            if (this.getContext() != null) {
                delayHandler.postDelayed(new ProductFragmentRunnable(this, 1), 600);
            }
        }
        // A missing argument or bundle counts as false. onViewCreated reads the muted flag to show
        // the message dialog and then clears it.
        boolean showMessage = getArguments() != null && getArguments().getBoolean("should_show_error_message", false);
        if (stateViewModel != null) {
            stateViewModel.setMuted(showMessage);
        }
        linearLayoutEnabled = ExploreConfig.instance.getFeedConfig().getEnableSingleGrid();
        ImageSettings.Builder builder = new ImageSettings.Builder();
        builder.fromRemoteConfig();
        config = builder.build();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        if (rootView == null) {
            rootView = ExploreConfig.inflateWithFragmentTheme(inflater, this).inflate(R.layout.fragment_explore, container, false);
            coordinatorLayout = rootView.findViewById(R.id.rootLayout);
            topBarRecyclerView = rootView.findViewById(R.id.topBarRecyclerView);
            tagBottomDivider = rootView.findViewById(R.id.tagBottomDivider);
            topBarCardView = rootView.findViewById(R.id.topBarCardView);
            appBarLayout = rootView.findViewById(R.id.timelineAppBarLayout);
            timelineLayout = rootView.findViewById(R.id.recyclerViewLayout);
            viewPager = rootView.findViewById(R.id.idnViewPager);
            // The app bar, which holds the tag bar, is hidden entirely when the config is not
            // interactive.
            if (!ExploreConfig.instance.isInteractive()) {
                appBarLayout.setVisibility(View.GONE);
            }
            // The adapter is created once and receives this fragment for each of its listener
            // roles. The visible range stores the staggered layout config value as start and the
            // staggered layout index as count.
            if (feedAdapter == null) {
                FragmentManager fragmentManager = getFragmentManager();
                PostStatus pageConfig = createPageConfig();
                int type = ExploreConfig.instance.getFeedConfig().getStaggeredLayoutConfig();
                int sIndex = ExploreConfig.instance.getFeedConfig().getStaggeredLayoutIndex();
                VisibleRange items = new VisibleRange();
                items.start = type;
                items.count = sIndex;
                feedAdapter = new FeedAdapter(this, this, fragmentManager, this, this, config, pageConfig, items);
            }
            if (topBarAdapter == null) {
                topBarAdapter = new TagBarAdapter(this);
            }
            if (pagerAdapter == null) {
                pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
            }
            int horizontalSpacing;
            int verticalSpacing;
            // When enabled, the tag bar uses the custom linear manager with spacing by tab style:
            // style 2 turns off scrolling with spacing 2, style 3 computes it, and other styles
            // use 20, all with no vertical spacing. Otherwise it is a horizontal list with spacing
            // 10 and 8.
            if (feedDataViewModel.isEnabled()) {
                TabConfig tabConfig = ModelProvider.getInstance().model;
                ExploreLinearLayoutManager manager = new ExploreLinearLayoutManager(getContext());
                if (tabConfig.getTabStyle() == 2) {
                    manager.scrollingEnabled = false;
                    horizontalSpacing = 2;
                } else if (tabConfig.getTabStyle() == 3) {
                    Context context = getContext();
                    List<ExploreTab> tabs = tabConfig.getDynamicTabs();
                    // Stays 22 when there is no context or no dynamic tab list.
                    horizontalSpacing = 22;
                    if (context != null && tabs != null) {
                        String labels = "";
                        for (ExploreTab tab : tabs) {
                            if (tab != null) {
                                labels = labels + tab.getLabel();
                            }
                        }
                        Paint paint = new TextPaint();
                        // Labels are joined with no separator and measured at 16 sp, truncated to
                        // whole pixels. The context must be an Activity for the window metrics
                        // cast below.
                        paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0F, context.getResources().getDisplayMetrics()));
                        float textWidth = paint.measureText(labels);
                        // Example: a 1080 px wide window, reservedWidth of 299 px, labels
                        // measuring 400 px and densityDpi 420 (factor 2.625) give (1080 - 299 -
                        // 400) / 2.625 / 3.5, which is about 41. A crowded bar that gives a small
                        // or negative result falls back to 22.
                        float reservedWidth = FormatUtils.dpToPx(context, 114.0F);
                        DisplayMetrics metrics = new DisplayMetrics();
                        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        // spread the width left over by the tab labels, never below the default spacing
                        horizontalSpacing = Math.max((int) ((metrics.widthPixels - reservedWidth - textWidth)
                                / (context.getResources().getDisplayMetrics().densityDpi / 160.0F) / 3.5), 22);
                    }
                } else {
                    horizontalSpacing = 20;
                }
                topBarRecyclerView.setLayoutManager(manager);
                verticalSpacing = 0;
            } else {
                topBarRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                horizontalSpacing = 10;
                verticalSpacing = 8;
            }
            topBarRecyclerView.addItemDecoration(new ListSpacingDecoration(getContext(), horizontalSpacing, verticalSpacing));
            int type = ExploreConfig.instance.getFeedConfig().getStaggeredLayoutConfig();
            int sIndex = ExploreConfig.instance.getFeedConfig().getStaggeredLayoutIndex();
            VisibleRange items = new VisibleRange();
            items.start = type;
            items.count = sIndex;
            RecyclerView.ItemDecoration top;
            // Start value 1 with a valid range gets grid spacing, and 2 gets staggered spacing,
            // both using count. An invalid range with the single-grid flag (liked) gets edge
            // spacing, and every other case gets carousel spacing.
            if (items.start == 1 && items.isValid()) {
                top = new GridItemDecoration(getContext(), 16, 12, items.count);
            } else if (items.start == 2 && items.isValid()) {
                top = new StaggeredItemDecoration(getContext(), 16, 12, items.count);
            } else if (!items.isValid() && createPageConfig().liked) {
                top = new CarouselEdgeDecoration();
            } else {
                top = new CarouselItemDecoration(getContext());
            }
            timelineLayout.getRecyclerView().addItemDecoration(top);
            // The layout managers follow the same branches as the decorations. liked and
            // linearLayoutEnabled both come from the single-grid setting, so the two chains must
            // change together. Both grids use 2 spans, with different span size lookups.
            if (items.start == 1 && items.isValid()) {
                GridLayoutManager manager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
                manager.setSpanSizeLookup(new ContentSpanSizeLookup(this, items));
                timelineLayout.setupLayoutManager(manager);
            }
            else if (items.start == 2 && items.isValid()) {
                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,GridLayoutManager.VERTICAL);
                timelineLayout.setupLayoutManager(manager);
            }
            else if (!items.isValid() && linearLayoutEnabled) {
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                timelineLayout.setupLayoutManager(manager);
            }
            else {
                GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
                manager.setSpanSizeLookup(new HeaderFooterSpanSizeLookup(this));
                timelineLayout.setupLayoutManager(manager);
            }
            // The tab list goes to both the tag bar and the pager. The pager stream also has an
            // error callback and subscribes on the computation scheduler.
            disposables.add(feedDataViewModel.observeLoadState(this).observeOn(AndroidSchedulers.mainThread()).subscribe(tabs -> topBarAdapter.present((List) tabs)));
            disposables.add(feedDataViewModel.observeLoadState(this).doOnError(new DispatchingCallback(24)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(tabs -> pagerAdapter.present((List) tabs)));
            // Feed items drive a page event consumer here, and feedViewModel's update subscription
            // below.
            disposables.add(feedDataViewModel.observeItems(this).observeOn(AndroidSchedulers.mainThread()).subscribe(new PageEventConsumer(this,2)));
            // Feed items are observed twice. One stream is diffed into the adapter, and the other
            // is forwarded to feedViewModel.setItems.
            disposables.add(DiffRxUtils.bindDiff(feedDataViewModel.observeLoading(this), feedAdapter, feedAdapter.createSpanSizeLookup(), posts -> feedAdapter.replaceContent((List) posts)));
            disposables.add(feedDataViewModel.observeLoading(this).observeOn(AndroidSchedulers.mainThread()).subscribe(posts -> feedViewModel.setItems((List) posts)));
            disposables.add(feedDataViewModel.observeSwipe(this).observeOn(AndroidSchedulers.mainThread()).subscribe(banners -> feedAdapter.setHeaderBanners((List) banners)));
            disposables.add(feedDataViewModel.observeMessages(this).observeOn(AndroidSchedulers.mainThread()).subscribe(new PageEventConsumer(this,3)));
            // Network and story streams go straight to the timeline layout through consumers with
            // different modes.
            disposables.add(feedDataViewModel.observeNetwork(this).observeOn(AndroidSchedulers.mainThread()).subscribe(new TimelineConsumer(timelineLayout, 1)));
            disposables.add(feedDataViewModel.observeScroll(this).observeOn(AndroidSchedulers.mainThread()).subscribe(new PageEventConsumer(this,4)));
            disposables.add(feedDataViewModel.observeStories(this).observeOn(AndroidSchedulers.mainThread()).subscribe(new TimelineConsumer(timelineLayout, 0)));
            disposables.add(feedDataViewModel.observeFollow(this).observeOn(AndroidSchedulers.mainThread()).subscribe(new PageEventConsumer(this,0)));
            // The progress-bar stream sets the adapter's no-items footer flag.
            disposables.add(feedDataViewModel.observeProgressBar(this).observeOn(AndroidSchedulers.mainThread()).subscribe(hasMore -> feedAdapter.setFooterNoItems((Boolean) hasMore)));

            // Three separate callback instances serve end-of-list, pull-to-refresh and retry, all
            // acting on the same feedDataViewModel.
            timelineLayout.endReachedListener = new TimelineCallbacks(feedDataViewModel);
            timelineLayout.setOnRefreshListener(new TimelineCallbacks(feedDataViewModel));
            timelineLayout.setOnRetryClickListener(new TimelineCallbacks(feedDataViewModel));

            // feedViewModel combines the item stream with the list's scroll changes, both
            // converted from Flowable to Observable.
            disposables.add(feedViewModel.subscribeToUpdates(
                new ObservableFromPublisher<>(feedDataViewModel.observeItems(this)),
                new ObservableFromPublisher<>(timelineLayout.getScrollChangeFlowable())));
            // Fires only after 500 ms pass with no scroll change, so a continuous scroll triggers
            // the callback once, after it stops.
            disposables.add(new ObservableFromPublisher<>(timelineLayout.getScrollChangeFlowable()).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimelineCallbacks(feedDataViewModel)));

            // The feature-flag stream is subscribed on the IO scheduler. onBackpressureLatest
            // keeps only the newest flag when the main thread falls behind.
            disposables.add(configViewModel
                .observeFeatureFlag(this)
                .onBackpressureLatest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageEventConsumer(this,1)));

            // Adapters are attached only after all streams are subscribed.
            timelineLayout.setAdapter(feedAdapter);
            topBarRecyclerView.setAdapter(topBarAdapter);
            timelineLayout.setEmptyResult(PageLoadLayout.EmptyResultType.Default);
            viewPager.setAdapter(pagerAdapter);
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        // Pending delayed actions are removed first, so none runs after the fragment is destroyed.
        delayHandler.removeCallbacksAndMessages(null);
        if(disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (feedViewModel != null) {
            // Items are cleared on every resume, including the first.
            feedViewModel.clearItems();
        }
        LoadState state = feedDataViewModel.getPlaybackState();
        // The refresh spinner stops unless a load is still in progress. This needs the timeline
        // view from onCreateView.
        if(state != LoadState.LOADING) {
            timelineLayout.setRefreshing(false);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle instance) {
        super.onViewCreated(view, instance);
        // Shows the message dialog once when the muted flag was set in onCreate. The flag is then
        // reset, so a later view creation does not show it again.
        if (stateViewModel.isMuted() && getFragmentManager() != null) {
            ExploreMessageDialogFragment exploreMessageDialogFragment = new ExploreMessageDialogFragment();
            exploreMessageDialogFragment.show(getFragmentManager(), exploreMessageDialogFragment.getTag());
        }
        stateViewModel.setMuted(false);
    }

    public final PostStatus createPageConfig() {
        boolean isFavorited = ExploreConfig.instance.getFeedConfig().getEnableSingleGrid();
        // A null listing config, or one holding a null value, gives false for the additional-view
        // flag and null for the CTA text.
        boolean enableSingleGridAdditionalView = ExploreConfig.instance.listingConfig == null ? false : ExploreConfig.instance.listingConfig.getValue() == null ? false : ((ExploreFeedConfig) ExploreConfig.instance.listingConfig.getValue()).getEnableSingleGridAdditionalView();
        String singleGridCtaText = ExploreConfig.instance.listingConfig == null ? null : ExploreConfig.instance.listingConfig.getValue() == null ? null : ((ExploreFeedConfig) ExploreConfig.instance.listingConfig.getValue()).getSingleGridCTAText();
        long updatedAt = ExploreConfig.instance.getFeedConfig().getEnableViewsCount();
        PostStatus postStatus = new PostStatus();
        postStatus.liked = isFavorited;
        // liked takes the single-grid flag, bookmarked the single-grid additional-view flag, label
        // the call-to-action text, and updatedAt the views-count setting.
        postStatus.bookmarked = enableSingleGridAdditionalView;
        postStatus.label = singleGridCtaText;
        postStatus.updatedAt = updatedAt;
        return postStatus;
    }

    @Override
    public final void bind(int index, Post post) {
        feedViewModel.onItemUpdated(post, index, feedDataViewModel.getCurrentTag());
        feedDataViewModel.removeStory(post);
        ExploreTab currentTag = feedDataViewModel.getCurrentTag();
        String campaign = source != null ? source.campaign : null;
        TrackingInfo.Builder builder =
            new TrackingInfo.Builder(AnalyticsEventType.FeedPage.getValue());
        builder.sourceId = currentTag.getId();
        builder.sourceName = currentTag.getLabel();
        builder.itemId = post.getId();
        builder.referrer = post.getTitle();
        builder.itemPosition = index;
        builder.campaign = campaign;
        TrackingInfo trackingInfo = builder.build();
        if (getActivity() != null) {
            if (!currentTag.isPrimary()) {
                startActivity(((DefaultNavigator) NavigatorProvider.getInstance()).mainFeedIntent(getActivity(), trackingInfo, currentTag));
            } else {
                startActivity(((DefaultNavigator) NavigatorProvider.getInstance()).similarPostsForPostWithTabIntent(getActivity(), trackingInfo, post, currentTag));
            }
        }
    }

    public final void setAppBarScrollEnabled(boolean enabled) {
        // Clearing the scroll flags pins the tag bar. Scroll plus enter-always lets it scroll away
        // and return on any downward scroll.
        if(!enabled) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) topBarCardView.getLayoutParams();
            params.setScrollFlags(0);
        } else {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) topBarCardView.getLayoutParams();
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        }
    }
}
