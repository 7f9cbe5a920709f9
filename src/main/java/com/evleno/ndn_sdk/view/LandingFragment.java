/*
 * Hosts a widget feed page in a RecyclerView grid: onCreateView builds the list, adapter and view
 * model once and starts loading the configured page. Results come back through onResponse; when
 * the config has a url, the widgets are then sent for personalization, and
 * onPersonalizationFailure renders them without it. Both render paths keep the shared widgets
 * list, loadedCount, pageIndex and the paging cursor (nextIndex, lastWidgetIndex, isLoading) in
 * step, and only append the newly added range to the adapter. Static helpers receive page-level
 * data maps to restyle the page background and to show an entry popup or forward an entry click.
 * onStart and onStop start and stop a periodic clearing of the visit tracker and dismiss any
 * popups.
 */
package com.evleno.ndn_sdk.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.evleno.explore.view.fragment.RxCallbackHandler;
import com.evleno.ndn_sdk.AppComponentHolder;
import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.AppConfig3;
import com.evleno.ndn_sdk.config.ErrorType2;
import com.evleno.ndn_sdk.config.NdnSdkRemoteConfig;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.di.DaggerAppComponent;
import com.evleno.ndn_sdk.di.GsonResponseDeserializer;
import com.evleno.ndn_sdk.imageloader.ImageLoader;
import com.evleno.ndn_sdk.imageloader.ImageUrls;
import com.evleno.ndn_sdk.impression_tracking.NdnVisitParcelable;
import com.evleno.ndn_sdk.impression_tracking.VisitTracker;
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks;
import com.evleno.ndn_sdk.NdnSdk.ImpressionListener;
import com.evleno.ndn_sdk.utility.ListCallback;
import com.evleno.ndn_sdk.NdnSdk.ManagerCallbacks;
import com.evleno.ndn_sdk.NdnSdk.ResultCallbacks;
import com.evleno.ndn_sdk.NdnSdk.UrlResolver;
import com.evleno.ndn_sdk.NdnSdk.WidgetAdapterCallbacks;
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;
import com.evleno.ndn_sdk.ng.utility.DisplayUtils;
import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.server_connection.FetchResult;
import com.evleno.ndn_sdk.server_connection.InventoryService;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.Widget;
import com.evleno.ndn_sdk.server_response.WidgetConfig;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.CarouselWidgetLifecycleObserver;
import com.evleno.ndn_sdk.NdnSdk.ListenerMarker;
import com.evleno.ndn_sdk.utility.NdnPageRenderingTrace;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.TraceMethod;
import com.evleno.ndn_sdk.utility.WebAppInterface;
import com.evleno.ndn_sdk.utility.WidgetItem;
import com.evleno.ndn_sdk.utility.WidgetLifecycleObserver;
import com.evleno.ndn_sdk.utility.decorators.GridItemDecoration;
import com.evleno.ndn_sdk.view.adapter.NdnGridLayoutManagerWrapper;
import com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter;
import com.evleno.ndn_sdk.view.widgets.NdnEntryConfigPopUpWebView;
import com.evleno.ndn_sdk.viewmodel.PageViewModel;
import com.evleno.ndn_sdk.viewmodel.WidgetViewModelFactory;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class LandingFragment extends Fragment implements ListCallback<ProductTile>, ListenerMarker, ManagerCallbacks {
    /**
     * Flags value passed to BackgroundImageTarget when changeTheme loads a background image.
     */
    public static final int NO_FLAGS = 0;
    /**
     * nextIndex is one past the index of the last widget received; prefetchCount is how far back
     * the lastWidgetIndex marker is pulled (default 5, replaced by config.maxItems when that is 0
     * or more).
     */
    public int nextIndex, prefetchCount = 5;
    public FrameLayout rootLayout;
    public AppConfig3 config;
    /**
     * pendingWidgets is a queue that trimPendingWidgets shortens by up to pageLimit entries after
     * each later page; dialogs holds every popup shown so onStop can dismiss them.
     */
    public ArrayList pendingWidgets = new ArrayList<>(), dialogs;
    public WidgetViewModelFactory viewModelFactory;
    /**
     * Grid span count; onCreateView reads it from preferences, defaulting to 12, whenever a
     * context is attached.
     */
    public int columns = 0;
    /**
     * pageLimit comes from the config and caps how many pending widgets are trimmed at a time;
     * lastWidgetIndex is the widget index marker set by updatePageCursor; pageSize (50) is the
     * visit count above which onStart's tick clears the tracker.
     */
    public int pageLimit, lastWidgetIndex, pageSize;
    public String userAgent = "";
    public String pageUiTheme = "";
    public View rootView;
    public Context context;
    public LayoutInflater layoutInflater;
    public boolean isFirstLoad;
    public InventoryService apiService;
    public RecyclerView recyclerView;
    public GridItemDecoration itemDecoration;
    public VisitTracker impressionRegistry;
    /**
     * Page number being loaded; several paths do first-load setup, tracing, dialogs and callbacks
     * only when it is 1.
     */
    public int pageIndex = 1;
    public UrlResolver impressionTracker;
    public WidgetViewAdapter adapter;
    public ProgressDialog progressDialog;
    /**
     * Number of widgets already announced to the adapter, so each render inserts only the range
     * from here to the end of widgets.
     */
    public int loadedCount;
    public PageViewModel viewModel;
    /**
     * isLoading is cleared only after a later page (pageIndex above 1) finishes; slicingEnabled
     * comes from preferences and disables the item view cache and changes the grid decoration.
     */
    public boolean isLoading, slicingEnabled = false;
    public OkHttpClient httpClient;
    /**
     * Maps each distinct header text to a running number; filled by filterWidgets and kept across
     * pages, so a header seen again reuses its number.
     */
    public final LinkedHashMap styleIds = new LinkedHashMap<>();
    /**
     * Last number handed out in styleIds; starts at -1 so the first header gets 0.
     */
    public int nextStyleId = -1;
    public SharedPreferences preferences;
    public WidgetCallback widgetActionListener;
    public CompositeDisposable disposables;
    public Gson gson;
    /**
     * Extra parameters that, when non-empty, take priority over config.extraJson as the repository
     * context for personalization.
     */
    public final JSONObject extraParams = new JSONObject();
    public ResultCallbacks callback;
    public NdnPageRenderingTrace performanceTracker;
    public RecyclerView.RecycledViewPool recycledViewPool;
    public NdnSdkRemoteConfig apiRequestFactory;
    public ImpressionListener impressionInterface;
    public PublishSubject<Object> eventSubject;
    public WidgetAdapterCallbacks pageListener;
    public ErrorCallbacks eventListener;
    /**
     * All widgets of the page in display order; created lazily in onCreateView and shared by
     * reference with the adapter and the grid span lookup.
     */
    public ArrayList widgets;

    public LandingFragment() {
        PublishSubject.create();
    }

    /**
     * Drops empty widgets and gives every distinct header text its own running index.
     */
    public final void filterWidgets() {
        // An explicit iterator is used so EMPTY widgets can be removed while walking the list.
        // Null entries are skipped and stay in the list.
        Iterator it = widgets.iterator();
        while (it.hasNext()) {
            WidgetModel widgetModel = (WidgetModel) it.next();
            if (widgetModel == null) {
                continue;
            }

            if (widgetModel.widgetType != null && widgetModel.widgetType == WidgetType.EMPTY) {
                it.remove();
            } else {
                if (styleIds != null) {
                    String headingText = widgetModel.headerText;
                    // A header is numbered once even when it is blank, so blank headers still use
                    // up a number but are never assigned one. Example: headers A, B, A give
                    // numbers 0, 1, 0.
                    if (!styleIds.containsKey(headingText)) {
                        styleIds.put(headingText, ++nextStyleId);
                    }

                    if (!NdnUtils.isNullOrBlank(headingText)) {
                        // The header's number is stored in the widget's timeout field.
                        widgetModel.timeout = (Integer) styleIds.get(headingText);
                    }
                }
            }
        }
    }

    public final void trimPendingWidgets() {
        // Runs only for later pages. It drops the first min(size, pageLimit) queued entries, e.g.
        // 8 queued with pageLimit 5 leaves 3. Any exception is reported to eventListener and not
        // rethrown.
        if (pageIndex > 1) {
            if (pendingWidgets != null && pendingWidgets.size() > 0) {
                try {
                    pendingWidgets.removeAll(pendingWidgets.subList(0, Math.min(pendingWidgets.size(), pageLimit)));
                } catch (Exception e) {
                    if (eventListener != null) {
                        eventListener.onError(e);
                    }
                }
            }
        }
    }

    public final void updatePageCursor(ArrayList widgetModels) {
        if (widgetModels.size() > 0) {
            // The last widget drives the cursor. A null last entry counts as index 0, which makes
            // nextIndex 1.
            WidgetModel lastObject = (WidgetModel) widgetModels.get(widgetModels.size() - 1);
            lastWidgetIndex = (lastObject != null) ? lastObject.index : 0;
            nextIndex = ((lastObject != null) ? lastObject.index : 0) + 1;

            // Pulls the marker back by prefetchCount only when that keeps it at zero or above. For
            // example, last index 12 with prefetchCount 5 gives 7, while last index 3 stays 3.
            if (lastWidgetIndex >= prefetchCount) {
                lastWidgetIndex = lastWidgetIndex - prefetchCount;
            }

            // Scans only widgets added since the last render and moves the marker to the first one
            // whose index is at least the marker. Example: new indices 0, 3, 6, 9, 12 and marker 7
            // give 9.
            for (int i = loadedCount; i < widgetModels.size(); i++) {
                if (i >= 0 && ((WidgetModel) widgetModels.get(i)).index >= lastWidgetIndex) {
                    lastWidgetIndex = ((WidgetModel) widgetModels.get(i)).index;
                    break;
                }
            }
        }
    }

    public final void updateItemDecoration() {
        // The decoration needs an activity context, so nothing changes while the fragment is
        // detached.
        if (getActivity() == null) {
            return;
        }

        // Removes the previous decoration first so repeated page-1 renders do not stack spacing.
        if (itemDecoration != null && recyclerView != null) {
            recyclerView.removeItemDecoration(itemDecoration);
        }

        // The matching page theme gets wider spacing (20 with factor 1.0) than the default (15
        // with factor 0.67).
        if ("nykaav2".equalsIgnoreCase(pageUiTheme)) {
            itemDecoration = new GridItemDecoration(getActivity(), 20, 1.0f, eventListener, slicingEnabled);
        } else {
            itemDecoration = new GridItemDecoration(getActivity(), 15, 0.67f, eventListener, slicingEnabled);
        }

        if (recyclerView != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    public final void notifyFailure(ErrorType2 type, Throwable error) {
        // With no host callback the fragment owns the loading UI, so the failure only hides its
        // own progress dialog.
        if (callback != null) {
            callback.onFailure(type, error);
        } else {
            progressDialog.dismiss();
        }
    }

    public final void notifyPageLoaded() {
        // The host's onEmpty callback fires only for the first page, and it is reached after
        // successful renders as well as empty results.
        if (callback != null && pageIndex == 1) {
            callback.onEmpty();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks a themed inflater by store type. If no store type matches, layoutInflater stays
        // null and onCreateView falls back to the default theme.
        if (AppConfig2.storeType.equals(StoreType.FASHION.getStoreType())) {
            layoutInflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), NdnResources.ThemeStyles.NdnSdkFashionTheme));
        } else if (AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType())) {
            layoutInflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), NdnResources.ThemeStyles.NdnSdkInternationalFashionTheme));
        } else if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType())) {
            layoutInflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), NdnResources.ThemeStyles.NdnSdkBeautyTheme));
        } else if (AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
            layoutInflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), NdnResources.ThemeStyles.NdnSdkMenTheme));
        }

        // Created here, not in the constructor, so onStart can add its tick subscription and
        // onStop can clear it.
        disposables = new CompositeDisposable();
        NdnSdk.getInstance();
        getLifecycle().addObserver(new WidgetLifecycleObserver());
        getLifecycle().addObserver(new CarouselWidgetLifecycleObserver());
        // Installs a process-wide RxJava error handler, which replaces any handler set elsewhere
        // in the app.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new RxCallbackHandler(13));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built once and reused on later calls, so setup here runs only the first
        // time. Only adapter.errorListener is refreshed every time.
        if (rootView == null) {
            if (savedInstanceState != null) {
                // Lets the restored bundle unmarshal parcelable visit objects with the right class
                // loader.
                savedInstanceState.setClassLoader(NdnVisitParcelable.class.getClassLoader());
            }

            DaggerAppComponent app = AppComponentHolder.appComponent;

            gson = app.gsonProvider.get();
            httpClient = app.okHttpClientProvider.get();
            viewModelFactory = new WidgetViewModelFactory(app.getRepository());
            app.getRepository();

            // Cache settings and preferences are set up only when both a context and the resolver
            // are present.
            if (context != null && impressionTracker != null) {
                DisplayUtils.INSTANCE.applyCacheConfig(impressionTracker, context);
                DisplayUtils.cacheDuration(impressionTracker, context);

                if (preferences == null) {
                    preferences = NdnUtils.getPrefs(context);
                }
            }

            apiRequestFactory = DisplayUtils.INSTANCE.loadRemoteConfig(impressionTracker, gson, eventListener);
            eventSubject = PublishSubject.create();

            performanceTracker = NdnPageRenderingTrace.INSTANCE;

            // Starts the overall load trace only on the first page; the render paths stop it.
            if (pageIndex == 1) {
                performanceTracker.startTrace(TraceMethod.NdnPageLoadProcess);
            }

            if (layoutInflater == null) {
                layoutInflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), NdnResources.ThemeStyles.NdnSdkDefaultTheme));
            }

            rootView = layoutInflater.inflate(NdnResources.LayoutIds.ndn_landing_fragment_layout, container, false);


            rootLayout = rootView.findViewById(NdnResources.ViewIds.parent);

            recyclerView = rootView.findViewById(NdnResources.ViewIds.recyclerView);

            Bundle bundle = getArguments();

            // Uses the serializable config passed in arguments; otherwise it builds a default
            // config for the app homepage with filter "*".
            if (bundle != null && bundle.containsKey("config") && bundle.get("config") != null) {
                config = (AppConfig3) bundle.getSerializable("config");
            } else {
                AppConfig3.Builder builder = new AppConfig3.Builder("app-homepage");
                builder.filter = "*";
                config = new AppConfig3(builder);
            }

            if (config != null) {
                pageLimit = config.pageLimit;
            }

            // A negative maxItems, or no config, keeps the default pull-back of 5.
            prefetchCount = (config != null && config.maxItems >= 0) ? config.maxItems : 5;

            pageSize = 50;

            if (widgets == null) {
                widgets = new ArrayList();
            }

            try {
                if (context != null) {
                    if (preferences == null) {
                        preferences = NdnUtils.getPrefs(context);
                    }
                    columns = preferences.getInt("columns", 12);
                    slicingEnabled = preferences.getBoolean("newSlicingLogicEnabled", false);
                }

                // At this point widgets is usually empty, so the manager has no span lookup. The
                // first page render installs a new one that sizes spans from the loaded widgets.
                recyclerView.setLayoutManager(createGridLayoutManager(columns, widgets));
            } catch (Exception exception) {
                if (eventListener != null) {
                    eventListener.onError(NdnUtils.wrapError(exception));
                }
            }

            if (adapter == null) {
                adapter = new WidgetViewAdapter(getRecycledViewPool());
            }
            adapter.listCallback = this;

            adapter.globalVisibleRect = new Rect();
            adapter.scrollSubject = eventSubject;
            adapter.fragment = this;
            getLifecycle().addObserver(adapter);

            adapter.resultCallbacks = callback;
            adapter.widgetCallback = widgetActionListener;
            // RecyclerView rejects changes to stable ids once the adapter has observers, so the
            // flag is only set before the adapter is attached.
            if (!adapter.hasObservers()) {
                adapter.setHasStableIds(true);
            }

            impressionRegistry = VisitTracker.getInstance(VisitTracker.NDN_SDK_PAGE_TRACKING);

            adapter.pageId = config.pageId;

            userAgent = null;

            adapter.userAgent = null;

            adapter.gson = gson;

            // With slicing enabled, off-screen item views are not cached and go straight to the
            // shared pool.
            if (slicingEnabled) {
                recyclerView.setItemViewCacheSize(0);
            }
            recyclerView.setRecycledViewPool(getRecycledViewPool());
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(null);
            adapter.impressionTracker = impressionRegistry;

            if (impressionTracker != null) {
                adapter.remoteConfigListener = impressionTracker;
            }

            if (impressionInterface != null) {
                impressionRegistry.setImpressionInterface(impressionInterface);
            }

            // A refresh config resets the page number, cursor, rendered count and loading flag,
            // and empties the pending queue, so loading starts over from page 1.
            if (config.refresh) {
                pageIndex = 1;
                nextIndex = 0;
                loadedCount = 0;
                isLoading = false;

                if (pendingWidgets != null && pendingWidgets.size() > 0) {
                    pendingWidgets.clear();
                }
            }

            boolean isRefresh = config.refresh;
            try {
                // The scroll listener receives the fragment and the refresh flag; a failure to
                // attach it is only printed.
                recyclerView.addOnScrollListener(new PageScrollListener(this, isRefresh));
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            progressDialog = NdnUtils.createLoadingDialog(getContext());

            viewModel = new ViewModelProvider(this, viewModelFactory).get(PageViewModel.class);
            // The repository is given the host's listeners and remote config before any LiveData
            // is observed, so its results can use them.
            Repository repository = viewModel.repository;
            repository.pageFilter = pageListener;
            repository.abTestConfig = impressionTracker;
            repository.featureConfig = apiRequestFactory;
            repository.errorHandler = eventListener;
            if (viewModel.repository != null) {
                viewModel.repository.enabled = slicingEnabled;
            }

            // Each stream gets an ObserverDispatcher with its own code; all are bound to the view
            // lifecycle, so they stop when the view is destroyed.
            viewModel.repository.personalizationLiveData.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 1));
            viewModel.repository.entryConfigLiveData.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 2));
            viewModel.repository.backgroundLiveData.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 0));
            // Starts loading the current page; its LiveData is observed like the repository
            // streams.
            viewModel.loadPage(config, pageIndex).observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 3));
        }

        if (adapter != null) {
            adapter.errorListener = eventListener;
        }

        return rootView;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (context != null) {
            context = null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bundle is cleared after the superclass has written to it, so nothing saved here
        // survives a recreation.
        outState.clear();
    }

    public final GridLayoutManager createGridLayoutManager(int columns, ArrayList widgetModels) {
        GridLayoutManager gridLayoutManager = null;
        try {
            // Returns null if building the manager throws; the error goes to eventListener and is
            // printed.
            gridLayoutManager = new NdnGridLayoutManagerWrapper(getContext(), columns, eventListener);

            // The span lookup is added only when there are widgets to size; with none, every item
            // uses the default span of 1.
            if (widgetModels != null && widgetModels.size() > 0) {
                gridLayoutManager.setSpanSizeLookup(new ItemSpanSizeLookup(widgetModels, columns));
            }
        } catch (Exception exception) {
            if (eventListener != null) {
                eventListener.onError(NdnUtils.wrapError(exception));
            }
            exception.printStackTrace();
        }
        return gridLayoutManager;
    }

    public final RecyclerView.RecycledViewPool getRecycledViewPool() {
        // One pool is created lazily and shared by the adapter and the RecyclerView. View type 23
        // is never kept in it, and type 34 can keep up to 12 views.
        if (recycledViewPool == null) {
            recycledViewPool = new RecyclerView.RecycledViewPool();

            recycledViewPool.setMaxRecycledViews(23, 0);
            recycledViewPool.setMaxRecycledViews(34, 12);
        }

        return recycledViewPool;
    }

    public final void onPersonalizationFailure(Throwable error) {
        // Renders the fetched widgets without personalization. Unlike the onResponse path,
        // filterWidgets is not applied here.
        if (widgets.size() > 0) {
            updatePageCursor(widgets);

            // First-page work: report the personalization failure, signal success, hide the
            // loading UI, start the render trace, and rebuild decoration and layout manager for
            // the loaded widgets.
            if (pageIndex == 1) {
                notifyFailure(ErrorType2.PersonalizeFailure, error);

                if (callback != null) {
                    callback.onSuccess();
                }

                if (callback != null) {
                    callback.onRetry3();
                } else {
                    progressDialog.dismiss();
                }

                performanceTracker.startTrace(TraceMethod.NdnWidgetsRendering);

                updateItemDecoration();

                recyclerView.setLayoutManager(createGridLayoutManager(columns, widgets));
            }

            trimPendingWidgets();

            adapter.setInventories(viewModel.repository.inventoriesById);
            adapter.nykaaV2 = "nykaav2".equalsIgnoreCase(pageUiTheme);
            adapter.setWidgets(widgets);

            // If the list shrank below what was rendered, the whole list is treated as new.
            if (loadedCount > widgets.size()) {
                loadedCount = 0;
            }

            // Only the new tail is announced. Example: loadedCount 10 and 25 widgets insert 15
            // items starting at position 10.
            adapter.notifyItemRangeInserted(loadedCount, widgets.size() - loadedCount);

            loadedCount = widgets.size();

            notifyPageLoaded();

            if (pageIndex == 1) {
                performanceTracker.stopTrace(TraceMethod.NdnWidgetsRendering);
                performanceTracker.stopTrace(TraceMethod.NdnPageLoadProcess);
            }
        } else {
            // No widgets at all: the first page reports an empty-result failure after stopping its
            // trace.
            loadedCount = 0;
            notifyPageLoaded();

            if (pageIndex == 1) {
                performanceTracker.stopTrace(TraceMethod.NdnPageLoadProcess);
                notifyFailure(ErrorType2.Failure, new Exception("Empty Result."));
            }
        }

        // Clearing the loading flag only for later pages lets the next page be requested.
        if (pageIndex > 1) {
            isLoading = false;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Every 2 seconds on the main thread, the visit tracker is cleared when the filter passes.
        // The subscription lives in disposables and is cleared in onStop, so each onStart adds a
        // fresh one.
        disposables.add(io.reactivex.Observable.interval(2L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // As NdnRealEstateView's tick: more visits than a page holds, or every 10th tick with any.
                .filter(tick -> impressionRegistry != null && tick > 0L && (impressionRegistry.getVisitedMap().size() > pageSize
                        || (tick % 10L == 0L && impressionRegistry.getVisitedMap().size() > 0)))
                .doOnError(new RxCallbackHandler(12))
                .subscribe(tick -> impressionRegistry.clearHashMap()));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Visits are cleared on stop so they do not carry over into the next start.
        if (impressionRegistry != null && impressionRegistry.getVisitedMap().size() > 0) {
            impressionRegistry.clearHashMap();
        }

        if (disposables != null) {
            disposables.clear();
        }

        if (dialogs != null) {
            // Dismisses any popup still showing so no dialog outlives the visible fragment.
            for (Dialog dialog : (ArrayList<Dialog>) dialogs) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    @Override
    public final void onItemsLoaded(int currentIndex, List<ProductTile> widgetModels, int sum) {
        try {
            // Removes up to sum entries just after currentIndex. Example: currentIndex 4 and sum 3
            // remove position 5 three times, taking out the old entries at 5, 6 and 7.
            for (int i = 0; i < sum; i++) {
                if (widgets.size() > (currentIndex + 1)) {
                    widgets.remove(currentIndex + 1);
                }
            }

            // The new tiles are merged into widgets after currentIndex by
            // NdnUtils.buildTabbedGrid.
            NdnUtils.buildTabbedGrid(currentIndex, widgetModels, widgets);

            if (adapter != null) {
                // The adapter is told the new span and the list, then notified of
                // widgetModels.size() insertions starting right after currentIndex.
                adapter.insertRange(currentIndex + 1, currentIndex + widgetModels.size());
                adapter.setWidgets(widgets);
                adapter.notifyItemRangeInserted(currentIndex + 1, widgetModels.size());
            }

            // Keeps the rendered count equal to the list so later page renders start after these
            // tiles.
            loadedCount = widgets.size();
        } catch (Exception exception) {
            if (eventListener != null) {
                eventListener.onError(NdnUtils.wrapError(exception));
            }
            exception.printStackTrace();
        }
    }

    public final void onResponse(FetchResult fetchResult) {
        switch (fetchResult.state) {
            case LOADING:
                // The loading UI is shown only for the first page: the host callback if set,
                // otherwise the fragment's own dialog.
                if (pageIndex == 1) {
                    if (callback != null) {
                        callback.onLoading();
                    } else {
                        progressDialog.show();
                    }
                }
                break;
            case SUCCESS:
                // The first page replaces any previous widgets; later pages append to them.
                if (widgets.size() > 0 && pageIndex == 1) {
                    widgets.clear();
                }

                if (fetchResult.items != null) {
                    widgets.addAll(fetchResult.items);
                }

                // Nothing to show: reset the rendered count and report an empty result. The
                // failure is reported for every page, but the trace is stopped only on the first.
                if (widgets.size() == 0) {
                    loadedCount = 0;
                    notifyPageLoaded();

                    if (pageIndex == 1) {
                        performanceTracker.stopTrace(TraceMethod.NdnPageLoadProcess);
                    }
                    notifyFailure(ErrorType2.Failure, new Exception("Empty Result."));
                    break;
                }

                // With a url set, rendering waits for personalization. The result is observed with
                // code 12, and this case ends here.
                if (config.url != null && !"".equalsIgnoreCase(config.url.trim())) {
                    String url = config.url;

                    // The Retrofit service is built once per fragment: snake_case JSON names, a
                    // custom InventoryItem deserializer, plain-string and Gson converters, RxJava
                    // 2 calls, and the shared OkHttp client.
                    if (apiService == null) {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                        gsonBuilder.registerTypeAdapter(InventoryItem.class, new GsonResponseDeserializer());
                        gsonBuilder.serializeSpecialFloatingPointValues();
                        Gson gson = gsonBuilder.create();

                        Retrofit retrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(httpClient).build();

                        apiService = retrofit.create(InventoryService.class);
                    }

                    // Non-empty extraParams take priority; config.extraJson is used only when
                    // extraParams is empty.
                    if (viewModel != null && extraParams != null && extraParams.length() != 0) {
                        viewModel.repository.context = extraParams;
                    } else {
                        if (viewModel != null && config.extraJson != null && config.extraJson.length() != 0) {
                            viewModel.repository.context = config.extraJson;
                        }
                    }
                    viewModel.repository.postPersonalization(config, apiService, pageIndex).observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 12));
                    break;
                }

                // Without personalization, EMPTY widgets are dropped and headers are numbered
                // before rendering, so the list may become empty here.
                filterWidgets();

                if (widgets.size() == 0) {
                    loadedCount = 0;
                    notifyPageLoaded();
                    if (pageIndex == 1) {
                        performanceTracker.stopTrace(TraceMethod.NdnPageLoadProcess);
                    }
                    notifyFailure(ErrorType2.Failure, new Exception("Empty Result."));
                } else {
                    updatePageCursor(widgets);

                    // First-page setup runs before the adapter gets data, so the grid's span
                    // lookup already sees the full list.
                    if (pageIndex == 1) {
                        if (callback != null) {
                            callback.onSuccess();
                        }

                        if (callback != null) {
                            callback.onRetry3();
                        } else {
                            progressDialog.dismiss();
                        }

                        performanceTracker.startTrace(TraceMethod.NdnWidgetsRendering);

                        updateItemDecoration();

                        recyclerView.setLayoutManager(createGridLayoutManager(columns, widgets));
                    }

                    // Queued widgets are trimmed only on later pages, after the cursor moves.
                    trimPendingWidgets();

                    adapter.setWidgets(widgets);
                    adapter.setInventories(viewModel.repository.inventoriesById);
                    adapter.nykaaV2 = "nykaav2".equalsIgnoreCase(pageUiTheme);

                    // Same tail-only insert as the personalization failure path: if the list
                    // shrank, it is rendered from position 0.
                    if (loadedCount > widgets.size()) {
                        loadedCount = 0;
                    }

                    adapter.notifyItemRangeInserted(loadedCount, widgets.size() - loadedCount);

                    loadedCount = widgets.size();

                    notifyPageLoaded();

                    if (pageIndex == 1) {
                        performanceTracker.stopTrace(TraceMethod.NdnWidgetsRendering);
                        performanceTracker.stopTrace(TraceMethod.NdnPageLoadProcess);
                    }
                }

                if (pageIndex > 1) {
                    isLoading = false;
                }
                break;
            case ERROR:
                // Every error first gives the host its onEmpty callback when on page 1, then
                // reports the failure only for the first page.
                notifyPageLoaded();
                if (pageIndex == 1) {
                    performanceTracker.stopTrace(TraceMethod.NdnPageLoadProcess);
                    notifyFailure(ErrorType2.Failure, fetchResult.error);
                } else if (pageIndex > 1) {
                    // On a later page, the marker moves to the index of the last widget already
                    // held and the pending queue is trimmed.
                    lastWidgetIndex = ((WidgetModel) widgets.get(widgets.size() > 0 ? widgets.size() - 1 : 0)).index;
                    trimPendingWidgets();
                }

                if (pageIndex > 1) {
                    isLoading = false;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Refills the fragment's queue in place, reusing the existing list object when there is one,
     * so other holders of that list see the new contents.
     */
    public static void replaceQueue(LandingFragment fragment, ArrayList pendingWidgets) {
        if (fragment.pendingWidgets != null) {
            fragment.pendingWidgets.clear();
        } else {
            fragment.pendingWidgets = new ArrayList();
        }

        fragment.pendingWidgets.addAll(pendingWidgets);
    }

    public static void handleEntryConfigSection(LandingFragment fragment, Map map) {
        // Runs only when the map holds an entry config item whose widget and parameters are all
        // present, and whose link type is non-empty and not "none".
        final InventoryItem entryConfigItem = (InventoryItem) map.get("entryConfigSection");

        if (entryConfigItem != null) {
            final Widget entryConfigWidget = entryConfigItem.getWidgetData();
            if (entryConfigWidget != null) {
                final WidgetConfig entryConfigParams = entryConfigWidget.getParameters();
                if (entryConfigParams != null) {
                    final String ndnAppLinkType = entryConfigParams.getAppLinkType();

                    if (!TextUtils.isEmpty(ndnAppLinkType) && !"none".equalsIgnoreCase(ndnAppLinkType)) {
                        final String ndnAppLinkData = entryConfigParams.getAppLinkData();

                        final String breakPointId = entryConfigParams.getCampaignId();
                        final String showCountString = entryConfigParams.getPopupShowCount();

                        // The show count limits how often the popup appears per campaign id; a
                        // count of 0 shows it every time.
                        int showCount = NdnUtils.parseIntSafe(showCountString);

                        if ("popup".equalsIgnoreCase(ndnAppLinkType)) {
                            // The popup needs a live activity, so it is skipped while the fragment
                            // is not added.
                            if (fragment.getActivity() != null && fragment.isAdded()) {
                                if (showCount == 0) {
                                    fragment.showPopup(fragment.getActivity(), ndnAppLinkData);
                                } else {
                                    fragment.preferences = NdnUtils.getPrefs(fragment.getActivity());

                                    if (fragment.preferences != null) {
                                        // Counts are kept in preferences under the campaign id and
                                        // incremented before showing. Example: a count of 3 shows
                                        // it at stored values 0, 1 and 2 (saved as 1, 2, 3), then
                                        // no more.
                                        int currCount = fragment.preferences.getInt(breakPointId, 0);

                                        if (currCount < showCount) {
                                            SharedPreferences.Editor preferenceEditor = fragment.preferences.edit();
                                            preferenceEditor.putInt(breakPointId, currCount + 1);
                                            preferenceEditor.apply();

                                            fragment.showPopup(fragment.getActivity(), ndnAppLinkData);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Any other link type becomes a widget click passed to the host
                            // listener; nothing happens without a listener.
                            if (fragment.widgetActionListener != null) {
                                WidgetItem item = new WidgetItem();

                                item.metaJson = entryConfigItem.jsonData;

                                if (entryConfigItem.getWidgetData() != null) {
                                    item.extraJson = entryConfigItem.getWidgetData().metadata;
                                }

                                item.style = entryConfigParams;
                                item.styleJson = entryConfigParams.gsonElement;

                                item.actionType = WidgetItem.ActionType.Widget;
                                // Position index is turned into a zero-based value, e.g. position
                                // 1 becomes 0.
                                item.columnCount = entryConfigItem.getPositionIndex() - 1;

                                item.label = entryConfigItem.getInventoryId();

                                item.sectionId = entryConfigItem.getInventoryPageType();
                                item.sectionName = entryConfigItem.getInventoryPageSection();
                                item.sectionTag = entryConfigItem.getInventoryPageData();
                                item.heading = entryConfigWidget.getWidgetType().getWidgetTypeName();

                                fragment.widgetActionListener.onWidgetClick(item);
                            }
                        }
                    }
                }
            }
        }
    }

    public final void showPopup(FragmentActivity activity, final String url) {
        // The dialog has no title and cannot be cancelled by touching outside. It closes through
        // the close view's click listener or the web view's key listener.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(NdnResources.LayoutIds.ndn_entry_config_popup_layout);

        LinearLayout cta = dialog.findViewById(NdnResources.ViewIds.close_dialog);
        NdnEntryConfigPopUpWebView webView = dialog.findViewById(NdnResources.ViewIds.web_view);

        if (webView.webView != null) {
            if (webView.webView.getSettings() != null) {
                // A custom user agent is applied only when userAgent is non-blank.
                if (userAgent != null && !"".equalsIgnoreCase(userAgent.trim())) {
                    webView.webView.getSettings().setUserAgentString(userAgent);
                }
            }

            WebAppInterface appInterface = new WebAppInterface();
            appInterface.host = widgetActionListener;

            // Pages loaded in the popup can call the host's widget listener through the
            // "AndroidFunction" JavaScript interface.
            webView.webView.addJavascriptInterface(appInterface, "AndroidFunction");
            webView.webView.setOnKeyListener(new KeyBackListener(dialog, 0));
        }

        webView.progressBar.setVisibility(View.VISIBLE);
        webView.webView.loadUrl(url);

        cta.setOnClickListener(new DismissClickListener(dialog, 0));

        dialog.show();

        // Each shown dialog is tracked so onStop can dismiss it.
        if (dialogs == null) {
            dialogs = new ArrayList();
        }
        dialogs.add(dialog);
    }

    public static void changeTheme(LandingFragment fragment, Map map) {
        // The page theme is stored before any check, so even type "none" updates it for later
        // renders.
        fragment.pageUiTheme = (String) map.get("page_ui_theme");

        final String type = (String) map.get("hpBkgType");

        if ("none".equalsIgnoreCase(type)) {
            return;
        }

        // A color string gets a leading "#" if needed. If parsing fails, the current background is
        // left unchanged.
        if ("color".equalsIgnoreCase((String) map.get("hpBkgType"))) {
            final String colorString = (String) map.get("hpBkgColor");
            if (colorString != null && !"".equalsIgnoreCase(colorString.trim())) {
                try {
                    fragment.rootLayout.setBackgroundColor(Color.parseColor(NdnUtils.ensureHashPrefix(colorString.trim())));
                } catch (Exception exception) {

                }
            }
        } else if ("color_gradient".equalsIgnoreCase((String) map.get("hpBkgType"))) {
            // Both gradient ends default to transparent, and each one is replaced only by a color
            // that parses.
            int startColor = fragment.getResources().getColor(NdnResources.ColorRes2.ndn_transparent);
            int endColor = fragment.getResources().getColor(NdnResources.ColorRes2.ndn_transparent);
            String startColorString = (String) map.get("hpBkgColor");
            if (startColorString != null && !"".equalsIgnoreCase(startColorString.trim())) {
                try {
                    startColor = Color.parseColor(NdnUtils.ensureHashPrefix(startColorString.trim()));
                } catch (Exception e3) {
                }
            }

            startColorString = (String) map.get("hpBkgColorEnd");
            if (startColorString != null && !"".equalsIgnoreCase(startColorString.trim())) {
                try {
                    endColor = Color.parseColor(NdnUtils.ensureHashPrefix(startColorString.trim()));
                } catch (Exception e4) {
                }
            }
            // Degrees choose the gradient direction in 45° steps, e.g. 90 gives RIGHT_LEFT. Any
            // other value, including 0, keeps TOP_BOTTOM.
            int i = NdnUtils.parseIntSafe((String) map.get("hpBkgColorDegree"));
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            switch (i) {
                case 45:
                    orientation = GradientDrawable.Orientation.TR_BL;
                    break;
                case 90:
                    orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                    break;
                case 135:
                    orientation = GradientDrawable.Orientation.BR_TL;
                    break;
                case 180:
                    orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                    break;
                case 225:
                    orientation = GradientDrawable.Orientation.BL_TR;
                    break;
                case 270:
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                    break;
                case 315:
                    orientation = GradientDrawable.Orientation.TL_BR;
                    break;
            }
            GradientDrawable gd = new GradientDrawable(orientation, new int[]{startColor, endColor});
            fragment.rootLayout.setBackground(gd);
        } else if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "pattern1".equalsIgnoreCase((String) map.get("hpBkgType"))) {
            if (fragment.getContext() != null) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(fragment.getContext(), NdnResources.DrawableRes2.ndn_beauty_home_bg);
                if (bitmapDrawable != null) {
                    bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
                    bitmapDrawable.setTileModeY(Shader.TileMode.REPEAT);
                    fragment.rootLayout.setBackground(bitmapDrawable);
                }
            }
        } else if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "pattern2".equalsIgnoreCase((String) map.get("hpBkgType"))) {
            if (fragment.getContext() != null) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(fragment.getContext(), NdnResources.DrawableRes2.ndn_beauty_home_pattern_two);
                if (bitmapDrawable != null) {
                    bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
                    bitmapDrawable.setTileModeY(Shader.TileMode.REPEAT);
                    fragment.rootLayout.setBackground(bitmapDrawable);
                }
            }
        } else {
            final String backgroundImageUrl = (String) map.get("hpBkgImageUrl");
            if (!TextUtils.isEmpty(backgroundImageUrl)) {
                // Width is a percentage of the screen width, and any value of 0 or less means 100.
                // Example: a 1080 px screen at 50 gives 540 px.
                int percentage = NdnUtils.parseIntSafe((String) map.get("imageHorizontalPercentage"));
                percentage = (percentage > 0) ? percentage : 100;

                int imageWidth = (Resources.getSystem().getDisplayMetrics().widthPixels * percentage) / 100;

                // Height is width divided by the aspect ratio. Example: 540 px at ratio 1.5 gives
                // 360 px. A missing, zero or negative ratio keeps the image square.
                float ratio = NdnUtils.parseFloatSafe((String) map.get("image_aspect_ratio"));
                float heightFactor = 1.0f;
                if (ratio != 0.0f) {
                    float aspectRatio = NdnUtils.parseFloatSafe((String) map.get("image_aspect_ratio"));
                    heightFactor = 1.0f / ((aspectRatio > 0.0f) ? aspectRatio : 1.0f);
                }

                ImageLoader imageLoader = ImageUrls.getImageLoader();
                final int imageHeight = (int) (imageWidth * (double) heightFactor);
                // The vertical repeat flag is passed as the string "false" when absent.
                final String repeat = !TextUtils.isEmpty((String) map.get("imageVerticalRepeat")) ? (String) map.get("imageVerticalRepeat") : "false";

                Glide.with(fragment).load(backgroundImageUrl).apply(new RequestOptions().override(imageWidth, imageHeight)).into(new BackgroundImageTarget(percentage, fragment, repeat, NO_FLAGS));
            }
        }
    }
}
