/*
 * Finishes a follow (mode 0) or unfollow (any other mode) started by ExplorePostViewModel. On
 * success it adjusts the follower count, which the influencer holds as a string, and sets the
 * follow flag. It then republishes the influencer on the view model's post, marks loadState2
 * complete and sends a PostEvent on the bus. On error it forces the flag to not following after a
 * failed follow, or following after a failed unfollow, and marks loadState2 failed. Both outcomes
 * move loadState2 off LOADING, so showLoader() and hideLoader() accept the next tap.
 */
package com.evleno.explore.viewmodel.providers.postlist;

import android.text.TextUtils;

import com.evleno.explore.infrastructure.api.model.ApiErrorInfo;
import com.evleno.explore.infrastructure.events.provider.RxEventBus;
import com.evleno.explore.infrastructure.model.Influencer;
import com.evleno.explore.infrastructure.model.PlaceholderModel;
import com.evleno.explore.utils.ResultCallback;
import com.evleno.explore.viewmodel.event.PostEvent;
import com.evleno.explore.viewmodel.model.LoadState;

@SuppressWarnings("FieldCanBeLocal")
public final class PostLikeCallback extends ResultCallback
{

    public final ExplorePostViewModel viewModel;
    /**
     * Changed in place, then set again on post so that observers are notified.
     */
    public final Influencer post;
    public final int mode;

    public PostLikeCallback(ExplorePostViewModel viewModel, Influencer post, int mode)
    {
        this.mode = mode;
        this.viewModel = viewModel;
        this.post = post;

    }
    @Override
    public void onError(ApiErrorInfo body)
    {
        switch (mode){
            case 0:
                post.setUnFollowing();
                viewModel.post.setValue(post);
                viewModel.loadState2.setValue(LoadState.LOADING_FAILED.withError(body));
                break;
            default:
                post.setFollowing();
                viewModel.post.setValue(post);
                viewModel.loadState2.setValue(LoadState.LOADING_FAILED.withError(body));
                break;
        }
    }
    @Override
    public void onSuccess(Object data)
    {
        // Both modes share updateLikeCount(), which branches on mode again.
        switch (mode){
            case 0:
                PlaceholderModel placeholder = (PlaceholderModel)data;
                updateLikeCount();
                break;
            default:
                PlaceholderModel placeholder1 = (PlaceholderModel)data;
                updateLikeCount();
                break;
        }

    }

    public void updateLikeCount()
    {
        switch (mode){
            case 0:
                String likeCount = post.getFollowerCount();
                // A missing or non-numeric count counts as 0: "12" becomes "13", while "" or
                // "1.2K" becomes "1".
                long newLikeCount = (TextUtils.isEmpty(likeCount) || !TextUtils.isDigitsOnly(likeCount) ? 0 : Long.valueOf(likeCount)) + 1;
                post.setFollowerCount(Long.toString(newLikeCount));
                post.setFollowing();
                viewModel.post.setValue(post);
                viewModel.loadState2.setValue(LoadState.LOADING_COMPLETE);
                // The updated influencer is also broadcast as a PostEvent.
                new RxEventBus().send(new PostEvent(post));
                break;
            default:
                String likeCount1 = post.getFollowerCount();
                // Same parsing, minus one: "12" becomes "11", while a missing or non-numeric count
                // gives "-1".
                long newLikeCount1 = (TextUtils.isEmpty(likeCount1) || !TextUtils.isDigitsOnly(likeCount1) ? 0 : Long.valueOf(likeCount1)) - 1;
                post.setFollowerCount(Long.toString(newLikeCount1));
                post.setUnFollowing();
                viewModel.post.setValue(post);
                viewModel.loadState2.setValue(LoadState.LOADING_COMPLETE);
                new RxEventBus().send(new PostEvent(post));
                break;
        }


    }
}
