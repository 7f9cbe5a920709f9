/*
 * Drives the explore feed: it keeps the selected tab, the tab list and per-tab list snapshots, and
 * chooses which API call loads each page. fetchPage routes on whether tabs are enabled, the tab's
 * primary flag and type, and whether a highlighted first page applies; highlighted first pages go
 * through a separate 10-post request guarded by algorithmLoadState. isPlaying is the full reset:
 * it stamps lastRefreshTime, cancels pending calls, clears the cache and results, and reloads the
 * tab list. setTag saves and restores per-tab state, and isLoaded reloads when the last refresh is
 * over a minute old or an event bus event flagged one.
 */
package com.evleno.explore.viewmodel.providers.postlist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LiveDataReactiveStreams;
import com.evleno.explore.infrastructure.api.model.ApiErrorInfo;
import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.api.ExploreApiFactory;
import com.evleno.explore.infrastructure.api.provider.retrofit.ExploreRetrofitApi;
import com.evleno.explore.infrastructure.api.request.FeedFilterRequest;
import com.evleno.explore.infrastructure.events.provider.RxEventBus;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.infrastructure.model.PageRequest;
import com.evleno.explore.infrastructure.model.PageType;
import com.evleno.explore.infrastructure.model.TabConfig;
import com.evleno.explore.infrastructure.model.provider.ModelProvider;
import com.evleno.explore.utils.ResultCallback;
import com.evleno.explore.utils.TrackingConstants;
import com.evleno.explore.viewmodel.SelectionViewModel;
import com.evleno.explore.viewmodel.model.LoadState;
import com.evleno.explore.viewmodel.model.operation.PostListImpl;

