/*
 * Decides which onboarding step to show, from remote config read once in the constructor and seen
 * flags loaded from session preferences. indexOf returns 1 for the intro video, 2 for the
 * direct-to-post step and 3 for the tab coach mark, in that priority, or 0 for none. Steps 2 and 3
 * appear only for the tabbar campaign. unlock, onRetry and pauseAll mark the video, direct-to-post
 * and coach mark as seen, in memory and in shared preferences. The remaining getters and setters
 * wrap in-memory flags that are never saved.
 */
package com.evleno.explore.viewmodel.providers;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.config.model.OnboardingConfig;
import com.evleno.explore.infrastructure.config.model.GeneralConfig;
import com.evleno.explore.infrastructure.config.model.ExploreTabConfig;
import com.evleno.explore.infrastructure.model.MediaDimensions;
import com.evleno.explore.infrastructure.storage.provider.SessionPreferencesProvider;
import com.evleno.explore.view.model.TrackingInfo;
import com.evleno.explore.viewmodel.BaseStoryViewModel;
import com.evleno.explore.viewmodel.PlayerViewModel;

public final class OnboardingViewModel  extends BaseStoryViewModel implements PlayerViewModel {

    /**
     * Supplies the saved seen flags at construction and the SharedPreferences that the
     * mark-as-seen methods write to.
     */
    public final SessionPreferencesProvider preferences;
    public final boolean videoEnabled;
    public final boolean directToPost;
    public final boolean directToPostEnabled;
    public final boolean tabCoachMark;
    public final MediaDimensions onboardingMedia;
    public boolean videoSeen;
    public boolean videoSkipped;
    public boolean directToPostSeen;
    public boolean tabCoachMarkEnabledSeen;
    public boolean tabCoachMarkSeen;

    public OnboardingViewModel(@NonNull Application application) {
        super(application);
        preferences = new SessionPreferencesProvider(application);
        videoSeen = preferences.isIntroductionVideoSeen();
        // Each config value is null-checked before the cast, so a missing onboarding config leaves
        // the video disabled and, on the next lines, directToPostEnabled false and onboardingMedia
        // null.
        videoEnabled = ExploreConfig.instance.onboardingConfig != null && ExploreConfig.instance.onboardingConfig.getValue() != null && ((OnboardingConfig) ExploreConfig.instance.onboardingConfig.getValue()).isOnboardingEnabled();
        directToPostEnabled = ExploreConfig.instance.onboardingConfig != null && ExploreConfig.instance.onboardingConfig.getValue() != null && ((OnboardingConfig) ExploreConfig.instance.onboardingConfig.getValue()).isOnboardingMuted();
        onboardingMedia = ExploreConfig.instance.onboardingConfig != null && ExploreConfig.instance.onboardingConfig.getValue() != null ? ((OnboardingConfig) ExploreConfig.instance.onboardingConfig.getValue()).getOnboardingMedia() : null;
        directToPostSeen = preferences.isDirectToPostTabbar();
        // Needs both the playback config flag and a non-empty label. A missing playback config
        // counts as false.
        directToPost =
                (ExploreConfig.instance.playbackConfig != null && ExploreConfig.instance.playbackConfig.getValue()!= null? ((GeneralConfig) ExploreConfig.instance.playbackConfig.getValue()).getDirectToPostEnabled() : false) && !TextUtils.isEmpty(ExploreConfig.instance.getLabel());
        tabCoachMarkSeen = preferences.isIntroductoryTabCoachMarkSeen();
        // Needs the coach mark config flag and at least one non-empty subtitle or title.
        tabCoachMark = (ExploreConfig.instance.textConfig!= null && ExploreConfig.instance.textConfig.getValue() != null ? ((ExploreTabConfig) ExploreConfig.instance.textConfig.getValue()).getEnableTabbarCoachmark() : false)
                && (!TextUtils.isEmpty(ExploreConfig.instance.getSubtitle())
                || !TextUtils.isEmpty(ExploreConfig.instance.getTitle()));
    }

    @Override
    public void unlock() {
        // Set in memory first because apply() writes to disk asynchronously, and the next indexOf
        // call must already skip the video.
        videoSeen = true;
        SharedPreferences.Editor editor = preferences.getPreferences().edit();
        editor.putBoolean("com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.introductionVideoSeen", true);
        editor.apply();
    }

    @Override
    public int indexOf(TrackingInfo source) {
        // The video counts only with positive width and height and a non-empty label. For example,
        // 720x1280 media with a label, enabled and unseen, returns 1 even when steps 2 and 3 are
        // also pending.
        boolean videoAvailable = onboardingMedia != null && onboardingMedia.height > 0 && onboardingMedia.width > 0 && !TextUtils.isEmpty(onboardingMedia.label);
        if (videoAvailable && videoEnabled && !videoSeen) {
            return 1;
        }
        // The campaign match ignores case, so "TabBar" also qualifies. A null source or campaign
        // skips this step.
        if (!directToPostSeen && directToPost && source != null && source.campaign!= null && source.campaign.equalsIgnoreCase("tabbar")) {
            return 2;
        }
        if (!tabCoachMarkSeen && tabCoachMark && source != null && source.campaign!= null && source.campaign.equalsIgnoreCase("tabbar")) {
            return 3;
        }
        // Returned when nothing is pending or the source is not the tabbar campaign.
        return 0;
    }

    @Override
    public void onRetry() {
        // Saves the direct-to-post step as seen and updates the in-memory flag, so indexOf stops
        // returning 2.
        SharedPreferences.Editor editor = preferences.getPreferences().edit();
        editor.putBoolean("com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.directToPostTabbar", true);
        editor.apply();
        directToPostSeen = true;
    }

    @Override
    public boolean isMuted() {
        // Reports videoSkipped, which only setMuted changes and which is never saved.
        return videoSkipped;
    }

    @Override
    public boolean isEmptyState() {
        // Reports the in-memory flag that loadNext sets. It starts false on each new instance.
        return tabCoachMarkEnabledSeen;
    }

    @Override
    public void setMuted(boolean muted) {
videoSkipped = muted;
    }

    @Override
    public boolean isLoading() {
        // Returns the onboarding config's muted setting, read once in the constructor.
        return directToPostEnabled;
    }

    @Override
    public MediaDimensions getCurrentItem() {
        // May be null when the onboarding config is missing.
        return onboardingMedia;
    }

    @Override
    public void loadNext() {
        // Only sets the in-memory flag that isEmptyState reports. Nothing is written to
        // preferences.
        tabCoachMarkEnabledSeen = true;
    }

    @Override
    public void pauseAll() {
        // Saves the tab coach mark as seen and updates the in-memory flag, so indexOf stops
        // returning 3.
        SharedPreferences.Editor editor = preferences.getPreferences().edit();
        editor.putBoolean("com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.introductoryTabCoachMark", true);
        editor.apply();
        tabCoachMarkSeen = true;
    }
}
