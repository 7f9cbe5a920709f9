/*
 * Plays a single onboarding video story with mute, skip, back and retry controls and reports
 * onboarding analytics. onCreate reads the caller's tracking info, obtains the player view model
 * and sends the page-view event. onCreateView then builds the player from the view model's current
 * item, binds the time bar to the player's timer and subscribes to its progress and state. Clicks
 * go through StoryControlClickListener, which reads and writes the muted flag and the views held
 * here, and both skip paths end in trackSkip. Subscriptions held in disposables are disposed in
 * onDestroyView.
 */
package com.evleno.explore.view.fragment;

import com.evleno.explore.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.analytics.AnalyticsEvent;
import com.evleno.explore.infrastructure.analytics.AnalyticsParams;
import com.evleno.explore.infrastructure.analytics.model.AnalyticsEventType;
import com.evleno.explore.infrastructure.config.model.OnboardingConfig;
import com.evleno.explore.infrastructure.events.provider.RxEventBus;
import com.evleno.explore.view.model.TrackingInfo;
import com.evleno.explore.view.widget.ExploreProgressBar;
import com.evleno.explore.view.widget.ExploreReactionButton;
import com.evleno.explore.view.widget.storyprogress.StoryPlayer;
import com.evleno.explore.view.widget.storyprogress.StoryTimeBar;
import com.evleno.explore.viewmodel.PlayerViewModel;
import com.evleno.explore.viewmodel.ViewModels;
import com.evleno.explore.viewmodel.model.PostTimer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;

