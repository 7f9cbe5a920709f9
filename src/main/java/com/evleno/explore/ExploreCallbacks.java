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
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.provider.TypographyProvider;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;

/**
 * The contract between the explore SDK and its host app: the callbacks the host implements, the
 * bundle of them handed to ExploreConfig, and the SDK's event stream.
 */
public final class ExploreCallbacks {

    public static volatile ExploreCallbacks instance;

    public static ExploreCallbacks getInstance() {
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
        if (subject == null) {
            subject = PublishSubject.create();
            RxEventBusRegistry.subjects.put(0, subject);
        }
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

    public interface CardTypeLookup {
        boolean isUserLoggedIn(Context context);

        void openLogin(Activity activity, Object request);
    }

    public interface LoaderImageFactory {
        View createLoaderImageView(ViewGroup viewGroup, boolean dark);
    }

    public interface StopListener {
        void onActivityStopped(Activity activity);
    }

    public interface ExploreFeatureProvider {
    }

    public interface FeatureProvider {
        Fragment createProductCarousel(Object source, Post post, int uiConfig);
    }

    public interface ExploreTabTracker {
        androidx.core.util.Pair getTabPosition();
    }

    public interface ThemeProvider {
        int getThemeResId();
    }

    public interface ExperimentsProvider {
    }

    public interface PreferencesStore {
        /**
         * A canned response for the url, or null to let the request go to the network.
         */
        ErrorResponse resolveMessage(Context context, String url);
    }

    public interface ImpressionTracker2 {
        Object findTabSource(String id, String sourceKey, Object sourceParams);
    }

    public interface CartLauncher {
        void launchCart(Context context);
    }

    public interface Helper {
        void logException(Throwable throwable);
    }

    public interface FragmentCallback {
        void onReload(Fragment fragment);
    }

    public interface LoginHelper {
        boolean isEnabled(Context context);

        String getAuthToken(Context context);
    }

    public interface AppNameProvider {
        String getAppName();
    }

    public interface NdnFragmentFactory {
        Fragment create(String id, String pageData, String pageSection);
    }

    /**
     * What the host hands to ExploreConfig; ExploreConfig copies each field once.
     */
    public static final class ExploreDependencies {
        public ExploreApiKey apiService;
        public CardTypeLookup configKeys;
        public AnalyticsTracker analytics;
        public ExploreFeatureProvider featureFlags;
        public TypographyProvider navigator;
        public LoaderImageFactory eventBus;
        public CacheStore cache;
        public ThemeProvider themeProvider;
        public ImageLoader imageLoader;
        public StopListener logger;
        public CartLauncher clock;
        public ImpressionTracker2 network;
        public ExploreTabTracker session;
        public ExperimentsProvider experiments;
        public PreferencesStore preferences;
        public ConfigLiveData configReader;
        public ConfigLiveData remoteValues;
        public ConfigLiveData locale;
        public ConfigLiveData userId;
    }
}