import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableFromPublisher;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class PostListViewModel extends BasePostListViewModel implements SelectionViewModel {
    public final TabConfig dataSource;
    /**
     * Epoch milliseconds of the last full reset, stamped by isPlaying and retry and compared
     * against one minute in isLoaded.
     */
    public long lastRefreshTime;
    public final ExploreRetrofitApi api;
    /**
     * Saved list state per tab. setTag fills it when leaving a tab, and every isPlaying reset
     * empties it.
     */
    public final HashMap<ExploreTab, PostListState> stateCache;
    /**
     * Written by setSelection and streamed by observeStoryChanges.
     */
    public final MutableLiveData<Pair<Integer, Float>> scrollPair;
    public final MutableLiveData<List<ExploreTab>> tags = new MutableLiveData<>();
    public final MutableLiveData<ExploreTab> selectedTag = new MutableLiveData<>();
    /**
     * Tracks the highlighted first-page request; while it is LOADING, further highlighted
     * first-page calls in fetchPage and fetchTagPosts send nothing.
     */
    public final MutableLiveData<LoadState> algorithmLoadState;
    /**
     * Load state of the tab list fetched in isPlaying; cancelPending turns a LOADING value into
     * LOADING_CANCELLED.
     */
    public final MutableLiveData<LoadState> scrollLoadState;
    /**
     * Set by any event bus event and read by isLoaded to force a reload; in this class only retry
     * clears it.
     */
    public boolean refreshPending = false;
    /**
     * Emptied on every reset and streamed by observeSwipe.
     */
    public final MutableLiveData<List> resultList;

    public PostListViewModel(@NonNull Application application) {
        super(application);
        // dataSource must be assigned first, because resetSelection reads it through isEnabled.
        dataSource = ModelProvider.getInstance().model;
        resetSelection();
        scrollLoadState = new MutableLiveData<>();
        algorithmLoadState = new MutableLiveData<>();
        resultList = new MutableLiveData<>();
        scrollPair = new MutableLiveData<>();
        // The api must exist before isPlaying runs below, since isPlaying calls cancelPending,
        // which disposes through api.
        api = ExploreApiFactory.create(this, application);
        stateCache = new HashMap<>();
        lastRefreshTime = 0;
        // Runs the first full load; every LiveData, the api and stateCache that it touches are
        // created above.
        isPlaying();
        // An event only flags a refresh; the reload itself waits for the next isLoaded call.
        new RxEventBus().subscribe(this, __ -> refreshPending = true);
    }

    @Override
    public final void fetchPage(int offset, int limit, PostListImpl target, MutableLiveData loadState) {
        FeedFilterRequest request = new FeedFilterRequest();
        request.setCount(limit);
        request.page = offset;

        // With tabs enabled and a tab selected, routing depends on the primary flag and the type;
        // a tab whose type is neither TAG nor ALGORITHM sends no request.
        ExploreTab exploreTab = selectedTag.getValue();
        if (exploreTab != null && isEnabled()) {
            request.filters = exploreTab.getFilterTags();
            request.excludeTags = exploreTab.getExcludeTags();
            if (!exploreTab.isPrimary() && exploreTab.getType() == TrackingConstants.RecommendationSource.TAG) {
                api.fetchPostByTag(request, createCallback(target, loadState), selectedTag.getValue().getId());
            } else if (!exploreTab.isPrimary() && exploreTab.getType() == TrackingConstants.RecommendationSource.ALGORITHM) {
                api.fetchPostBySource(request, createCallback(target, loadState), selectedTag.getValue().getId());
            } else if (exploreTab.isPrimary() && exploreTab.getType() == TrackingConstants.RecommendationSource.TAG) {
                // Only the first page (offset 0) with highlighting on goes through fetchTagPosts;
                // later pages use the plain tag endpoint.
                if (offset == 0 && ExploreConfig.instance.isHighlighted()) {
                    fetchTagPosts(request, createCallback(target, loadState), selectedTag.getValue().getId());
                } else {
                    api.fetchPostByTag(request, createCallback(target, loadState), selectedTag.getValue().getId());
                }
            } else if (exploreTab.isPrimary() && exploreTab.getType() == TrackingConstants.RecommendationSource.ALGORITHM) {
                if (offset == 0 && ExploreConfig.instance.isHighlighted()) {
                    // A separate 10-post page 0 request goes out, and the caller's request and
                    // callback travel inside PostsPageCallback instead of being sent here.
                    ResponseCallback callback = createCallback(target, loadState);
                    String tagId = selectedTag.getValue().getId();
                    // If a highlighted load is already LOADING, nothing is sent and this call's
                    // callback is dropped.
                    if (algorithmLoadState.getValue() != LoadState.LOADING) {
                        algorithmLoadState.setValue(LoadState.LOADING);
                        FeedFilterRequest request1 = new FeedFilterRequest();
                        request1.setCount(10);
                        request1.page = 0;
                        api.fetchPostWithSource(request1, new PostsPageCallback(this, request, tagId, callback), tagId);
                    }
                } else {
                    api.fetchPostBySource(request, createCallback(target, loadState), selectedTag.getValue().getId());
                }
            }
        } else if (selectedTag.getValue() != null && !selectedTag.getValue().isPrimary()) {
            api.fetchPostByTag(request, createCallback(target, loadState), selectedTag.getValue().getId());
        } else if (selectedTag.getValue() != null && !selectedTag.getValue().getId().equals("all")) {
            if (offset == 0 && ExploreConfig.instance.isHighlighted()) {
                fetchTagPosts(request, createCallback(target, loadState), selectedTag.getValue().getId());
            } else {
                api.fetchPostByTag(request, createCallback(target, loadState), selectedTag.getValue().getId());
            }
        } else if (offset == 0 && ExploreConfig.instance.isHighlighted()) {
            ResponseCallback callback = createCallback(target, loadState);
            if (algorithmLoadState.getValue() != LoadState.LOADING) {
                algorithmLoadState.setValue(LoadState.LOADING);
                FeedFilterRequest request1 = new FeedFilterRequest();
                request1.setCount(10);
                request1.page = 0;
                api.fetchPost(request1, new ResponseCallback(this, request, callback, 0));
            }
        } else {
            api.fetchPostList(request, createCallback(target, loadState));
        }
    }

    public final void fetchTagPosts(FeedFilterRequest request, ResponseCallback callback, String tagId) {
        // Shares the algorithmLoadState guard with fetchPage; only the 10-post page 0 request is
        // sent, while the caller's request waits inside PostsPageCallback.
        if (algorithmLoadState.getValue() != LoadState.LOADING) {
            algorithmLoadState.setValue(LoadState.LOADING);
            FeedFilterRequest request1 = new FeedFilterRequest();
            request1.setCount(10);
            request1.page = 0;
            api.fetchPost(request1, new PostsPageCallback(this, tagId, request, callback));
        }
    }

    public final void resetSelection() {
        // Enabled tabs restore the data source's selected tab; otherwise the "all" tab is
        // selected.
        if (isEnabled()) {
            selectedTag.setValue(dataSource.getSelectedTab());
        } else {
            selectedTag.setValue(ExploreTab.allTab());
        }
    }

    @Override
    public final boolean isPlaying() {
        // Stamps the refresh time and cancels in-flight calls before states, cache and results are
        // cleared.
        lastRefreshTime = new Date().getTime();
        cancelPending();
        scrollLoadState.setValue(null);
        algorithmLoadState.setValue(null);
        stateCache.clear();
        resultList.setValue(new ArrayList<>());
        // The tab list loads only in interactive mode: from the data source's dynamic tabs when
        // tabs are enabled, otherwise from the API.
        if (ExploreConfig.instance.isInteractive()) {
            if (scrollLoadState.getValue() != LoadState.LOADING) {
                scrollLoadState.setValue(LoadState.LOADING);
                if (isEnabled()) {
                    List<ExploreTab> exploreTab = dataSource.getDynamicTabs();
                    tags.setValue(exploreTab);
                    // A tab count of exactly 1 is reported as LOADING_FAILED, and any other count
                    // as LOADING_COMPLETE.
                    if (dataSource.getTabCount() == 1) {
                        scrollLoadState.setValue(LoadState.LOADING_FAILED);
                    } else {
                        scrollLoadState.setValue(LoadState.LOADING_COMPLETE);
                    }
                } else {
                    api.fetchTags(new ResultCallback<List<ExploreTab>>() {

                        @Override
                        public void onSuccess(Object object) {
                            List<ExploreTab> data = (List<ExploreTab>) object;
                            tags.setValue(data);
                            // Fetched tags are also appended to the data source's dynamic tabs
                            // before the tab count is checked.
                            dataSource.getDynamicTabs().addAll(data);
                            if (dataSource.getTabCount() == 1) {
                                scrollLoadState.setValue(LoadState.LOADING_FAILED);
                            } else {
                                scrollLoadState.setValue(LoadState.LOADING_COMPLETE);
                            }
                        }

                        @Override
                        public void onError(ApiErrorInfo apiErrorInfo) {
                            scrollLoadState.setValue(LoadState.LOADING_FAILED.withError(apiErrorInfo));
                        }
                    });
                }
            }
        }
        // The list load itself is left to the base class, and its result is returned.
        return super.isPlaying();
    }

    /**
     * Disposes in-flight API calls first, then marks an unfinished tag load or highlighted
     * first-page load as cancelled so observers stop waiting on it.
     */
    public final void cancelPending() {
        api.clearDisposables();
        if (scrollLoadState.getValue() == LoadState.LOADING) {
            scrollLoadState.setValue(LoadState.LOADING_CANCELLED);
        }
        if (algorithmLoadState.getValue() == LoadState.LOADING) {
            algorithmLoadState.setValue(LoadState.LOADING_CANCELLED);
        }
        cancelLoading();
    }

    @Override
    public final void setTag(ExploreTab tab) {
        // Reselecting the current tab does nothing. Otherwise in-flight calls are cancelled before
        // the old tab's state is saved, keyed by the old tab.
        if (!tab.equals(selectedTag.getValue())) {
            cancelPending();
            stateCache.put(selectedTag.getValue(), saveState());
            PostListState state = stateCache.get(tab);
            selectedTag.setValue(tab);
            // A cached tab resumes its saved list; a tab not seen before clears the three load
            // states and starts a fresh base load.
            if (state != null) {
                restoreState(state);
            } else {
                setLoadState(null);
                secondaryLoadState.setValue(null);
                detailLoadState.setValue(null);
                super.isPlaying();
            }
        }
    }

    @Override
    public final void setViewState(PageRequest request) {
        // A post-details request refetches by URL only when the selected tab is of TAG type,
        // clearing current state first; for other tabs it does nothing. Any other request,
        // including null, gets a full isPlaying reset.
        if (request != null && request.page == PageType.POST_DETAILS) {
            if (selectedTag.getValue() != null && selectedTag.getValue().getType() == TrackingConstants.RecommendationSource.TAG) {
                cancelPending();
                resetState();
                api.fetchByUrl(request.id, new PostDetailCallback(this, request, 1));
            }
            return;
        }
        cancelPending();
        isPlaying();
    }

    @Override
    public final boolean isEnabled() {
        // Answered by dataSource.prepareTabs on each call; nothing is cached here.
        return dataSource.prepareTabs();
    }

    @Override
    public final boolean isLoaded() {
        // Reload only when the last refresh is older than a minute or an event asked for it
        if ((new Date().getTime() - lastRefreshTime) > 60 * 1000 || refreshPending) {
            // For example, a refresh stamped at t reloads at t+60001 ms but not at t+60000. The
            // reload clears tags and results and resets state, and isPlaying restamps
            // lastRefreshTime.
            cancelPending();
            resetSelection();
            tags.setValue(null);
            resultList.setValue(new ArrayList<>());
            resetState();
            return isPlaying();
        }
        return false;
    }

    @Override
    public final void setSelection(Pair value) {
        // Only stores the pair; observeStoryChanges streams it.
        scrollPair.setValue(value);
    }

    @Override
    public final boolean isLastItem() {
        // With tabs enabled only the base list load runs, keeping tags and cached tab states;
        // otherwise the full isPlaying reset also refetches tags.
        if (isEnabled()) {
            return super.isPlaying();
        } else {
            return isPlaying();
        }
    }

    @Override
    public final void retry() {
        // Only reselects the tab, restarts the one-minute timer and clears refreshPending; no load
        // starts here.
        resetSelection();
        lastRefreshTime = new Date().getTime();
        refreshPending = false;
    }

    @Override
    public final ExploreTab getCurrentTag() {
        // Falls back the same way as resetSelection when nothing is selected, but does not store
        // the fallback.
        if (selectedTag.getValue() == null) {
            if (isEnabled()) {
                return dataSource.getSelectedTab();
            } else {
                return ExploreTab.allTab();
            }
        } else
            return selectedTag.getValue();
    }

    @Override
    public final FlowableFromPublisher observeSwipe(LifecycleOwner owner) {
        // LiveDataReactiveStreams passes values on only while the owner's lifecycle is active.
        Flowable listObservable = Flowable.fromPublisher(LiveDataReactiveStreams.toPublisher(owner, resultList));
        return new FlowableFromPublisher<>(listObservable);
    }

    @Override
    public final FlowableFromPublisher observeStoryChanges(LifecycleOwner owner) {
        Flowable listObservable = Flowable.fromPublisher(LiveDataReactiveStreams.toPublisher(owner, scrollPair));
        return new FlowableFromPublisher<>(listObservable);
    }

    @Override
    public final FlowableFromPublisher observeItems(LifecycleOwner owner) {
        Flowable listObservable = Flowable.fromPublisher(LiveDataReactiveStreams.toPublisher(owner, selectedTag));
        return new FlowableFromPublisher<>(listObservable);
    }

    @Override
    public final FlowableFromPublisher observeScroll(LifecycleOwner owner) {
        // Streams scrollLoadState, despite the method name. isPlaying clears it to null, which is
        // not passed on.
        Flowable listObservable = nonNull(owner, scrollLoadState);
        return new FlowableFromPublisher<>(listObservable);
    }

    @Override
    public final FlowableFromPublisher observeLoadState(LifecycleOwner owner) {
        // Streams tags, despite the method name. isLoaded clears them to null, which is not passed
        // on.
        Flowable listObservable = nonNull(owner, tags);
        return new FlowableFromPublisher<>(listObservable);
    }
}
