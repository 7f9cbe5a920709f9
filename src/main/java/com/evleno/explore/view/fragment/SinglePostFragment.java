/*
 * Shows one post of a paged feed. onCreate reads a PostBundle from the arguments and builds the
 * view models. onCreateView finds the views, uses global ExploreConfig flags to pick one of two
 * reaction layouts and a video or slideshow player, and subscribes to the player timer and
 * view-model streams. Every stream it adds to the CompositeDisposable is disposed in
 * onDestroyView. Click handlers check login first, then update postViewModel and feedViewModel and
 * record analytics. onPause and onResume stop and restart playback, the auto-play countdown and
 * the delayed hiding of the controls, which shares one Handler.
 */
package com.evleno.explore.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fsn.nds.app.modules.plp.follow.view.fragment.FragmentBackPressCallback;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.evleno.explore.ConfigLiveData;
import com.evleno.explore.ExploreCallbacks;
import com.evleno.explore.ExploreConfig;
import com.evleno.explore.R;
import com.evleno.explore.infrastructure.analytics.AnalyticsEvent;
import com.evleno.explore.infrastructure.config.model.PostUxConfig;
import com.evleno.explore.infrastructure.imageloader.ImageLoader;
import com.evleno.explore.infrastructure.imagetransformer.QueryImageUrlTransformer;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.infrastructure.model.MediaDimensions;
import com.evleno.explore.infrastructure.model.PageRequest;
import com.evleno.explore.infrastructure.model.PageType;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.infrastructure.model.RequestType;
import com.evleno.explore.infrastructure.navigation.Navigator2;
import com.evleno.explore.infrastructure.navigation.NavigatorProvider;
import com.evleno.explore.infrastructure.navigation.provider.DefaultNavigator;
import com.evleno.explore.utils.FormatUtils;
import com.evleno.explore.utils.TrackingConstants;
import com.evleno.explore.view.ExploreAnimationView;
import com.evleno.explore.view.model.PostBundle;
import com.evleno.explore.view.widget.AutoPlayCountdownTimer;
import com.evleno.explore.view.widget.AutoPlayOverlayView;
import com.evleno.explore.view.widget.ExploreProgressBar;
import com.evleno.explore.view.widget.ExploreReactionButton;
import com.evleno.explore.view.widget.ExploreSlideShowPlayer;
import com.evleno.explore.view.widget.ExploreVideoPlayer;
import com.evleno.explore.view.widget.OverlayImageListener;
import com.evleno.explore.view.widget.storyprogress.StoryControlViewV3;
import com.evleno.explore.view.widget.storyprogress.StoryPlayer;
import com.evleno.explore.view.widget.storyprogress.StoryTimeBar;
import com.evleno.explore.viewmodel.ContentViewModel;
import com.evleno.explore.viewmodel.ControlsViewModel;
import com.evleno.explore.viewmodel.ExploreVideoViewModel;
import com.evleno.explore.viewmodel.FeedStateViewModel;
import com.evleno.explore.viewmodel.NavigationCallbacks;
import com.evleno.explore.viewmodel.StoryViewModel;
import com.evleno.explore.viewmodel.TitleViewModel;
import com.evleno.explore.viewmodel.ViewModels;
import com.evleno.explore.viewmodel.factories.ExploreViewModelFactory;
import com.evleno.explore.viewmodel.factories.PostAnalyticsViewModelFactory;
import com.evleno.explore.viewmodel.factories.PostDetailViewModelFactory;
import com.evleno.explore.viewmodel.providers.DefaultPostAnalyticsModel;
import com.evleno.explore.viewmodel.providers.OnboardingTutorialViewModel;
import com.evleno.explore.viewmodel.providers.ItemStateViewModel;
import com.evleno.explore.viewmodel.providers.PostEngagementViewModel;
import com.evleno.explore.viewmodel.providers.postlist.SearchQueryViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.flowable.FlowableFilter;
import io.reactivex.internal.operators.flowable.FlowableFromPublisher;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SinglePostFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Read from the global ExploreConfig on every call rather than cached, so each branch in
     * onCreateView, isVideoPost and the click code sees whatever the config reports at that
     * moment.
     */
    public static boolean isStoryMode() {
        return ExploreConfig.instance.isRefreshing();
    }
    /**
     * Parsed from the arguments at the start of onCreate. The view-model factories, updateOverlay,
     * onPostViewed, openProductPage and onResume all read postItem or trackingInfo from it, so it
     * must be set before any of them runs.
     */
    public PostBundle postArgs;
    /**
     * Created anew in every onCreateView and disposed in onDestroyView. A recreated view therefore
     * gets a fresh container; adding to a disposed CompositeDisposable would dispose each new
     * subscription at once.
     */
    public CompositeDisposable disposables;

    public StoryViewModel analyticsViewModel;
    public FeedStateViewModel postViewModel;
    public ContentViewModel feedViewModel;
    public ControlsViewModel postActionsViewModel;
    public TitleViewModel postListViewModel;
    public ExploreVideoViewModel loginViewModel;
    public NavigationCallbacks interactionViewModel;

    public AppCompatTextView titleTextView;
    public AppCompatTextView influencerNameView;
    public RelativeLayout influencerContainer;

    public View followButton;
    public View unfollowButton;
    public AppCompatImageView toolbarImage;
    public ExploreReactionButton likeButton;
    public ExploreReactionButton likeButtonV2;
    public ExploreReactionButton saveButton;
    public ExploreReactionButton saveButtonV2;
    public ExploreReactionButton muteButton;
    public ExploreReactionButton muteButtonV2;
    public ExploreReactionButton cartButton;
    public ExploreReactionButton cartButtonV2;

    public AppCompatImageView shareButton;
    public ExploreReactionButton shareButtonHorizontal;
    public ExploreReactionButton shareButtonV2;

    public AppCompatTextView swipeLeftButtonV2;
    public FrameLayout swipeLeftButton;
    public StoryControlViewV3 storyControlView;
    public AutoPlayOverlayView autoPlayView;
    public StoryTimeBar timeBar;
    public ExploreProgressBar progressBar;
    public AppCompatTextView videoDuration;
    public DefaultTimeBar scrubber;
    public StoryTimeBar scrubberTimeBar;
    public AppCompatTextView swipeLeftTitle;
    public ImageView playPauseButton;
    public View retryLayout;
    public View retryMediaButton;
    public View playerControl;
    public View reactionLayout;
    public View reactionLayoutV2;
    public View buttonsLayout;
    public View rootLayout;
    public View backButtonLayout;
    public View reactionViewsV2;
    public View viewReactionButtonV2;
    public FrameLayout mediaView;
    public View saveCoachMark;
    public RelativeLayout coachmarkReactionLayout;
    /**
     * Base story length in milliseconds. onCreate adds 3000 when postActionsViewModel.isVisible()
     * is true, giving 4500; otherwise it stays 1500.
     */
    public long storyDuration = 1500L;
    public QueryImageUrlTransformer imageTransformer;
    public boolean isAutoPlayPaused = false;
    public View swipeUpCoachMark;
    public FrameLayout footerLayout;
    public boolean isMuted = false;
    public ExploreAnimationView animationView;
    public View bottomToast;
    public View cartContainer;
    public View cartContainerV2;
    /**
     * Set from the "direct_to-post" argument in onCreateView and passed to the influencer intent
     * in openProductPage. It stays false when the arguments lack that key.
     */
    public boolean isDirectToPost = false;

    /**
     * Bound to the looper of the thread that builds the fragment. It posts and cancels only
     * hideRunnable, so a single removeCallbacks clears any pending hide.
     */
    public final Handler handler = new Handler();
    // Hides the player controls and reactions that scheduleAutoHide showed.
    public final Runnable hideRunnable = () -> {
        playerControl.setVisibility(View.GONE);
        hideReactions();
    };
    /**
     * Registered with the view lifecycle owner in onViewCreated, so the dispatcher drops it when
     * the view is destroyed.
     */
    public final FragmentBackPressCallback backPressedCallback = new FragmentBackPressCallback(this, 2);

    /**
     * Returns the vertical reaction icons flag from the global story config. When it is true, this
     * class shows and toggles the V2 reaction views instead of reactionLayout.
     */
    public static Boolean isReactionsV2Enabled() {
        return ExploreConfig.instance.getStoryConfig().isVerticalReactionIconsEnabled();

    }

    /**
     * Fills the auto-play overlay with the post after this one, or with feedViewModel's current
     * post when getNextPost returns null. If both are null, nothing changes. The overlay keeps the
     * id it last showed in contentId, so a repeat call for the same upcoming post skips both the
     * text update and the image reload.
     */
    public final void updateOverlay() {
        Post nextPost = feedViewModel.getNextPost(postArgs.postItem);
        if (nextPost == null) {
            nextPost = feedViewModel.getCurrentPost();
        }
        if (nextPost != null) {
            AutoPlayOverlayView overlayView = autoPlayView;
            // Only refresh the overlay when the upcoming post changed
            if (!nextPost.getId().equals(overlayView.contentId)) {
                overlayView.contentId = nextPost.getId();
                overlayView.titleView.setText(nextPost.getTitle());
                // The name is replaced only when the post has an influencer, so a post without one
                // leaves the previous name in place.
                if (nextPost.getInfluencer() != null) {
                    overlayView.postInfluencerView.setText(nextPost.getInfluencer().getName());
                }
                // INVISIBLE rather than GONE keeps the overlay's layout space while the new
                // thumbnail loads. OverlayImageListener is handed the overlay along with the load.
                overlayView.overlayView.setVisibility(View.INVISIBLE);
                String thumbnailUrl = nextPost.getThumbnailUrl();
                // With the visible flag, the default thumbnail is resized to the screen width
                // minus 120dp. On a 1080px screen at density 3 that is 1080 - 360 = 720px.
                if (ExploreConfig.instance.getVisibleFlag()) {
                    float width = FormatUtils.getScreenWidth() - FormatUtils.dpToPx(overlayView.getContext(), 120.0F);
                    thumbnailUrl = overlayView.imageTransformer.resize(nextPost.getThumbnailUrlDefault(), width);
                }
                // WebP conversion runs on the already resized URL, so both changes apply when both
                // flags are on.
                String imageUrl = ExploreConfig.instance.isSpotlightRedDotDDLEnabled() ? overlayView.imageTransformer.toWebp(thumbnailUrl) : thumbnailUrl;
                ExploreConfig.instance.imageLoader.loadScaled(overlayView.thumbnailView, imageUrl, ImageLoader.ScaleType.CenterCrop,
                        new OverlayImageListener(overlayView));
            }
        }
    }

    /**
     * If configKeys.isLoggedIn is false, stores a FOLLOW PageRequest for the current post in
     * loginViewModel, shows the auth sheet and stops; onCreateView replays such requests through
     * post.tracker. Otherwise, when a current feed with a non-empty id exists, it calls
     * analyticsViewModel.onStart, marks postViewModel as following and hands the feed id, post id
     * and post-details screen to interactionViewModel.navigate.
     */
    public final void onFollowClick() {
        if (!ExploreConfig.instance.configKeys.isLoggedIn(getContext())) {
            // Remember the pending action and ask the user to log in
            PageRequest item = new PageRequest(postViewModel.getCurrentPostItem().getId(), RequestType.FOLLOW, PageType.POST_DETAILS);
            loginViewModel.setPendingRequest(item);
            ExploreConfig.instance.configKeys.showAuthSheet(getActivity(), item);
            return;
        }
        // A missing feed or empty feed id ends the click silently. This check comes after the
        // login gate, so a logged-out user is still prompted.
        if (postViewModel.getCurrentFeed() == null || TextUtils.isEmpty(postViewModel.getCurrentFeed().getId())) {
            return;
        }

        analyticsViewModel.onStart();
        postViewModel.setFollowing(true);
        interactionViewModel.navigate(postViewModel.getCurrentFeed().getId(), postViewModel.getCurrentPostItem().getId(), TrackingConstants.ExploreScreen.POST_DETAILS);
    }

    /**
     * Uses the same login gate as onFollowClick, with UNFOLLOW as the request type. It then calls
     * analyticsViewModel.onPause and interactionViewModel.openLink with the same three arguments.
     * Unlike onFollowClick, it does not change postViewModel's following flag.
     */
    public final void onUnfollowClick() {
        if (!ExploreConfig.instance.configKeys.isLoggedIn(getContext())) {
            PageRequest item = new PageRequest(postViewModel.getCurrentPostItem().getId(), RequestType.UNFOLLOW, PageType.POST_DETAILS);
            loginViewModel.setPendingRequest(item);
            ExploreConfig.instance.configKeys.showAuthSheet(getActivity(), item);
            return;
        }
        if (postViewModel.getCurrentFeed() == null || TextUtils.isEmpty(postViewModel.getCurrentFeed().getId())) {
            return;
        }
        analyticsViewModel.onPause();
        interactionViewModel.openLink(postViewModel.getCurrentFeed().getId(), postViewModel.getCurrentPostItem().getId(), TrackingConstants.ExploreScreen.POST_DETAILS);
    }

    /**
     * After the login gate, postViewModel.isPublished() picks the outcome. True records
     * PostLikedEvent and, when feedViewModel.isLoggedIn() holds, writes the current post back into
     * the feed at feedViewModel's position. False records only PostUnlikedEvent.
     */
    public final void onLikeClick() {
        if (!ExploreConfig.instance.configKeys.isLoggedIn(getContext())) {
            PageRequest item = new PageRequest(postViewModel.getCurrentPostItem().getId(), RequestType.LIKE, PageType.POST_DETAILS);
            loginViewModel.setPendingRequest(item);
            ExploreConfig.instance.configKeys.showAuthSheet(getActivity(), item);
            return;
        }

        boolean actionSuccess = postViewModel.isPublished();
        if (actionSuccess) {
            if (feedViewModel.isLoggedIn()) {
                feedViewModel.updateStory(postViewModel.getCurrentPostItem(), feedViewModel.getPosition());
            }
            analyticsViewModel.trackEvent(AnalyticsEvent.EventType.PostLikedEvent);
        } else {
            analyticsViewModel.trackEvent(AnalyticsEvent.EventType.PostUnlikedEvent);
        }
    }

    /**
     * Mirrors onLikeClick, with BOOKMARK as the pending request and isSaved() choosing between the
     * saved and unsaved events. Both outcomes end by asking postActionsViewModel to hide the
     * controls; the early return for the login sheet skips that step.
     */
    public final void onSaveClick() {
        if (!ExploreConfig.instance.configKeys.isLoggedIn(getContext())) {
            PageRequest item = new PageRequest(postViewModel.getCurrentPostItem().getId(), RequestType.BOOKMARK, PageType.POST_DETAILS);
            loginViewModel.setPendingRequest(item);
            ExploreConfig.instance.configKeys.showAuthSheet(getActivity(), item);
            return;
        }

        boolean actionSuccess = postViewModel.isSaved();
        if (actionSuccess) {
            if (feedViewModel.isLoggedIn()) {
                feedViewModel.updateStory(postViewModel.getCurrentPostItem(), feedViewModel.getPosition());
            }
            analyticsViewModel.trackEvent(AnalyticsEvent.EventType.PostSavedEvent);
        } else {
            analyticsViewModel.trackEvent(AnalyticsEvent.EventType.PostUnSavedEvent);
        }
        postActionsViewModel.hideControls();
    }

    /**
     * Does nothing unless postViewModel.isFollowing() is true. Otherwise it records
     * PostSharedEvent and calls setLiked(true) before the activity check, so both happen even when
     * no chooser can be opened.
     */
    public final void sharePost() {
        if (!postViewModel.isFollowing()) {
            return;
        }

        analyticsViewModel.trackEvent(AnalyticsEvent.EventType.PostSharedEvent);
        postViewModel.setLiked(true);
        final Post post = postViewModel.getCurrentPostItem();
        Context context = getActivity();
        ExploreCallbacks.ExploreTabTracker appNameProvider = ExploreConfig.instance.appNameProvider;
        // The subject ends with appNameProvider's tab name, or with "Explore" when the provider is
        // null or returns an empty name.
        String shareSubject = "Check out this post I found on Shopverse "
                + (appNameProvider != null && !TextUtils.isEmpty(appNameProvider.getTabName()) ? appNameProvider.getTabName() : "Explore");
        String title = post.getTitle();
        String shareUrl = post.getShareUrl();

        if (context == null)
            return;
        // The body puts subject, share URL and title on separate lines: subject S, URL U and title
        // T give "S\nU\nT".
        String emailBody = (TextUtils.isEmpty(shareSubject) ? "" : shareSubject + "\n") + shareUrl + "\n" + title;

        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
        // Wrapping the send intent in a chooser lets the user pick the receiving app; the chooser
        // title comes from explore_share_title.
        context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.explore_share_title)));
    }

    /**
     * Opens only when feedViewModel.isCompleted(), the visible flag and an attached activity all
     * hold. NavigatorProvider must return a DefaultNavigator here because the result is cast to
     * it. The intent carries the tracking info, the post's influencer and isDirectToPost.
     */
    public final void openProductPage() {
        if (feedViewModel.isCompleted() && ExploreConfig.instance.getVisibleFlag() && getActivity() != null) {
            Navigator2 navigator = NavigatorProvider.getInstance();
            startActivity(((DefaultNavigator) navigator).influencerWithPostIntent(
                    getActivity(), postArgs.trackingInfo, postArgs.postItem.getInfluencer(), isDirectToPost));
        }

    }

    /**
     * Moves the parent ExploreDetailsFragment's pager one page forward, or back to page 0 without
     * animation from the last page. With 5 items, index 2 goes to 3 and index 4 goes to 0. Nothing
     * happens when the parent is another fragment type or absent.
     */
    public final void showNextPost() {
        if (getParentFragment() instanceof ExploreDetailsFragment) {
            final ExploreDetailsFragment parentFragment = (ExploreDetailsFragment) getParentFragment();
            int currentIndex = parentFragment.verticalPager.getCurrentItem();
            int totalCount = parentFragment.adapter.items.size();
            if (totalCount > currentIndex + 1) {
                parentFragment.verticalPager.setCurrentItem(currentIndex + 1);
            } else {
                parentFragment.verticalPager.setCurrentItem(0, false);
            }
        }
    }

    /**
     * True only for a Video post in story mode. The null check comes first, so a missing current
     * post returns false instead of throwing.
     */
    public final boolean isVideoPost() {
        return postViewModel.getCurrentPostItem() != null
                && isStoryMode() && postViewModel.getCurrentPostItem().getType() == Post.PostType.Video;
    }

    /**
     * Also hides the title. In V2 mode both V2 containers are hidden and reactionLayout keeps its
     * current visibility.
     */
    public final void hideReactions() {
        if (isReactionsV2Enabled()) {
            reactionLayoutV2.setVisibility(View.GONE);
            reactionViewsV2.setVisibility(View.GONE);
        } else {
            reactionLayout.setVisibility(View.GONE);
        }
        titleTextView.setVisibility(View.GONE);
    }

    /**
     * Exact inverse of hideReactions. Each mode restores only its own containers, so switching the
     * flag while reactions are hidden leaves the other layout's visibility as it was.
     */
    public final void showReactions() {
        if (isReactionsV2Enabled()) {
            reactionLayoutV2.setVisibility(View.VISIBLE);
            reactionViewsV2.setVisibility(View.VISIBLE);
        } else {
            reactionLayout.setVisibility(View.VISIBLE);
        }
        titleTextView.setVisibility(View.VISIBLE);
    }

    /**
     * In V2 mode only reactionLayoutV2 is checked, not reactionViewsV2, so the answer reflects the
     * outer container.
     */
    public final boolean areReactionsVisible() {
        if (isReactionsV2Enabled()) {
            return reactionLayoutV2.getVisibility() == View.VISIBLE;
        }
        return reactionLayout.getVisibility() == View.VISIBLE;
    }

    public final boolean isPlayerControlVisible() {
        return playerControl.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the player controls and reactions, then restarts the hide timer. Removing the pending
     * callback first keeps only one hide queued, so repeated calls push the hide later instead of
     * stacking. The delay is getMaxRetries() seconds; a value of 3 gives 3000 ms.
     */
    public final void scheduleAutoHide() {
        handler.removeCallbacks(hideRunnable);
        playerControl.setVisibility(View.VISIBLE);
        showReactions();
        handler.postDelayed(hideRunnable, ExploreConfig.instance.getMaxRetries() * 1000L);
    }

    /**
     * Records the details view event and stores postArgs' post in the config cache for the current
     * activity. When feedViewModel.isLoggedIn(), it also writes postViewModel's current post back
     * to the feed at its position.
     */
    public final void onPostViewed() {
        analyticsViewModel.trackEvent(AnalyticsEvent.EventType.PostDetailsViewEvent);
        ExploreConfig.instance.cache.recordView(getActivity(), postArgs.postItem);
        if (feedViewModel.isLoggedIn()) {
            feedViewModel.updateStory(postViewModel.getCurrentPostItem(), feedViewModel.getPosition());
        }
    }

    /**
     * Builds the view models from three stores: ViewModels.storeOf(this), this fragment's own
     * getViewModelStore() for postViewModel, and ViewModels.getSharedStore(this) for
     * interactionViewModel. feedViewModel and loginViewModel come from ViewModels.getInstance()
     * lookups keyed on this fragment. postArgs is parsed first because the factories need its
     * postItem and trackingInfo.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postArgs = PostBundle.fromBundle(getArguments());
        analyticsViewModel = (StoryViewModel) ViewModels.createViewModel(ViewModels.storeOf(this),
                new PostAnalyticsViewModelFactory(this, postArgs.trackingInfo, postArgs.postItem), DefaultPostAnalyticsModel.class);
        postViewModel = (FeedStateViewModel) ViewModels.createViewModel(getViewModelStore(),
                new PostDetailViewModelFactory(this, postArgs.postItem), PostEngagementViewModel.class);
        feedViewModel = ViewModels.getInstance().getPostListViewModelFor(this, postArgs);
        postActionsViewModel = (ControlsViewModel) ViewModels.createViewModel(ViewModels.storeOf(this),
                new ExploreViewModelFactory(this), OnboardingTutorialViewModel.class);
        imageTransformer = new QueryImageUrlTransformer();

        // postActionsViewModel must exist before this line. The extra 3000 ms is added once per
        // instance, starting from the field's 1500.
        storyDuration = postActionsViewModel.isVisible() ? storyDuration + 3000L : storyDuration;
        postListViewModel = (TitleViewModel) ViewModels.createViewModel(ViewModels.storeOf(this),
                new PostDetailViewModelFactory(this, postArgs.postItem), SearchQueryViewModel.class);
        interactionViewModel = (NavigationCallbacks) ViewModels.createViewModel(ViewModels.getSharedStore(this),
                new ExploreViewModelFactory(this), ItemStateViewModel.class);
        loginViewModel = ViewModels.getInstance().getProfileViewModel(this);
    }

    /**
     * Step order matters here. The views are found first; updateOverlay needs autoPlayView;
     * mediaView must be chosen before any StoryPlayer cast; and the pending-action replay runs
     * last, after every subscription exists.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        disposables = new CompositeDisposable();
        View rootView = ExploreConfig.inflateWithFragmentTheme(inflater, this).inflate(R.layout.fragment_single_post, container, false);

        titleTextView = rootView.findViewById(R.id.titleTextView);
        influencerNameView = rootView.findViewById(R.id.influencerName);

        likeButton = rootView.findViewById(R.id.likeReactionBtn);
        saveButton = rootView.findViewById(R.id.savePostReactionBtn);
        muteButton = rootView.findViewById(R.id.muteReactionBtn);
        shareButton = rootView.findViewById(R.id.shareReactionBtn);
        shareButtonHorizontal = rootView.findViewById(R.id.shareReactionBtnHorizontal);
        swipeLeftButton = rootView.findViewById(R.id.swipeLeftBtn);
        storyControlView = rootView.findViewById(R.id.storyControlView);
        autoPlayView = rootView.findViewById(R.id.autoPlayView);
        timeBar = rootView.findViewById(R.id.timeBar);
        scrubber = rootView.findViewById(R.id.scrubber);
        scrubberTimeBar = rootView.findViewById(R.id.scrubber_timeBar);
        backButtonLayout = rootView.findViewById(R.id.backBtnLayout);
        swipeLeftTitle = rootView.findViewById(R.id.swipeLeftTitle);
        swipeUpCoachMark = rootView.findViewById(R.id.swipeUpCoachMark);
        playPauseButton = rootView.findViewById(R.id.playPauseButton);
        buttonsLayout = rootView.findViewById(R.id.buttonsLayout);
        playerControl = rootView.findViewById(R.id.playerControl);
        reactionLayout = rootView.findViewById(R.id.reaction_layout);
        videoDuration = rootView.findViewById(R.id.video_duration);
        // The progress bar starts hidden and determinate whatever the layout declares.
        progressBar = rootView.findViewById(R.id.singlePostsProgressBar);
        progressBar.setVisibility(View.GONE);
        progressBar.setIndeterminate(false);
        retryLayout = rootView.findViewById(R.id.retryLayout);
        retryMediaButton = rootView.findViewById(R.id.btnRetryMedia);
        View gotItButton = rootView.findViewById(R.id.btnGotIt);

        saveCoachMark = rootView.findViewById(R.id.savePostCoachMark);
        View saveCoachMarkGotIt = rootView.findViewById(R.id.btnSavePostGotIt);
        coachmarkReactionLayout = rootView.findViewById(R.id.coachmark_reaction_layout);

        // buttonsLayout gets code 0. Every PostFragmentClickListener in this method gets a
        // different integer, so each code belongs to exactly one control.
        buttonsLayout.setOnClickListener(new PostFragmentClickListener(this, 0));

        footerLayout = rootView.findViewById(R.id.footer_layout);

        bottomToast = rootView.findViewById(R.id.postBottomToast);
        AppCompatImageView toolbarRightCornerImage = rootView.findViewById(R.id.toolbarRightCornerImage);
        AppCompatImageView toolbarCenterImage = rootView.findViewById(R.id.toolbarCenterImage);
        followButton = rootView.findViewById(R.id.influencerFollowBtn);
        unfollowButton = rootView.findViewById(R.id.influencerUnfollowBtn);
        influencerContainer = rootView.findViewById(R.id.influencerContainer);

        rootLayout = rootView.findViewById(R.id.rootLayout);

        rootView.findViewById(R.id.playerControl_n_reaction_container_n_footer);

        //for new reaction UI

        reactionLayoutV2 = rootView.findViewById(R.id.reaction_layout_v2);
        likeButtonV2 = rootView.findViewById(R.id.likeReactionBtn2);
        shareButtonV2 = rootView.findViewById(R.id.shareReactionBtn2);
        saveButtonV2 = rootView.findViewById(R.id.savePostReactionBtn2);
        muteButtonV2 = rootView.findViewById(R.id.muteReactionBtnV2);
        reactionViewsV2 = rootView.findViewById(R.id.reaction_views_v2);
        viewReactionButtonV2 = rootView.findViewById(R.id.viewReactionBtnV2);
        swipeLeftButtonV2 = rootView.findViewById(R.id.swipeLeftBtnV2);
        animationView = rootView.findViewById(R.id.animation_view);

        cartContainer = rootView.findViewById(R.id.cart_reaction_btn_container);
        cartButton = rootView.findViewById(R.id.cartReactionBtn);
        cartContainerV2 = rootView.findViewById(R.id.cart_reaction_btn_container_v2);
        cartButtonV2 = rootView.findViewById(R.id.cartReactionBtn2);

        // The condition groups as follow-enabled OR (sharing-enabled AND NOT vertical icons).
        // Follow alone always picks the centred image. Sharing picks it only when horizontal icons
        // are in use. The centred image pairs with a start-aligned influencer row, the corner
        // image with a centred row.
        if (ExploreConfig.instance.getStoryConfig().isFollowEnabled() || ExploreConfig.instance.getStoryConfig().isPostSharingEnabled() && !ExploreConfig.instance.getStoryConfig().isVerticalReactionIconsEnabled()) {
            toolbarImage = toolbarCenterImage;
            influencerContainer.setGravity(Gravity.START);
        } else {
            toolbarImage = toolbarRightCornerImage;
            influencerContainer.setGravity(Gravity.CENTER);
        }
        // Only the chosen image is made visible; the other keeps the visibility the layout gives
        // it.
        toolbarImage.setVisibility(View.VISIBLE);


        // When isOffline() is true, exactly one share button is shown: the V2 one with vertical
        // icons, else the plain one when swipe navigation is off, else the horizontal one.
        // Otherwise all three are hidden.
        if (ExploreConfig.instance.isOffline()) {
            if (isReactionsV2Enabled()) {
                shareButtonV2.setVisibility(View.VISIBLE);
            } else if (!ExploreConfig.instance.isSwipeNavigationEnabled()) {
                shareButton.setVisibility(View.VISIBLE);
            } else {
                shareButtonHorizontal.setVisibility(View.VISIBLE);
            }
        } else {
            shareButton.setVisibility(View.GONE);
            shareButtonV2.setVisibility(View.GONE);
            shareButtonHorizontal.setVisibility(View.GONE);
        }

        // V2 mode also shows muteButtonV2 here; it is hidden again further down for non-video
        // posts.
        if (isReactionsV2Enabled()) {
            reactionLayoutV2.setVisibility(View.VISIBLE);
            muteButtonV2.setVisibility(View.VISIBLE);
            reactionViewsV2.setVisibility(View.VISIBLE);
        } else {
            reactionLayout.setVisibility(View.VISIBLE);
        }

        // Save buttons appear only when isCollapsible() holds. Otherwise their layout visibility
        // stands.
        if (ExploreConfig.instance.isCollapsible()) {
            if (isReactionsV2Enabled()) {
                saveButtonV2.setVisibility(View.VISIBLE);
            } else {
                saveButton.setVisibility(View.VISIBLE);
            }
        }

        // The V2 view-count button is shown only when postViewModel.isActive() is true and is
        // never hidden here.
        if (postViewModel.isActive()) {
            viewReactionButtonV2.setVisibility(View.VISIBLE);
        }

        cartButton.setIconTint(R.color.explore_cart_pink_icon);
        cartButtonV2.setIconTint(R.color.explore_cart_pink_icon);

        // The codes handed out from here to the cart buttons, together with buttonsLayout's 0,
        // cover 0 through 22 once each.
        likeButton.setOnClickListener(new PostFragmentClickListener(this, 11));
        muteButton.setOnClickListener(new PostFragmentClickListener(this, 15));
        saveButton.setOnClickListener(new PostFragmentClickListener(this, 16));
        swipeLeftButton.setOnClickListener(new PostFragmentClickListener(this, 17));
        shareButton.setOnClickListener(new PostFragmentClickListener(this, 18));
        shareButtonHorizontal.setOnClickListener(new PostFragmentClickListener(this, 19));
        gotItButton.setOnClickListener(new PostFragmentClickListener(this, 20));
        titleTextView.setOnClickListener(new PostFragmentClickListener(this, 21));
        retryMediaButton.setOnClickListener(new PostFragmentClickListener(this, 22));
        saveCoachMarkGotIt.setOnClickListener(new PostFragmentClickListener(this, 1));
        toolbarImage.setOnClickListener(new PostFragmentClickListener(this, 2));
        influencerNameView.setOnClickListener(new PostFragmentClickListener(this, 3));
        followButton.setOnClickListener(new PostFragmentClickListener(this, 4));
        unfollowButton.setOnClickListener(new PostFragmentClickListener(this, 5));
        backButtonLayout.setOnClickListener(new PostFragmentClickListener(this, 6));
        likeButtonV2.setOnClickListener(new PostFragmentClickListener(this, 7));
        muteButtonV2.setOnClickListener(new PostFragmentClickListener(this, 8));
        saveButtonV2.setOnClickListener(new PostFragmentClickListener(this, 9));
        shareButtonV2.setOnClickListener(new PostFragmentClickListener(this, 10));
        swipeLeftButtonV2.setOnClickListener(new PostFragmentClickListener(this, 12));
        cartButton.setOnClickListener(new PostFragmentClickListener(this, 13));
        cartButtonV2.setOnClickListener(new PostFragmentClickListener(this, 14));

        animationView.setAnimationCallback(new ExploreAnimationListener(this));

        // productBoxConfig falls back to 0 when the provider or its value is missing, and only 1
        // changes the footer. At density 3 the 32dp becomes 96px, so a 300px footer becomes 204px.
        // A height of 96px or less, including negative values such as MATCH_PARENT, is left alone.
        if (footerLayout != null) {
            ConfigLiveData storyConfigProvider = ExploreConfig.instance.storyConfigProvider;
            int productBoxConfig = storyConfigProvider != null && storyConfigProvider.getValue() != null
                    ? ((PostUxConfig) storyConfigProvider.getValue()).getProductBoxConfig() : 0;
            // Product box config 1 shrinks the footer by 32dp
            if (productBoxConfig == 1 && getContext() != null) {
                int min = (int) FormatUtils.dpToPx(getContext(), 32.0F);
                FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) footerLayout.getLayoutParams();
                if (frameLayoutParams.height > min)
                    frameLayoutParams.height -= min;
            }
        }

        ExploreCallbacks.ExploreFeatureProvider featureProvider = ExploreConfig.instance.exploreFeatureProvider;
        // featureProvider may be null; that case and a null fragment both hide the footer. The
        // overlay is told which case applies through setHasFooter.
        Fragment fragment = featureProvider != null ? featureProvider.createProductCarouselFragment(postArgs.trackingInfo, postArgs.postItem, 0) : null;
        if (fragment != null) {
            rootView.findViewById(R.id.footer_layout).setVisibility(View.VISIBLE);
            // commit() schedules the replacement instead of running it at once, so the carousel is
            // attached after this method returns.
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.footer_layout, fragment);
            fragmentTransaction.commit();
            autoPlayView.setHasFooter(true);
        } else {
            footerLayout.setVisibility(View.GONE);
            autoPlayView.setHasFooter(false);
        }

        // Story mode shows the player controls; otherwise only the story time bar is shown.
        if (isStoryMode()) {
            playerControl.setVisibility(View.VISIBLE);
        } else {
            timeBar.setVisibility(View.VISIBLE);
        }

        // The post shown is postViewModel's current item, not postArgs directly, so the text,
        // counts and media follow that view model.
        Post post = postViewModel.getCurrentPostItem();
        titleTextView.setText(post.getDescription());
        if (post.getInfluencer() != null) {
            influencerNameView.setText(post.getInfluencer().getName());
            String profilePicUrl = post.getInfluencer().getProfilePic();
            // With the visible flag, the default profile picture is resized to 24dp in pixels,
            // e.g. 72px at density 3, before the optional WebP step.
            if (ExploreConfig.instance.getVisibleFlag()) {
                profilePicUrl = imageTransformer.resize(post.getInfluencer().getProfilePicDefault(), FormatUtils.dpToPx(getContext(), 24.0F));
            }
            String imageUrl = ExploreConfig.instance.isSpotlightRedDotDDLEnabled() ? imageTransformer.toWebp(profilePicUrl) : profilePicUrl;
            ExploreConfig.instance.imageLoader.loadPlain(toolbarImage, imageUrl);
        }

        // The classic like count shows only when logging is enabled and the count is above zero.
        // The V2 button below ignores the zero check and shows a labelled count.
        likeButton.setSelected(post.isLiked());
        likeButton.setReactionCountVisibility(ExploreConfig.instance.isLoggingEnabled() && post.getLikeCount() > 0L);
        likeButton.setReactionCount(post.getLikeCount());

        saveButton.setSelected(post.isBookmarked());
        saveButton.setReactionCount(post.getBookmarkCount());

        likeButtonV2.setSelected(post.isLiked());
        likeButtonV2.setReactionCountVisibility(ExploreConfig.instance.isLoggingEnabled());
        likeButtonV2.updateCountText(getString(R.string.explore_like), post.getLikeCount());

        saveButtonV2.setSelected(post.isBookmarked());
        saveButtonV2.setReactionCount(post.getBookmarkCount());

        AppCompatTextView viewsCountTextView = rootView.findViewById(R.id.views_count);
        viewsCountTextView.setText(FormatUtils.formatCount(post.getViewCount()));

        // The details button needs a details URL plus either no config or a config with the detail
        // button enabled. A post with a URL and no config gets the button; a config that disables
        // it hides the button for every post.
        ConfigLiveData detailConfigProvider = ExploreConfig.instance.storyConfigProvider;
        boolean isPostDetailsEnabled = post.hasDetailsUrl()
                && (detailConfigProvider == null || detailConfigProvider.getValue() == null
                || ((PostUxConfig) detailConfigProvider.getValue()).isDetailButtonEnabled());
        if (!isPostDetailsEnabled) {
            swipeLeftButton.setVisibility(View.GONE);
            swipeLeftTitle.setText("");
            swipeLeftButtonV2.setVisibility(View.GONE);
        } else {
            if (isReactionsV2Enabled()) {
                swipeLeftButtonV2.setVisibility(View.VISIBLE);
                // An empty action title is replaced with "", so the button never shows stale text.
                swipeLeftButtonV2.setText(!TextUtils.isEmpty(post.getDetailsActionTitle()) ? post.getDetailsActionTitle() : "");
            } else {
                swipeLeftButton.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(post.getDetailsActionTitle())) {
                    swipeLeftTitle.setText(post.getDetailsActionTitle());
                } else {
                    swipeLeftTitle.setText("");
                }
            }
        }

        // Runs only now because it writes into autoPlayView, found above.
        updateOverlay();

        final ExploreVideoPlayer videoView = rootView.findViewById(R.id.postVideoView);
        final ExploreSlideShowPlayer slideShowView = rootView.findViewById(R.id.postSlideShowView);

        // Exactly one of the two players is shown and stored in mediaView; every later cast to
        // StoryPlayer relies on both player classes implementing it. Non-video posts also hide
        // both mute buttons.
        if (post.getType() == Post.PostType.Video) {
            videoView.setVisibility(View.VISIBLE);
            slideShowView.setVisibility(View.GONE);
            mediaView = videoView;
        } else {
            muteButton.setVisibility(View.GONE);
            muteButtonV2.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            slideShowView.setVisibility(View.VISIBLE);
            mediaView = slideShowView;
        }

        autoPlayView.setListener(new AutoPlayOverlayListener(this));
        // Double tap is on only for video in story mode, and the tri-partition mode only for video
        // outside it. Slideshows get neither.
        storyControlView.setDoubleTapEnabled(post.getType() == Post.PostType.Video && isStoryMode());
        storyControlView.setIsTriPartition(post.getType() == Post.PostType.Video && !isStoryMode());
        storyControlView.setListener(new StoryControlCallback(this));

        ArrayList<MediaDimensions> images = new ArrayList<>();
        ArrayList<String> urls = (ExploreConfig.instance.getVisibleFlag() ? post.getUrlsDefault() : post.getUrls());
        // The visible flag switches to the default URL list. Each URL gets the post's single media
        // width and height. A null or empty list leaves images empty, and that empty list is still
        // handed to setStories.
        if (urls != null && urls.size() > 0) {
            for (String imagePath : urls) {
                images.add(new MediaDimensions(imagePath, post.getMediaWidth(), post.getMediaHeight()));
            }
        }

        ((StoryPlayer) mediaView).setStories(images, false);

        // In story mode, video posts show the scrubber and duration, and their timer feed is
        // sampled at most once per 500 ms. Slideshows hide play/pause and duration and drive
        // scrubberTimeBar from every timer item.
        if (isStoryMode()) {
            if (post.getType() == Post.PostType.Video) {
                scrubber.setVisibility(View.VISIBLE);
                videoDuration.setText(FormatUtils.formatDuration(post.getVideoDuration()));
                disposables.add(((StoryPlayer) mediaView).getTimerFlowable()
                        .sample(500L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SinglePostEventConsumer(this, 16)));
            } else {
                playPauseButton.setVisibility(View.GONE);
                videoDuration.setVisibility(View.GONE);
                scrubberTimeBar.setVisibility(View.VISIBLE);
                scrubberTimeBar.addTimeBars(((StoryPlayer) mediaView).getTimer());
                disposables.add(((StoryPlayer) mediaView).getTimerFlowable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new StoryTimeBarConsumer(scrubberTimeBar, 2)));
            }
            // The scrubber starts at the timer's elapsed time and is enabled for both post types,
            // with ScrubListener handling drags.
            scrubber.setPosition(((StoryPlayer) mediaView).getTimer().timeElapsed);
            scrubber.setEnabled(true);
            scrubber.addListener(new ScrubListener(this));
            disposables.add(((StoryPlayer) mediaView).getTimerFlowable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SinglePostEventConsumer(this, 17)));
            ((StoryPlayer) mediaView).observeProgress(new SinglePostEventConsumer(this, 18));
            disposables.add(((StoryPlayer) mediaView).observeState(this)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SinglePostEventConsumer(this, 19)));
        } else {
            // Outside story mode only timeBar follows the timer, through consumer code 1, which is
            // distinct from the story-mode scrubber bar's code 2.
            timeBar.addTimeBars(((StoryPlayer) mediaView).getTimer());
            disposables.add(((StoryPlayer) mediaView).getTimerFlowable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new StoryTimeBarConsumer(timeBar, 1)));
        }

        // Analytics receives the timer at most every 200 ms. It is cast to PostTimer, so the
        // flowable must emit that type.
        disposables.add(((StoryPlayer) mediaView).getTimerFlowable()
                .sample(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timer -> analyticsViewModel.onTimerChanged((com.evleno.explore.viewmodel.model.PostTimer) timer)));
        ((StoryPlayer) mediaView).observeProgress(new SinglePostEventConsumer(this, 11));

        // This timer subscription exists only when postActionsViewModel.isVisible() is true at
        // view creation; a later change does not add or remove it.
        if (postActionsViewModel.isVisible()) {
            disposables.add(((StoryPlayer) mediaView).getTimerFlowable()
                    .sample(200L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SinglePostEventConsumer(this, 12)));
        }

        if (postActionsViewModel.isPaused()) {
            disposables.add(((StoryPlayer) mediaView).getTimerFlowable()
                    .sample(200L, TimeUnit.MICROSECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SinglePostEventConsumer(this, 13)));
        }

        // The state stream is observed for every post, in addition to the story-mode state
        // subscription above.
        disposables.add(((StoryPlayer) mediaView).observeState(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SinglePostEventConsumer(this, 14)));

        // This 400 ms timer feed is added only for video posts while feedViewModel.isLoggedIn()
        // holds.
        if (feedViewModel.isLoggedIn() && post.getType() == Post.PostType.Video) {
            disposables.add(((StoryPlayer) mediaView).getTimerFlowable()
                    .sample(400L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SinglePostEventConsumer(this, 15)));
        }

        // With no arguments, or if analyticsViewModel were null, isDirectToPost stays false and no
        // tab is passed on. A "tag_bundle" entry must hold an ExploreTab, because it is cast.
        Bundle bundle = getArguments();
        if (analyticsViewModel != null && bundle != null) {
            isDirectToPost = bundle.getBoolean("direct_to-post", false);
            analyticsViewModel.setVisible(isDirectToPost);
            if (bundle.containsKey("tag_bundle")) {
                ExploreTab exploreTab = (ExploreTab) bundle.getSerializable("tag_bundle");
                analyticsViewModel.onStoryUpdated(exploreTab);
            }
        }
        // The feed, follow and timer-tick streams are always observed; comments and messages only
        // when feedViewModel.isLoggedIn(). Every consumer code from 0 to 19 in this method is used
        // exactly once.
        disposables.add(postViewModel.observeFeed(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SinglePostEventConsumer(this, 0)));
        disposables.add(feedViewModel.observeFollow(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SinglePostEventConsumer(this, 2)));
        disposables.add(feedViewModel.observeTimerTick(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SinglePostEventConsumer(this, 3)));
        if (feedViewModel.isLoggedIn()) {
            disposables.add(postViewModel.observeComments(this)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SinglePostEventConsumer(this, 4)));
            disposables.add(postListViewModel.observeMessage(this)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SinglePostEventConsumer(this, 5)));
        }
        // With swipe navigation on, navigation, redirect and filtered update streams are added.
        // Redirect and update work is subscribed on the computation scheduler and delivered on the
        // main thread.
        if (ExploreConfig.instance.isSwipeNavigationEnabled()) {
            disposables.add(interactionViewModel.observeNavigation(this)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SinglePostEventConsumer(this, 6)));
            disposables.add(
                    interactionViewModel.observeRedirect(this)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SinglePostEventConsumer(this, 7)));
            // The SinglePostEventConsumer with code 8 acts as the filter predicate, so only
            // updates it accepts reach the code 9 consumer.
            FlowableFromPublisher updates = postViewModel.observeUpdates(this);
            disposables.add(
                    new FlowableFilter<>(updates, new SinglePostEventConsumer(this, 8))
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SinglePostEventConsumer(this, 9)));
        }
        // Subscribed on the io scheduler, with results switched back to the main thread before the
        // consumer touches views.
        disposables.add(postViewModel.observeCount(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SinglePostEventConsumer(this, 10)));
        ExploreConfig config = ExploreConfig.instance;
        ConfigLiveData playbackConfigProvider = config.playbackConfigProvider;
        // When no playback config is available, the global provider is replaced with one returning
        // defaults. The getValue() call below can then never see null, and every later reader of
        // config.playbackConfigProvider gets these defaults too.
        if (playbackConfigProvider == null || playbackConfigProvider.getValue() == null) {
            final com.evleno.explore.infrastructure.config.model.GeneralConfig defaults = com.evleno.explore.infrastructure.config.model.GeneralConfig.Companion.createDefault();
            config.playbackConfigProvider = () -> defaults;
        }
        if (((com.evleno.explore.infrastructure.config.model.GeneralConfig) config.playbackConfigProvider.getValue()).isPostCartIconEnabled()) {
            disposables.add(postListViewModel.observeTitle(this)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SinglePostEventConsumer(this, 1)));
        }

        // Replay the action the user started before being asked to log in
        if (post.tracker != null && post.getId().equals(post.tracker.id)) {
            // Runs only when post.tracker names this post. LIKE and BOOKMARK re-run only when the
            // post is not already liked or bookmarked; FOLLOW and UNFOLLOW always re-run their
            // handlers. onResumeStory is called after any match, including unhandled request
            // types.
            switch (post.tracker.requestType) {
                case LIKE:
                    if (!post.isLiked()) {
                        onLikeClick();
                    }
                    break;
                case BOOKMARK:
                    if (!post.isBookmarked()) {
                        onSaveClick();
                    }
                    break;
                case FOLLOW:
                    onFollowClick();
                    break;
                case UNFOLLOW:
                    onUnfollowClick();
                    break;
                default:
                    break;
            }
            postViewModel.onResumeStory();
        }

        return rootView;
    }

    /**
     * Disposes every stream added in onCreateView and the analytics model, then cancels a pending
     * hide. Without that last step, hideRunnable could touch views whose layout is gone.
     */
    @Override
    public final void onDestroyView() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        if (analyticsViewModel != null && !analyticsViewModel.isDisposed()) {
            analyticsViewModel.dispose();
        }
        handler.removeCallbacks(hideRunnable);
        super.onDestroyView();
    }

    /**
     * Pauses the player and cancels the auto-play countdown when the overlay is visible. It also
     * drops the pending hide, so controls hidden by the timer do not change while the page is off
     * screen.
     */
    @Override
    public final void onPause() {
        if (this.mediaView != null) {
            ((StoryPlayer) mediaView).pause();
        }

        if (this.autoPlayView != null && this.autoPlayView.getVisibility() == View.VISIBLE) {
            CountDownTimer countDownTimer = autoPlayView.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        Log.d("fragment-viewpager", "On Pause Called");
        handler.removeCallbacks(hideRunnable);
        super.onPause();
    }

    /**
     * Records a page view, resets playback and rebuilds the auto-play countdown. A video in story
     * mode with hidden controls gets them shown again under the auto-hide timer. The bottom toast
     * may be scheduled, and finally postViewModel's liked flag is cleared.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Log.d("fragment-viewpager", "On Resume Called");

        if (analyticsViewModel != null)
            analyticsViewModel.trackEvent(AnalyticsEvent.EventType.PostPageViewEvent);

        if (this.mediaView != null) {
            ((StoryPlayer) this.mediaView).resetPlayback();
            // The player is released after the reset when feedViewModel's selected story has this
            // post's id. A null selected story skips the release.
            boolean focusChanged = feedViewModel.getSelectedStory() != null
                    && feedViewModel.getSelectedStory().getId().equals(postArgs.postItem.getId());
            if (focusChanged) {
                ((StoryPlayer) mediaView).release();
            }
        }

        if (autoPlayView != null && autoPlayView.getVisibility() == View.VISIBLE) {
            if (autoPlayView.countDownTimer != null) {
                autoPlayView.countDownTimer.cancel();
            }
            // A fresh countdown replaces any old one and is built from the overlay's
            // elapsedMillis, so the cancel above prevents two timers running at once.
            autoPlayView.countDownTimer = new AutoPlayCountdownTimer(autoPlayView, autoPlayView.elapsedMillis);
            autoPlayView.countDownTimer.start();
        }
        if (isVideoPost() && !isPlayerControlVisible()) {
            scheduleAutoHide();
        }
        final Context context = getContext();
        // The toast is offered only when playback is allowed, the post is not pinned and a context
        // exists. onSwipeLeft is called before it is scheduled.
        if (postActionsViewModel.isPlaybackAllowed() && !postViewModel.isPinned()
                && context != null) {
            postViewModel.onSwipeLeft();
            ConfigLiveData delayConfigProvider = ExploreConfig.instance.storyConfigProvider;
            // Without a story config, the toast waits 2000 ms and uses the built-in hint text.
            long delay = delayConfigProvider != null && delayConfigProvider.getValue() != null
                    ? ((PostUxConfig) delayConfigProvider.getValue()).getToastAnimateInMilliseconds() : 2000L;

            TextView bottomToastText = bottomToast.findViewById(R.id.postBottomToastText);
            if (bottomToastText != null) {
                ConfigLiveData textConfigProvider = ExploreConfig.instance.storyConfigProvider;
                bottomToastText.setText(textConfigProvider != null && textConfigProvider.getValue() != null
                        ? ((PostUxConfig) textConfigProvider.getValue()).getToastText() : "Tap on a product box to learn more!");
            }
            // This Handler is separate from the field one and is not cancelled in onPause. The
            // getView() check inside skips the fade when the view has been destroyed by the time
            // it runs.
            new Handler().postDelayed(() -> {
                // Fades the bottom toast in once the delay has passed, if the view still exists.
                if (bottomToast != null && getView() != null) {
                    bottomToast.setAlpha(0f);
                    bottomToast.setVisibility(View.VISIBLE);
                    bottomToast.animate().alpha(1f).setDuration(250).start();
                }
            }, delay);
        }

        postViewModel.setLiked(false);
    }

    /**
     * Registering with getViewLifecycleOwner ties the back callback to this view, so it is not
     * added twice across view recreations.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
    }

    /**
     * Forwards page visibility changes to analyticsViewModel: onLikeClicked when shown and
     * onFollowClicked when hidden. The null check covers calls that arrive before onCreate has
     * assigned it.
     */
    @Override
    public final void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);

        if (analyticsViewModel != null) {
            if (visible) {
                analyticsViewModel.onLikeClicked();
            } else {
                analyticsViewModel.onFollowClicked();
            }
        }
    }
}
