/*
 * Central holder for the explore module's host-supplied dependencies and its remote configuration,
 * with typed getters that read it. The constructor copies collaborators out of an
 * ExploreCallbacks.ExploreDependencies bundle, some of them into two fields at once. Most
 * ConfigLiveData fields are not set there and stay null until assigned. Most config getters follow
 * one pattern: read a ConfigLiveData field, return a built-in default if the holder or its value
 * is null, otherwise cast the value to a model class and return one property, sometimes after
 * trimming or range-checking it. The static instance is what inflateWithFragmentTheme reads for
 * its theme.
 */
package com.evleno.explore;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import com.evleno.explore.infrastructure.api.ExploreApiKey;
import com.evleno.explore.infrastructure.config.model.CoachMark;
import com.evleno.explore.infrastructure.config.model.PostUxConfig;
import com.evleno.explore.infrastructure.config.model.ExploreFeedConfig;
import com.evleno.explore.infrastructure.config.model.ExploreFeedUXV2Config;
import com.evleno.explore.infrastructure.config.model.ExploreAlgorithmConfig;
import com.evleno.explore.infrastructure.config.model.NapConfig;
import com.evleno.explore.infrastructure.config.model.GeneralConfig;
import com.evleno.explore.infrastructure.config.model.SimilarPostsConfig;
import com.evleno.explore.infrastructure.config.model.ExploreTabConfig;
import com.evleno.explore.infrastructure.config.model.WebpConfig;
import com.evleno.explore.infrastructure.imageloader.ImageLoader;
import com.evleno.explore.provider.TypographyProvider;

public final class ExploreConfig
{
    /**
     * Shared instance read by inflateWithFragmentTheme; nothing in this class assigns it, so it
     * must be set before that method runs or the call throws a NullPointerException.
     */
    public static ExploreConfig instance;

    public final Application application;
    public final ExploreApiKey apiService;
    public final ImageLoader imageLoader;
    public final TypographyProvider navigator;
    public final ExploreCallbacks.CacheStore cache;
    /**
     * The non-final callbacks (analytics, themeProvider, experiments, network) are not set by the
     * constructor and stay null until something assigns them.
     */
    public ExploreCallbacks.AnalyticsTracker analytics;
    public final ExploreCallbacks.ExploreStateListener configKeys;
    public final ExploreCallbacks.LoaderImageFactory eventBus;
    public final ExploreCallbacks.StopListener logger;
    public final ExploreCallbacks.ExploreFeatureProvider featureFlags;
    public final ExploreCallbacks.ExploreTabTracker session;
    /**
     * Optional; while null, getThemeResId returns the module's default theme style.
     */
    public ExploreCallbacks.ThemeProvider themeProvider;
    public ExploreCallbacks.ExperimentsProvider experiments;
    public final ExploreCallbacks.MessageResolver preferences;
    public ExploreCallbacks.NetworkCallback network;
    public final ExploreCallbacks.CartLauncher clock;
    /**
     * From here to playbackConfigProvider, every holder except configReader and remoteValues
     * starts null; each getter treats a null holder like a missing value and returns its default.
     */
    public ConfigLiveData userId;
    public ConfigLiveData storyConfig;
    public ConfigLiveData playbackConfig;
    public ConfigLiveData listingConfig;
    public ConfigLiveData locale;
    public final ConfigLiveData remoteValues;
    public ConfigLiveData bannerConfig;
    public ConfigLiveData badgeConfig;
    public final ConfigLiveData configReader;
    public ConfigLiveData labelConfig;
    public ConfigLiveData flagConfig;
    public ConfigLiveData textConfig;
    public ConfigLiveData timeoutConfig;
    public ConfigLiveData bottomSheetConfig;
    public ConfigLiveData napConfig;
    public ConfigLiveData cacheConfig;
    public ConfigLiveData onboardingConfig;
    public ConfigLiveData titleConfig;
    public ConfigLiveData autoPlayConfig;
    public ConfigLiveData storyConfigProvider;
    public ConfigLiveData playbackConfigProvider;
    /**
     * These non-final fields point at the same dependency objects as final fields above (helper
     * and preferences, loginHelper and configKeys, appNameProvider and session,
     * exploreFeatureProvider and featureFlags), but each can be reassigned on its own later.
     */
    public ExploreCallbacks.MessageResolver helper;
    public ExploreCallbacks.ExploreStateListener loginHelper;
    public ExploreCallbacks.ExploreTabTracker appNameProvider;
    public ExploreCallbacks.ExploreFeatureProvider exploreFeatureProvider;
    public ExploreCallbacks.FeedFragmentFactory ndnFragmentFactory;
    public ExploreCallbacks.TabFragmentFactory tabFragmentFactory;
    public ExploreCallbacks.ImpressionTracker2 fragmentCallback;

