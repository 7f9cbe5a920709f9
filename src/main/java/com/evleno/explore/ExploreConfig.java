package com.evleno.explore;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import com.google.firebase.remoteconfig.internal.h;
import com.evleno.explore.infrastructure.api.ExploreApiKey;
import com.evleno.explore.infrastructure.config.model.BadgeConfig;
import com.evleno.explore.infrastructure.config.model.ExploreConfig2;
import com.evleno.explore.infrastructure.config.model.ExploreFeedConfig;
import com.evleno.explore.infrastructure.config.model.ExploreFeedUXV2Config;
import com.evleno.explore.infrastructure.config.model.LayoutConfig;
import com.evleno.explore.infrastructure.config.model.NapConfig;
import com.evleno.explore.infrastructure.config.model.PlaybackConfig;
import com.evleno.explore.infrastructure.config.model.SimilarPostsConfig;
import com.evleno.explore.infrastructure.config.model.TextConfig;
import com.evleno.explore.infrastructure.config.model.WebpConfig;
import com.evleno.explore.infrastructure.imageloader.ImageLoader;

/**
 * Holds the host app's dependencies and the remotely supplied config holders. Each getter turns a
 * holder's current value into a plain setting, with a fixed fallback when the holder or its value
 * is absent.
 */
public final class ExploreConfig
{
    /**
     * inflateWithFragmentTheme reads this without a null check, so it must be assigned before that
     * method runs or the call throws NullPointerException.
     */
    public static ExploreConfig instance;

    public final Application application;
    public final ExploreApiKey apiService;
    public final ImageLoader imageLoader;
    public final ExploreCallbacks.Navigator navigator;
    public final ExploreCallbacks.CacheStore cache;
    public final ExploreCallbacks.AnalyticsTracker analytics;
    public final ExploreCallbacks.CardTypeLookup configKeys;
    public final ExploreCallbacks.LoaderImageFactory eventBus;
    public final ExploreCallbacks.StopListener logger;
    public final ExploreCallbacks.ExploreFeatureProvider featureFlags;
    public final ExploreCallbacks.ExploreTabTracker session;
    public final ExploreCallbacks.ThemeProvider themeProvider;
    public final ExploreCallbacks.ExperimentsProvider experiments;
    public final ExploreCallbacks.PreferencesStore preferences;
    public final ExploreCallbacks.ImpressionTracker2 network;
    public final ExploreCallbacks.CartLauncher clock;
    public final ExploreCallbacks.ConfigLiveData userId;
    /**
     * Holders not marked final are assigned after construction and may stay null, which is why
     * every getter checks both the holder and its value before casting.
     */
    public ExploreCallbacks.ConfigLiveData storyConfig;
    public ExploreCallbacks.ConfigLiveData playbackConfig;
    public ExploreCallbacks.ConfigLiveData listingConfig;
    public final ExploreCallbacks.ConfigLiveData locale;
    public final ExploreCallbacks.ConfigLiveData remoteValues;
    public ExploreCallbacks.ConfigLiveData bannerConfig;
    public ExploreCallbacks.ConfigLiveData badgeConfig;
    public final ExploreCallbacks.ConfigLiveData configReader;
    public ExploreCallbacks.ConfigLiveData labelConfig;
    public ExploreCallbacks.ConfigLiveData flagConfig;
    public ExploreCallbacks.ConfigLiveData textConfig;
    public ExploreCallbacks.ConfigLiveData timeoutConfig;
    public ExploreCallbacks.ConfigLiveData promoConfig;
    public ExploreCallbacks.ConfigLiveData napConfig;
    public ExploreCallbacks.ConfigLiveData cacheConfig;

    /**
     * Wraps the fragment's activity in the configured theme, so views inflated for the fragment
     * pick up that theme rather than the activity's own.
     */
    public static LayoutInflater inflateWithFragmentTheme(final LayoutInflater inflater, final Fragment fragment) {
        return inflater.cloneInContext(new ContextThemeWrapper(fragment.getActivity(), instance.getThemeResId()));
    }

    /**
     * Copies the dependency bundle field by field. The non-final config holders start null, so
     * their getters return fallbacks until those holders are set.
     */
    public ExploreConfig(final Application application, final ExploreCallbacks.ExploreDependencies exploreDependencies) {
        this.application = application;
        this.apiService = exploreDependencies.apiService;
        this.configKeys = exploreDependencies.configKeys;
        this.analytics = exploreDependencies.analytics;
        this.featureFlags = exploreDependencies.featureFlags;
        this.navigator = exploreDependencies.navigator;
        this.eventBus = exploreDependencies.eventBus;
        this.cache = exploreDependencies.cache;
        this.themeProvider = exploreDependencies.themeProvider;
        this.imageLoader = exploreDependencies.imageLoader;
        this.logger = exploreDependencies.logger;
        this.clock = exploreDependencies.clock;
        this.network = exploreDependencies.network;
        this.session = exploreDependencies.session;
        this.experiments = exploreDependencies.experiments;
        this.preferences = exploreDependencies.preferences;
        this.configReader = exploreDependencies.configReader;
        this.remoteValues = exploreDependencies.remoteValues;
        this.locale = exploreDependencies.locale;
        this.userId = exploreDependencies.userId;
    }

