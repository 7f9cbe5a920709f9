/*
 * Shows a full-screen page of widgets under a toolbar, in a RecyclerView whose layout manager,
 * adapter and recycled-view pool are set up in onCreateView. onCreate picks a store-specific
 * themed inflater and creates the disposable set. onCreateView takes the page config from the
 * arguments or builds a default one, wires the adapter and view model, and observes three
 * repository streams on the view lifecycle. onStart starts a two-second tick that may clear the
 * visit tracker's counters. onStop may also clear those counters, cancels the tick and dismisses
 * any popups opened through showWebPopup.
 */
package com.evleno.ndn_sdk.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.explore.view.fragment.RxCallbackHandler;
import com.evleno.ndn_sdk.AppComponentHolder;
import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.AppConfig3;
import com.evleno.ndn_sdk.config.ErrorType2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.di.DaggerAppComponent;
import com.evleno.ndn_sdk.impression_tracking.NdnVisitParcelable;
import com.evleno.ndn_sdk.impression_tracking.VisitTracker;
import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.StringCallback;
import com.evleno.ndn_sdk.utility.WebAppInterface;
import com.evleno.ndn_sdk.utility.WidgetLifecycleObserver;
import com.evleno.ndn_sdk.utility.decorators.GridItemDecoration;
import com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter;
import com.evleno.ndn_sdk.view.widgets.NdnEntryConfigPopUpWebView;
import com.evleno.ndn_sdk.viewmodel.PageViewModel;
import com.evleno.ndn_sdk.viewmodel.WidgetViewModelFactory;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class NdnPageFragment extends Fragment
        implements
        View.OnClickListener,
        StringCallback,
        NdnSdk.ListenerMarker,
        NdnSdk.ManagerCallbacks {

    public String userAgent = "";
    public PageViewModel viewModel;
    public RecyclerView recyclerView;
    public WidgetViewAdapter adapter;
    public LinearLayout parentLayout;
    public com.google.gson.Gson gson;
    public io.reactivex.subjects.PublishSubject<Object> subject;
    public AppConfig3 widgetConfig;
    public int pageSize;
    public LayoutInflater layoutInflater;
    public io.reactivex.disposables.CompositeDisposable disposables;
    public ProgressDialog progressDialog;
    /**
     * Raw list that is only created when null, so it survives the view being destroyed and rebuilt
     * while this fragment instance lives.
     */
    public ArrayList widgetItems;
    public String layoutType = "";
    public TextView pageTitle;
    public GridItemDecoration itemDecoration;
    /**
     * Popups opened by showWebPopup, created on first use and dismissed (not removed) in onStop.
     */
    public ArrayList<Dialog> dialogs;
    public WidgetViewModelFactory viewModelFactory;
    public OkHttpClient okHttpClient;
    public VisitTracker impressionTracker;
    /**
     * Shared by the adapter and the list; onCreateView gives view type 23 a capacity of zero.
     */
    public RecyclerView.RecycledViewPool widgetRecycledViewPool;
    public SharedPreferences preferences;

    public static final int UNUSED_FLAG = 0;

    public NdnPageFragment() {
    }

    /**
     * Attaches a span lookup over dataItems only when that list is non-null and non-empty; any
     * exception during setup is swallowed, so the method returns whatever manager was assigned
     * before the failure.
     */
    public GridLayoutManager createGridLayoutManager(int columnCount, ArrayList dataItems) {
        GridLayoutManager gridLayoutManager = null;
        try {
            gridLayoutManager = new GridLayoutManager(getContext(), 0);
            if (dataItems != null && dataItems.size() > 0)
                gridLayoutManager.setSpanSizeLookup(new NdnPageSpanSizeLookup(dataItems));
            return gridLayoutManager;
        } catch (Exception ignored) {
        }
        return gridLayoutManager;
    }

    /**
     * The old decoration is removed before the new one is added, so repeated calls never stack
     * spacing. Returns early while the fragment is detached, because the decoration is built from
     * the activity.
     */
    public void refreshItemDecoration() {
        if (getActivity() == null)
            return;

        if (this.itemDecoration != null && this.recyclerView != null)
            this.recyclerView.removeItemDecoration(this.itemDecoration);

        // The match ignores case; any other layoutType, including empty or null, takes the else
        // branch with its different spacing and ratio values.
        if ("nykaav2".equalsIgnoreCase(layoutType)) {
            itemDecoration = new GridItemDecoration(getActivity(), 20, 1f, null, false);
        } else {
            itemDecoration = new GridItemDecoration(getActivity(), 15, 0.67f, null, false);
        }

        if (this.recyclerView != null)
            this.recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Opens ctaValue in a titleless web-view dialog with setCancelable(false), so it closes
     * through the close view's listener or the web view's key listener. Each shown dialog is
     * recorded in dialogs so onStop can dismiss it.
     */
    public void showWebPopup(FragmentActivity fragmentActivity, String ctaValue) {

        final Dialog dialog = new Dialog(fragmentActivity, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(NdnResources.LayoutIds.ndn_entry_config_popup_layout);

        LinearLayout dialogClose = dialog.findViewById(NdnResources.ViewIds.close_dialog);
        NdnEntryConfigPopUpWebView ndnEntryConfigPopUpWebView = dialog.findViewById(NdnResources.ViewIds.web_view);
        if (ndnEntryConfigPopUpWebView.webView != null) {

            if (ndnEntryConfigPopUpWebView.webView.getSettings() != null) {
                // A null or whitespace-only agent leaves the web view's default agent in place;
                // onCreateView sets userAgent to null, so by default no custom agent is applied.
                if (userAgent != null && !"".equalsIgnoreCase(userAgent.trim()))
                    ndnEntryConfigPopUpWebView.webView.getSettings().setUserAgentString(userAgent);
            }

            WebAppInterface webAppInterface = new WebAppInterface();
            webAppInterface.host = null;
            // Page JavaScript reaches webAppInterface under the name AndroidFunction.
            ndnEntryConfigPopUpWebView.webView.addJavascriptInterface(webAppInterface, "AndroidFunction");

            ndnEntryConfigPopUpWebView.webView.setOnKeyListener(new KeyBackListener(dialog, 1));
        }

        ndnEntryConfigPopUpWebView.progressBar.setVisibility(View.VISIBLE);
        ndnEntryConfigPopUpWebView.webView.loadUrl(ctaValue);

        dialogClose.setOnClickListener(new DismissClickListener(dialog, 1));

        dialog.show();
        // Created lazily, on the first popup; onStop checks it for null before iterating.
        if (dialogs == null) dialogs = new ArrayList<>();
        dialogs.add(dialog);
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back view finishes the host activity; other click ids are ignored.
        if (v.getId() == NdnResources.ViewIds.toolbar_back) {
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the global store type matches none of the four branches, layoutInflater stays null
        // and onCreateView falls back to the default theme.
        if (AppConfig2.storeType.equals(StoreType.FASHION.getStoreType())) {
            layoutInflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), NdnResources.ThemeStyles.NdnSdkFashionTheme));
        } else if (AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType())) {
            layoutInflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), NdnResources.ThemeStyles.NdnSdkInternationalFashionTheme));
        } else if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType())) {
            layoutInflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), NdnResources.ThemeStyles.NdnSdkBeautyTheme));
        } else if (AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
            layoutInflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), NdnResources.ThemeStyles.NdnSdkMenTheme));
        }

        // Created here rather than in onStart, so onStop can clear the set and the next onStart
        // can add a fresh tick to the same set.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        WidgetLifecycleObserver widgetLifecycleObserver = new WidgetLifecycleObserver();
        getLifecycle().addObserver(widgetLifecycleObserver);

        // Installs a process-wide RxJava error handler, replacing any earlier one; it covers every
        // Rx chain in the app, not only this fragment's.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new RxCallbackHandler(14));

        NdnSdk.getInstance();
    }

    public final JSONObject jsonPayload = new JSONObject();

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The saved state can hold NdnVisitParcelable values, which are unmarshalled with that
        // class's loader.
        if (savedInstanceState != null)
            savedInstanceState.setClassLoader(NdnVisitParcelable.class.getClassLoader());

        // DI injector
        DaggerAppComponent appComponent = AppComponentHolder.appComponent;
        // Precondition: AppComponentHolder.appComponent is set before the view is created. Its
        // gson, HTTP client and repository feed the adapter and the view-model factory.
        gson = appComponent.gsonProvider.get();
        okHttpClient = appComponent.okHttpClientProvider.get();
        viewModelFactory = new WidgetViewModelFactory(appComponent.getRepository());

        // initialise Variables
        subject = io.reactivex.subjects.PublishSubject.create();
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), NdnResources.ThemeStyles.NdnSdkDefaultTheme));
        }
        // Uses the themed field inflater, not the inflater parameter, so the store theme applies
        // to the toolbar layout.
        View view = layoutInflater.inflate(NdnResources.LayoutIds.ndn_fragment_with_toolbar_layout, container,
                false);
        parentLayout = view.findViewById(NdnResources.ViewIds.parent);
        pageTitle = view.findViewById(NdnResources.ViewIds.page_title);

        ImageView backIm = view.findViewById(NdnResources.ViewIds.toolbar_back);
        backIm.setOnClickListener(this);

        LinearLayout cartLayout = view.findViewById(NdnResources.ViewIds.toolbar_store);
        cartLayout.setOnClickListener(this);

        recyclerView = view.findViewById(NdnResources.ViewIds.recyclerView);
        Bundle extras = getArguments();
        // A non-null "config" argument supplies the page. Otherwise a default config is built with
        // filter "*"; only the store type tested in the condition gets "app-homepage", and any
        // other gets "nf-app-homepage".
        if (extras != null && extras.containsKey("config") && extras.get("config") != null) {
            widgetConfig = (AppConfig3) extras.getSerializable("config");
        } else {
            // total default case
            String widgetName = AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) ? "app-homepage" : "nf-app-homepage";
            AppConfig3.Builder builder = new AppConfig3.Builder(widgetName);
            builder.filter = "*";
            widgetConfig = new AppConfig3(builder);
        }
        pageSize = 50;
        if (widgetItems == null)
            widgetItems = new ArrayList();
        if (widgetRecycledViewPool == null) {
            widgetRecycledViewPool = new RecyclerView.RecycledViewPool();
            // Holders of view type 23 get a pool capacity of zero, so they are dropped instead of
            // kept for reuse.
            widgetRecycledViewPool.setMaxRecycledViews(23, 0);
        }
        if (adapter == null)
            adapter = new WidgetViewAdapter(widgetRecycledViewPool);
        adapter.gson = gson;
        adapter.globalVisibleRect = new Rect();
        adapter.scrollSubject = subject;
        adapter.fragment = this;
        adapter.lifecycleOwner = this;
        // The adapter observes the fragment's lifecycle, not the view's.
        getLifecycle().addObserver(adapter);

        adapter.resultCallbacks = null;
        adapter.widgetCallback = null;
        // setHasStableIds throws once observers are registered, so it is only called while the
        // adapter is not attached to any list. A reused adapter may already have observers.
        if (!adapter.hasObservers())
            adapter.setHasStableIds(true);

        impressionTracker = VisitTracker.getInstance(VisitTracker.NDN_SDK_PAGE_TRACKING);
        adapter.impressionTracker = impressionTracker;
        adapter.widgetId = widgetConfig.widgetPosition;
        // Clearing both copies means neither the adapter nor showWebPopup applies a custom user
        // agent.
        userAgent = null;
        adapter.userAgent = null;
        recyclerView.setRecycledViewPool(widgetRecycledViewPool);

        try {
            recyclerView.setLayoutManager(createGridLayoutManager(0, widgetItems));
        } catch (Exception e) {
        }
        recyclerView.setAdapter(adapter);

        progressDialog = NdnUtils.createLoadingDialog(getContext());

        // The view model is scoped to this fragment, so the same view model and repository come
        // back when the view is recreated.
        PageViewModel pageViewModel = new ViewModelProvider(this, viewModelFactory).get(PageViewModel.class);
        viewModel = pageViewModel;
        if (pageViewModel != null) {
            Repository pageRepository = pageViewModel.repository;
            if (pageRepository != null) {
                // The repository is marked disabled before any observer below is attached.
                pageRepository.enabled = Boolean.FALSE;
            }
        }
        Repository repository = pageViewModel.repository;
        repository.pageFilter = null;
        repository.abTestConfig = null;

        // All three observers are bound to the view lifecycle, so they are removed when the view
        // is destroyed and added again by the next onCreateView; each gets its own mode index.
        repository.entryConfigLiveData.observe(getViewLifecycleOwner(), new PageUpdateObserver(this, 0));

        viewModel.repository.backgroundLiveData.observe(getViewLifecycleOwner(), new PageUpdateObserver(this, 1));

        viewModel.loadPage(widgetConfig, 1).observe(getViewLifecycleOwner(), new PageUpdateObserver(this, 2));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Ticks are produced on the io scheduler and filtered by ListResultHandler on the main
        // thread. The subscription goes into disposables, so onStop's clear cancels it, and each
        // onStart starts a new one.
        disposables.add(io.reactivex.Observable.interval(2L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new ListResultHandler(this))
                .doOnError(new RxCallbackHandler(15))
                // A passing tick drops the visit counters collected so far.
                .subscribe(tick -> impressionTracker.clearHashMap()));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending visit counters are dropped on stop only when there is an active network; with no
        // network they are kept.
        if (impressionTracker != null && impressionTracker.getVisitedMap().size() > 0) {
            Context context = getContext();
            SharedPreferences sharedPreferences = NdnUtils.prefs;
            if (((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null)
                impressionTracker.clearHashMap();
        }
        if (disposables != null) {
            // Unlike dispose, clear cancels the tick but leaves the set usable for the next
            // onStart.
            disposables.clear();
        }
        // Dismissing every still-showing popup keeps dialog windows from outliving the stopped
        // fragment.
        if (dialogs != null) {
            for (Dialog dialog : dialogs)
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
        }
    }

    @Override
    public void onValue(String pageTitle) {
        // The parameter shadows the field; a null title leaves the current text unchanged.
        if (pageTitle != null)
            this.pageTitle.setText(pageTitle);
    }

    public void onConfigError(ErrorType2 error, Throwable throwable) {
        // Any config error only closes the loading dialog; error and throwable are not read.
        progressDialog.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
