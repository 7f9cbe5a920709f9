/*
 * Shows a row of tabs above a horizontal banner list, or in grid mode hands each tab's tiles to a
 * ListCallback so the host can lay them out. setupWidget stores the model and type name and fills
 * the first tab. onResult switches tabs: it uses the tab's embedded children when present, or else
 * fetches content by identifier through the PageViewModel's repository or the injected Repository
 * and observes the returned live data with this view as lifecycle owner. The static handleResponse
 * applies a JsonFetchResult, and applies a successful body only while it still matches
 * requestedIndex and requestedIdentifier. The view runs its own LifecycleRegistry, driven by
 * window attach and detach and by start, stop and destroy, and its setters forward listeners only
 * to adapters that exist at call time.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.AppComponentHolder;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.ErrorType2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.di.DaggerAppComponent;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.server_connection.JsonFetchResult;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.WidgetConfig;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.ListCallback;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.ResultCallback;
import com.evleno.ndn_sdk.utility.decorators.SpacingDecoration;
import com.evleno.ndn_sdk.view.adapter.HorizontalListWidgetV2Adapter;
import com.evleno.ndn_sdk.view.adapter.TagAdapter;
import com.evleno.ndn_sdk.viewmodel.ObservableLiveData;
import com.evleno.ndn_sdk.viewmodel.PageViewModel;
import com.evleno.ndn_sdk.viewmodel.WidgetViewModelFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NdnTabbedWidgetV2 extends LinearLayout implements LifecycleOwner, MyLifecycleObserver, ResultCallback, View.OnClickListener {
    /**
     * Index of the tab whose content is shown. onResult ignores a repeat selection of this index,
     * and handleResponse drops results meant for any other index.
     */
    public int selectedIndex;
    /**
     * Injected Gson used for every tile, config and JSON conversion here, and shared with both
     * adapters.
     */
    public Gson gson;
    /**
     * Type name from setupWidget, compared case-insensitively with Grid_V2 and SLIDING_WIDGET_V2
     * to choose grid or banner handling.
     */
    public String widgetTypeName;
    // Tab index whose response is currently awaited, and the identifier it was fetched with
    public int requestedIndex;
    public String requestedIdentifier;
    /**
     * Inline loading indicator, used only when no apiProgressInterface is set.
     */
    public LinearLayout progressBar;
    public LifecycleOwner lifecycleOwner;
    public Repository repository;
    /**
     * Created in initViews; this class only dismisses it, on a success without
     * apiProgressInterface.
     */
    public ProgressDialog progressDialog;
    public WidgetModel widgetData;
    public PageViewModel viewModel;
    /**
     * Host-list position passed back with every grid item batch.
     */
    public int widgetPosition;
    public NdnTabbedWidgetV2 self;
    /**
     * Tile count of the tab last delivered in grid mode. Each onItemsLoaded call receives the
     * previous count, and then this is set to the new list's size, or to 0 for empty, failed or
     * unparsable results.
     */
    public int gridItemCount;
    public Map sectionMap;
    public com.google.gson.JsonParser jsonParser;
    public LifecycleRegistry lifecycleRegistry;
    public NdnSdk.ErrorCallbacks errorLogListener;
    public NdnSdk.WidgetCallback widgetClickListener;
    public TagAdapter tabAdapter;
    public RecyclerView tabRecyclerView;
    public RecyclerView bannerRecyclerView;
    public ListCallback tabResponseHandler;
    /**
     * Tab indices that went to a fetch from onResult. An index is added at most once, and this
     * class only ever adds to it.
     */
    public ArrayList pendingTabs;
    public HorizontalListWidgetV2Adapter horizontalAdapter;
    public NdnSdk.ResultCallbacks apiProgressInterface;
    /**
     * Set to the same constant in every constructor before initViews runs, and passed to
     * fetchByIdentifier there when the context is not a FragmentActivity.
     */
    public final String emptyKey;

    /**
     * Applies one JsonFetchResult to the given widget. LOADING shows progress. SUCCESS ends
     * progress and then parses the body, but only while requestedIndex equals selectedIndex and
     * the result identifier equals requestedIdentifier. ERROR reports TagProductFetchFailure. In
     * grid mode, content goes to tabResponseHandler; otherwise it goes to the banner list, which
     * is made INVISIBLE whenever there is nothing to show. For example, a reply for tab 1 that
     * arrives after the user moved to tab 2 still ends progress but leaves the list unchanged.
     */
    public static void handleResponse(NdnTabbedWidgetV2 ndnTabbedWidgetV2, JsonFetchResult jsonFetchResult) {
        switch (jsonFetchResult.state) {
            case LOADING:
                NdnSdk.ResultCallbacks resultCallbacks = ndnTabbedWidgetV2.apiProgressInterface;
                // A set apiProgressInterface replaces the inline progress bar entirely; LOADING
                // returns right after signalling either one.
                if (resultCallbacks != null) {
                    resultCallbacks.onLoading();
                    return;
                } else {
                    ndnTabbedWidgetV2.progressBar.setVisibility(View.VISIBLE);
                    return;
                }
            case SUCCESS:
                NdnSdk.ResultCallbacks resultCallbacks2 = ndnTabbedWidgetV2.apiProgressInterface;
                if (resultCallbacks2 != null) {
                    resultCallbacks2.onSuccess();
                }
                // Progress is hidden before the staleness check below, so it ends even for a reply
                // that is then ignored. Without a callback, both the dialog and the inline bar are
                // hidden.
                NdnSdk.ResultCallbacks resultCallbacks3 = ndnTabbedWidgetV2.apiProgressInterface;
                if (resultCallbacks3 != null) {
                    resultCallbacks3.hideProgress();
                } else {
                    ndnTabbedWidgetV2.progressDialog.dismiss();
                    ndnTabbedWidgetV2.progressBar.setVisibility(View.GONE);
                }
                // TextUtils.equals treats two nulls as equal, so a null identifier on both sides
                // still matches.
                if (ndnTabbedWidgetV2.requestedIndex == ndnTabbedWidgetV2.selectedIndex
                        && TextUtils.equals(jsonFetchResult.identifier, ndnTabbedWidgetV2.requestedIdentifier)) {
                    JsonElement responseJson = jsonFetchResult.json;
                    // A missing or JSON-null body counts as empty. Grid mode reports an empty list
                    // and resets gridItemCount to 0; banner mode hides the list.
                    if (responseJson == null || (responseJson instanceof JsonNull)) {
                        if (WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(ndnTabbedWidgetV2.widgetTypeName)) {
                            ndnTabbedWidgetV2.widgetData.widgetType.getWidgetTypeName();
                            ndnTabbedWidgetV2.tabResponseHandler.onItemsLoaded(ndnTabbedWidgetV2.widgetPosition, new ArrayList(), ndnTabbedWidgetV2.gridItemCount);
                            ndnTabbedWidgetV2.gridItemCount = 0;
                            return;
                        } else {
                            ndnTabbedWidgetV2.bannerRecyclerView.setVisibility(View.INVISIBLE);
                            return;
                        }
                    }
                    try {
                        // The Gson tree is written out and reparsed with org.json to read the
                        // optional children array and parameters object. A body that is not a JSON
                        // object throws JSONException and is handled by the catch below.
                        JSONObject jSONObject = new JSONObject(ndnTabbedWidgetV2.gson.toJson(responseJson));
                        JSONArray optJSONArray = jSONObject.optJSONArray("children");
                        JSONObject optJSONObject = jSONObject.optJSONObject("parameters");
                        if (optJSONArray != null) {
                            // When parameters is absent, String.valueOf yields the text null,
                            // which Gson maps to a null WidgetConfig. This is why gsonElement is
                            // attached only when parameters exist.
                            WidgetConfig widgetConfig = ndnTabbedWidgetV2.gson.fromJson(String.valueOf(optJSONObject), WidgetConfig.class);
                            if (optJSONObject != null) {
                                // The parameters are also kept as a Gson JsonObject in
                                // gsonElement, alongside the typed fields.
                                com.google.gson.JsonObject parse = (com.google.gson.JsonObject) JsonParser.parseString(optJSONObject.toString());
                                widgetConfig.gsonElement = parse;
                            }
                            List asList = Arrays.asList(ndnTabbedWidgetV2.gson.fromJson(String.valueOf(optJSONArray), ProductTile[].class));
                            NdnUtils.deserializeWidgets(ndnTabbedWidgetV2.gson, asList);
                            // Grid mode hands the tiles to the host together with the previous
                            // count, then stores the new count. For example, 6 tiles after a tab
                            // of 4 calls onItemsLoaded(position, tiles, 4) and leaves
                            // gridItemCount at 6.
                            if (WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(ndnTabbedWidgetV2.widgetTypeName)) {
                                ndnTabbedWidgetV2.widgetData.widgetType.getWidgetTypeName();
                                ndnTabbedWidgetV2.tabResponseHandler.onItemsLoaded(ndnTabbedWidgetV2.widgetPosition, asList, ndnTabbedWidgetV2.gridItemCount);
                                ndnTabbedWidgetV2.gridItemCount = asList.size();
                                return;
                            } else if (asList.size() > 0) {
                                ndnTabbedWidgetV2.bannerRecyclerView.setVisibility(View.VISIBLE);
                                ndnTabbedWidgetV2.bannerRecyclerView.smoothScrollToPosition(0);
                                ndnTabbedWidgetV2.horizontalAdapter.updateData(ndnTabbedWidgetV2.widgetData, widgetConfig, asList, ndnTabbedWidgetV2.selectedIndex);
                                ndnTabbedWidgetV2.horizontalAdapter.safeNotifyDataSetChanged();
                                return;
                            } else {
                                ndnTabbedWidgetV2.bannerRecyclerView.setVisibility(View.INVISIBLE);
                                return;
                            }
                        }
                        // A body without a children array only hides the banner list, in either
                        // mode.
                        ndnTabbedWidgetV2.bannerRecyclerView.setVisibility(View.INVISIBLE);
                        return;
                    } catch (JSONException e) {
                        if (WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(ndnTabbedWidgetV2.widgetTypeName)) {
                            ndnTabbedWidgetV2.widgetData.widgetType.getWidgetTypeName();
                            ndnTabbedWidgetV2.tabResponseHandler.onItemsLoaded(ndnTabbedWidgetV2.widgetPosition, new ArrayList(), ndnTabbedWidgetV2.gridItemCount);
                            ndnTabbedWidgetV2.gridItemCount = 0;
                        } else {
                            ndnTabbedWidgetV2.bannerRecyclerView.setVisibility(View.INVISIBLE);
                        }
                        NdnSdk.ErrorCallbacks errorCallbacks = ndnTabbedWidgetV2.errorLogListener;
                        if (errorCallbacks != null) {
                            errorCallbacks.onError(e);
                            return;
                        }
                        return;
                    }
                } else {
                    return;
                }
            // ERROR reports TagProductFetchFailure with the result's error to the callback, or
            // else hides the inline bar. Content is then cleared as for an empty body.
            case ERROR:
                NdnSdk.ResultCallbacks resultCallbacks4 = ndnTabbedWidgetV2.apiProgressInterface;
                if (resultCallbacks4 != null) {
                    resultCallbacks4.onFailure(ErrorType2.TagProductFetchFailure, jsonFetchResult.error);
                } else {
                    ndnTabbedWidgetV2.progressBar.setVisibility(View.GONE);
                }
                if (WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(ndnTabbedWidgetV2.widgetTypeName)) {
                    ndnTabbedWidgetV2.widgetData.widgetType.getWidgetTypeName();
                    ndnTabbedWidgetV2.tabResponseHandler.onItemsLoaded(ndnTabbedWidgetV2.widgetPosition, new ArrayList(), ndnTabbedWidgetV2.gridItemCount);
                    ndnTabbedWidgetV2.gridItemCount = 0;
                    return;
                }
                ndnTabbedWidgetV2.bannerRecyclerView.setVisibility(View.INVISIBLE);
                return;
            default:
                return;
        }
    }

    /**
     * Creates the registry on first call. Every lifecycle event and observe call in this class
     * goes through this getter, so the field is never read before it exists. Because this view is
     * the owner passed to observe, LiveData delivers updates only while this registry is at least
     * STARTED, and it removes those observers on destroy.
     */
    @Override // androidx.lifecycle.LifecycleOwner
    @NonNull
    public LifecycleRegistry getLifecycle() {
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleRegistry(this);
        }
        return this.lifecycleRegistry;
    }

    /**
     * Each constructor sets emptyKey before initViews, which reads it.
     */
    public NdnTabbedWidgetV2(Context context) {
        super(context);
        this.emptyKey = "";
        initViews(context);
    }

    public NdnTabbedWidgetV2(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.emptyKey = "";
        initViews(context);
    }

    public NdnTabbedWidgetV2(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.emptyKey = "";
        initViews(context);
    }

    /**
     * Only for API 21 and up, where the four-argument LinearLayout constructor exists.
     */
    @RequiresApi(api = 21)
    public NdnTabbedWidgetV2(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.emptyKey = "";
        initViews(context);
    }

    /**
     * Tab-selection callback, where tabIndex is the tab index and identifier the identifier used to fetch that
     * tab's content.
     */
    @Override // com.evleno.ndn_sdk.utility.ResultCallback
    public final void onResult(int tabIndex, String identifier) {
        // Reselecting the current tab does nothing: no refresh and no fetch.
        if (this.selectedIndex == tabIndex) {
            return;
        }
        // Only sliding mode clears the banner adapter's reported positions, and it does so before
        // switching, as onDetachedFromWindow also does.
        if (WidgetType.SLIDING_WIDGET_V2.getWidgetTypeName().equalsIgnoreCase(this.widgetTypeName)) {
            this.horizontalAdapter.clearReportedPositions();
        }
        // selectedIndex changes before any fetch, so handleResponse will drop replies still
        // pending for the previous tab.
        this.selectedIndex = tabIndex;
        List<ProductTile> list = this.widgetData.products;
        // A tab whose model already carries children is shown at once from that data, without a
        // fetch. The size check keeps tabIndex inside products.
        if (list != null && list.size() > tabIndex && this.widgetData.products.get(tabIndex).getChildren().size() > 0) {
            // Tiles come from the tab's raw children JSON and the config from its parameters
            // metadata. This mirrors what handleResponse does with a fetched body, except that the
            // adapter gets tabIndex.
            List asList = Arrays.asList(this.gson.fromJson(this.widgetData.products.get(tabIndex).jsonData.get("children"), ProductTile[].class));
            WidgetConfig widgetConfig = this.gson.fromJson(String.valueOf(this.widgetData.products.get(tabIndex).getParameters().metadata), WidgetConfig.class);
            if (widgetConfig != null) {
                widgetConfig.gsonElement = this.widgetData.products.get(tabIndex).getParameters().metadata;
            }
            NdnUtils.deserializeWidgets(this.gson, asList);
            if (WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(this.widgetTypeName)) {
                this.widgetData.widgetType.getWidgetTypeName();
                this.tabResponseHandler.onItemsLoaded(this.widgetPosition, asList, this.gridItemCount);
                this.gridItemCount = asList.size();
                return;
            } else if (asList.size() > 0) {
                this.bannerRecyclerView.setVisibility(View.VISIBLE);
                this.bannerRecyclerView.smoothScrollToPosition(0);
                this.horizontalAdapter.updateData(this.widgetData, widgetConfig, asList, tabIndex);
                this.horizontalAdapter.safeNotifyDataSetChanged();
                return;
            } else {
                this.bannerRecyclerView.setVisibility(View.INVISIBLE);
                return;
            }
        }
        // Otherwise the tab is recorded in pendingTabs and its content is fetched by identifier.
        // requestedIndex and requestedIdentifier are set before the fetch so that handleResponse
        // can match the reply.
        ArrayList arrayList = this.pendingTabs;
        if (arrayList != null && !arrayList.contains(Integer.valueOf(tabIndex))) {
            this.pendingTabs.add(Integer.valueOf(tabIndex));
        }
        this.requestedIndex = tabIndex;
        this.requestedIdentifier = identifier;
        // The activity-scoped PageViewModel's repository is preferred. The injected Repository is
        // used only when initViews created no view model.
        PageViewModel widgetViewModel = this.viewModel;
        if (widgetViewModel != null) {
            ObservableLiveData liveData = widgetViewModel.repository.fetchByIdentifier(identifier);
            widgetViewModel.getClass();
            // Observers this view added earlier are removed first, so repeated fetches that return
            // the same live data do not stack observers.
            liveData.removeObservers(this);
            liveData.observe(this, new TabbedWidgetObserver(this, 2));
            return;
        }
        ObservableLiveData result = this.repository.fetchByIdentifier(identifier);
        result.removeObservers(this);
        result.observe(this, new TabbedWidgetObserver(this, 3));
    }

    /**
     * Inflates the layout into this view, finds the tab list, banner list and progress bar, takes
     * Gson and Repository from the Dagger component and sets up both horizontal lists.
     * AppComponentHolder.appComponent must already be set before any constructor runs. A view
     * model is obtained only when the context is a FragmentActivity. It is scoped to that
     * activity, so widgets in the same activity share one PageViewModel.
     */
    public final void initViews(Context context) {
        View inflate = View.inflate(getContext(), NdnResources.LayoutIds.ndn_tagged_recyclerview_widget_v2_layout, this);
        this.jsonParser = new com.google.gson.JsonParser();
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setMessage("Please wait...");
        this.progressDialog.setCancelable(true);
        this.tabRecyclerView = (RecyclerView) inflate.findViewById(NdnResources.ViewIds.tag_recycler_view);
        this.progressBar = (LinearLayout) inflate.findViewById(NdnResources.ViewIds.progressBar);
        this.bannerRecyclerView = (RecyclerView) inflate.findViewById(NdnResources.ViewIds.banner_v2_recycler_view);
        this.self = this;
        this.pendingTabs = new ArrayList();
        DaggerAppComponent daggerAppComponent = AppComponentHolder.appComponent;
        this.gson = daggerAppComponent.gsonProvider.get();
        this.repository = daggerAppComponent.getRepository();
        WidgetViewModelFactory widgetViewModelFactory = new WidgetViewModelFactory(daggerAppComponent.getRepository());
        if (context instanceof FragmentActivity) {
            this.viewModel = new ViewModelProvider((FragmentActivity) context, widgetViewModelFactory).get(PageViewModel.class);
        } else {
            // Without an activity there is no view model, so later fetches go straight to
            // repository.
            this.repository.fetchByIdentifier(this.emptyKey);
        }
        this.tabAdapter = new TagAdapter(this.self);
        this.tabAdapter.gson = this.gson;
        // Orientation 0 is horizontal and not reversed, for both lists.
        LinearLayoutManager tabLayoutManager = new LinearLayoutManager(inflate.getContext(), 0, false);
        this.tabRecyclerView.setLayoutManager(tabLayoutManager);
        this.tabRecyclerView.setHasFixedSize(true);
        this.tabRecyclerView.setAdapter(this.tabAdapter);
        LinearLayoutManager bannerLayoutManager = new LinearLayoutManager(inflate.getContext(), 0, false);
        this.bannerRecyclerView.setLayoutManager(bannerLayoutManager);
        this.bannerRecyclerView.setHasFixedSize(true);
        // The banner adapter is given its RecyclerView; both adapters share this view's Gson.
        this.horizontalAdapter = new HorizontalListWidgetV2Adapter(this.bannerRecyclerView);
        this.horizontalAdapter.gson = this.gson;
        this.bannerRecyclerView.setAdapter(this.horizontalAdapter);
    }

    /**
     * widgetModel is the tab data, availableWidth the available width in pixels, position this widget's position in
     * the host list, and typeName the widget type name that chooses between the sliding and grid modes.
     */
    public final void setupWidget(WidgetModel widgetModel, int i, int availableWidth, int position, String typeName) {
        // These fields are stored first because every later path, including handleResponse, reads
        // them.
        this.widgetTypeName = typeName;
        this.widgetData = widgetModel;
        this.widgetPosition = position;
        if (this.tabAdapter != null) {
            if (i == 0) {
                int i4 = Resources.getSystem().getDisplayMetrics().widthPixels;
                int i5 = Resources.getSystem().getDisplayMetrics().widthPixels;
            }
            // The tab adapter always gets the v2 tag item layout.
            this.tabAdapter.layoutResId = NdnResources.LayoutIds.ndn_tag_v2_item_layout;
        }
        // Sliding mode resets to the first tab, then shows its embedded children or fetches them
        // by the tab's featured identifier.
        if (WidgetType.SLIDING_WIDGET_V2.getWidgetTypeName().equalsIgnoreCase(typeName)) {
            if (this.tabAdapter != null) {
                this.selectedIndex = 0;
                this.tabAdapter.setData(widgetModel, 0);
            }
            this.bannerRecyclerView.setVisibility(View.VISIBLE);
            // Nothing is shown or fetched if there is no horizontalAdapter or if products is null
            // or empty.
            if (this.horizontalAdapter != null && widgetModel.products != null && widgetModel.products.size() > this.selectedIndex) {
                // getFeatured() is the fetch identifier, used only when the first tab has no
                // embedded children.
                String tabIndex2Identifier = widgetModel.products.get(this.selectedIndex).getFeatured();
                ProductTile[] firstTabTiles = this.gson.fromJson(widgetModel.products.get(this.selectedIndex).jsonData.get("children"), ProductTile[].class);
                // A null result from Gson becomes an empty list, so gridItemCount becomes 0.
                List asList = firstTabTiles != null ? Arrays.asList(firstTabTiles) : new ArrayList();
                this.gridItemCount = asList.size();
                if (widgetModel.products.get(this.selectedIndex).getChildren() != null && widgetModel.products.get(this.selectedIndex).getChildren().size() > 0) {
                    // The value from getChildWidthValue is used as a percentage of the available width.
                    // It is capped at 100, and 0 or below falls back to 65%. With availableWidth = 1080, a
                    // value of 0 gives 702 px, 80 gives 864 px and 150 gives 1080 px.
                    int widthPercent = widgetModel.products.get(this.selectedIndex).getParameters().getChildWidthValue();
                    // Default item width is 65% of the available width
                    int defaultWidth = (65 * availableWidth) / 100;
                    if (widthPercent > 0) {
                        if (widthPercent > 100) {
                            widthPercent = 100;
                        }
                        availableWidth = (widthPercent * availableWidth) / 100;
                    } else {
                        availableWidth = defaultWidth;
                    }
                    // The computed pixel width is set on the adapter before any data is installed.
                    this.horizontalAdapter.itemWidth = availableWidth;
                    this.horizontalAdapter.itemLayoutRes = NdnResources.LayoutIds.ndn_banner_v2_item_layout;
                    NdnUtils.deserializeWidgets(this.gson, asList);
                    WidgetConfig widgetConfig = this.gson.fromJson(String.valueOf(widgetModel.products.get(this.selectedIndex).getParameters().metadata), WidgetConfig.class);
                    if (widgetConfig != null) {
                        widgetConfig.gsonElement = widgetModel.products.get(this.selectedIndex).getParameters().metadata;
                    }
                    // Banner data for the first tab is installed at once; an empty tile list hides
                    // the list instead.
                    if (asList.size() > 0) {
                        this.bannerRecyclerView.setVisibility(View.VISIBLE);
                        this.bannerRecyclerView.smoothScrollToPosition(0);
                        this.horizontalAdapter.updateData(widgetModel, widgetConfig, asList, this.selectedIndex);
                        this.horizontalAdapter.safeNotifyDataSetChanged();
                        return;
                    }
                    this.bannerRecyclerView.setVisibility(View.INVISIBLE);
                    return;
                }
                // With no embedded children, the request is recorded for the first tab before
                // fetching, so handleResponse accepts the reply. Unlike onResult, this path does
                // not update pendingTabs.
                this.requestedIndex = this.selectedIndex;
                this.requestedIdentifier = tabIndex2Identifier;
                PageViewModel widgetViewModel = this.viewModel;
                if (widgetViewModel != null) {
                    ObservableLiveData liveData = widgetViewModel.repository.fetchByIdentifier(tabIndex2Identifier);
                    widgetViewModel.getClass();
                    liveData.removeObservers(this);
                    liveData.observe(this, new TabbedWidgetObserver(this, 0));
                    return;
                }
                ObservableLiveData result = this.repository.fetchByIdentifier(tabIndex2Identifier);
                result.removeObservers(this);
                result.observe(this, new TabbedWidgetObserver(this, 1));
            }
        } else if (WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(typeName)) {
            this.horizontalAdapter = null;
            TagAdapter tagAdapter = this.tabAdapter;
            if (tagAdapter != null) {
                tagAdapter.setData(widgetModel, this.selectedIndex);
            }
            this.bannerRecyclerView.setVisibility(View.GONE);
            // Only when the first tab is selected is gridItemCount seeded with its embedded tile
            // count (0 if none). The next onItemsLoaded call receives this as the previous count.
            if (this.selectedIndex == 0 && widgetModel.products != null && widgetModel.products.size() > this.selectedIndex) {
                ProductTile[] firstTabTiles = this.gson.fromJson(widgetModel.products.get(this.selectedIndex).jsonData.get("children"), ProductTile[].class);
                this.gridItemCount = firstTabTiles != null ? firstTabTiles.length : 0;
            }
        }
    }

    /**
     * start, stop and destroy map onto this view's registry; destroy also makes LiveData drop
     * every observer bound to this view.
     */
    @Override // com.evleno.ndn_sdk.utility.MyLifecycleObserver
    public final void start() {
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override // com.evleno.ndn_sdk.utility.MyLifecycleObserver
    public final void stop() {
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override // com.evleno.ndn_sdk.utility.MyLifecycleObserver
    public final void destroy() {
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /**
     * Attaching also starts the registry, so LiveData delivers its latest value once the view is
     * on screen. It also marks the banner adapter ready.
     */
    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (this.horizontalAdapter != null) {
            this.horizontalAdapter.isReady = true;
        }
    }

    /**
     * Detaching stops the registry, which pauses LiveData delivery, and resets the banner
     * adapter's ready flag and reported positions.
     */
    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        if (this.horizontalAdapter != null) {
            this.horizontalAdapter.isReady = false;
            this.horizontalAdapter.clearReportedPositions();
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }

    /**
     * When set, loading, success, progress hiding and failure go here instead of to the inline
     * progress views.
     */
    public void setApiProgressInterface(NdnSdk.ResultCallbacks resultCallbacks) {
        this.apiProgressInterface = resultCallbacks;
    }

    /**
     * Required in grid mode: every grid result is delivered through this callback, which is used
     * without a null check.
     */
    public void setTabResponseHandlingInterface(ListCallback listCallback) {
        this.tabResponseHandler = listCallback;
    }

    /**
     * Forwards to the adapters present now. In grid mode after setupWidget, only the tab adapter
     * receives it.
     */
    public void setVisitListener(ImpressionCallback impressionCallback) {
        if (this.tabAdapter != null) {
            this.tabAdapter.impressionContext = impressionCallback;
        }
        if (this.horizontalAdapter != null) {
            this.horizontalAdapter.impressionTracker = impressionCallback;
        }
    }

    /**
     * Stored for parse errors and for spacing decorations, and forwarded to both adapters if
     * present. Set it before setItemDecoratorAsPerTheme so the decorations receive it.
     */
    public void setErrorLogListener(NdnSdk.ErrorCallbacks errorCallbacks) {
        this.errorLogListener = errorCallbacks;
        if (this.horizontalAdapter != null) {
            this.horizontalAdapter.errorReporter = errorCallbacks;
        }
        if (this.tabAdapter != null) {
            this.tabAdapter.errorListener = errorCallbacks;
        }
    }

    /**
     * The widget callback goes to the tab adapter as its view listener and to the banner adapter's
     * impressionCallback field.
     */
    public void setWidgetClickListener(NdnSdk.WidgetCallback widgetCallback) {
        this.widgetClickListener = widgetCallback;
        if (this.tabAdapter != null) {
            this.tabAdapter.viewListener = widgetCallback;
        }
        if (this.horizontalAdapter != null) {
            this.horizontalAdapter.impressionCallback = widgetCallback;
        }
    }

    /**
     * Each call adds new decorations on top of earlier ones. With spacing required, both lists get
     * 20 and 0.67. Otherwise, fashion and international fashion stores get 15 and 0.67, and other
     * stores get 10 and 0.8 for tabs and 7 and 0.25 for banners; that branch needs
     * AppConfig2.storeType to be non-null.
     */
    public void setItemDecoratorAsPerTheme(boolean isItemSpacingRequired) {
        if (isItemSpacingRequired) {
            this.tabRecyclerView.addItemDecoration(new SpacingDecoration(getContext(), 20, 0.67f, this.errorLogListener));
            this.bannerRecyclerView.addItemDecoration(new SpacingDecoration(getContext(), 20, 0.67f, this.errorLogListener));
        } else if (!AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) && !AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType())) {
            this.tabRecyclerView.addItemDecoration(new SpacingDecoration(getContext(), 10, 0.8f, this.errorLogListener));
            this.bannerRecyclerView.addItemDecoration(new SpacingDecoration(getContext(), 7, 0.25f, this.errorLogListener));
        } else {
            this.tabRecyclerView.addItemDecoration(new SpacingDecoration(getContext(), 15, 0.67f, this.errorLogListener));
            this.bannerRecyclerView.addItemDecoration(new SpacingDecoration(getContext(), 15, 0.67f, this.errorLogListener));
        }
    }

    /**
     * The map is kept and passed on to the banner adapter as storeConfigs.
     */
    public void setSectionMap(Map<String, InventoryItem> map) {
        this.sectionMap = map;
        if (this.tabAdapter != null) {
            this.tabAdapter.getClass();
        }
        if (this.horizontalAdapter != null) {
            this.horizontalAdapter.storeConfigs = map;
        }
    }

    /**
     * Only the banner adapter uses the parent rectangle, so it has no effect in grid mode after
     * setup.
     */
    public void setParentRect(Rect rect) {
        if (this.horizontalAdapter != null) {
            this.horizontalAdapter.parentRect = rect;
        }
    }

    /**
     * Registers this view and, when present, the banner adapter as observers of the host
     * lifecycle; the owner must not be null.
     */
    public void setLifeCycle(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(this);
        if (this.horizontalAdapter != null) {
            this.horizontalAdapter.lifecycleOwner = lifecycleOwner;
            lifecycleOwner.getLifecycle().addObserver(this.horizontalAdapter);
        }
    }

    /**
     * Only the banner adapter receives the page type.
     */
    public void setPageType(String pageType) {
        if (this.tabAdapter != null) {
            this.tabAdapter.getClass();
        }
        if (this.horizontalAdapter != null) {
            this.horizontalAdapter.pageType = pageType;
        }
    }

    /**
     * Both lists share the given pool, and so does any other list given the same pool, so item
     * views can be reused between them.
     */
    public void setRecycledViewPool(RecyclerView.RecycledViewPool recycledViewPool) {
        if (this.bannerRecyclerView != null) {
            this.bannerRecyclerView.setRecycledViewPool(recycledViewPool);
        }
        if (this.tabRecyclerView != null) {
            this.tabRecyclerView.setRecycledViewPool(recycledViewPool);
        }
    }
}
