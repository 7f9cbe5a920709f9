/*
 * Receives the result of a single-post fetch and shows that post in the view model that asked for
 * it. mode selects the cast: 0 ExplorePostViewModel, 1 PostListViewModel, 2
 * ProductPostListViewModel, 3 PostDetailsViewModel, and any other value PostFeedViewModel. The
 * viewModel passed in must be of that class, or the cast throws ClassCastException. On success the
 * post is tagged with the PageRequest that caused it, installed, and the request is published. On
 * error only the load state changes, to failed with the error attached.
 */
package com.evleno.explore.viewmodel.providers.postlist;

import java.util.ArrayList;
import java.util.List;

import com.evleno.explore.infrastructure.api.model.ApiErrorInfo;
import com.evleno.explore.infrastructure.model.PageRequest;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.utils.ResultCallback;
import com.evleno.explore.viewmodel.model.LoadState;

@SuppressWarnings("FieldCanBeLocal")
public final class PostDetailCallback extends ResultCallback
{

    /**
     * Typed as the base class so one callback serves all five view models; mode picks the concrete
     * cast.
     */
    public final BasePostListViewModel viewModel;
    /**
     * Set on the post as its tracker and published after the post is shown.
     */
    public final PageRequest detail;
    public final int mode;

    public PostDetailCallback(BasePostListViewModel viewModel, PageRequest detail, int mode)
    {
        this.mode = mode;
        this.viewModel = viewModel;
        this.detail = detail;
    }

    @Override
    public void onError(ApiErrorInfo body)
    {
        // A failed fetch only reports LOADING_FAILED carrying the error body; posts is not touched
        // here.
        switch (mode){
            case 0:
                ((ExplorePostViewModel)viewModel).setLoadState(LoadState.LOADING_FAILED.withError(body));
                break;
            case 1:
                ((PostListViewModel)viewModel).setLoadState(LoadState.LOADING_FAILED.withError(body));
                break;
            case 2:
                ((ProductPostListViewModel)viewModel).setLoadState(LoadState.LOADING_FAILED.withError(body));
                break;
            case 3:
                ((PostDetailsViewModel)viewModel).setLoadState(LoadState.LOADING_FAILED.withError(body));
                break;
            default:
                ((PostFeedViewModel)viewModel).setLoadState(LoadState.LOADING_FAILED.withError(body));
                break;
        }
    }
    @Override
    public void onSuccess(Object data)
    {
        // The data is cast straight to Post; a null result still reaches applyDetail().
        Post post = (Post)data;
        applyDetail(post);
    }

    public void applyDetail(Post item)
    {
        // In modes 0, 1, 3 and the default, the list becomes exactly one element even when item is
        // null, so a null result becomes a one-item list holding null.
        switch (mode){
            case 0:
                ExplorePostViewModel explorePostViewModel = (ExplorePostViewModel) viewModel;
                // The tracker is set before the list is published, so observers of posts already
                // see it.
                if (item != null)
                {
                    item.tracker = detail;
                }
                List<Post> category = new ArrayList<Post>();
                category.add(item);
                explorePostViewModel.posts.setValue(category);
                // In each list mode the order is: set the list, mark loading complete, call
                // isSelected(), then publish detail. Load-state observers therefore find the new
                // list already in place.
                explorePostViewModel.setLoadState(LoadState.LOADING_COMPLETE);
                explorePostViewModel.isSelected();
                explorePostViewModel.publishPostEvent(detail);
                break;
            case 1:
                PostListViewModel postListViewModel = (PostListViewModel) viewModel;
                if (item != null)
                {
                    item.tracker = detail;
                }
                List<Post> category1 = new ArrayList<Post>();
                category1.add(item);
                postListViewModel.posts.setValue(category1);
                postListViewModel.setLoadState(LoadState.LOADING_COMPLETE);
                postListViewModel.isSelected();
                postListViewModel.publishPostEvent(detail);
                break;
            case 2:
                ProductPostListViewModel productPostListViewModel = (ProductPostListViewModel) viewModel;
                if (item != null)
                {
                    item.tracker = detail;
                }
                // This mode hands the post to loadInitialPost instead of replacing posts here.
                productPostListViewModel.loadInitialPost(item);
                productPostListViewModel.publishPostEvent(detail);
                break;
            case 3:
                PostDetailsViewModel postDetailsViewModel = (PostDetailsViewModel) viewModel;
                if (item != null)
                {
                    item.tracker = detail;
                }
                List<Post> posts = new ArrayList<Post>();
                posts.add(item);
                postDetailsViewModel.posts.setValue(posts);
                postDetailsViewModel.setLoadState(LoadState.LOADING_COMPLETE);
                postDetailsViewModel.isSelected();
                postDetailsViewModel.publishPostEvent(detail);
                break;
            // Any mode outside 0 to 3 lands here and is treated as a PostFeedViewModel.
            default:
                PostFeedViewModel postFeedViewModel = (PostFeedViewModel) viewModel;
                if (item != null)
                {
                    item.tracker = detail;
                }
                List<Post> posts1 = new ArrayList<Post>();
                posts1.add(item);
                postFeedViewModel.posts.setValue(posts1);
                postFeedViewModel.setLoadState(LoadState.LOADING_COMPLETE);
                postFeedViewModel.isSelected();
                postFeedViewModel.publishPostEvent(detail);
                break;
        }

    }
}
