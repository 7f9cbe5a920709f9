/*
 * Runs the explore feature's network calls. Each method gets the primary or secondary
 * ExploreService from ExploreApiProvider and calls it with a query built from the request object.
 * The call subscribes on the io scheduler, delivers on the Android main thread and ends in an
 * ApiResponseObserver, or a ModelObserver for the reaction and follow writes. Every subscription
 * is added to one CompositeDisposable and also returned, so a single request can be cancelled on
 * its own. clearDisposables cancels pending calls and keeps the object usable. dispose, also run
 * on ON_DESTROY once ExploreApiFactory registers it, closes the container for good.
 */
package com.evleno.explore.infrastructure.api.provider.retrofit;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.fsn.nds.app.modules.pdp.ExploreResponseHandler;
import com.evleno.explore.infrastructure.api.ExploreApi;
import com.evleno.explore.infrastructure.api.observer.ApiResponseObserver;
import com.evleno.explore.infrastructure.api.observer.ModelObserver;
import com.evleno.explore.infrastructure.api.request.BookmarkRequest;
import com.evleno.explore.infrastructure.api.request.FeedFilterRequest;
import com.evleno.explore.infrastructure.api.request.FollowRequest;
import com.evleno.explore.infrastructure.api.request.InfluencerFilterRequest;
import com.evleno.explore.infrastructure.api.request.InfluencerPostsRequest;
import com.evleno.explore.infrastructure.api.request.ReactionRequest;
import com.evleno.explore.utils.ResultCallback;
import com.evleno.explore.viewmodel.providers.postlist.PostListCallback;
import com.evleno.explore.viewmodel.providers.postlist.PostsPageCallback;
import com.evleno.explore.viewmodel.providers.postlist.ResponseCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class ExploreRetrofitApi implements ExploreApi {
    /**
     * Collects every subscription this object starts, so clearDisposables or dispose can cancel
     * them together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Used only to look up services from ExploreApiProvider.
     */
    public final Context context;

    public ExploreRetrofitApi(Context context) {
        this.context = context;
    }


    /**
     * Calls getUserBanners on the secondary service with the request's query map. The returned
     * Disposable is the one tracked in disposables, so disposing it stops delivery to the
     * callback.
     */
    public final Disposable fetchPost(final FeedFilterRequest request, final ResultCallback callback) {
        Disposable disposable = (Disposable) ExploreApiProvider.getSecondaryService(context).getUserBanners(request.toQueryMap())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
        this.disposables.add(disposable);
        return disposable;
    }

    /**
     * Calls getInfluencerPosts on the secondary service. A ResponseCallback goes in where the
     * observer takes a ResultCallback.
     */
    public final Disposable fetchPostReactions(final InfluencerPostsRequest request, final ResponseCallback callback) {
        Disposable disposable = (Disposable) ExploreApiProvider.getSecondaryService(context).getInfluencerPosts(request.toQueryMap())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
        this.disposables.add(disposable);
        return disposable;
    }

    /**
     * Calls getInfluencerProfile on the secondary service and reports to an
     * ExploreResponseHandler.
     */
    public final Disposable fetchProductDetails(final InfluencerPostsRequest request, final ExploreResponseHandler callback) {
        Disposable disposable = (Disposable) ExploreApiProvider.getSecondaryService(context).getInfluencerProfile(request.toQueryMap())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
        this.disposables.add(disposable);
        return disposable;
    }

    /**
     * One of the two methods that use the primary service, with fetchPostBySource. algoSource is
     * passed as its own argument next to the query map.
     */
    public final Disposable fetchPostWithSource(FeedFilterRequest request, PostsPageCallback callback, String algoSource) {
        Disposable disposable = (Disposable) ExploreApiProvider.getPrimaryService(context).getUserBannersWithAlgorithm(request.toQueryMap(), algoSource)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
        this.disposables.add(disposable);
        return disposable;
    }

    /**
     * Passes the deep link string to getPost unchanged, so no request object or query map is
     * involved.
     */
    public final Disposable fetchByUrl(final String deepLink, final ResultCallback callback) {
        Disposable disposable = ExploreApiProvider.getSecondaryService(context).getPost(deepLink)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
        this.disposables.add(disposable);
        return disposable;
    }

    /**
     * getPostDeeplink gets only the key, and the result goes to a PostListCallback.
     */
    public final Disposable fetchByKey(final String key, final PostListCallback callback) {
        Disposable disposable = ExploreApiProvider.getSecondaryService(context).getPostDeeplink(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
        this.disposables.add(disposable);
        return disposable;
    }

    /**
     * Calls getUserPosts on the secondary service with the request's query map.
     */
    public final Disposable fetchPostList(final FeedFilterRequest request, final ResultCallback callback) {
        Disposable disposable = (Disposable) ExploreApiProvider.getSecondaryService(context).getUserPosts(request.toQueryMap())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
        this.disposables.add(disposable);
        return disposable;
    }

    /**
     * Like fetchPostWithSource, it uses the primary service, here calling getUserPostsByAlgorithm
     * with algoSource beside the query map.
     */
    public final Disposable fetchPostBySource(final FeedFilterRequest request, final ResultCallback callback, String algoSource) {
        Disposable disposable = (Disposable) ExploreApiProvider.getPrimaryService(context).getUserPostsByAlgorithm(request.toQueryMap(), algoSource)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
        this.disposables.add(disposable);
        return disposable;
    }

    /**
     * The tag is passed ahead of the query map to getTagPosts.
     */
    public final Disposable fetchPostByTag(final FeedFilterRequest request, final ResultCallback callback, String tag) {
        Disposable disposable = (Disposable) ExploreApiProvider.getSecondaryService(context).getTagPosts(tag, request.toQueryMap())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
        this.disposables.add(disposable);
        return disposable;
    }

    /**
     * Calls getWorthSavingPosts on the secondary service and reports to a ResponseCallback.
     */
    public final Disposable fetchPostFeed(final FeedFilterRequest request, final ResponseCallback callback) {
        Disposable disposable = (Disposable) ExploreApiProvider.getSecondaryService(context).getWorthSavingPosts(request.toQueryMap())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
        this.disposables.add(disposable);
        return disposable;
    }

    /**
     * Builds the query by hand instead of using toQueryMap. Each optional field is added only when
     * set, and sort_by is always added.
     */
    public final Disposable fetchReactionList(BookmarkRequest request, ResponseCallback callback) {
        ExploreService exploreService = ExploreApiProvider.getSecondaryService(this.context);
        HashMap<String, String> params = new HashMap<>();
        // For example, count 20, type "like", influencerId 55 and userId null give limit=20,
        // reaction_type=like, last_post_id=55 and sort_by=desc, with no last_reaction_date.
        Integer count = request.count;
        if (count != null) {
            params.put("limit", count.toString());
        }
        // TextUtils.isEmpty skips both null and the empty string, so an empty type is never sent.
        if (!TextUtils.isEmpty(request.type)) {
            params.put("reaction_type", request.type);
        }
        // request.influencerId is sent as last_post_id and request.userId as last_reaction_date.
        // Changing either request field changes these parameters.
        Integer lastPostId = request.influencerId;
        if (lastPostId != null) {
            params.put("last_post_id", lastPostId.toString());
        }
        Long lastReactionDate = request.userId;
        if (lastReactionDate != null) {
            params.put("last_reaction_date", lastReactionDate.toString());
        }

        // Added last and on every call, so a request with no optional fields still sends
        // sort_by=desc.
        params.put("sort_by", "desc");

        Disposable disposable = (Disposable) exploreService.getReactionPosts(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
        this.disposables.add(disposable);
        return disposable;
    }

    /**
     * Sends only entity_names, built from the filter list, to getAllFollows on the secondary
     * service.
     */
    public final Disposable fetchEntities(final InfluencerFilterRequest request, final ExploreResponseHandler callback) {
        ExploreService exploreService = ExploreApiProvider.getSecondaryService(this.context);
        HashMap<String, String> params = new HashMap<>();
        // The raw ArrayList is joined through each element's toString, so ["brand","tag"] becomes
        // entity_names=brand,tag. A null or empty list sends no parameter.
        ArrayList filters = request.filters;
        if (filters != null && !filters.isEmpty()){
            params.put("entity_names", TextUtils.join(",", filters));
        }

        Disposable disposable = (Disposable) exploreService.getAllFollows(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
        this.disposables.add(disposable);
        return disposable;

    }

    /**
     * postId is passed ahead of the query map to getPostRelatedPosts.
     */
    public final Disposable fetchPostByUser(final FeedFilterRequest request, final ResultCallback callback, String postId) {
        Disposable disposable = (Disposable) ExploreApiProvider.getSecondaryService(context).getPostRelatedPosts(postId, request.toQueryMap())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
        this.disposables.add(disposable);
        return disposable;
    }

    /**
     * Takes no request, because getUserTags is called with no arguments.
     */
    public final Disposable fetchTags(final ResultCallback callback) {
        Disposable disposable = ExploreApiProvider.getSecondaryService(context).getUserTags()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseObserver<>(callback));
        this.disposables.add(disposable);
        return disposable;
    }

    /**
     * reactionRequest.post must be non-null, because its id is passed alongside the whole request.
     * ModelObserver is used because postReaction's result is a PlaceholderModel rather than an
     * envelope.
     */
    public final Disposable updatePost(final ReactionRequest reactionRequest, final ResultCallback callback) {
        Disposable disposable = ExploreApiProvider.getSecondaryService(context).postReaction(reactionRequest.post.getId(), reactionRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ModelObserver(callback));
        this.disposables.add(disposable);
        return disposable;
    }

    /**
     * Sends the whole FollowRequest to followUser. Like updatePost, it uses ModelObserver, so any
     * non-null model counts as success.
     */
    public final Disposable fetchItems(final FollowRequest followRequest, final ResultCallback callback) {
        Disposable disposable = ExploreApiProvider.getSecondaryService(context).followUser(followRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ModelObserver(callback));
        this.disposables.add(disposable);
        return disposable;
    }


    /**
     * clear cancels every tracked call but leaves the container open, so this object can still
     * make new requests.
     */
    public final void clearDisposables() {
        disposables.clear();
    }


    /**
     * Runs on ON_DESTROY once registered as an observer. After this, the container is closed, and
     * any request made later is disposed as soon as it is added, which cuts off its callback.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void dispose() {
        disposables.dispose();
    }

    /**
     * Returns true only after dispose, never after clearDisposables alone.
     */
    @Override
    public final boolean isDisposed() {
        return disposables.isDisposed();
    }
}