public class IntroductoryVideoFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public FrameLayout swipeLeftButton;
    public View retryLayout;
    public CompositeDisposable disposables;
    public PlayerViewModel viewModel;
    public ExploreProgressBar progressBar;
    public StoryPlayer storyPlayer;
    public StoryTimeBar timeBar;
    public ExploreReactionButton muteButton;
    /**
     * Shared with StoryControlClickListener, which flips it on each mute click; it starts from the
     * view model in onCreateView.
     */
    public boolean muted;
    /**
     * The caller's tracking info, or TrackingInfo.defaultInfo when the arguments carry none.
     */
    public TrackingInfo sourceParams;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A missing key and a null stored value both fall back to the default info below.
        if (args != null && args.containsKey("IntroductoryVideoFragment.source")) {
            sourceParams = (TrackingInfo) args.getSerializable("IntroductoryVideoFragment.source");
        }
        if (sourceParams == null) {
            sourceParams = TrackingInfo.defaultInfo();
        }

        ViewModels.getInstance();
        // Must be set before onCreateView, which reads the mute state and the current item from
        // this model.
        viewModel = ViewModels.getTimerViewModel(this);
        viewModel.unlock();

        //-- tracking params
        final String reference = AnalyticsEventType.FeedPage.getValue();
        // The event source is rebuilt with the feed-page reference, keeping only the campaign from
        // the caller's info.
        TrackingInfo.Builder builder = new TrackingInfo.Builder(reference);
        builder.campaign = this.sourceParams.campaign;
        TrackingInfo sourceParams = builder.build();

        //-- onboarding page event
        RxEventBus eventBus = new RxEventBus();
        AnalyticsParams analyticsParams = AnalyticsParams.create();
        analyticsParams.addSourceParams(sourceParams);
        eventBus.send(new AnalyticsEvent(
                AnalyticsEvent.EventType.OnboardingPageViewEvent,
                analyticsParams.properties));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created per view so a recreated view gets a fresh container, because a disposed
        // CompositeDisposable disposes anything added to it at once.
        disposables = new CompositeDisposable();

        View contentView = ExploreConfig.inflateWithFragmentTheme(inflater, this)
                .inflate(R.layout.fragment_introductory_video, container, false);

        // The initial mute state comes from the view model and is applied to both the button and
        // the player below.
        muted = viewModel.isLoading();

        muteButton = contentView.findViewById(R.id.muteReactionBtn);
        swipeLeftButton = contentView.findViewById(R.id.swipeLeftBtn);
        timeBar = contentView.findViewById(R.id.timeBar);
        View backBtnLayout = contentView.findViewById(R.id.backBtnLayout);

        //-- onboarding skip text
        String onboardingSkipText = (ExploreConfig.instance.onboardingConfig != null && ExploreConfig.instance.onboardingConfig.getValue() != null) ? ((OnboardingConfig) ExploreConfig.instance.onboardingConfig.getValue()).getOnboardingSkipText() : null;
        if (!TextUtils.isEmpty(onboardingSkipText)) {
            AppCompatTextView tvSkip = contentView.findViewById(R.id.swipeLeftTitle);
            tvSkip.setText((ExploreConfig.instance.onboardingConfig != null && ExploreConfig.instance.onboardingConfig.getValue() != null) ? ((OnboardingConfig) ExploreConfig.instance.onboardingConfig.getValue()).getOnboardingSkipText() : null);
        }

        storyPlayer = contentView.findViewById(R.id.postVideoView);
        muteButton.setSelected(muted);
        // Action ids: 0 toggles mute, 1 is the skip button, 2 is back and 3 retries the media.
        muteButton.setOnClickListener(new StoryControlClickListener(this, 0));
        swipeLeftButton.setOnClickListener(new StoryControlClickListener(this, 1));

        progressBar = contentView.findViewById(R.id.singlePostsProgressBar);
        progressBar.setVisibility(View.GONE);
        progressBar.setIndeterminate(false);
        retryLayout = contentView.findViewById(R.id.retryLayout);

        View btnMediaRetry = contentView.findViewById(R.id.btnRetryMedia);

        backBtnLayout.setOnClickListener(new StoryControlClickListener(this, 2));
        btnMediaRetry.setOnClickListener(new StoryControlClickListener(this, 3));

        storyPlayer.setIsMute(muted);

        // The player gets a one-item list holding the view model's current item, and the time bar
        // reads the player's timer after that list is set.
        ArrayList models = new ArrayList<>();
        models.add(viewModel.getCurrentItem());

        storyPlayer.setStories(models, false);
        timeBar.addTimeBars(storyPlayer.getTimer());


        // Timer updates move to the main thread before they reach the time bar's views.
        disposables.add(storyPlayer.getTimerFlowable()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new StoryTimeBarConsumer(timeBar, 0)));


        storyPlayer.observeProgress(new StoryStateConsumer(this, 0));
        // State changes are also observed on the main thread; this subscription is kept in
        // disposables, unlike the progress observer above.
        disposables.add(storyPlayer.observeState(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StoryStateConsumer(this, 1)));

        return contentView;
    }

    @Override
    public final void onDestroyView() {
        // The null check covers a fragment whose view was never created.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        if (storyPlayer != null) {
            storyPlayer.resume();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (storyPlayer != null) {
            storyPlayer.resetPlayback();
            storyPlayer.release();
        }
    }

    public final void trackSkip(final String source) {
        final HashMap propertyMap;
        // With a player and a timer, watch-time values are collected and copied into the event
        // under the popup prefix; otherwise the event carries only the base params plus the skip
        // location.
        if (storyPlayer != null && storyPlayer.getTimer() != null) {
            PostTimer currentTimer = storyPlayer.getTimer();
            AnalyticsParams analyticsParams = AnalyticsParams.create();
            HashMap watchTimeParams = new HashMap<>();
            AnalyticsParams.addWatchTimeParams(currentTimer, watchTimeParams);
            AnalyticsParams.copyWithPrefix("popup", watchTimeParams, analyticsParams.properties);
            propertyMap = analyticsParams.properties;
        } else {
            propertyMap = AnalyticsParams.create().properties;
        }
        // source is the label passed by the click listener: skip_button or back.
        propertyMap.put("tutorial_skip_loc", source);

        new RxEventBus().send(new AnalyticsEvent(
                AnalyticsEvent.EventType.OnboardingSkipEvent, propertyMap));

        // After the event is sent, skipping leaves the screen through back navigation when the
        // fragment is attached.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

}
