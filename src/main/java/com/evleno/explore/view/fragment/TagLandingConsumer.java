/*
 * Drives the influencer profile screen from reactive streams: each instance is bound to one
 * stream, and its kind value picks which handler accept runs and how the incoming object is cast.
 * The handlers turn load states into shimmer, header, footer and button states, fill the header
 * from an influencer, hand queued follow requests to the view model and wire paging once a load
 * completes. As a predicate it passes only page requests aimed at the profile currently shown.
 */
package com.evleno.explore.view.fragment;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.R;
import com.evleno.explore.infrastructure.model.Influencer;
import com.evleno.explore.infrastructure.model.PageRequest;
import com.evleno.explore.infrastructure.model.PageType;
import com.evleno.explore.utils.FormatUtils;
import com.evleno.explore.view.widget.ExploreSnackbar;
import com.evleno.explore.viewmodel.model.LoadState;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class TagLandingConsumer implements Consumer<Object>, Predicate<Object> {

    public final InfluencerProfileFragment fragment;
    public final int kind;

    public TagLandingConsumer(InfluencerProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object result) {
        // The object is cast by kind, so a consumer built with the wrong kind for its stream fails
        // with a ClassCastException; kinds other than 0 and 2 to 7 fall to the retry-state
        // handler.
        switch (kind) {
            case 3:
                onFollowChanged((Boolean) result);
                break;
            case 0:
                onLoadStateChanged((LoadState) result);
                break;
            case 6:
                onFollowProgressChanged((LoadState) result);
                break;
            case 5:
                // The list footer spinner shows only while the state is LOADING and hides for
                // every other state.
                fragment.adapter.setFooterLoading(((LoadState) result) == LoadState.LOADING);
                break;
            case 2:
                handleRequestClicks((PageRequest) result);
                break;
            case 4:
                onInfluencerChanged((Influencer) result);
                break;
            case 7:
                onShowProgress((LoadState) result);
                break;
            default:
                onRetryStateChanged((LoadState) result);
                break;
        }
    }

    @Override
    public boolean test(Object result) {
        // A null request is rejected; otherwise it passes only when its id equals the current
        // story's id and its page is the influencer profile, so requests for other screens are
        // dropped.
        PageRequest request = (PageRequest) result;
        if (request != null) {
            String userid = fragment.postListViewModel.getCurrentStory().getId();
            return request.id.equals(userid) && request.page == PageType.INFLUENCER_PROFILE;
        }
        return false;
    }

    /*--
        ui updates
     -*/
    private void onShowProgress(LoadState state) {
        // The profile page view is reported once loading ends, whether it succeeded or failed.
        if (state == LoadState.LOADING_COMPLETE || state == LoadState.LOADING_FAILED) {
            fragment.profileViewModel.clearPending();
        }
    }

    private void onFollowProgressChanged(LoadState state) {
        switch (state) {
            case LOADING:
                // Both buttons are disabled while a follow request runs, so a second tap cannot
                // start another one.
                fragment.followButton.setEnabled(false);
                fragment.unFollowButton.setEnabled(false);
                break;
            case LOADING_FAILED:
                String error = "Something went wrong!";
                // The fallback text stays when the error is missing or its message is empty.
                if (state.getError() != null && !TextUtils.isEmpty(state.getError().getMessage())) {
                    error = state.getError().getMessage();
                }
                ExploreSnackbar snackbar = ExploreSnackbar.make(fragment.rootLayout);
                snackbar.setMessage(error);
                snackbar.show();
            // LOADING_FAILED has no break: after the snackbar it falls through here, so the
            // buttons are re-enabled after a failure as well as on completion.
            default:
                fragment.followButton.setEnabled(true);
                fragment.unFollowButton.setEnabled(true);
                break;
        }
    }

    private void onInfluencerChanged(Influencer influencer) {
        fragment.profileViewModel.onPostSelected(influencer);
        fragment.shimmerLayout.stopShimmer();
        fragment.shimmerLayout.setVisibility(View.GONE);
        // An empty bio hides the text view instead of leaving a blank line.
        if (TextUtils.isEmpty(influencer.getBio())) {
            fragment.bioTextView.setVisibility(View.GONE);
        } else {
            fragment.bioTextView.setVisibility(View.VISIBLE);
            fragment.bioTextView.setText(influencer.getBio());
        }

        // Only the exact string "1" counts as followed; null, empty or any other value shows the
        // follow button.
        boolean isFollowed = !TextUtils.isEmpty(influencer.getFollowing()) &&
                influencer.getFollowing().contentEquals("1");
        if (isFollowed) {
            // INVISIBLE rather than GONE keeps the hidden button's layout space.
            fragment.followButton.setVisibility(View.INVISIBLE);
            fragment.unFollowButton.setVisibility(View.VISIBLE);
        } else {
            fragment.unFollowButton.setVisibility(View.INVISIBLE);
            fragment.followButton.setVisibility(View.VISIBLE);
        }

        // The parsed number only picks the plural form; the shown text is the raw string, passed
        // through formatCount when it is all digits and shown unchanged otherwise, so "1500" is
        // formatted while "1.5k" appears as is.
        int postCount = InfluencerProfileFragment.parseFlag(influencer.getPostCount());
        fragment.postsTextView.setText(String.format(fragment.getResources().getQuantityString(R.plurals.no_of_posts,
                postCount,
                (!TextUtils.isEmpty(influencer.getPostCount()) &&
                        TextUtils.isDigitsOnly(influencer.getPostCount()) ?
                        FormatUtils.formatCount(Long.parseLong(influencer.getPostCount())) :
                        influencer.getPostCount())
        )));
        fragment.postsTextView.setVisibility(View.VISIBLE);

        int followerCount = InfluencerProfileFragment.parseFlag(influencer.getFollowerCount());
        // When parseFlag returns 0, both the follower text and the separator dot are hidden.
        if (followerCount == 0) {
            fragment.followerTextView.setVisibility(View.GONE);
            fragment.dotImageView.setVisibility(View.GONE);
        } else {
            fragment.followerTextView.setText(String.format(fragment.getResources().getQuantityString(R.plurals.no_of_followers,
                    followerCount,
                    (!TextUtils.isEmpty(influencer.getFollowerCount()) &&
                            TextUtils.isDigitsOnly(influencer.getFollowerCount()) ?
                            FormatUtils.formatCount(Long.parseLong(influencer.getFollowerCount())) :
                            influencer.getFollowerCount())
            )));
            fragment.followerTextView.setVisibility(View.VISIBLE);
            fragment.dotImageView.setVisibility(View.VISIBLE);
        }
        // The picture is loaded only while the image view has no drawable, so later updates for
        // the same view do not reload it; the default URL is preferred, falling back to
        // getProfilePic when it is null.
        if (fragment.profilePictureImageView.getDrawable() == null) {
            String imageUrl = influencer.getProfilePicDefault();
            if (imageUrl == null) {
                imageUrl = influencer.getProfilePic();
            }
            ExploreConfig.instance.imageLoader.loadPlain(fragment.profilePictureImageView, imageUrl);
        }
        fragment.nameTextView.setText(influencer.getName());
    }

    private void onRetryStateChanged(LoadState progressState) {
        // Complete and failed both stop the shimmer; completion reveals the header, profile and
        // divider, while failure hides the header and divider.
        if (progressState == LoadState.LOADING_COMPLETE) {
            fragment.shimmerLayout.setVisibility(View.GONE);
            fragment.shimmerLayout.stopShimmer();
            fragment.headerWrapper.setVisibility(View.VISIBLE);
            fragment.profileContainer.setVisibility(View.VISIBLE);
            fragment.lineView.setVisibility(View.VISIBLE);
        } else if (progressState == LoadState.LOADING_FAILED) {
            fragment.shimmerLayout.setVisibility(View.GONE);
            fragment.shimmerLayout.stopShimmer();
            fragment.headerWrapper.setVisibility(View.GONE);
            fragment.lineView.setVisibility(View.GONE);
        } else if (progressState == LoadState.LOADING) {
            // With no story loaded yet, the shimmer stands in for the header; if a story is
            // already present the header stays visible during a reload.
            if (fragment.postListViewModel.getCurrentStory() == null) {
                fragment.headerWrapper.setVisibility(View.GONE);
                fragment.shimmerLayout.setVisibility(View.VISIBLE);
                // start the shimmer only when it is attached and not already running
                fragment.shimmerLayout.startShimmer();
                fragment.lineView.setVisibility(View.GONE);
            } else {
                fragment.headerWrapper.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onFollowChanged(Boolean isFollowed) {
        // The follow value itself is not used; each change just hands the pending request taken
        // from the follow view model to the post list view model.
        fragment.postListViewModel.setViewState(fragment.followViewModel.takePendingRequest());
    }

    private void onLoadStateChanged(LoadState loadState) {
        if (loadState == LoadState.LOADING_COMPLETE) {
            // The end-reached listener is installed and auto-loading enabled on a complete load;
            // any other state, including LOADING, switches auto-loading off.
            fragment.timelineLayout.endReachedListener = new RetryListener(fragment.postListViewModel);
            fragment.timelineLayout.autoLoadEnabled = true;
        } else {
            fragment.timelineLayout.autoLoadEnabled = false;
        }
    }

    private void handleRequestClicks(PageRequest pageRequest) {
        switch (pageRequest.requestType) {
            case FOLLOW:
                // Each request acts only if it would change the follow state, so a FOLLOW for an
                // already followed profile or an UNFOLLOW for one not followed is ignored.
                if (!fragment.postListViewModel.getCurrentStory().isFollowing()) {
                    fragment.followInfluencer();
                }
                break;
            case UNFOLLOW:
                if (fragment.postListViewModel.getCurrentStory().isFollowing()) {
                    fragment.unfollowInfluencer();
                }
                break;
            default:
                break;
        }
    }
}
