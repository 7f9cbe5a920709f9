/*
 * Drives one widget page backed by inventory ids. setupComponent builds an NdnComponentManager
 * from a PageConfig, registers this object as its result, error, impression and wishlist
 * callbacks, and sends the inventory request through the manager's repository. When results
 * arrive, onSuccess turns the manager's widget list into position-to-id and section-to-id maps for
 * two listeners. Views are created per inventory id and held weakly in viewCache, which is cleared
 * on each new manager, each success and on destroy. Until setupComponent has run, attachView does
 * nothing, the view methods return null and renderWidget shows nothing.
 */
package com.fsn.nds.app.modules.home.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.UserMetaDataStore;
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageInfo;
import com.fsn.nds.app.analytics.tracker.retina.RetinaUtilsKt;
import com.fsn.nds.app.modules.home.widgets.HomeCallbackAdapter;
import com.fsn.nds.app.modules.home.dynamichomepage.listeners.HomeWidgetListener;
import com.fsn.nds.app.modules.home.dynamichomepage.listeners.ProductActionListener;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;
import com.fsn.nds.app.modules.plp.fragments.CallbackDispatcher;
import com.fsn.nds.app.objects.RemoteConfig.NdnConfig;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.utils.WishlistManager;
import com.google.gson.annotations.SerializedName;
import com.evleno.ndn_sdk.ManagerResultObserver;
import com.evleno.ndn_sdk.NdnComponentManager;
import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.callbacks.AbTestResolver;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.AppConfig3;
import com.evleno.ndn_sdk.config.NdnSdkRemoteConfig;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.ng.model.NetworkCallFailure;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.ng.utility.DisplayUtils;
import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.repository.RepositoryStateConsumer;
import com.evleno.ndn_sdk.repository.ResponseToSingleMapper;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.view.NdnRealEstateView;

import in.pellalor.dynamicwidgets.model.WidgetItem;
import in.pellalor.dynamicwidgets.model.WidgetSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

