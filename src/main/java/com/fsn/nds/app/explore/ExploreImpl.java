/*
 * Connects the host app to an Explore feature library. One object implements the library's
 * callback interfaces. Its constructor registers itself, with helper providers, as the library's
 * dependencies, then schedules a background init task. loadConfigs pulls remote-config sections
 * into the shared ExploreConfig, building local defaults for missing sections. It then exposes the
 * values to the library through value providers and flattens them into the configParams map used
 * as tracking parameters. Nearly every public method reads settings through getExploreConfig,
 * which calls loadConfigs while any checked section is null, so the first such call may fetch
 * remote config.
 */
package com.fsn.nds.app.explore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.GoogleAnalyticsEvents;
import com.fsn.nds.app.analytics.pages.LoginLocation;
import com.fsn.nds.app.analytics.pages.LoginLocationStore;
import com.fsn.nds.app.explore.analytics.ExploreAnalyticsTracker;
import com.fsn.nds.app.explore.config.ExploreTileLayoutConfig;
import com.fsn.nds.app.explore.events.ExplorePostCloseEvent;
import com.fsn.nds.app.explore.views.ExploreFragment;
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.LoginBottomSheetFactory;
import com.fsn.nds.app.modules.home.widgets.NdnWrapperFragment;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.routes.CartScreenRouter;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.app.routes.deeplink.core.NativeDeeplinkRouter;
import com.fsn.nds.app.utils.BottomNavigationSource;
import com.fsn.nds.app.widgets.LoaderImageView;
import com.fsn.nds.infrastructure.ApiPrioritisationManager;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.evleno.explore.ExploreCallbacks;
import com.evleno.explore.ConfigLiveData;
import com.evleno.explore.infrastructure.analytics.externalprovider.ProductEventTrackerHolder;
import com.evleno.explore.infrastructure.api.ExploreApiKey;
import com.evleno.explore.infrastructure.config.model.FromLookConfig;
import com.evleno.explore.infrastructure.config.model.ExploreCoachMarkConfig;
import com.evleno.explore.infrastructure.config.model.ExploreAlgorithmConfig;
import com.evleno.explore.infrastructure.config.model.ExploreFeedConfig;
import com.evleno.explore.infrastructure.config.model.ExploreFeedUXV2Config;
import com.evleno.explore.infrastructure.config.model.GeneralConfig;
import com.evleno.explore.infrastructure.config.model.WebpConfig;
import com.evleno.explore.infrastructure.config.model.NapConfig;
import com.evleno.explore.infrastructure.config.model.OnboardingConfig;
import com.evleno.explore.infrastructure.config.model.PostUxConfig;
import com.evleno.explore.infrastructure.config.model.SimilarPostsConfig;
import com.evleno.explore.infrastructure.config.model.ExploreTabConfig;
import com.evleno.explore.infrastructure.events.provider.RxEventBus;
import com.evleno.explore.infrastructure.model.ErrorResponse;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.infrastructure.model.PageRequest;
import com.evleno.explore.infrastructure.model.PageType;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.infrastructure.model.RequestType;
import com.evleno.explore.infrastructure.model.TabConfig;
import com.evleno.explore.infrastructure.model.provider.ModelProvider;
import com.evleno.explore.utils.AnimationListenerBase;
import com.evleno.explore.view.model.TrackingInfo;
import com.evleno.explore.viewmodel.event.ResetEvent;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import org.json.JSONObject;

import retrofit2.HttpException;