    /**
     * Clones the inflater into a ContextThemeWrapper built from the fragment's activity and the
     * shared instance's theme, so views inflated through it pick up that theme.
     */
    public static LayoutInflater inflateWithFragmentTheme(final LayoutInflater inflater, final Fragment fragment) {
        return inflater.cloneInContext(new ContextThemeWrapper(fragment.getActivity(), instance.getThemeResId()));
    }

    /**
     * A null exploreDependencies throws a NullPointerException on the first field read.
     */
    public ExploreConfig(final Application application, final ExploreCallbacks.ExploreDependencies exploreDependencies) {
        this.application = application;
        this.apiService = exploreDependencies.apiService;
        this.configKeys = exploreDependencies.lifecycleListener;
        this.featureFlags = exploreDependencies.featureProvider;
        this.navigator = exploreDependencies.navigator;
        this.eventBus = exploreDependencies.loaderImageFactory;
        this.cache = exploreDependencies.stateListener;
        this.imageLoader = exploreDependencies.imageLoader;
        this.logger = exploreDependencies.stopListener;
        this.clock = exploreDependencies.cartLauncher;
        this.session = exploreDependencies.tabTracker;
        this.preferences = exploreDependencies.messageResolver;
        // The two config holders set here are the ones getMessage and getFallbackText read and
        // cast to String.
        this.configReader = exploreDependencies.dataRepoListener;
        this.remoteValues = exploreDependencies.configProvider;
        this.helper = exploreDependencies.messageResolver;
        this.loginHelper = exploreDependencies.lifecycleListener;
        this.appNameProvider = exploreDependencies.tabTracker;
        this.exploreFeatureProvider = exploreDependencies.featureProvider;
        this.ndnFragmentFactory = exploreDependencies.feedFragmentFactory;
        this.tabFragmentFactory = exploreDependencies.tabFragmentFactory;
        this.fragmentCallback = exploreDependencies.visibilityListener;
    }

    /**
     * Both inflater helpers go through this, so a themeProvider set later affects only views
     * inflated afterwards.
     */
    public final int getThemeResId() {
        final ExploreCallbacks.ThemeProvider provider = this.themeProvider;
        if (provider != null) {
            return provider.getThemeResId();
        }
        return R.style.ExploreDefaultTheme;
    }

    /**
     * Unlike inflateWithFragmentTheme, this uses this object rather than the static instance and
     * wraps any context, not a fragment's activity.
     */
    public final LayoutInflater createThemedInflater(final Context context) {
        return LayoutInflater.from(new ContextThemeWrapper(context, this.getThemeResId()));
    }

    /**
     * Returns the feed's default tag id trimmed, so " beauty " gives "beauty"; null or empty gives
     * "all". A string of only spaces passes the emptiness check and comes back as "" after
     * trimming.
     */
    public final String getExploreAlgorithm() {
        // listingConfig must hold an ExploreFeedConfig; any other value type makes every listing
        // getter throw a ClassCastException.
        final ConfigLiveData configLiveData = this.listingConfig;
        if (configLiveData != null && configLiveData.getValue() != null
                && !TextUtils.isEmpty(((ExploreFeedConfig) this.listingConfig.getValue()).getDefaultTagId())) {
            return ((ExploreFeedConfig) this.listingConfig.getValue()).getDefaultTagId().trim();
        }
        return "all";
    }

