/*
 * Decides whether the onboarding overlay and the save-post coach mark should show, and records
 * each step the user has passed so it is not shown again. The tutorial, swipe-up and saved-post
 * flags are read once from SessionPreferencesProvider in the constructor and then kept in memory.
 * The coach-mark flag is instead read from preferences on every isPaused() call. Each recording
 * method first updates its in-memory value and then writes the matching key through the same
 * SharedPreferences, so a new instance starts from the stored flags. Per-session counters come
 * from MemoryCacheStorage: toggleMute() raises viewedPostCount, and isPlaybackAllowed() compares
 * it against the configured post limit.
 */
package com.evleno.explore.viewmodel.providers;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.config.model.GeneralConfig;
import com.evleno.explore.infrastructure.config.model.PostUxConfig;
import com.evleno.explore.infrastructure.storage.provider.MemoryCacheStorage;
import com.evleno.explore.infrastructure.storage.provider.SessionPreferencesProvider;
import com.evleno.explore.viewmodel.BaseStoryViewModel;
import com.evleno.explore.viewmodel.ControlsViewModel;

/**
 * The {@link BaseStoryViewModel} implementation to show tutorials and controls to the user at the start of the
 * experience, for some predetermined number of times.
 */
public final class OnboardingTutorialViewModel extends BaseStoryViewModel implements ControlsViewModel
{
    /**
     * Source of the stored flags; its preferences are also edited directly below with literal
     * keys.
     */
    public final SessionPreferencesProvider sessionStore;
    /**
     * Obtained from MemoryCacheStorage.getInstance(); viewedPostCount is incremented here, while
     * sessionCount is only read.
     */
    public final MemoryCacheStorage sessionStats;
    /**
     * Seeded with the stored value so observers receive it right away; only showControls() sets it
     * to true.
     */
    public final MutableLiveData<Boolean> tutorialSeen;
    /**
     * Only goPrevious() sets it to true, and isVisible() reads it.
     */
    public final MutableLiveData<Boolean> swipedUp;
    /**
     * Not persisted: every new instance starts at false, so after a restart only a stored swipe-up
     * keeps the overlay hidden.
     */
    public boolean dismissed;
    /**
     * A plain field rather than LiveData; once true, it stops isPaused() from returning true.
     */
    public boolean hasSavedPost;

    public OnboardingTutorialViewModel(@NonNull Application application)
    {
        super(application);
        sessionStore = new SessionPreferencesProvider(application);
        sessionStats = MemoryCacheStorage.getInstance();
        tutorialSeen = new MutableLiveData<>(sessionStore.isTutorialSeen());
        swipedUp = new MutableLiveData<>(sessionStore.isSwipedUp());
        dismissed = false;
        hasSavedPost = sessionStore.isSavedPost();
    }

    @Override
    public boolean isPlaybackAllowed()
    {
        // The limit check runs only when ExploreConfig reports debug; otherwise the method returns
        // false without looking at any count.
        boolean isEnabled = ExploreConfig.instance.isDebug();

        if(isEnabled)
        {
            // Falls back to 3 posts when no configuration is available; 0 means no limit.
            long onboardingNumberOfPosts = 3;
            // Both the holder and its value are checked, so a missing config keeps the default
            // before the value is cast to PostUxConfig.
            if (ExploreConfig.instance.storyConfig != null && ExploreConfig.instance.storyConfig.getValue() != null)
            {
                onboardingNumberOfPosts = ((PostUxConfig) ExploreConfig.instance.storyConfig.getValue()).getToastAtNumberOfPosts();
            }
            // Example: with a limit of 3, counts 0, 1 and 2 give true and count 3 gives false;
            // with a limit of 0, any count gives true.
            isEnabled = onboardingNumberOfPosts == 0 || sessionStats.viewedPostCount < onboardingNumberOfPosts;
        }
        return isEnabled;
    }

    @Override
    public boolean isPaused()
    {
        // Starts as true, so when the collapsible flag is set but no playback config is loaded,
        // the coach-mark setting counts as enabled.
        Boolean onboardingOnError = true;

        // When the collapsible flag is off, the method returns false whatever the other flags
        // hold.
        if (ExploreConfig.instance.isCollapsible())
        {
            if(ExploreConfig.instance.playbackConfig != null && ExploreConfig.instance.playbackConfig.getValue() != null)
                onboardingOnError = ((GeneralConfig) ExploreConfig.instance.playbackConfig.getValue()).getSavePostCoachmarkEnabled();

            // All must hold: coach mark enabled, no post saved, at least the second session, mark
            // not yet seen, and the classic (not vertical) reaction icons, whose save button the mark
            // points at. The key must match the one goNext() writes.
            return onboardingOnError && !hasSavedPost && sessionStats.sessionCount >= 2
                    && !sessionStore.getPreferences().getBoolean("com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.seenSavedPostCoachMark", false)
                    && !ExploreConfig.instance.getStoryConfig().isVerticalReactionIconsEnabled();
        }
        return false;
    }

    @Override
    public void goNext()
    {
        // Marks the coach mark as seen. apply() writes in the background but updates the in-memory
        // preferences at once, so the next isPaused() call already returns false.
        SharedPreferences.Editor editor = sessionStore.getPreferences().edit();
        editor.putBoolean("com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.seenSavedPostCoachMark", true);
        editor.apply();
    }

    @Override
    public void goPrevious()
    {
        // Writes only on the first call; later calls change neither the LiveData nor storage.
        // setValue() must run on the main thread.
        if(!swipedUp.getValue())
        {
            swipedUp.setValue(true);
            SharedPreferences.Editor editor = sessionStore.getPreferences().edit();
            editor.putBoolean("com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.swipedUp", true);
            editor.apply();
        }
    }

    @Override
    public void showControls()
    {
        // The tutorial flag is stored once, but dismissed is set on every call, which hides the
        // overlay through isVisible() for this instance.
        if(!tutorialSeen.getValue())
        {
            tutorialSeen.setValue(true);
            SharedPreferences.Editor editor = sessionStore.getPreferences().edit();
            editor.putBoolean("com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.seenTutorial", true);
            editor.apply();
        }
        dismissed = true;
    }

    @Override
    public void hideControls()
    {
        // Records the first saved post; from then on isPaused() returns false because of
        // hasSavedPost.
        if(!hasSavedPost)
        {
            hasSavedPost = true;
            SharedPreferences.Editor editor = sessionStore.getPreferences().edit();
            editor.putBoolean("com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.savedPost", true);
            editor.apply();
        }

    }

    @Override
    public void toggleMute()
    {
        // Adds one viewed post to the shared session stats; isPlaybackAllowed() compares this
        // count with the limit.
        sessionStats.viewedPostCount += 1L;
    }

    @Override
    public boolean isVisible()
    {
        // The overlay shows only until the user has swiped up (stored across instances) or
        // dismissed it in this instance (not stored).
        return !swipedUp.getValue() && !dismissed;
    }


}