public final class ExploreImpl implements ExploreCallbacks.FeedFragmentFactory, ExploreCallbacks.ExploreFeatureProvider,
        ExploreCallbacks.TabFragmentFactory, ExploreCallbacks.ExploreTabTracker, ExploreCallbacks.CartLauncher,
        ExploreCallbacks.ImpressionTracker2, ExploreCallbacks.StopListener, ExploreCallbacks.ExploreStateListener,
        ExploreCallbacks.MessageResolver, ExploreCallbacks.LoaderImageFactory {
    /**
     * Static holder for a shared instance; this class never assigns it, so the code that creates
     * the object has to set it.
     */
    public static ExploreImpl instance;

    /**
     * When non-empty, getTabName returns this instead of the configured tab title.
     */
    public String customTabName;

    public TrackingEventMapper eventMapper;

    public Object measurementTracker;

    public ExploreTabFeedHelper feedHelper;

    public ExploreAnalyticsTracker analyticsTracker;

    /**
     * Passed as the wishlist source by trackExploreEvent, but only for calls flagged as coming
     * from the Explore product list.
     */
    public String exploreSource;

    /**
     * Raw extra tracking values. addConfigParams converts them with
     * TrackingEventMapper.buildExtraParams before merging, and skips the merge while this is null.
     */
    public HashMap extraParams;

    /**
     * Flat key/value snapshot of the loaded configuration; loadConfigs replaces it with a fresh
     * map on every run.
     */
    public HashMap configParams;

    public final ViewModelStore viewModelStore;

    /**
     * Never reassigned. loadConfigs mutates its section fields in place, and getExploreConfig
     * treats a null checked section as a signal to reload.
     */
    public final ExploreConfig exploreConfig;

    public @interface ExploreMarker {
    }

    public @interface ExploreQualifier {
    }

    public @interface ExploreScope {
    }

    public interface WebpConfigHolder {
    }

    public interface ExploreFilterConfigHolder {
    }

    public interface SimilarPostsConfigHolder {
    }

    public interface OnboardingConfigHolder {
    }

    public interface FromLookConfigHolder {
    }

    public interface ExploreTabConfigHolder {
    }

    public interface ExploreAlgorithmConfigHolder {
    }

    public interface ExploreFeedConfigHolder {
    }

    public interface NapConfigHolder {
    }

    public interface ExploreProfileConfigHolder {
    }

    public interface TileConfig {
        int getChildAspectRatio();

        int getChildWidgetsSpacing();

        int getLeftRightSpacing();

        String getTileIconPosition();

        String getTileLayoutLabel();

        String getTileLine4Label();

        int getChildWidthToScreenRatio();

        boolean isEnableDescAsTitle();

        boolean isEnableTileFrontEndTag();
    }

    /**
     * Builds the dependency bundle the library needs, installs it into the library singletons,
     * creates the ExploreConfig holder and starts the init task. Most callback slots point back to
     * this object. The other slots each get their own ExploreSettingsProvider instance, differing
     * only in the integer argument.
     */
    public ExploreImpl(Application application) {
        this.configParams = new HashMap();
        this.viewModelStore = new ViewModelStore();
        // The environment is always looked up with "release" here, and only its feed URL is used
        // to build the API key.
        ExploreEnvironment envOfBuildType = ExploreEnvironment.getInstance("release");
        String feedUrl = envOfBuildType.getFeedUrl();
        envOfBuildType.getEventsUrl();
        ExploreApiKey exploreApiKey = new ExploreApiKey(feedUrl);
        ExploreSettingsProvider exploreSettingsProvider = new ExploreSettingsProvider(this, 1);
        GlideImageLoader glideImageLoader = new GlideImageLoader();
        ExploreCallbacks.ExploreDependencies dependencies = new ExploreCallbacks.ExploreDependencies(exploreApiKey,
                exploreSettingsProvider, this, glideImageLoader, this);
        dependencies.messageResolver = this;
        // The state-listener slot gets a lambda that ignores its arguments, so state changes
        // reported through it do nothing here.
        dependencies.stateListener = (activity, post) -> { };
        dependencies.utilStub = new ExploreSettingsProvider(this, 2);
        dependencies.feedFragmentFactory = this;
        dependencies.tabFragmentFactory = this;
        dependencies.visibilityListener = this;
        dependencies.lifecycleListener = this;
        dependencies.featureProvider = this;
        dependencies.stopListener = this;
        dependencies.tabTracker = this;
        dependencies.dataRepoListener = new ExploreSettingsProvider(this, 3);
        dependencies.configProvider = new ExploreSettingsProvider(this, 4);
        dependencies.exploreLoaderFactory = new ExploreSettingsProvider(this, 5);
        dependencies.tabVisibilityListener = new ExploreSettingsProvider(this, 6);
        // Both SDK singletons are created once, guarded by double-checked locking.
        if (ExploreCallbacks.instance == null) {
            synchronized (ExploreCallbacks.class) {
                if (ExploreCallbacks.instance == null) {
                    // Only the first construction gets here. Later instances build a dependency
                    // bundle that is then discarded, so the library keeps the first object's
                    // callbacks.
                    ExploreCallbacks.instance = new ExploreCallbacks();
                    if (com.evleno.explore.ExploreConfig.instance == null) {
                        synchronized (com.evleno.explore.ExploreConfig.class) {
                            if (com.evleno.explore.ExploreConfig.instance == null) {
                                // The library config is created only inside the branch that
                                // creates ExploreCallbacks.instance, using the application and the
                                // bundle built above.
                                com.evleno.explore.ExploreConfig.instance = new com.evleno.explore.ExploreConfig(application, dependencies);
                            }
                        }
                    }
                }
            }
        }
        this.exploreConfig = new ExploreConfig();

        // Init work runs as a Completable on the io scheduler. Completion or error reaches
        // TrackingInitObserver on the Android main thread, so the constructor returns before the
        // task finishes.
        ExploreRunnable initTask = new ExploreRunnable(0, this, application);
        Completable source = Completable.fromAction(initTask);
        Scheduler backgroundScheduler = io.reactivex.schedulers.Schedulers.io();
        if (backgroundScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        Completable subscribed = source.subscribeOn(backgroundScheduler);
        Scheduler mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        subscribed.observeOn(mainScheduler).subscribe(new TrackingInitObserver(this));
    }

    /**
     * Each call builds a new RxEventBus and sends a ResetEvent through it; no instance state is
     * touched.
     */
    public static void postRefreshEvent() {
        new RxEventBus().send(new ResetEvent());
    }

    /**
     * Guests may see Explore only when the general section's guest-tracking flag is set; otherwise
     * the user must be registered. Reading the config here can trigger loadConfigs.
     */
    public final boolean canShowExplore(Context context) {
        return getExploreConfig().generalConfig.getShouldTrackGuestUsers() || isLoggedIn(context);
    }

    /**
     * Merges the converted extraParams into the caller's map; the configParams field is not used
     * here. Nothing is added while Explore is disabled or no extras are set.
     */
    public final void addConfigParams(HashMap map) {
        if (!isExploreEnabled()) {
            return;
        }
        HashMap extraParams = this.extraParams;
        if (extraParams != null) {
            map.putAll(TrackingEventMapper.buildExtraParams(extraParams));
        }
    }

    /**
     * Writes ex_source_productdiscovery into map when Explore is enabled and a product is given. A
     * jump to product detail from Explore gives an empty value. Otherwise the value is
     * "selectvariant" for wishlist or cart actions on products needing a variant choice, and
     * "post" for everything else.
     */
    public final void addProductSourceParam(HashMap map, Product product, String action, boolean exploreToProductDetail) {
        if (isExploreEnabled() && product != null) {
            String discoverySource;
            if (!exploreToProductDetail) {
                String sizeName;
                if (!TextUtils.isEmpty(product.getSizeName())) {
                    sizeName = product.getSizeName().trim();
                } else {
                    // A blank size name counts as "Free Size", so such a product is treated as
                    // single-size unless it is configurable.
                    sizeName = "Free Size";
                }
                // Example: size " One Size " trims to "One Size", and on a non-configurable
                // product any action gives "post". Size "M" with action "AddToCart" gives
                // "selectvariant"; the same size with "Share" gives "post".
                boolean isSingleSize = (sizeName.equals("One Size") || sizeName.equals("Custom")
                        || sizeName.equals("Free Size")) && !product.isConfigurable();
                discoverySource = !isSingleSize && (action.equals("AddToWishlist") || action.equals("AddToCart")) ? "selectvariant"
                        : "post";
            } else {
                discoverySource = "";
            }
            map.put("ex_source_productdiscovery", discoverySource);
        }
    }

    /**
     * Maps a request URL to a configured error response. The URL path goes to
     * ApiPrioritisationManager. If it reports a match with a JSON payload, that payload's code,
     * title, message and imageUrl become the ErrorResponse. An unparseable URL, a null path, no
     * match or no payload all return null.
     */
    @Override
    public final ErrorResponse resolveMessage(Context context, String url) {
        String path = null;
        try {
            path = Uri.parse(url).getPath();
        } catch (Exception ignored) {
        }
        if (path == null) {
            return null;
        }
        Pair prioritisation = ApiPrioritisationManager.Companion.evaluatePrioritisation(path);
        if ((Boolean) prioritisation.getFirst()) {
            Object payload = prioritisation.getSecond();
            if (payload != null) {
                JSONObject jsonObject = (JSONObject) payload;
                // Missing JSON keys fall back to 0 or empty strings, so a partial payload still
                // produces an ErrorResponse.
                int code = jsonObject.optInt("code", 0);
                String message = jsonObject.optString("message", "");
                String imageUrl = jsonObject.optString("imageUrl", "");
                String title = jsonObject.optString("title", "");
                String webUrl = jsonObject.optString("webUrl", "");
                ErrorResponse errorResponse = new ErrorResponse(code, title, message, imageUrl);
                // For code 6002 with a non-null context, an app-down screen is also started. It
                // uses the web-URL variant when webUrl is non-empty, otherwise the variant built
                // from imageUrl and title. The response is returned either way.
                if (6002 == code && context != null) {
                    context.startActivity(!TextUtils.isEmpty(webUrl) ? ScreenRouter.createAppDownIntent(context, webUrl) : ScreenRouter.createAppDownWithTitleIntent(context, imageUrl, title));
                }
                return errorResponse;
            }
            return null;
        }
        return null;
    }

    /**
     * Sends a post's details URL through the native deeplink router with the Explore product-list
     * page type. Returns false without navigating when the post or its URL is missing. The cast
     * requires the activity to be an AppCompatActivity.
     */
    @Override
    public final boolean openProductListDeeplink(FragmentActivity activity, Post post) {
        if (post == null || TextUtils.isEmpty(post.getDetailsUrl())) {
            return false;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse(post.getDetailsUrl()));
        new NativeDeeplinkRouter((AppCompatActivity) activity, intent, EventTracker.PageType.ExploreProductList).startRouting();
        return true;
    }

    /**
     * Reports failed HTTP calls to ApiPrioritisationManager by status code and encoded request
     * path. Non-HTTP throwables and codes 6001 and 6002 are not reported.
     */
    @Override
    public final void logApiError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            if (httpException.code() != 6002 && httpException.code() != 6001) {
                try {
                    // Each link from response to request URL is null-checked. A missing link
                    // passes null to parseUriSafely, and a null Uri means nothing is reported. Any
                    // exception on the way is swallowed.
                    Uri uri = AppUtils.parseUriSafely(httpException.response() != null
                            && httpException.response().raw() != null
                            && httpException.response().raw().request() != null
                            && httpException.response().raw().request().url() != null
                            ? httpException.response().raw().request().url().toString() : null, "exploreApiLogError");
                    if (uri != null) {
                        String encodedPath = uri.getEncodedPath();
                        int code = httpException.code();
                        ApiPrioritisationManager.Companion.reportErrorStatus(code, encodedPath);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * The loader is a fixed 56dp square; at display density 3.0, applyDimension gives 168 pixels
     * for width and height. dark switches it to REGULAR_DARK; otherwise it keeps its default type.
     */
    @Override
    public final LoaderImageView createLoaderImageView(ViewGroup viewGroup, boolean dark) {
        LoaderImageView loaderImageView = new LoaderImageView(viewGroup.getContext());
        if (dark) {
            loaderImageView.setType(LoaderImageView.LoaderType.REGULAR_DARK);
        }
        int sizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56.0f, loaderImageView.getResources().getDisplayMetrics());
        loaderImageView.setLayoutParams(new ViewGroup.LayoutParams(sizePx, sizePx));
        return loaderImageView;
    }

    /**
     * Builds an ExploreFragment with the given listener as its tracker. Its arguments match
     * createFeedFragment's NdnWrapperFragment arguments, including the fixed "Explore" value.
     */
    @Override
    public final ExploreFragment createTabFragment(String feedId, String overlayScreenName, String uxReferrer, AnimationListenerBase listener) {
        ExploreFragment exploreFragment = new ExploreFragment();
        exploreFragment.setExploreTracker(listener);
        exploreFragment.setArguments(NdnWrapperFragment.createArguments(feedId, null, null, "Explore", uxReferrer, 0, null, null, null, null, overlayScreenName));
        return exploreFragment;
    }

    /**
     * Returns null unless the post has at least one product id. Otherwise the post, tracking
     * source and uiConfig go into the arguments under keys prefixed "ExploreWebViewFragment.",
     * which the carousel must read back with the same keys; both objects go in via
     * putSerializable.
     */
    @Override
    public final ExploreProductCarouselFragment createProductCarouselFragment(TrackingInfo source, Post post, int uiConfig) {
        if (post != null && post.getProductIds() != null && post.getProductIds().size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ExploreWebViewFragment.post", post);
            bundle.putSerializable("ExploreWebViewFragment.source", source);
            bundle.putInt("ExploreWebViewFragment.uiConfig", uiConfig);
            ExploreProductCarouselFragment fragment = new ExploreProductCarouselFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
        return null;
    }

    /**
     * Posts an ExplorePostCloseEvent on the default EventBus when the hint mode is 1 or 2 and the
     * tab was never visited. Mode 1 fires only if the user has not seen the hint; mode 2 ignores
     * that flag. Example: mode 2, not visited, hint already seen posts the event, while mode 1 in
     * the same state does not. Other modes never post.
     */
    @Override
    public final void showTabLocationHintIfNeeded(Context context) {
        int tabLocationHint = getExploreConfig().generalConfig.getTabLocationHint();
        if (tabLocationHint >= 1 && tabLocationHint <= 2) {
            // The visited flag sits in its own preferences file under a key of the same name, and
            // defaults to false when absent.
            boolean tabVisited = context.getSharedPreferences("COM.FSN.NDSEXPLORE_TAB_VISITED", 0)
                    .getBoolean("COM.FSN.NDSEXPLORE_TAB_VISITED", false);
            boolean hasSeenExploreTabLocationHint = User.getInstance(context).getHasSeenExploreTabLocationHint();
            if (!tabVisited && (!hasSeenExploreTabLocationHint || tabLocationHint == 2)) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ExplorePostCloseEvent());
            }
        }
    }

    /**
     * Fetches each Explore section from RemoteConfigManager by key and substitutes a locally built
     * default when the fetch returns null. It then stores every section in exploreConfig, installs
     * value providers into the library config and rebuilds configParams.
     */
    public final void loadConfigs() {
        ExploreTabConfig tabUxConfig = RemoteConfigManager.fetchObject(ExploreTabConfig.class, "explore_tab_ux");
        // Fallbacks are built either by calling reset or disable methods on a fresh instance or
        // through a createDefault factory, depending on the section.
        if (tabUxConfig == null) {
            tabUxConfig = new ExploreTabConfig();
            ExploreTabConfig.Companion.resetExploreTabName(tabUxConfig);
            tabUxConfig.resetTabbarCoachmarkTitle();
            tabUxConfig.disableTabbarCoachmark();
            tabUxConfig.resetTabbarCoachmarkDescription();
        }
        ExploreAlgorithmConfig feedAlgoConfig = RemoteConfigManager.fetchObject(ExploreAlgorithmConfig.class, "explore_feed_algo");
        if (feedAlgoConfig == null) {
            feedAlgoConfig = new ExploreAlgorithmConfig();
            ExploreAlgorithmConfig.Companion.resetExploreAlgorithm(feedAlgoConfig);
        }
        ExploreFeedConfig feedUxConfig = RemoteConfigManager.fetchObject(ExploreFeedConfig.class, "explore_feed_ux");
        if (feedUxConfig == null) {
            feedUxConfig = ExploreFeedConfig.Companion.createDefault();
        }
        GeneralConfig generalConfig = RemoteConfigManager.fetchObject(GeneralConfig.class, "explore_general");
        if (generalConfig == null) {
            generalConfig = GeneralConfig.Companion.createDefault();
        }
        NapConfig napConfig = RemoteConfigManager.fetchObject(NapConfig.class, "explore_nap");
        if (napConfig == null) {
            napConfig = new NapConfig();
            napConfig.resetNapEnabled();
        }
        SimilarPostsConfig similarAlgoConfig = RemoteConfigManager.fetchObject(SimilarPostsConfig.class, "explore_similar_algo");
        if (similarAlgoConfig == null) {
            similarAlgoConfig = new SimilarPostsConfig();
            similarAlgoConfig.disableSimilarPostsSwitch();
            similarAlgoConfig.resetSwitchSimilarPostsWatchPercentage();
        }
        OnboardingConfig onboardingConfig = RemoteConfigManager.fetchObject(OnboardingConfig.class, "explore_onboarding");
        if (onboardingConfig == null) {
            onboardingConfig = new OnboardingConfig();
            onboardingConfig.disableOnboarding();
            onboardingConfig.resetOnboardingSkipText();
            onboardingConfig.resetOnboardingMuted();
            onboardingConfig.resetOnboardingMediaUrl();
            onboardingConfig.resetOnboardingMediaWidth();
            onboardingConfig.resetOnboardingMediaHeight();
        }
        PostUxConfig postUxConfig = RemoteConfigManager.fetchObject(PostUxConfig.class, "explore_post_ux");
        if (postUxConfig == null) {
            postUxConfig = PostUxConfig.DefaultsFactory.create();
        }
        ExploreTileLayoutConfig ndnWidgetUxConfig = RemoteConfigManager.fetchObject(ExploreTileLayoutConfig.class, "explore_ndn_widget_ux");
        if (ndnWidgetUxConfig == null) {
            ndnWidgetUxConfig = ExploreTileLayoutConfig.createDefault();
        }
        FromLookConfig bottomSheetUxConfig = RemoteConfigManager.fetchObject(FromLookConfig.class, "explore_bottom_sheet_ux");
        if (bottomSheetUxConfig == null) {
            bottomSheetUxConfig = new FromLookConfig();
            FromLookConfig.Companion.resetTitle(bottomSheetUxConfig);
            bottomSheetUxConfig.setPosition(0);
        }
        bottomSheetUxConfig.setPosition(305);
        WebpConfig imageKitConfig = RemoteConfigManager.fetchObject(WebpConfig.class, "explore_imagekit");
        if (imageKitConfig == null) {
            imageKitConfig = new WebpConfig();
            WebpConfig.Companion.disableWebp(imageKitConfig);
        }
        ExploreFeedUXV2Config feedUxV2Config = RemoteConfigManager.fetchObject(ExploreFeedUXV2Config.class, "explore_feed_ux_v2");
        if (feedUxV2Config == null) {
            feedUxV2Config = ExploreFeedUXV2Config.Companion.createDefault();
        }
        ExploreCoachMarkConfig coachmarkConfig = RemoteConfigManager.fetchObject(ExploreCoachMarkConfig.class, "explore_coachmark");
        if (coachmarkConfig == null) {
            // The coachmark fallback is built directly with false and two nulls.
            coachmarkConfig = new ExploreCoachMarkConfig(false, null, null);
        }

        // These assignments must stay ahead of the first getExploreConfig call below.
        // getExploreConfig calls loadConfigs again while any checked section is null, so assigning
        // later would recurse back into this method.
        ExploreConfig exploreConfigObj = this.exploreConfig;
        exploreConfigObj.generalConfig = generalConfig;
        exploreConfigObj.feedAlgoConfig = feedAlgoConfig;
        exploreConfigObj.feedUxConfig = feedUxConfig;
        exploreConfigObj.napConfig = napConfig;
        exploreConfigObj.similarAlgoConfig = similarAlgoConfig;
        exploreConfigObj.onboardingConfig = onboardingConfig;
        exploreConfigObj.tabUxConfig = tabUxConfig;
        exploreConfigObj.postUxConfig = postUxConfig;
        exploreConfigObj.ndnWidgetUxConfig = ndnWidgetUxConfig;
        exploreConfigObj.bottomSheetUxConfig = bottomSheetUxConfig;
        exploreConfigObj.imageKitConfig = imageKitConfig;
        exploreConfigObj.feedUxV2Config = feedUxV2Config;
        exploreConfigObj.coachMarkConfig = coachmarkConfig;
        ExploreConfig.ListingConfig listingConfig = RemoteConfigManager.fetchObject(ExploreConfig.ListingConfig.class, "explore_listing");
        // The listing section is replaced only when the fetch succeeds; otherwise the value
        // already held stays.
        if (listingConfig != null) {
            exploreConfigObj.listingConfig = listingConfig;
        }

        // The builder only carries providers. Each ExploreConfigValue wraps the current
        // ExploreConfig plus a distinct integer, and every provider is then copied into a field of
        // the library config singleton made in the constructor. Builder and library field names do
        // not pair by name, so follow this mapping when changing either side.
        ExploreCallbacks.ExploreConfigBuilder builder = new ExploreCallbacks.ExploreConfigBuilder();
        builder.timeoutProvider = new ExploreConfigValue(getExploreConfig(), 0);
        builder.tagProvider = new ExploreConfigValue(getExploreConfig(), 3);
        builder.productTypeProvider = new ExploreConfigValue(getExploreConfig(), 4);
        builder.bottomSheetTabProvider = new ExploreConfigValue(getExploreConfig(), 5);
        builder.labelProvider = new ExploreConfigValue(getExploreConfig(), 6);
        builder.influencerProvider = new ExploreConfigValue(getExploreConfig(), 7);
        builder.genericConfigProvider = new ExploreConfigValue(getExploreConfig(), 8);
        builder.interestProvider = new ExploreConfigValue(getExploreConfig(), 9);
        builder.autoplayTimeProvider = new ExploreConfigValue(getExploreConfig(), 10);
        builder.headerTabsProvider = new ExploreSettingsProvider(this, 0);
        builder.progressListener = new ExploreConfigValue(getExploreConfig(), 1);
        builder.watchTimeThresholdListener = new ExploreConfigValue(getExploreConfig(), 2);
        com.evleno.explore.ExploreConfig sdk = com.evleno.explore.ExploreConfig.instance;
        sdk.flagConfig = builder.timeoutProvider;
        sdk.bottomSheetConfig = builder.tagProvider;
        sdk.storyConfig = builder.bottomSheetTabProvider;
        sdk.labelConfig = builder.labelProvider;
        sdk.bannerConfig = builder.influencerProvider;
        sdk.cacheConfig = builder.genericConfigProvider;
        sdk.onboardingConfig = builder.interestProvider;
        sdk.listingConfig = builder.autoplayTimeProvider;
        sdk.textConfig = builder.productTypeProvider;
        sdk.titleConfig = builder.headerTabsProvider;
        sdk.playbackConfig = builder.progressListener;
        sdk.timeoutConfig = builder.watchTimeThresholdListener;

        // The model provider gets the header-tab config held by the library's titleConfig
        // provider, set just above. TabConfig.createDefault is used when that provider or its
        // value is null.
        ModelProvider modelProvider = ModelProvider.getInstance();
        com.evleno.explore.ExploreConfig currentSdk = com.evleno.explore.ExploreConfig.instance;
        ConfigLiveData headerTabsProvider = currentSdk.titleConfig;
        TabConfig tabConfig;
        if (headerTabsProvider != null && headerTabsProvider.getValue() != null) {
            tabConfig = (TabConfig) currentSdk.titleConfig.getValue();
        } else {
            tabConfig = TabConfig.createDefault();
        }
        modelProvider.model = tabConfig;
        if (tabConfig == null) {
            modelProvider.model = TabConfig.createDefault();
        }

        // A new map replaces the old one, so keys from an earlier load do not survive a reload.
        // Example: header-tab entries for tabs since removed are dropped.
        HashMap configParams = new HashMap();
        this.configParams = configParams;
        configParams.put("config_autoplay_timer", getExploreConfig().generalConfig.getAutoPlayTimer());
        this.configParams.put("config_post_timer", getExploreConfig().generalConfig.getPostTimer());
        this.configParams.put("config_tutorial_enabled", getExploreConfig().onboardingConfig.isOnboardingAvailable());
        this.configParams.put("config_top_bar_disabled", getExploreConfig().feedUxConfig.getEnableHeaderTags());
        this.configParams.put("config_play_next_config", getExploreConfig().generalConfig.getPlayMode().toString());
        this.configParams.put("config_imagekit_enabled", getExploreConfig().generalConfig.getImagekitEnabled());
        this.configParams.put("config_algorithm", getExploreConfig().feedAlgoConfig.getExploreAlgorithm());
        this.configParams.put("config_new_feed_enabled", getExploreConfig().generalConfig.getImagekitEnabled());
        this.configParams.put("config_banner_config", getExploreConfig().feedUxConfig.getBannerConfig());
        this.configParams.put("config_default_tag_name", getExploreConfig().feedUxConfig.getDefaultTagName());
        this.configParams.put("config_is_nap_enabled", getExploreConfig().napConfig.isNapEnabled());
        this.configParams.put("config_is_default_muted_posts", getExploreConfig().postUxConfig.isDefaultMutedPosts());
        this.configParams.put("config_is_savepost_coachmark_enabled", getExploreConfig().generalConfig.getSavePostCoachmarkEnabled());
        this.configParams.put("config_default_tag_id", getExploreConfig().feedUxConfig.getDefaultTagId());
        this.configParams.put("config_savepost_feature", getExploreConfig().generalConfig.isSavePostFeatureEnabled());
        this.configParams.put("config_tile_layout", getExploreConfig().feedUxConfig.getTileLayoutLabel());
        this.configParams.put("config_tile_line_4", getExploreConfig().feedUxConfig.getTileLine4Label());
        this.configParams.put("config_tile_icon", getExploreConfig().feedUxConfig.getTileIconLabel());
        this.configParams.put("config_tile_frontendtag", getExploreConfig().feedUxConfig.getEnableTileFrontEndTag());
        this.configParams.put("config_switch_similar_posts", getExploreConfig().similarAlgoConfig.isSimilarPostsSwitchEnabled());
        this.configParams.put("config_switch_similar_posts_watch_percentage", getExploreConfig().similarAlgoConfig.getSwitchSimilarPostsWatchPercentage());
        this.configParams.put("config_banner_size", getExploreConfig().feedUxConfig.getBannerSizeConfig());
        this.configParams.put("config_like_count", getExploreConfig().postUxConfig.isLikeCountEnabled());
        this.configParams.put("config_detail_button", getExploreConfig().postUxConfig.isDetailButtonEnabled());
        this.configParams.put("config_explore_tab_name", getExploreConfig().tabUxConfig.getExploreTabName());
        this.configParams.put("config_scrubber", getExploreConfig().postUxConfig.isNewScrubberEnabled());
        this.configParams.put("config_scrubber_timer", getExploreConfig().postUxConfig.getScrubberTimer());
        this.configParams.put("config_direct_to_post", getExploreConfig().generalConfig.getDirectToPostEnabled());
        this.configParams.put("config_direct_to_post_tagid", getExploreConfig().generalConfig.getDirectToPostTagId());
        this.configParams.put("config_direct_to_post_ms_delay", getExploreConfig().generalConfig.getDirectToPostMsDelay());
        this.configParams.put("config_product_box", getExploreConfig().postUxConfig.getProductBoxConfig());
        this.configParams.put("config_product_box_cta_text", getExploreConfig().postUxConfig.getProductBoxCtaText());
        this.configParams.put("config_tabbar_coachmark", getExploreConfig().tabUxConfig.getEnableTabbarCoachmark());
        this.configParams.put("config_tabbar_coachmark_title", getExploreConfig().tabUxConfig.getTabbarCoachmarkTitle());
        this.configParams.put("config_tabbar_coachmark_description", getExploreConfig().tabUxConfig.getTabbarCoachmarkDescription());
        this.configParams.put("config_desc_as_title", getExploreConfig().feedUxConfig.getEnableDescAsTitle());
        this.configParams.put("config_post_toast", getExploreConfig().postUxConfig.isToastEnabled());
        this.configParams.put("config_post_toast_text", getExploreConfig().postUxConfig.getToastText());
        this.configParams.put("config_post_toast_number_of_posts", getExploreConfig().postUxConfig.getToastAtNumberOfPosts());
        this.configParams.put("config_post_toast_animate_in_miliseconds", getExploreConfig().postUxConfig.getToastAnimateInMilliseconds());
        this.configParams.put("config_tab_location_hint", getExploreConfig().generalConfig.getTabLocationHint());
        this.configParams.put("config_tab_location_hint_description", getExploreConfig().generalConfig.getTabLocationHintDescription());
        this.configParams.put("config_single_column_grid", getExploreConfig().feedUxConfig.getEnableSingleGrid());
        this.configParams.put("config_single_column_grid_additional_view", getExploreConfig().feedUxConfig.getEnableSingleGridAdditionalView());
        this.configParams.put("config_single_column_grid_cta_text", getExploreConfig().feedUxConfig.getSingleGridCTAText());
        this.configParams.put("config_widget_tile_layout", getExploreConfig().ndnWidgetUxConfig.getTileLayoutLabel());
        this.configParams.put("config_widget_tile_line_4", getExploreConfig().ndnWidgetUxConfig.getTileLine4Label());
        this.configParams.put("config_widget_tile_icon", getExploreConfig().ndnWidgetUxConfig.getTileIconPosition());
        this.configParams.put("config_widget_tile_frontendtag", getExploreConfig().ndnWidgetUxConfig.isEnableTileFrontEndTag());
        this.configParams.put("config_widget_desc_as_title", getExploreConfig().ndnWidgetUxConfig.isEnableDescAsTitle());
        this.configParams.put("config_widget_child_width_screen_ratio", getExploreConfig().ndnWidgetUxConfig.getChildWidthToScreenRatio());
        this.configParams.put("config_widget_aspect_ratio", getExploreConfig().ndnWidgetUxConfig.getChildAspectRatio());
        this.configParams.put("config_bottom_sheet_title", getExploreConfig().bottomSheetUxConfig.getTitle());
        this.configParams.put("config_postdetailfollow", getExploreConfig().postUxConfig.isFollowEnabled());
        this.configParams.put("config_postdetailfollow_toast", getExploreConfig().postUxConfig.isFollowToastEnabled());
        // An empty or null follow-toast text is replaced by a fixed sentence.
        this.configParams.put("config_postdetailfollow_toasttext", !TextUtils.isEmpty(getExploreConfig().postUxConfig.getFollowToastText()) ? getExploreConfig().postUxConfig.getFollowToastText() : "You’ll now see content from this and similar accounts");
        this.configParams.put("config_vertical_reaction_enabled", getExploreConfig().postUxConfig.isVerticalReactionIconsEnabled());
        this.configParams.put("config_post_views_count", getExploreConfig().postUxConfig.getViewsCount());

        HashMap configParams2 = this.configParams;
        ExploreConfig config = getExploreConfig();
        // The staggered layout comes from the v2 feed section when that is enabled, otherwise from
        // the original feed section.
        configParams2.put("config_staggered_feed_layout", config.feedUxV2Config.isEnable()
                ? config.feedUxV2Config.getStaggeredLayoutConfig() : config.feedUxConfig.getStaggeredLayoutConfig());

        if (this.configParams != null) {
            // Header tabs are fetched again here rather than read from the library provider. When
            // the section is missing or disabled, only the enabled flag is written, as false.
            TabConfig headerTabs = RemoteConfigManager.fetchObject(TabConfig.class, "explore_headerTabs");
            this.configParams.put("config_headertabs_enabled", headerTabs != null && headerTabs.isEnabled());
            if (headerTabs != null && headerTabs.isEnabled()) {
                this.configParams.put("config_headertabs_default_selected_tab", headerTabs.getDefaultSelectedTab());
                this.configParams.put("config_headertabs_scrollable", headerTabs.isScrollable());
                this.configParams.put("config_headertabs_total_count", headerTabs.getTabCount());
                List dynamicTabs = headerTabs.getDynamicTabs();
                if (dynamicTabs != null) {
                    // Numbering starts at 1 and advances only for non-null tabs, keeping keys
                    // contiguous: tabs [A, null, B] give config_headertabs_tab1 and
                    // config_headertabs_tab2. Each value is one string joining id, value, type,
                    // position and primary flag.
                    int count = 1;
                    for (ExploreTab exploreTab : (List<ExploreTab>) dynamicTabs) {
                        if (exploreTab != null) {
                            this.configParams.put("config_headertabs_tab" + count, exploreTab.getId() + ", value:" + exploreTab.getValue() + ", type:" + exploreTab.getType() + ", position:" + exploreTab.getPosition() + ", isPrimary:" + exploreTab.isPrimary());
                            count++;
                        }
                    }
                }
            }
        }

        if (this.configParams != null) {
            this.configParams.put("config_feed_v2", getExploreConfig().feedUxV2Config.isEnable());
            this.configParams.put("config_feed_v2_idn", getExploreConfig().feedUxV2Config.isIdnEnabled());
            this.configParams.put("config_feed_v2_newfeed", getExploreConfig().feedUxV2Config.isNewFeedEnabled());
            this.configParams.put("config_feed_v2_filters", getExploreConfig().feedUxV2Config.isTopFilterTagsEnabled());
            this.configParams.put("config_feed_v2_title", getExploreConfig().feedUxV2Config.isPostHeaderEnabled());
            this.configParams.put("config_feed_v2_posts", getExploreConfig().feedUxV2Config.isFeedEnabled());
            this.configParams.put("config_feed_v2_idn_page_type", getExploreConfig().feedUxV2Config.getIdnPageType());
            this.configParams.put("config_feed_v2_idn_page_data", getExploreConfig().feedUxV2Config.getIdnPageData());
            this.configParams.put("config_feed_v2_idn_page_section", getExploreConfig().feedUxV2Config.getIdnPageSection());
            // With v2 enabled, these twelve puts overwrite keys written earlier from the original
            // feed section, so the map reports the v2 values.
            if (getExploreConfig().feedUxV2Config.isEnable()) {
                this.configParams.put("config_banner_config", getExploreConfig().feedUxV2Config.getBannerConfig());
                this.configParams.put("config_banner_size", getExploreConfig().feedUxV2Config.getBannerSizeConfig());
                this.configParams.put("config_tile_layout", getExploreConfig().feedUxV2Config.getTileLayoutLabel());
                this.configParams.put("config_tile_line_4", getExploreConfig().feedUxV2Config.getTileLine4Label());
                this.configParams.put("config_tile_icon", getExploreConfig().feedUxV2Config.getTileIconLabel());
                this.configParams.put("config_tile_frontendtag", getExploreConfig().feedUxV2Config.isTileFrontEndTagEnabled());
                this.configParams.put("config_default_tag_name", getExploreConfig().feedUxV2Config.getDefaultTagName());
                this.configParams.put("config_default_tag_id", getExploreConfig().feedUxV2Config.getDefaultTagId());
                this.configParams.put("config_desc_as_title", getExploreConfig().feedUxV2Config.isDescAsTitleEnabled());
                this.configParams.put("config_single_column_grid", getExploreConfig().feedUxV2Config.isSingleGridEnabled());
                this.configParams.put("config_single_column_grid_additional_view", getExploreConfig().feedUxV2Config.isSingleGridAdditionalViewEnabled());
                this.configParams.put("config_single_column_grid_cta_text", getExploreConfig().feedUxV2Config.getSingleGridCTAText());
            }
        }
    }

    /**
     * Reads the general section's enabled flag; the tracking helpers in this class return early
     * when it is false.
     */
    public final boolean isExploreEnabled() {
        return getExploreConfig().generalConfig.isEnabled();
    }

    /**
     * A user counts as logged in when the User singleton reports a registered user.
     */
    @Override
    public final boolean isLoggedIn(Context context) {
        return User.getInstance(context).isRegisteredUser();
    }

    /**
     * Adds the product to the wishlist tracker only when all of these hold: a product id is given,
     * Explore is enabled, the tracker holder exists and canShowExplore allows the user.
     * exploreSource is attached only for calls from the Explore product list, null otherwise.
     */
    public final void trackExploreEvent(Context context, String productId, boolean fromExploreProductList) {
        if (productId == null || !isExploreEnabled() || ProductEventTrackerHolder.getInstance() == null || !canShowExplore(context)) {
            return;
        }
        ProductEventTrackerHolder.getInstance().addToWishList(productId, fromExploreProductList ? this.exploreSource : null);
    }

    @Override
    public final String getAccessToken(Context context) {
        return User.getInstance(context).getAcessToken();
    }

    /**
     * feedUxV2Config, coachMarkConfig and listingConfig are not in the check, so a null value in
     * those does not trigger a reload.
     */
    public final ExploreConfig getExploreConfig() {
        // Configs are (re)loaded whenever one of the required sections is still missing.
        if (this.exploreConfig.generalConfig == null || this.exploreConfig.feedAlgoConfig == null || this.exploreConfig.feedUxConfig == null || this.exploreConfig.napConfig == null || this.exploreConfig.similarAlgoConfig == null || this.exploreConfig.onboardingConfig == null || this.exploreConfig.tabUxConfig == null || this.exploreConfig.postUxConfig == null || this.exploreConfig.ndnWidgetUxConfig == null || this.exploreConfig.bottomSheetUxConfig == null || this.exploreConfig.imageKitConfig == null) {
            loadConfigs();
        }
        return this.exploreConfig;
    }

    /**
     * The configured tab name is trimmed; a null, empty or whitespace-only name falls back to
     * "Explore".
     */
    public final String getExploreTabTitle() {
        return (TextUtils.isEmpty(getExploreConfig().tabUxConfig.getExploreTabName()) || TextUtils.isEmpty(getExploreConfig().tabUxConfig.getExploreTabName().trim())) ? "Explore" : getExploreConfig().tabUxConfig.getExploreTabName().trim();
    }

    /**
     * Wraps the feed in an NdnWrapperFragment whose arguments carry the feed id, UX referrer and
     * overlay screen name alongside the fixed "Explore" value.
     */
    @Override
    public final NdnWrapperFragment createFeedFragment(String feedId, String overlayScreenName, String uxReferrer) {
        NdnWrapperFragment ndnWrapperFragment = new NdnWrapperFragment();
        ndnWrapperFragment.setArguments(NdnWrapperFragment.createArguments(feedId, null, null, "Explore", uxReferrer, 0, null, null, null, null, overlayScreenName));
        return ndnWrapperFragment;
    }

    /**
     * Has three outcomes. It returns "stream" when the v2 feed is enabled. Otherwise it returns
     * "streamDN1" or "streamDN2", based on prepareTabs of a freshly fetched header-tab config.
     */
    public final String getStreamType() {
        return getExploreConfig().feedUxV2Config.isEnable() ? "stream" : (RemoteConfigManager.fetchObject(TabConfig.class, "explore_headerTabs")).prepareTabs() ? "streamDN1" : "streamDN2";
    }

    /**
     * Returns (position, tab count) for the Explore entry in the bottom navigation. Disabled
     * Explore gives (-1, 0). With an enabled remote nav config that has items, position is the
     * explore item's order plus one and count is the highest order plus one. Without such a config
     * the fixed pair (2, 4) is returned.
     */
    @Override
    public final androidx.core.util.Pair getBottomNavRange() {
        BottomNavigationSource.BottomNavConfig fetchBottomNavigationConfig = RemoteConfigManager.fetchObject(BottomNavigationSource.BottomNavConfig.class, "bottomNavigationConfig");
        boolean tabEnabled = getExploreConfig().generalConfig.isEnabled();
        int tabCount = 0;
        int explorePosition = -1;
        if (!tabEnabled) {
            return new androidx.core.util.Pair<>(-1, 0);
        }
        if (fetchBottomNavigationConfig != null && !fetchBottomNavigationConfig.getItems().isEmpty() && fetchBottomNavigationConfig.isEnabled()) {
            for (BottomNavigationSource.BottomNavItem bottomNavItem : fetchBottomNavigationConfig.getItems()) {
                // If several items carry the "explore" id, the last one wins; with none, the
                // position stays -1. Example: orders 0 to 4 with explore at order 2 give (3, 5).
                if ("explore".equals(bottomNavItem.getItemId())) {
                    explorePosition = bottomNavItem.getOrder() + 1;
                }
                tabCount = Math.max(tabCount, bottomNavItem.getOrder() + 1);
            }
            return new androidx.core.util.Pair<>(explorePosition, tabCount);
        }
        return new androidx.core.util.Pair<>(2, 4);
    }

    /**
     * Only NdnWrapperFragment instances react; other fragments are ignored.
     */
    @Override
    public final void onFragmentVisible(Fragment fragment) {
        if (fragment instanceof NdnWrapperFragment) {
            // Scrolls the visible landing page back to its first widget (HomeFragment.accept).
            ((NdnWrapperFragment) fragment).accept(33);
        }
    }

    /**
     * Logs a cart-button click event with the Explore page name, then starts the cart screen from
     * the given activity.
     */
    @Override
    public final void openExplorePage(Activity context) {
        EventTracker.PageType pageType = EventTracker.PageType.Explore;
        if (pageType != null) {
            GoogleAnalyticsEvents.sendEvent(GoogleAnalyticsEvents.GaCategory.Cart.getCategoryName(), GoogleAnalyticsEvents.GaAction.CartButtonClick.getEventName(), pageType.getPageName());
        }
        CartScreenRouter.INSTANCE.getClass();
        context.startActivity(CartScreenRouter.createCartIntent(context, pageType));
    }

    /**
     * Stores where login was requested in LoginLocationStore.lastLocation, then shows the login
     * bottom sheet. Callers that are not an AppCompatActivity get nothing. Example: a LIKE on
     * POST_DETAILS stores page "explorePostDetailsPage" with location "explore_post_like". A
     * FOLLOW on INFLUENCER_PROFILE stores "exploreInfluencerPage" with "explore_follow".
     */
    @Override
    public final void showAuthSheet(Activity context, PageRequest pageRequest) {
        if (context instanceof AppCompatActivity) {
            // Request types other than like, bookmark, follow and unfollow keep "other_location".
            // A null request also keeps it, with an empty page name.
            String location = "other_location";
            String page;
            if (pageRequest != null) {
                PageType pageType = PageType.POST_DETAILS;
                PageType requestedPage = pageRequest.page;
                page = requestedPage == pageType ? "explorePostDetailsPage"
                        : requestedPage == PageType.INFLUENCER_PROFILE ? "exploreInfluencerPage"
                        : "explore";
                RequestType requestType = RequestType.LIKE;
                RequestType reqType = pageRequest.requestType;
                if (reqType == requestType) {
                    location = "explore_post_like";
                } else if (reqType == RequestType.BOOKMARK) {
                    location = "explore_post_bookmark";
                } else if (reqType == RequestType.FOLLOW) {
                    location = requestedPage == pageType ? "explore_post_follow" : "explore_follow";
                } else if (reqType == RequestType.UNFOLLOW) {
                    location = requestedPage == pageType ? "explore_post_unfollow" : "explore_unfollow";
                }
            } else {
                page = "";
            }
            LoginLocationStore.lastLocation = new LoginLocation(page, location, null);
            LoginBottomSheetFactory.createLoginSheet("explore").show(((AppCompatActivity) context).getSupportFragmentManager(), "");
        }
    }

    /**
     * A non-empty customTabName wins; otherwise the trimmed configured name is returned, or
     * "Explore" when that is blank.
     */
    @Override
    public final String getTabName() {
        return !TextUtils.isEmpty(this.customTabName) ? this.customTabName : getExploreTabTitle();
    }
}