    /**
     * Values below 2 count as unset, so 1 or 0 gives 3, while 2 and above, for example 10, pass
     * through unchanged; there is no upper bound.
     */
    public final long getScrubberTimer() {
        final ConfigLiveData configLiveData = this.storyConfig;
        if (configLiveData != null && configLiveData.getValue() != null
                && ((PostUxConfig) this.storyConfig.getValue()).getScrubberTimer() >= 2L) {
            return ((PostUxConfig) this.storyConfig.getValue()).getScrubberTimer();
        }
        return 3L;
    }

    /**
     * Returns the similar-posts watch-percentage value from cacheConfig, which must hold a
     * SimilarPostsConfig, or 0 when there is no config.
     */
    public final Long getCacheTtl() {
        final ConfigLiveData configLiveData = this.cacheConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((SimilarPostsConfig) this.cacheConfig.getValue()).getSwitchSimilarPostsWatchPercentage();
        }
        return 0L;
    }

    /**
     * Trims the coach-mark title and treats an empty or all-space result as missing, returning "";
     * getSubtitle reads the same field without the trim or that check.
     */
    public final String getCoachMarksTitle() {
        final ConfigLiveData configLiveData = this.textConfig;
        if (configLiveData != null && configLiveData.getValue() != null
                && !((ExploreTabConfig) this.textConfig.getValue()).getTabbarCoachmarkTitle().trim().equalsIgnoreCase("")) {
            return ((ExploreTabConfig) this.textConfig.getValue()).getTabbarCoachmarkTitle().trim();
        }
        return "";
    }

    /**
     * Same trim-and-empty rule as getCoachMarksTitle, applied to the coach-mark description;
     * getTitle returns it untrimmed.
     */
    public final String getCoachMarksText() {
        final ConfigLiveData configLiveData = this.textConfig;
        if (configLiveData != null && configLiveData.getValue() != null
                && !((ExploreTabConfig) this.textConfig.getValue()).getTabbarCoachmarkDescription().trim().equalsIgnoreCase("")) {
            return ((ExploreTabConfig) this.textConfig.getValue()).getTabbarCoachmarkDescription().trim();
        }
        return "";
    }

    /**
     * Reads the image-kit flag from playbackConfig, which must hold a GeneralConfig; false without
     * a config.
     */
    public final boolean getVisibleFlag() {
        final ConfigLiveData configLiveData = this.playbackConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((GeneralConfig) this.playbackConfig.getValue()).getImagekitEnabled();
        }
        return false;
    }

    public final boolean isHighlighted() {
        final ConfigLiveData configLiveData = this.listingConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreFeedConfig) this.listingConfig.getValue()).getEnableNewFeed();
        }
        return false;
    }

    /**
     * Unlike most getters, treats an empty string the same as no value and returns null, so
     * callers get null rather than "".
     */
    public final String getLocale() {
        final ConfigLiveData configLiveData = this.locale;
        if (configLiveData != null && !TextUtils.isEmpty((CharSequence) configLiveData.getValue())) {
            return (String) configLiveData.getValue();
        }
        return null;
    }

    /**
     * Returns the coach-mark count from badgeConfig, which must hold a CoachMark; 0 when absent.
     */
    public final Integer getBadgeCount() {
        final ConfigLiveData configLiveData = this.badgeConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((CoachMark) this.badgeConfig.getValue()).getCount();
        }
        return 0;
    }

    /**
     * Direct-to-post delay, 500 when there is no config; getDelayMs returns the same value.
     */
    public final long getMessageSeenDelay() {
        final ConfigLiveData configLiveData = this.playbackConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((GeneralConfig) this.playbackConfig.getValue()).getDirectToPostMsDelay();
        }
        return 500L;
    }

    /**
     * Direct-to-post tag id returned as is, with no trim or empty check, and "" only when there is
     * no config; getLabel is identical.
     */
    public final String getPlaybackLabel() {
        final ConfigLiveData configLiveData = this.playbackConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((GeneralConfig) this.playbackConfig.getValue()).getDirectToPostTagId();
        }
        return "";
    }

    /**
     * Reads the algorithm name from labelConfig, an ExploreAlgorithmConfig; null or empty gives
     * "default", but unlike getExploreAlgorithm the value is not trimmed.
     */
    public final String getLayoutName() {
        final ConfigLiveData configLiveData = this.labelConfig;
        if (configLiveData != null && configLiveData.getValue() != null
                && !TextUtils.isEmpty(((ExploreAlgorithmConfig) this.labelConfig.getValue()).getExploreAlgorithm())) {
            return ((ExploreAlgorithmConfig) this.labelConfig.getValue()).getExploreAlgorithm();
        }
        return "default";
    }

    /**
     * The host app's version, sent with each API request; null when the host gives none.
     */
    public final String getMessage() {
        return configReader != null ? (String) configReader.getValue() : null;
    }

    /**
     * The host's store name, sent with each API request; null when the host gives none.
     */
    public final String getFallbackText() {
        return remoteValues != null ? (String) remoteValues.getValue() : null;
    }

    /**
     * Returns the raw user id, or null when the holder or its value is null; an empty id is
     * returned as is, unlike getLocale.
     */
    public final String getUserId() {
        final ConfigLiveData configLiveData = this.userId;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return (String) configLiveData.getValue();
        }
        return null;
    }

    /**
     * Without a remote value this returns the built-in defaults and leaves listingConfig as it is,
     * so the other listing getters keep their own fallbacks until the remote value arrives.
     */
    public final ExploreFeedConfig getFeedConfig() {
        final ConfigLiveData configLiveData = this.listingConfig;
        if (configLiveData == null || configLiveData.getValue() == null) {
            // no remote value yet: fall back to the built-in defaults
            return ExploreFeedConfig.Companion.createDefault();
        }
        return (ExploreFeedConfig) this.listingConfig.getValue();
    }

    /**
     * Same default fallback as getFeedConfig, applied to bannerConfig.
     */
    public final ExploreFeedUXV2Config getBannerConfig() {
        final ConfigLiveData configLiveData = this.bannerConfig;
        if (configLiveData == null || configLiveData.getValue() == null) {
            return ExploreFeedUXV2Config.Companion.createDefault();
        }
        return (ExploreFeedUXV2Config) this.bannerConfig.getValue();
    }

    /**
     * Tile layout label returned untrimmed; the fixed fallback applies only when there is no
     * config, not when the label itself is empty.
     */
    public final String getPlaceholder() {
        final ConfigLiveData configLiveData = this.listingConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreFeedConfig) this.listingConfig.getValue()).getTileLayoutLabel();
        }
        return "text in";
    }

    /**
     * Accepts post timers from 1000 to 15000 inclusive and falls back to 5000 otherwise: 800 gives
     * 5000, 15000 stays 15000, 20000 gives 5000.
     */
    public final long getPostTimer() {
        final ConfigLiveData configLiveData = this.playbackConfig;
        return configLiveData != null && configLiveData.getValue() != null
                && ((GeneralConfig) this.playbackConfig.getValue()).getPostTimer() >= 1000L
                && ((GeneralConfig) this.playbackConfig.getValue()).getPostTimer() <= 15000L
                ? ((GeneralConfig) this.playbackConfig.getValue()).getPostTimer() : 5000L;
    }

    /**
     * Reads the detail-button flag from storyConfig, a PostUxConfig; true when there is no config.
     */
    public final boolean isQrCodeScannerEnabled() {
        final ConfigLiveData configLiveData = this.storyConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((PostUxConfig) this.storyConfig.getValue()).isDetailButtonEnabled();
        }
        return true;
    }

    /**
     * Boxed result from napConfig, which must hold a NapConfig; Boolean.TRUE when absent.
     */
    public final Boolean isNapEnabled() {
        final ConfigLiveData configLiveData = this.napConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((NapConfig) this.napConfig.getValue()).isNapEnabled();
        }
        return Boolean.TRUE;
    }

    /**
     * Single-grid flag of the feed config; false without a config.
     */
    public final boolean isRefreshing() {
        final ConfigLiveData configLiveData = this.listingConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreFeedConfig) this.listingConfig.getValue()).getEnableSingleGrid();
        }
        return false;
    }

    /**
     * Boxed follow flag from storyConfig; Boolean.FALSE without a config.
     */
    public final Boolean isSwipeNavigationEnabled() {
        final ConfigLiveData configLiveData = this.storyConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((PostUxConfig) this.storyConfig.getValue()).isFollowEnabled();
        }
        return Boolean.FALSE;
    }

    public final boolean isPinned() {
        final ConfigLiveData configLiveData = this.listingConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreFeedConfig) this.listingConfig.getValue()).getEnableDescAsTitle();
        }
        return false;
    }

    /**
     * Reads the toast flag, the same field as isDebug but boxed; both give false without a config.
     */
    public final Boolean isMuteEnabled() {
        final ConfigLiveData configLiveData = this.storyConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((PostUxConfig) this.storyConfig.getValue()).isToastEnabled();
        }
        return Boolean.FALSE;
    }

    /**
     * Post-sharing flag; isOffline returns the same value as a primitive.
     */
    public final Boolean isFavoriteEnabled() {
        final ConfigLiveData configLiveData = this.storyConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((PostUxConfig) this.storyConfig.getValue()).isPostSharingEnabled();
        }
        return Boolean.FALSE;
    }

    /**
     * Like-count flag with a true default; isLoggingEnabled reads the same flag with the same
     * default.
     */
    public final Boolean isSavePostFeatureEnabled() {
        final ConfigLiveData configLiveData = this.storyConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((PostUxConfig) this.storyConfig.getValue()).isLikeCountEnabled();
        }
        return Boolean.TRUE;
    }

    /**
     * General enabled flag from playbackConfig; Boolean.TRUE when there is no config.
     */
    public final Boolean isAutoPlayEnabled() {
        final ConfigLiveData configLiveData = this.playbackConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((GeneralConfig) this.playbackConfig.getValue()).isEnabled();
        }
        return Boolean.TRUE;
    }

    /**
     * Product-box dark-theme flag from storyConfig; Boolean.FALSE without a config.
     */
    public final Boolean isAutoScrollEnabled() {
        final ConfigLiveData configLiveData = this.storyConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((PostUxConfig) this.storyConfig.getValue()).isProductBoxDarkThemeEnabled();
        }
        return Boolean.FALSE;
    }

    /**
     * Influencer-name flag from the feed config; Boolean.FALSE without one.
     */
    public final Boolean isMessageEnabled() {
        final ConfigLiveData configLiveData = this.listingConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreFeedConfig) this.listingConfig.getValue()).getEnableInfluencerName();
        }
        return Boolean.FALSE;
    }

    /**
     * Boxed form of the similar-posts switch; isReady returns the same flag as a primitive.
     */
    public final Boolean isSimilarPostsSwitchEnabled() {
        final ConfigLiveData configLiveData = this.cacheConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((SimilarPostsConfig) this.cacheConfig.getValue()).isSimilarPostsSwitchEnabled();
        }
        return Boolean.FALSE;
    }

    /**
     * Single-grid additional-view flag; Boolean.FALSE without a feed config.
     */
    public final Boolean isCollapsible() {
        final ConfigLiveData configLiveData = this.listingConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreFeedConfig) this.listingConfig.getValue()).getEnableSingleGridAdditionalView();
        }
        return Boolean.FALSE;
    }

    /**
     * Header-tags flag, true by default; isInteractive reads the same field with the same default.
     */
    public final boolean isHeaderEnabled() {
        final ConfigLiveData configLiveData = this.listingConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreFeedConfig) this.listingConfig.getValue()).getEnableHeaderTags();
        }
        return true;
    }

    /**
     * Reads the WebP flag from flagConfig, which must hold a WebpConfig; false without one.
     */
    public final boolean isSpotlightRedDotDDLEnabled() {
        final ConfigLiveData configLiveData = this.flagConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((WebpConfig) this.flagConfig.getValue()).isWebpEnabled();
        }
        return false;
    }

    /**
     * Same default fallback as getFeedConfig. The story-config getters above keep reading
     * storyConfig itself.
     */
    public final PostUxConfig getStoryConfig() {
        final ConfigLiveData configLiveData = this.storyConfig;
        if (configLiveData == null || configLiveData.getValue() == null) {
            return PostUxConfig.DefaultsFactory.create();
        }
        return (PostUxConfig) this.storyConfig.getValue();
    }

    /**
     * From here on the getters cast the local configLiveData instead of reading the field again.
     */
    public final boolean isInteractive() {
        final ConfigLiveData configLiveData = this.listingConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreFeedConfig) configLiveData.getValue()).getEnableHeaderTags();
        }
        return true;
    }

    /**
     * Network-tag flag of the feed config, true by default.
     */
    public final boolean isCompact() {
        final ConfigLiveData configLiveData = this.listingConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreFeedConfig) configLiveData.getValue()).getEnableNykaaNetworkTag();
        }
        return true;
    }

    /**
     * Tile front-end tag flag, false by default.
     */
    public final boolean isMuted() {
        final ConfigLiveData configLiveData = this.listingConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreFeedConfig) configLiveData.getValue()).getEnableTileFrontEndTag();
        }
        return false;
    }

    /**
     * Same source as getExploreAlgorithm but returns the tag id raw: a null or empty id is
     * returned as is, and "all" appears only when there is no config.
     */
    public final String getCategoryFilter() {
        final ConfigLiveData configLiveData = this.listingConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreFeedConfig) configLiveData.getValue()).getDefaultTagId();
        }
        return "all";
    }

    public final boolean isReady() {
        final ConfigLiveData configLiveData = this.cacheConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((SimilarPostsConfig) configLiveData.getValue()).isSimilarPostsSwitchEnabled();
        }
        return false;
    }

    public final boolean isOffline() {
        final ConfigLiveData configLiveData = this.storyConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((PostUxConfig) configLiveData.getValue()).isPostSharingEnabled();
        }
        return false;
    }

    public final boolean isDebug() {
        final ConfigLiveData configLiveData = this.storyConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((PostUxConfig) configLiveData.getValue()).isToastEnabled();
        }
        return false;
    }

    /**
     * Returns the default-muted flag, the same field and true default as isMutedByDefault.
     */
    public final boolean isAnimated() {
        final ConfigLiveData configLiveData = this.storyConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((PostUxConfig) configLiveData.getValue()).isDefaultMutedPosts();
        }
        return true;
    }

    public final boolean isMutedByDefault() {
        final ConfigLiveData configLiveData = this.storyConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((PostUxConfig) configLiveData.getValue()).isDefaultMutedPosts();
        }
        return true;
    }

    public final boolean isLoggingEnabled() {
        final ConfigLiveData configLiveData = this.storyConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((PostUxConfig) configLiveData.getValue()).isLikeCountEnabled();
        }
        return true;
    }

    public final String getLabel() {
        final ConfigLiveData configLiveData = this.playbackConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((GeneralConfig) configLiveData.getValue()).getDirectToPostTagId();
        }
        return "";
    }

    public final long getDelayMs() {
        final ConfigLiveData configLiveData = this.playbackConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((GeneralConfig) configLiveData.getValue()).getDirectToPostMsDelay();
        }
        return 500L;
    }

    public final String getSubtitle() {
        final ConfigLiveData configLiveData = this.textConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreTabConfig) configLiveData.getValue()).getTabbarCoachmarkTitle();
        }
        return "";
    }

    public final String getTitle() {
        final ConfigLiveData configLiveData = this.textConfig;
        if (configLiveData != null && configLiveData.getValue() != null) {
            return ((ExploreTabConfig) configLiveData.getValue()).getTabbarCoachmarkDescription();
        }
        return "";
    }

    /**
     * Delegates to getScrubberTimer, so the same rule holds: a configured value below 2 gives 3.
     */
    public final long getMaxRetries() {
        return getScrubberTimer();
    }
}