public class NdnComponentManagerHelper implements LifecycleObserver, NdnSdk.ResultCallbacks, NdnSdk.ErrorCallbacks, NdnSdk.ImpressionListener,
        NdnSdk.WishlistProvider, NdnRealEstateProvider<NdnComponentManagerHelper.PageConfig> {

    /**
     * It reaches the widget adapter only when that adapter is first built in setupComponent, so it
     * must be set before the first setupComponent call.
     */
    public ProductActionListener dynamicListener;

    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    public final WidgetClickHandler actionHandler;
    public final InventoryIdsListener updateCallback;
    /**
     * Maps inventory id to the last view created for it. A weak reference lets an unused view be
     * collected, and the next request then creates a new one.
     */
    public final HashMap<String, WeakReference<NdnRealEstateView>> viewCache = new HashMap<>();
    /**
     * onImpression falls back to this provider only when positionMap is null.
     */
    public PositionMapProvider positionMapProvider;
    public NdnComponentManager ndnComponentManager;
    public WidgetSubAdapter widgetAdapter;
    /**
     * Page data from the last valid PageConfig, sent with every impression event.
     */
    public String pageData;
    /**
     * Posts to the main thread. onDestroy drops its pending tasks.
     */
    private final Handler renderHandler = new Handler(Looper.getMainLooper());
    public SectionIdsListener sectionIdsListener;

    /**
     * Maps section or button text to an Integer slot, taken from the PageConfig. Whether it is set
     * changes how onSuccess and onImpression derive positions.
     */
    public Map positionMap;
    public String pageType;
    public RetinaPageInfo retinaPageInfo;
    public ErrorHandler errorHandler;

    public NdnComponentManagerHelper(@NonNull Context context,
                                     @NonNull LifecycleOwner lifecycleOwner,
                                     @NonNull WidgetClickHandler actionHandler,
                                     @Nullable InventoryIdsListener updateCallback) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.actionHandler = actionHandler;
        this.updateCallback = updateCallback;
        // Registering here is what gets onDestroy called when the owner reaches ON_DESTROY.
        lifecycleOwner.getLifecycle().addObserver(this);
        // Tracking is off when the user metadata store reports India and on otherwise. These are
        // settings on the shared SDK instance, so each new helper overwrites them.
        NdnSdk.getInstance().config.trackingEnabled = !UserMetaDataStore.Companion.isIndia();
        NdnConfig config = NdnConfig.Companion.get();
        // Caching follows the remote WebP flag and stays off when no remote config is loaded.
        NdnSdk.getInstance().config.cacheEnabled = config != null && config.getEnableWebP();
    }

    @Override
    public final ArrayList getWishlistedIds() {
        if (context != null) {
            return new ArrayList<>(WishlistManager.getInstance(context).getList(context));
        }
        return null;
    }

    @Override
    public final void onImpression(String screenName, NdnImpressionTrackingData impressionTrackingData, String pageType, String pageSection) {
        WidgetModel widgetModel = impressionTrackingData.widgetToRender;
        Integer position = null;
        if (widgetModel != null) {
            String buttonInfo = widgetModel.getButtonText();
            if (positionMap != null) {
                position = (Integer) positionMap.get(buttonInfo);
            } else if (positionMapProvider != null && positionMapProvider.getPositionMap() != null) {
                String headerText = widgetModel.headerText;
                position = (Integer) positionMapProvider.getPositionMap().get(headerText);
            }
            if (position == null) {
                position = widgetModel.index;
            }
        }
        RetinaUtilsKt.triggerBannerAndProductImpressionAndClick(screenName, impressionTrackingData, pageType, pageSection, pageData, retinaPageInfo, position);
    }

    @Override
    public final void onLoading() {

    }

    @Override
    public final void onRetry3() {

    }

    @Override
    public final void onEmpty() {

    }

    @Override
    public final void onError(Throwable errorMessage) {

    }

    @Override
    public final void onSuccess() {

        try {
            // After this, views requested for any id are created anew by the manager.
            viewCache.clear();

            HashMap<Integer, String> sectionIds = new HashMap<>();
            HashMap<String, String> idMap = new HashMap<>();
            // A null manager or widget list still notifies both listeners, with empty maps.
            List<JSONObject> sectionData = ndnComponentManager == null ? null : ndnComponentManager.widgetList;
            if (sectionData != null) {
                if (positionMap != null) {
                    for (JSONObject object : sectionData) {
                        for (String property : (Set<String>) positionMap.keySet()) {
                            // getString throws when a key is missing. The catch below then passes
                            // the exception on, and neither listener is called.
                            if (Objects.equals(object.getString("inventoryPageSection"), property)) {
                                // Two sections mapped to the same position overwrite each other,
                                // and the later widget in the list wins.
                                sectionIds.put((Integer) positionMap.get(property), object.getString("inventoryId"));
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < sectionData.size(); i++) {
                        String id = sectionData.get(i).getString("inventoryId");
                        sectionIds.put(i, id);
                        idMap.put(sectionData.get(i).getString("inventoryPageSection"), id);
                    }
                }
            }

            if (updateCallback != null) {
                updateCallback.onSectionIdsUpdated(sectionIds);
            }

            if (sectionIdsListener != null) {
                sectionIdsListener.onSectionIdsUpdated(idMap);
            }
        } catch (Exception ex) {
            // Without an errorHandler, the exception is dropped.
            if (errorHandler != null) {
                errorHandler.accept(ex);
            }
        }
    }

    @Override
    public final void onNetworkFailure(NetworkCallFailure networkCallFailure) {
        // Network failures are only reported, and neither section listener is notified.
        NdnErrorReporter.buildApiException(networkCallFailure);
        NdnErrorReporter.logApiErrorPath(networkCallFailure);
    }

    @Override
    public final void onMessage2(String message) {
        RuntimeException ex = new RuntimeException(message);
        if (errorHandler != null) {
            errorHandler.accept(ex);
        }
    }

    @Override
    public final void bindView(View widgetView, String widgetId) {

        if (ndnComponentManager != null && widgetId != null) {

            if (widgetView instanceof NdnRealEstateView) {
                NdnRealEstateView realEstateView = ((NdnRealEstateView) widgetView);
                realEstateView.refreshAdapter();
            }

        }
    }

    @Override
    public final NdnRealEstateView createRealEstateView(String inventoryId) {

        NdnRealEstateView realEstateView = null;

        if (ndnComponentManager != null && inventoryId != null) {

            WeakReference<NdnRealEstateView> existingView = viewCache.get(inventoryId);
            realEstateView = existingView != null ? existingView.get() : null;

            if (realEstateView == null) {
                realEstateView = ndnComponentManager.createRealEstateView(inventoryId, ndnComponentManager.lifecycleOwner);

                if (realEstateView != null) {
                    viewCache.put(inventoryId, new WeakReference<>(realEstateView));
                }
            }
        }

        return realEstateView;
    }


    /**
     * Bypasses viewCache: each call with a manager and an id goes straight to the manager and
     * caches nothing.
     */
    public final NdnRealEstateView fetchRealEstateView(String inventoryId) {

        NdnRealEstateView realEstateView = null;

        if (ndnComponentManager != null && inventoryId != null) {
            realEstateView = ndnComponentManager.createRealEstateView(inventoryId, ndnComponentManager.lifecycleOwner);
        }

        return realEstateView;
    }

    public final void setupComponent(PageConfig pageConfig) {

        // A PageConfig without a page type is ignored entirely, and any current manager stays in
        // place.
        if (pageConfig.isValid()) {
            String pageType = pageConfig.getPageType();
            pageData = pageConfig.getPageData();
            positionMap = pageConfig.getPositionMap();

            NdnConfig config = NdnConfig.Companion.get();

            // The previous manager is destroyed and its views forgotten before the replacement is
            // built, so each helper keeps one live manager.
            if (ndnComponentManager != null) {
                viewCache.clear();
                ndnComponentManager.destroy();
            }

            AppConfig3.Builder appConfigBuilder = new AppConfig3.Builder(pageType);
            // This default section goes with the request unless the config carries a non-empty
            // page section.
            String section = "*";
            appConfigBuilder.section = "*";
            appConfigBuilder.pageData = pageData;
            appConfigBuilder.appVersion = "2.8.9";
            User.getInstance(context).getUserId();
            appConfigBuilder.token = User.getInstance(context).getToken("token");
            // The personalisation URL is set only when remote config exists and enables it.
            appConfigBuilder.personalisationUrl = config != null && config.isPersonalisationEnabled() ? config.getPersonalisationUrl() : null;

            AppConfig3 pageRequestConfig = new AppConfig3(appConfigBuilder);

            ndnComponentManager = new NdnComponentManager(context, lifecycleOwner, pageRequestConfig);
            // The adapter is built once and kept across setupComponent calls, so each later
            // manager receives the same instance.
            if(widgetAdapter == null) {
                HomeWidgetListener<HomeItem, HomeComponent> actionWrapper = new HomeWidgetListener<HomeItem, HomeComponent>() {
                    // Item and header clicks go to the click handler, as HomeFragment routes its own.
                    @Override
                    public void onItemAction(WidgetItem item, int position, WidgetSource dataSource, int selectedPosition) {
                        if (item != null) {
                            // Items are cast to HomeItem and sources to HomeComponent, so items of
                            // any other type throw here.
                            actionHandler.routeAction(((HomeItem) item).getActionType(), (HomeItem) item, position, (HomeComponent) dataSource, selectedPosition);
                        }
                    }

                    @Override
                    public void onWidgetClick(HomeComponent widget, int position) {
                        if (widget != null) {
                            actionHandler.handleTopRightAction(widget.getActionType(), widget.getCtaText(), position);
                        }
                    }
                };
                WidgetSubAdapter adapter = new WidgetSubAdapter(context, actionWrapper);
                widgetAdapter = adapter;
                // Adapter message events are observed for the owner's lifecycle.
                adapter.messageEvents.observe(lifecycleOwner, new HomeEventObserver(this, adapter, 2));
                adapter.wishlistListener = dynamicListener;
            }

            // These callbacks are set before the request below because the repository wiring
            // further down reads adapterCallbacks, errorCallbacks and urlResolver from the
            // manager.
            ndnComponentManager.adapterCallbacks = widgetAdapter;
            ndnComponentManager.widgetCallback = actionHandler;
            ndnComponentManager.resultCallbacks = this;
            ndnComponentManager.errorCallbacks = this;
            ndnComponentManager.impressionListener = this;
            ndnComponentManager.wishlistProvider = this;
            HomeCallbackAdapter urlResolver = new HomeCallbackAdapter(9);
            ndnComponentManager.urlResolver = urlResolver;

            DisplayUtils.setImageKitConfig(urlResolver);
            DisplayUtils.isCollectionWidgetV1(urlResolver);

            // The store type picks which remote key holds the config JSON. Its "br" flag sets the
            // SDK's initialized flag, and optBoolean gives false when the flag is absent. A parse
            // failure is printed and leaves the flag unchanged, as does any other store type.
            try {
                if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) || AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
                    String ndnConfig = urlResolver.resolve("NdnPagination");
                    JSONObject jObject = new JSONObject(ndnConfig);
                    NdnSdk.getInstance().initialized = jObject.optBoolean("br");
                } else if (AppConfig2.storeType.equals(StoreType.FASHION.getStoreType())) {
                    String ndnConfig = urlResolver.resolve("ndnConfig");
                    JSONObject jObject = new JSONObject(ndnConfig);
                    NdnSdk.getInstance().initialized = jObject.optBoolean("br");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            NdnComponentManager manager = ndnComponentManager;
            // Extras, when present, become the manager's config JSON, and also the repository's
            // context when a repository exists.
            JSONObject extras = PageConfig.getExtras(pageConfig);
            if (extras != null) {
                Repository pdpRepository = manager.repository;
                if (pdpRepository != null) {
                    manager.configJson = extras;
                    pdpRepository.context = extras;
                }
            }
            if (extras != null) {
                manager.configJson = extras;
            }

            // Prepares the repository and requests the page sections
            manager = ndnComponentManager;
            // This runs only when the manager holds a config. The loading dialog is created at
            // most once per manager.
            if (manager.config != null) {
                Context managerContext = manager.context;
                if (manager.loadingDialog == null) {
                    manager.loadingDialog = NdnUtils.createLoadingDialog(managerContext);
                }
                if (managerContext != null) {
                    NdnSdk.UrlResolver managerResolver = manager.urlResolver;
                    if (managerResolver != null) {
                        DisplayUtils.applyCacheConfig(managerResolver, managerContext);
                        DisplayUtils.cacheDuration(manager.urlResolver, managerContext);
                    }
                }
                NdnSdkRemoteConfig widgetConfig = DisplayUtils.loadRemoteConfig(manager.urlResolver, manager.gson, manager.errorCallbacks);
                NdnSdk.WidgetAdapterCallbacks adapterCallbacks = manager.adapterCallbacks;
                if (adapterCallbacks != null) {
                    manager.repository.pageFilter = adapterCallbacks;
                }
                Repository repository = manager.repository;
                repository.errorHandler = manager.errorCallbacks;
                repository.abTestConfig = manager.urlResolver;
                repository.featureConfig = widgetConfig;
                // Repository results are observed for the owner's lifecycle through a
                // ManagerResultObserver.
                repository.listResultLiveData.observe(manager.lifecycleOwner, new ManagerResultObserver(manager, 0));

                AppConfig3 loadConfig = manager.config;
                String requestPageType = loadConfig.pageType;
                String requestPageData = loadConfig.pageData;
                repository.pageData = requestPageData;
                String storeType = AppConfig2.storeType;
                String requestSection = loadConfig.pageSection;
                // An empty page section keeps "*", and any other value replaces it.
                if (!"".equalsIgnoreCase(requestSection)) {
                    section = requestSection;
                }

                HashMap<String, String> params = new HashMap<>();
                // Fashion page types carry a store prefix that is not sent as page_type
                if (AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) && requestPageType.startsWith("nf-")) {
                    // For example, "nf-home" is sent as "home" and a bare "nf-" as an empty
                    // string. International fashion strips "inf-" the same way.
                    params.put("page_type", requestPageType.length() > 3 ? requestPageType.substring(3) : "");
                } else if (AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType()) && requestPageType.startsWith("inf-")) {
                    params.put("page_type", requestPageType.length() > 4 ? requestPageType.substring(4) : "");
                } else {
                    params.put("page_type", requestPageType);
                }
                params.put("page_section", section);
                // Page data that is blank after trimming is left out of the request.
                if (requestPageData != null && !"".equalsIgnoreCase(requestPageData.trim())) {
                    params.put("page_data", requestPageData);
                }
                AbTestResolver repositoryResolver = repository.abTestConfig;
                if (repositoryResolver != null) {
                    // A/B parameters are added only when the repository has a resolver, which was
                    // set from the manager's urlResolver above.
                    repository.addAbTestParams(params, repositoryResolver, loadConfig.pageType);
                }
                String appVersion = loadConfig.appVersion;
                if (appVersion != null && !"".equalsIgnoreCase(appVersion.trim())) {
                    params.put("app_version_android", appVersion);
                }
                if (storeType != null && !"".equalsIgnoreCase(storeType.trim())) {
                    params.put("store", storeType);
                }
                params.put("lang", "en");
                if (!NdnUtils.isNullOrBlank(null)) {
                    params.put("pdp_version", null);
                }

                // The inventory call runs on an IO thread and delivers on the main thread.
                // Subscribe, response mapping, error and result steps each go to a repository
                // consumer.
                Disposable disposable = repository.serverApi.fetchInventory(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new RepositoryStateConsumer(repository, 3))
                        .flatMap(new ResponseToSingleMapper(repository, 0, loadConfig, 1))
                        .doOnError(new CallbackDispatcher(23, repository, params))
                        .subscribe(new RepositoryStateConsumer(repository, 4),
                                new RepositoryStateConsumer(repository, 5));
                // The subscription is kept with the repository's other subscriptions, not in this
                // helper.
                repository.disposables.add(disposable);
            }
        }
    }

    public final void attachView(View rootView, boolean wishlistEnabled) {
        // Does nothing before setupComponent. With wishlist enabled and a RecyclerView root, each
        // call adds one more scroll listener.
        if (ndnComponentManager != null) {
            ndnComponentManager.rootView = rootView;
            ndnComponentManager.enableWishlist = wishlistEnabled;
            if (wishlistEnabled) {
                if (rootView instanceof RecyclerView) {
                    // The Rect is created once here and handed to the listener.
                    final Rect rect = new Rect();
                    ((RecyclerView) rootView).addOnScrollListener(new VisibilityScrollListener(this, rect));
                }
            }
        }
    }

    /**
     * Shows the inventory's widget over the page in a dialog once delayMs have passed. Nothing is
     * shown when the inventory is not loaded or its view is already on screen.
     */
    public final void renderWidget(String inventoryId, long delayMs) {
        // Runs on the main looper after the delay, and onDestroy removes the task if it is still
        // pending. It goes through createRealEstateView, so a cached live view is reused.
        renderHandler.postDelayed(() -> {
            NdnRealEstateView view = createRealEstateView(inventoryId);
            if (view != null && view.getParent() == null) {
                new androidx.appcompat.app.AlertDialog.Builder(context).setView(view).show();
            }
        }, delayMs);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Cancels every pending renderWidget task before teardown, so none fires against a
        // destroyed manager.
        renderHandler.removeCallbacksAndMessages(null);
        if (ndnComponentManager != null) {
            viewCache.clear();
            ndnComponentManager.destroy();
        }
    }

    public interface InventoryIdsListener {
        /**
         * Receives position to inventory id. In positionMap mode the positions come from the map;
         * otherwise they are list indexes.
         */
        void onSectionIdsUpdated(HashMap sectionIds);
    }

    public interface SectionIdsListener {
        /**
         * Receives section to inventory id. The map is empty when positionMap is set.
         */
        void onSectionIdsUpdated(HashMap idMap);
    }

    public interface ErrorHandler<T> {
        /**
         * Called with exceptions caught in onSuccess and with messages wrapped by onMessage2.
         */
        void accept(Object value);
    }

    public interface PositionMapProvider {
        /**
         * Keys are widget header texts, which onImpression uses to find positions.
         */
        Map getPositionMap();
    }

    /**
     * Describes one page request. The Gson serialized names let it be read from JSON, and only
     * pageType is required.
     */
    public final static class PageConfig {

        @SerializedName(value = "position_map")
        private Map<String, Integer> positionMap;

        @SerializedName(value = "page-data")
        private String pageData;

        @SerializedName(value = "page-type")
        private String pageType;

        @SerializedName(value = "extras")
        private JSONObject extras;

        /**
         * Page data and extras are optional and are set afterwards through the setters.
         */
        public PageConfig(String pageType, Map positionMap) {
            this.pageType = pageType;
            this.positionMap = positionMap;
        }

        public final void setPageData(String pageData) {
            this.pageData = pageData;
        }

        public final void setExtras(JSONObject extras) {
            this.extras = extras;
        }

        public final boolean isValid() {
            // Validity depends on pageType alone, so an empty string still counts as valid.
            return pageType != null;
        }

        public final String getPageType() {
            return this.pageType;
        }

        public final String getPageData() {
            return this.pageData;
        }

        public final Map getPositionMap() {
            return positionMap;
        }

        /**
         * Static accessor used by setupComponent. A null pageConfig throws.
         */
        public static JSONObject getExtras(PageConfig pageConfig) {
            return pageConfig.extras;
        }
    }
}
