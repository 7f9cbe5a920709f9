/*
 * A lazily created, process-wide instance exposes the SDK's event stream, which is built over a
 * PublishSubject stored in RxEventBusRegistry under key 0. The nested interfaces are the hooks the
 * host implements. ExploreDependencies takes its five required hooks through its constructor and
 * the rest as mutable fields. ExploreConfigBuilder gathers the ConfigLiveData holders.
 */
package com.evleno.explore;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evleno.explore.infrastructure.api.ExploreApiKey;
import com.evleno.explore.infrastructure.events.provider.RxEventBusRegistry;
import com.evleno.explore.infrastructure.imageloader.ImageLoader;
import com.evleno.explore.infrastructure.model.ErrorResponse;
import com.evleno.explore.infrastructure.model.PageRequest;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.provider.TypographyProvider;
import com.evleno.explore.utils.AnimationListenerBase;
import com.evleno.explore.view.model.TrackingInfo;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;

/**
 * The contract between the explore SDK and its host app: the callbacks the host implements, the
 * bundle of them handed to ExploreConfig, and the SDK's event stream.
 */
public final class ExploreCallbacks {

    /**
     * volatile ensures the object is fully built before another thread sees it through the
     * double-checked read below. The field is public, so an assignment from outside replaces the
     * singleton.
     */
    public static volatile ExploreCallbacks instance;

    public static ExploreCallbacks getInstance() {
        // The first check skips the lock once the instance is set. The second check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ExploreCallbacks.class) {
                if (instance == null) {
                    instance = new ExploreCallbacks();
                }
            }
        }
        return instance;
    }

    /**
     * The events sent on the SDK's RxEventBus (key 0), as a Flowable.
     */
    public final Flowable getEventFlowable(BackpressureStrategy strategy) {
        PublishSubject subject = RxEventBusRegistry.subjects.get(0);
        // The subject is created and registered on first use. From then on, everything that goes
        // through key 0 shares that subject.
        if (subject == null) {
            subject = PublishSubject.create();
            RxEventBusRegistry.subjects.put(0, subject);
        }
        // A PublishSubject does not replay, so a subscriber misses events sent before it attaches.
        // The strategy decides what happens when a subscriber requests fewer items than arrive.
        return subject.toFlowable(strategy);
    }

    public enum PlayMode {
        AutoPlay,
        Replay,
        ShowAutoPlayAlert
    }

    public interface CacheStore {
        void recordView(Activity activity, Post post);
    }

    public interface AnalyticsTracker {
    }

    public interface LoaderImageFactory {
        View createLoaderImageView(ViewGroup viewGroup, boolean dark);
    }

    /**
     * Told when a post screen opened from outside the explore tab stops, so the host can point
     * the user at the tab.
     */
    public interface StopListener {
        void showTabLocationHintIfNeeded(Context context);
    }

    public interface ExploreFeatureProvider {
        Fragment createProductCarouselFragment(TrackingInfo source, Post post, int uiConfig);

        boolean openProductListDeeplink(FragmentActivity activity, Post post);
    }

    public interface ExploreTabTracker {
        /**
         * The explore tab's position and the tab count of the host's bottom bar.
         */
        androidx.core.util.Pair getBottomNavRange();

        String getTabName();
    }

    public interface ThemeProvider {
        int getThemeResId();
    }

    public interface ExperimentsProvider {
    }

    public interface MessageResolver {
        /**
         * A canned response for the url, or null to let the request go to the network.
         */
        ErrorResponse resolveMessage(Context context, String url);

        void logApiError(Throwable throwable);
    }

    public interface NetworkCallback {
        Object findTabSource(String id, String sourceKey, Object sourceParams);
    }

    public interface ImpressionTracker2 {
        void onFragmentVisible(Fragment fragment);
    }

    public interface CartLauncher {
        void openExplorePage(Activity activity);
    }

    public interface ExploreStateListener {
        boolean isLoggedIn(Context context);

        String getAccessToken(Context context);

        void showAuthSheet(Activity activity, PageRequest pageRequest);
    }

    public interface FeedFragmentFactory {
        Fragment createFeedFragment(String feedId, String overlayScreenName, String uxReferrer);
    }

    public interface TabFragmentFactory {
        Fragment createTabFragment(String feedId, String overlayScreenName, String uxReferrer, AnimationListenerBase listener);
    }

    /**
     * The remotely supplied config holders, set on ExploreConfig together.
     */
    public static final class ExploreConfigBuilder {
        /**
         * Public mutable fields with no defaults: any holder that is not assigned stays null.
         */
        public ConfigLiveData timeoutProvider;
        public ConfigLiveData tagProvider;
        public ConfigLiveData productTypeProvider;
        public ConfigLiveData bottomSheetTabProvider;
        public ConfigLiveData labelProvider;
        public ConfigLiveData influencerProvider;
        public ConfigLiveData genericConfigProvider;
        public ConfigLiveData interestProvider;
        public ConfigLiveData autoplayTimeProvider;
        public ConfigLiveData headerTabsProvider;
        public ConfigLiveData progressListener;
        public ConfigLiveData watchTimeThresholdListener;
    }

    /**
     * What the host hands to ExploreConfig; ExploreConfig copies each field once.
     */
    public static final class ExploreDependencies {
        /**
         * The five final fields come only from the constructor. The others are public and mutable,
         * so they can be assigned after construction and before ExploreConfig copies them.
         */
        public final ExploreApiKey apiService;
        public final TypographyProvider navigator;
        public final CartLauncher cartLauncher;
        public final ImageLoader imageLoader;
        public final LoaderImageFactory loaderImageFactory;
        /**
         * Stays null unless the host assigns it.
         */
        public MessageResolver messageResolver;
        public CacheStore stateListener;
        public ConfigLiveData utilStub;
        public FeedFragmentFactory feedFragmentFactory;
        public TabFragmentFactory tabFragmentFactory;
        public ImpressionTracker2 visibilityListener;
        public ExploreStateListener lifecycleListener;
        public ExploreFeatureProvider featureProvider;
        public StopListener stopListener;
        public ExploreTabTracker tabTracker;
        public ConfigLiveData dataRepoListener;
        public ConfigLiveData configProvider;
        public ConfigLiveData exploreLoaderFactory;
        public ConfigLiveData tabVisibilityListener;

        public ExploreDependencies(ExploreApiKey apiService, TypographyProvider navigator, CartLauncher cartLauncher,
                                   ImageLoader imageLoader, LoaderImageFactory loaderImageFactory) {
            this.apiService = apiService;
            this.navigator = navigator;
            this.cartLauncher = cartLauncher;
            this.imageLoader = imageLoader;
            this.loaderImageFactory = loaderImageFactory;
        }
    }

}
