/*
 * Handles page responses for the post-list view models. Mode 0 is a first step for
 * PostListViewModel: it records the outcome in algorithmLoadState and resultList, then always
 * calls fetchPostList with the stored FeedFilterRequest and the callback held in target. Any other
 * mode treats request as the PostList being filled and target as the LiveData that receives its
 * LoadState. Posts are merged with updateOrAdd, and a ResponseConsumer completes the page; a
 * failure or a missing post list is written to target directly.
 */
package com.evleno.explore.viewmodel.providers.postlist;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

import com.evleno.explore.infrastructure.api.model.ApiErrorInfo;
import com.evleno.explore.infrastructure.api.request.FeedFilterRequest;
import com.evleno.explore.infrastructure.api.response.PostsPage;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.utils.ResultCallback;
import com.evleno.explore.viewmodel.model.LoadState;
import com.evleno.explore.viewmodel.model.PostList;
import com.evleno.explore.viewmodel.model.operation.PostListImpl;

@SuppressWarnings("FieldCanBeLocal")
public final class ResponseCallback extends ResultCallback
{

    public final BasePostListViewModel viewModel;
    /**
     * request and target are untyped; their meaning depends on mode, and a mismatch fails with
     * ClassCastException at the cast.
     */
    public final Object request;
    public final Object target;
    public final int mode;

    public ResponseCallback(BasePostListViewModel viewModel, Object request, Object target, int mode)
    {
        this.mode = mode;
        this.viewModel = viewModel;
        this.request = request;
        this.target = target;

    }
    @Override
    public void onError(ApiErrorInfo body)
    {
        switch (mode){
            case 0:
                PostListViewModel postListViewModel = (PostListViewModel) viewModel;
                postListViewModel.algorithmLoadState.setValue(LoadState.LOADING_FAILED);
                // The follow-up runs even after a failure, so resultList keeps its earlier value
                // while the next list still loads.
                postListViewModel.api.fetchPostList((FeedFilterRequest) request, (ResultCallback) target);
                break;
            default:
                ((MutableLiveData) target).setValue(LoadState.LOADING_FAILED.withError(body));
                break;
        }
    }
    @Override
    public void onSuccess(Object data)
    {
        switch (mode){
            case 0:
                List data1 = (List) data;
                PostListViewModel postListViewModel = (PostListViewModel) viewModel;
                postListViewModel.algorithmLoadState.setValue(LoadState.LOADING_COMPLETE);
                postListViewModel.resultList.setValue(data1);
                postListViewModel.api.fetchPostList((FeedFilterRequest) request, (ResultCallback) target);
                break;
            default:
                PostsPage response = (PostsPage)data;
                List<Post> posts = response.getPosts();
                // A null post list ends the page as complete with nothing added, unlike an empty
                // list, which still goes through updateOrAdd.
                if (posts != null)
                {
                    int postCount = posts.size();
                    PostList viewData = (PostList) request;
                    MutableLiveData observer = (MutableLiveData) target;
                    // Example: 20 posts give true and 0 posts give false.
                    boolean hasElements = postCount > 0;
                    ResponseConsumer onSuccess = new ResponseConsumer(this, response, viewData, observer, hasElements, 0);
                    PostListImpl disposable = viewData.updateOrAdd(posts, onSuccess);
                    viewModel.disposables.add(disposable);
                }
                else
                {
                    ((MutableLiveData) target).setValue(LoadState.LOADING_COMPLETE);
                }
                break;
        }
    }
}
