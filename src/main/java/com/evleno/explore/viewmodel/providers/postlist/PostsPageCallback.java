/*
 * Handles a first response for PostListViewModel and then, whatever the outcome, sends a second
 * request through the same API: by source in mode 0, by tag in mode 1. The two constructors differ
 * only in parameter order, and that order is what selects the mode. Success stores the returned
 * list in resultList and marks algorithmLoadState complete; failure marks it failed. Either way
 * the follow-up call carries the stored callback, which receives the second response.
 */
package com.evleno.explore.viewmodel.providers.postlist;

import java.util.List;

import com.evleno.explore.infrastructure.api.model.ApiErrorInfo;
import com.evleno.explore.infrastructure.api.request.FeedFilterRequest;
import com.evleno.explore.utils.ResultCallback;
import com.evleno.explore.viewmodel.model.LoadState;

@SuppressWarnings("FieldCanBeLocal")
public final class PostsPageCallback extends ResultCallback
{

    public final PostListViewModel viewModel;
    public final FeedFilterRequest request;
    public final String requestKey;
    /**
     * Only ResponseCallback instances are accepted by the constructors; this callback gets the
     * follow-up request's result, not this one.
     */
    public final ResultCallback callback;
    public final int mode;

    /**
     * Request before key selects mode 0, the follow-up by source.
     */
    public PostsPageCallback(PostListViewModel viewModel, FeedFilterRequest request, String requestKey, ResponseCallback callback)
    {
        this.mode = 0;
        this.viewModel = viewModel;
        this.request = request;
        this.requestKey = requestKey;
        this.callback = callback;
    }

    /**
     * Key before request selects mode 1, the follow-up by tag.
     */
    public PostsPageCallback(PostListViewModel viewModel, String requestKey, FeedFilterRequest request, ResponseCallback callback)
    {
        this.mode = 1;
        this.viewModel = viewModel;
        this.requestKey = requestKey;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onError(ApiErrorInfo body)
    {
        switch (mode){
            case 0:
                // Failure does not stop the chain: resultList is not changed here, and the
                // follow-up request still goes out.
                viewModel.algorithmLoadState.setValue(LoadState.LOADING_FAILED);
                viewModel.api.fetchPostBySource(request, callback, requestKey);
                break;
            default:
                viewModel.algorithmLoadState.setValue(LoadState.LOADING_FAILED);
                viewModel.api.fetchPostByTag(request, callback, requestKey);
                break;
        }
    }
    @Override
    public void onSuccess(Object data)
    {
        switch (mode){
            case 0:
                // The payload is cast to a raw List and passed on unchanged.
                List data1 = (List)data;
                deliverPosts(data1);
                break;
            default:
                List data2 = (List)data;
                deliverPosts(data2);
                break;
        }

    }

    public void deliverPosts(List data)
    {
        switch (mode){
            case 0:
                // The state is marked complete before resultList changes, so a resultList observer
                // already sees LOADING_COMPLETE.
                viewModel.algorithmLoadState.setValue(LoadState.LOADING_COMPLETE);
                viewModel.resultList.setValue(data);
                viewModel.api.fetchPostBySource(request, callback, requestKey);
                break;
            default:
                viewModel.algorithmLoadState.setValue(LoadState.LOADING_COMPLETE);
                viewModel.resultList.setValue(data);
                viewModel.api.fetchPostByTag(request, callback, requestKey);
                break;
        }
    }
}