    /**
     * Without a theme provider the bundled default style is used.
     */
    public final int getThemeResId() {
        final ExploreCallbacks.ThemeProvider provider = this.themeProvider;
        if (provider != null) {
            return provider.getThemeResId();
        }
        return R.style.ExploreDefaultTheme;
    }

    public final LayoutInflater createThemedInflater(final Context context) {
        return LayoutInflater.from(new ContextThemeWrapper(context, this.getThemeResId()));
    }

    /**
     * A null or empty algorithm yields "all". A set value is returned trimmed, so " trending "
     * becomes "trending".
     */
    public final String getExploreAlgorithm() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.listingConfig;
        if (configLiveData != null && configLiveData.getValue() != null
                && !TextUtils.isEmpty(((ExploreFeedConfig) this.listingConfig.getValue()).getExploreAlgorithm())) {
            return ((ExploreFeedConfig) this.listingConfig.getValue()).getExploreAlgorithm().trim();
        }
        return "all";
    }

    /**
     * Values below 2 count as unset: 0 or 1 gives 3, while 2 and above pass through. No upper
     * bound is applied.
     */
    public final long getScrubberTimer() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.storyConfig;
        if (configLiveData != null && configLiveData.getValue() != null
                && ((ExploreConfig2) this.storyConfig.getValue()).getScrubberTimer() >= 2L) {
            return ((ExploreConfig2) this.storyConfig.getValue()).getScrubberTimer();
        }
        return 3L;
    }

    /**
     * Returns 0 when the holder or its value is missing.
     */
    public final Long getCacheTtl() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.cacheConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((SimilarPostsConfig) this.cacheConfig.getValue()).getSwitchSimilarPostsWatchPercentage();
        }
        return 0L;
    }

    /**
     * trim() is called directly on the configured title, so it must not be null. A whitespace-only
     * title gives "", anything else is returned trimmed.
     */
    public final String getCoachMarksTitle() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.textConfig;
        if (configLiveData != null && configLiveData.getValue() != null
                && !((TextConfig) this.textConfig.getValue()).getExploreCoachMarksTitle().trim().equalsIgnoreCase("")) {
            return ((TextConfig) this.textConfig.getValue()).getExploreCoachMarksTitle().trim();
        }
        return "";
    }

    /**
     * Same rule as getCoachMarksTitle: trimmed text, or "" when blank or absent.
     */
    public final String getCoachMarksText() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.textConfig;
        if (configLiveData != null && configLiveData.getValue() != null
                && !((TextConfig) this.textConfig.getValue()).getExploreCoachMarksText().trim().equalsIgnoreCase("")) {
            return ((TextConfig) this.textConfig.getValue()).getExploreCoachMarksText().trim();
        }
        return "";
    }

    public final boolean getVisibleFlag() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.playbackConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((PlaybackConfig) this.playbackConfig.getValue()).getImagekitEnabled();
        }
        return false;
    }

    public final boolean isHighlighted() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.listingConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreFeedConfig) this.listingConfig.getValue()).getEnableNewFeed();
        }
        return false;
    }

    /**
     * Empty strings are treated like null, so callers get either a non-empty locale or null.
     */
    public final String getLocale() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.locale;
        if (configLiveData != null && !TextUtils.isEmpty((CharSequence) configLiveData.getValue())) {
            return (String) configLiveData.getValue();
        }
        return null;
    }

    public final Integer getBadgeCount() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.badgeConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((BadgeConfig) this.badgeConfig.getValue()).count;
        }
        return 0;
    }

    /**
     * 500 when no playback config is present; a configured value is returned without any range
     * check.
     */
    public final long getMessageSeenDelay() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.playbackConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((PlaybackConfig) this.playbackConfig.getValue()).getMessageSeenDelay();
        }
        return 500L;
    }

    public final String getPlaybackLabel() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.playbackConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((PlaybackConfig) this.playbackConfig.getValue()).getPlaybackLabel();
        }
        return "";
    }

    /**
     * A missing or empty layout name gives "default".
     */
    public final String getLayoutName() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.labelConfig;
        if (configLiveData != null && configLiveData.getValue() != null
                && !TextUtils.isEmpty(((LayoutConfig) this.labelConfig.getValue()).getLayoutName())) {
            return ((LayoutConfig) this.labelConfig.getValue()).getLayoutName();
        }
        return "default";
    }

    /**
     * Unlike getLocale, an empty user id is returned as is; only a null value yields null.
     */
    public final String getUserId() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.userId;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return (String) configLiveData.getValue();
        }
        return null;
    }

    /**
     * Once this has run, listingConfig is no longer null, so the other listing getters read from
     * the replacement holder instead of taking their own fallbacks.
     */
    public final ExploreFeedConfig getFeedConfig() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.listingConfig;
        if (configLiveData == null || configLiveData.getValue() == null) {
            // no remote value yet: fall back to the built-in defaults
            final ExploreFeedConfig.DefaultsFactory defaults = ExploreFeedConfig.defaults;
            this.listingConfig = new h(defaults, 2);
        }
        return (ExploreFeedConfig) this.listingConfig.getValue();
    }

    /**
     * Same lazy replacement as getFeedConfig, applied to bannerConfig.
     */
    public final ExploreFeedUXV2Config getBannerConfig() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.bannerConfig;
        if (configLiveData == null || configLiveData.getValue() == null) {
            final ExploreFeedUXV2Config.DefaultsFactory defaults = ExploreFeedUXV2Config.defaults;
            this.bannerConfig = new h(defaults, 4);
        }
        return (ExploreFeedUXV2Config) this.bannerConfig.getValue();
    }

    /**
     * Without a listing config the placeholder is the fixed text "text in". A configured label is
     * returned without the emptiness check the other text getters apply.
     */
    public final String getPlaceholder() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.listingConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreFeedConfig) this.listingConfig.getValue()).getAskNykaaLabel();
        }
        return "text in";
    }

    /**
     * Only 1000 to 15000 inclusive is accepted. Anything outside, such as 500 or 20000, or a
     * missing config gives 5000.
     */
    public final long getPostTimer() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.playbackConfig;
        return configLiveData != null && configLiveData.getValue() != null
                && ((PlaybackConfig) this.playbackConfig.getValue()).getPostTimer() >= 1000L
                && ((PlaybackConfig) this.playbackConfig.getValue()).getPostTimer() <= 15000L
                ? ((PlaybackConfig) this.playbackConfig.getValue()).getPostTimer() : 5000L;
    }

    /**
     * Defaults to enabled when no story config is present. So do isNapEnabled,
     * isSavePostFeatureEnabled, isAutoPlayEnabled and isHeaderEnabled; the other flags default to
     * off.
     */
    public final boolean isQrCodeScannerEnabled() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.storyConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreConfig2) this.storyConfig.getValue()).getQrCodeScannerEnabled();
        }
        return true;
    }

    public final Boolean isNapEnabled() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.napConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((NapConfig) this.napConfig.getValue()).isEnabled();
        }
        return Boolean.TRUE;
    }

    public final boolean isRefreshing() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.listingConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreFeedConfig) this.listingConfig.getValue()).getRecentSearchEnabled();
        }
        return false;
    }

    public final Boolean isSwipeNavigationEnabled() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.storyConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreConfig2) this.storyConfig.getValue()).isSwipeNavigationEnabled();
        }
        return Boolean.FALSE;
    }

    public final boolean isPinned() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.listingConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreFeedConfig) this.listingConfig.getValue()).isV2();
        }
        return false;
    }

    public final Boolean isMuteEnabled() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.storyConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreConfig2) this.storyConfig.getValue()).isMuteEnabled();
        }
        return Boolean.FALSE;
    }

    public final Boolean isFavoriteEnabled() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.storyConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreConfig2) this.storyConfig.getValue()).isFavoriteEnabled();
        }
        return Boolean.FALSE;
    }

    public final Boolean isSavePostFeatureEnabled() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.storyConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreConfig2) this.storyConfig.getValue()).getSavePostFeatureEnabled();
        }
        return Boolean.TRUE;
    }

    public final Boolean isAutoPlayEnabled() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.playbackConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((PlaybackConfig) this.playbackConfig.getValue()).isAutoPlayEnabled();
        }
        return Boolean.TRUE;
    }

    public final Boolean isAutoScrollEnabled() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.storyConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreConfig2) this.storyConfig.getValue()).isAutoScrollEnabled();
        }
        return Boolean.FALSE;
    }

    public final Boolean isMessageEnabled() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.listingConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreFeedConfig) this.listingConfig.getValue()).isMessageEnabled();
        }
        return Boolean.FALSE;
    }

    public final Boolean isSimilarPostsSwitchEnabled() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.cacheConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((SimilarPostsConfig) this.cacheConfig.getValue()).isSimilarPostsSwitchEnabled();
        }
        return Boolean.FALSE;
    }

    public final Boolean isCollapsible() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.listingConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreFeedConfig) this.listingConfig.getValue()).isPostCollapseListEnabled();
        }
        return Boolean.FALSE;
    }

    public final boolean isHeaderEnabled() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.listingConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreFeedConfig) this.listingConfig.getValue()).isHeaderEnabled();
        }
        return true;
    }

    public final boolean isSpotlightRedDotDDLEnabled() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.flagConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((WebpConfig) this.flagConfig.getValue()).isSpotlightRedDotDDLEnabled();
        }
        return false;
    }

    /**
     * Same lazy replacement as getFeedConfig. Afterwards the story-config getters above read from
     * this replacement.
     */
    public final ExploreConfig2 getStoryConfig() {
        final ExploreCallbacks.ConfigLiveData configLiveData = this.storyConfig;
        if (configLiveData == null || configLiveData.getValue() == null) {
            final ExploreConfig2.DefaultsFactory defaults = ExploreConfig2.defaults;
            this.storyConfig = new h(defaults, 3);
        }
        return (ExploreConfig2) this.storyConfig.getValue();
    }
}
