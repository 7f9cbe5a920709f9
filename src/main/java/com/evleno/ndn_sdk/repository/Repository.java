/*
 * Turns page inventory responses from the server into a flat, ordered list of WidgetModel rows,
 * and publishes side data (hero background styles, the entry config and a plpData list) through
 * LiveData. fetchPageWidgets sends the page GET. processIncomingResponse clears the per-page
 * collections and hands the inventories to buildWidgetList, which lays out each widget type and
 * queues inventories marked for personalization as JSON queries, leaving EMPTY placeholder rows in
 * their slots. postPersonalization posts that queue, and processPersonalizationResponse lays out
 * the returned inventories by the same per-type rules into widgetsByPosition, keyed by position.
 * Both builders share arrangeWidgets for tile order and applyWidgetStyles for style parsing, and
 * they write into the same instance fields. Request subscriptions are held in one
 * CompositeDisposable that the lifecycle destroy event disposes.
 */
package com.evleno.ndn_sdk.repository;

import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.AppComponentHolder;
import com.evleno.ndn_sdk.callbacks.AbTestResolver;
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks;
import com.evleno.ndn_sdk.NdnSdk.WidgetAdapterCallbacks;
import com.evleno.ndn_sdk.config.NdnSdkRemoteConfig;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.AppConfig3;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.di.DaggerAppComponent;
import com.evleno.ndn_sdk.ng.enums.WidgetElement;
import com.evleno.ndn_sdk.server_connection.InventoryService;
import com.evleno.ndn_sdk.server_connection.FetchResult;
import com.evleno.ndn_sdk.server_connection.JsonFetchResult;
import com.evleno.ndn_sdk.server_connection.MapFetchResult;
import com.evleno.ndn_sdk.server_response.Insets2;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.PersonalizationApiResponse;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.server_response.InventoryQuery;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.StyleEntry;
import com.evleno.ndn_sdk.server_response.TextStyleDefault;
import com.evleno.ndn_sdk.server_response.ImageSet;
import com.evleno.ndn_sdk.server_response.Widget;
import com.evleno.ndn_sdk.server_response.WidgetParameters;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.MediaItem;
import com.evleno.ndn_sdk.server_response.WidgetConfig;
import com.evleno.ndn_sdk.server_response.WidgetStyle;
import com.evleno.ndn_sdk.server_response.WidgetNode;
import com.evleno.ndn_sdk.server_response.Selection;
import com.evleno.ndn_sdk.server_response.HomeApiResponse;
import com.evleno.ndn_sdk.utility.LoadState;
import com.evleno.ndn_sdk.utility.NdnPageRenderingTrace;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.TraceMethod;
import com.evleno.ndn_sdk.viewmodel.ObservableLiveData;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The collections below are plain HashMap, LinkedHashMap and ArrayList objects that the fetch and
 * build methods share, and the request chains started here observe their results on the Android
 * main thread.
 */
public class Repository implements LifecycleObserver {

    /**
     * Optional sink for caught failures: JSON building errors, A/B config parse errors and
     * column-count NumberFormatExceptions. Every call site checks it for null first, so leaving it
     * unset only drops those reports; the code after each catch runs the same way either way.
     */
    public ErrorCallbacks errorHandler;

    // Supplies views for inventories whose widget type the SDK does not render itself.
    public WidgetAdapterCallbacks pageFilter;

    /**
     * Only its PRODUCT_WIDGET_V3 switch is read here. When the config is set and
     * isProductWidgetV3Enable returns FALSE, both builders skip those inventories entirely: no
     * row, no inventory record and no personalization query is produced. A null config or a null
     * flag keeps them.
     */
    public NdnSdkRemoteConfig featureConfig;

    /**
     * When non-null, addAbTestParams uses it to resolve the master A/B config and each test key,
     * adding the results to the query params of both the page GET and the personalization POST;
     * when null, no A/B parameters are sent.
     */
    public AbTestResolver abTestConfig;

    // Holding the HeroBanner styles.
    public final HashMap<String, Object> heroBackgroundStyles = new HashMap<>();
    /**
     * Holds only the most recent ENTRY_CONFIG inventory item under the single key
     * "entryConfigSection". A later ENTRY_CONFIG replaces it, and this same map instance is pushed
     * to entryConfigLiveData each time, so observers hold one mutable object rather than
     * snapshots.
     */
    public final HashMap<String, Object> entryConfigs = new HashMap<>();

    public final ObservableLiveData<MapFetchResult> sectionHeadLiveData = new ObservableLiveData<>();

    //Expose Background Colors for the hero banner.
    public final ObservableLiveData<HashMap<String, Object>> backgroundLiveData = new ObservableLiveData<>();

    /**
     * Receives the plpData list when a V2 page response carries a non-empty one.
     * processIncomingResponse sets it with setValue, which MutableLiveData only allows on the main
     * thread, so that method must run there.
     */
    public final MutableLiveData<ArrayList<?>> personalizationLiveData = new MutableLiveData<>();

    /**
     * Receives the entryConfigs map object itself after every ENTRY_CONFIG inventory, not a copy
     * of it.
     */
    public final ObservableLiveData<HashMap<String, Object>> entryConfigLiveData = new ObservableLiveData<>();

    /**
     * Taken from the injected component at construction. Used to re-read tabbed Grid_V2 child
     * metadata and children, and to turn each style JSON element back into text in
     * applyWidgetStyles, which skips style parsing altogether while gson is null.
     */
    public Gson gson;

    /**
     * Serves the page GET and the identifier fetch; the personalization POST goes through the
     * service passed to postPersonalization instead.
     */
    public final InventoryService serverApi;

    /**
     * Rows of the current page in display order. buildWidgetList appends to this list and returns
     * the same object, so the reassignment in processIncomingResponse keeps the reference;
     * anything holding the list sees it cleared and refilled on the next page.
     */
    public ArrayList<WidgetModel> widgets = new ArrayList<>();

    /**
     * Personalized rows keyed by the position parsed from each personalization result.
     * processPersonalizationResponse writes into this map directly and returns it, a repeated
     * position replaces the earlier rows, and processIncomingResponse clears it at the start of
     * every page.
     */
    public final LinkedHashMap<Integer, List<WidgetModel>> widgetsByPosition = new LinkedHashMap<>();

    /**
     * Overwritten from the request on every fetchPageWidgets call, null included, and read by
     * postPersonalization as the body's page_data, so the POST carries the page data of the most
     * recent GET.
     */
    public String pageData = null;

    /**
     * Added to the personalization body as "context" only when non-null and holding at least one
     * key.
     */
    public JSONObject context = new JSONObject();

    /**
     * Gate read through getEnabledFlag. When TRUE, a Grid_V2 inventory becomes one paged row per
     * line of tiles; when FALSE, it becomes one row per tile. It starts FALSE and must not be set
     * to null, because every read unboxes it.
     */
    public Boolean enabled = Boolean.FALSE;

    /**
     * Inventory items keyed by id in first-insertion order, one for each inventory that produced
     * layout. A repeated id overwrites the value but keeps its original slot.
     * processPersonalizationResponse reads an entry's positionIndex before overwriting the entry
     * with the personalized item.
     */
    public final LinkedHashMap<String, InventoryItem> inventoriesById = new LinkedHashMap<>();

    /**
     * One JSON summary per laid-out inventory (id, name, page type, section and data), in the
     * order the inventories were processed. processIncomingResponse clears it and only
     * buildWidgetList fills it.
     */
    public final ArrayList<JSONObject> inventoryList = new ArrayList<>();

    /**
     * The single instance that every fetchByIdentifier call returns, so observers of one call also
     * see the results of later calls for other identifiers.
     */
    public final ObservableLiveData<JsonFetchResult> resultLiveData = new ObservableLiveData<>();

    public final ObservableLiveData<FetchResult> listResultLiveData = new ObservableLiveData<>();

    // Personalization: Store the position of the inventories to be re-personalized.
    public final LinkedHashMap<Integer, JSONObject> personalizationInventories = new LinkedHashMap<>();

    /**
     * Every request started here is added to it, and onStop disposes it. A disposed
     * CompositeDisposable immediately disposes anything added later, so after the destroy event a
     * new fetch on this instance is cancelled right after it subscribes.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Requires AppComponentHolder.appComponent to be built before any repository is created, since
     * the Gson instance is pulled from it here.
     */
    public Repository(InventoryService serverApi) {
        new ObservableLiveData<>();
        new ObservableLiveData<>();
        this.serverApi = serverApi;
        DaggerAppComponent component = AppComponentHolder.appComponent;
        gson = component.gsonProvider.get();
        component.okHttpClientProvider.get();
    }

    /**
     * A model for one inventory row, as AddressAdapterUtils.createWidgetModel builds it: the ids
     * and page names go into headerText, footer, linkText and buttonText.
     */
    public static WidgetModel buildRequest(WidgetConfig config, String inventoryId, String inventoryName, String pageType, String pageSection) {
        // config may be null; the FullWidthImage rows pass null and set their texts and source
        // afterwards. The four strings go straight to the setters, nulls included.
        WidgetModel model = new WidgetModel(config);
        model.setHeaderText(inventoryId);
        model.setFooter(inventoryName);
        model.setLinkText(pageType);
        model.setButtonText(pageSection);
        return model;
    }

    /**
     * Reads a column count from text and never throws. Integers parse directly. Decimal text is
     * cut toward zero by the float cast, so "2.7" gives 2 and "-1.5" gives -1. Null, "",
     * whitespace-only or non-numeric text gives 0. Integers beyond int range take the float path,
     * so "3000000000" clamps to Integer.MAX_VALUE.
     */
    public static int parseIntOrFloat(String mNoOfCols) {
        try {
            if (TextUtils.isEmpty(mNoOfCols) || "".equalsIgnoreCase(mNoOfCols.trim())) {
                return 0;
            }
            return Integer.parseInt(mNoOfCols);
        } catch (NumberFormatException e) {
            // Float.parseFloat trims surrounding whitespace and accepts exponent forms, both of
            // which Integer.parseInt rejects, so " 3" comes out as 3 and "1e1" as 10 here.
            try {
                return (int) Float.parseFloat(mNoOfCols);
            } catch (NumberFormatException ex) {
                return 0;
            }
        }
    }

    /**
     * Flags the header model as a collection banner when the widget's first child tile has type
     * "COLLECTION_BANNER" in any letter case. Only the first child is checked. A null or empty
     * child list, a null first child or an empty type leaves the model untouched, and the flag is
     * only ever set, not cleared.
     */
    public static void markCollectionBanner(Widget widget, WidgetModel model) {
        List<ProductTile> tiles = widget.getChildren();
        if (tiles != null
                && tiles.size() > 0
                && tiles.get(0) != null
                && !TextUtils.isEmpty(tiles.get(0).getType())
                && tiles.get(0).getType().equalsIgnoreCase("COLLECTION_BANNER")) {
            model.isCollectionBanner = true;
        }
    }

    /**
     * Reorders widget.getChildren() and stores the new order through setChildren. Recommendation
     * and product V2/V3 widgets keep their order unless parameters.randomize is "yes", in which
     * case the whole list is shuffled. All other types are regrouped by tile priority into
     * primary, secondary and everything else, and each group is shuffled around its pinned tiles.
     * A "tabbed" display type also gets tab selections built from the result. getChildren() must
     * be non-null, since its size is read before any check.
     */
    public static void arrangeWidgets(Widget widget) {
        WidgetType dWidgetName = widget.getWidgetType();
        // An empty child list returns with the order, the tabs and the dynamic-tab flag all
        // untouched.
        if (widget.getChildren().size() > 0) {
            ProductTile productTile;
            ArrayList<ProductTile> features = new ArrayList<>();
            // For these three product types the priority grouping and pinning below are not
            // applied, and no tabs are built even for a "tabbed" display type.
            if (dWidgetName == WidgetType.RECOMMENDATION_WIDGET || dWidgetName == WidgetType.PRODUCT_WIDGET_V2 || dWidgetName == WidgetType.PRODUCT_WIDGET_V3) {
                features.addAll(widget.getChildren());
                // Randomizing needs non-null parameters and a randomize value of "yes" in any
                // letter case; anything else keeps the server order.
                if (widget.getParameters() != null && "yes".equalsIgnoreCase(widget.getParameters().getRandomize())) {
                    Collections.shuffle(features);
                }
                widget.setChildren(features);
            } else {
                Iterator<ProductTile> itr;
                // InFocus keeps its first tile as the lead, outside the priority groups, so tiles
                // [A, B(secondary), C(primary)] become [A, C, B]. Other types sort every tile, so
                // the same list with A unprioritized becomes [C, B, A].
                if (dWidgetName == WidgetType.InFocus) {
                    features.add(widget.getChildren().get(0));
                    itr = widget.getChildren().subList(1, widget.getChildren().size()).iterator();
                } else {
                    itr = widget.getChildren().iterator();
                }
                ArrayList<ProductTile> primaryTiles = new ArrayList<>();
                ArrayList<ProductTile> secondaryTiles = new ArrayList<>();
                ArrayList<ProductTile> otherTiles = new ArrayList<>();
                if (itr == null) {
                    return;
                }
                // Priority matching ignores case, and any other value, null included, lands in the
                // third group.
                while (itr.hasNext()) {
                    productTile = itr.next();
                    if ("primary".equalsIgnoreCase(productTile.getPriority())) {
                        primaryTiles.add(productTile);
                    } else if ("secondary".equalsIgnoreCase(productTile.getPriority())) {
                        secondaryTiles.add(productTile);
                    } else {
                        otherTiles.add(productTile);
                    }
                }

                // Groups are joined in the fixed order primary, secondary, other, and shuffling
                // happens only inside a group, so a primary tile is never placed after a secondary
                // one.
                features.addAll(shuffleAndRestorePositions(primaryTiles));
                features.addAll(shuffleAndRestorePositions(secondaryTiles));
                features.addAll(shuffleAndRestorePositions(otherTiles));

                // For InFocus, features already holds the lead tile at index 0 before the groups
                // are appended.
                widget.setChildren(features);
                boolean isFirstSelected;
                // Tabs exist only for a display type of "tabbed". A tile becomes a tab when it has
                // parameters, a tab title and a tabbedTag of "yes" or "no". Its Selection keeps
                // the tile's index in the reordered list, so tiles without a tab leave gaps: [tab,
                // plain, tab] gives tabs at 0 and 2. Only index 0 can start selected, so when the
                // first tile has no tab, no tab is preselected.
                if (widget.getParameters() != null && widget.getParameters().getDisplayType() != null && widget.getParameters().getDisplayType().equalsIgnoreCase("tabbed")) {
                    ArrayList<Selection> tabs = new ArrayList<>();
                    if (!features.isEmpty()) {
                        for (int i = 0; i < features.size(); i++) {
                            if (features.get(i).getParameters() != null && features.get(i).getParameters().getTabTitle() != null
                                    && features.get(i).getParameters().getTabbedTag() != null && features.get(i).getParameters().getTabbedTag().equalsIgnoreCase("yes")) {
                                if (i == 0) {
                                    isFirstSelected = true;
                                } else {
                                    isFirstSelected = false;
                                }
                                tabs.add(new Selection(i, features.get(i).getParameters().getTabTitle(), isFirstSelected));
                            } else if (features.get(i).getParameters() != null && features.get(i).getParameters().getTabTitle() != null
                                    && features.get(i).getParameters().getTabbedTag() != null && features.get(i).getParameters().getTabbedTag().equalsIgnoreCase("no")) {
                                if (i == 0) {
                                    isFirstSelected = true;
                                } else {
                                    isFirstSelected = false;
                                }
                                tabs.add(new Selection(i, features.get(i).getParameters().getTabTitle(), isFirstSelected));
                            }
                        }
                    }
                    // The parameters are non-null here because the display-type check above read
                    // them. The new list replaces any earlier tabSelections and is empty when no
                    // tile qualified.
                    widget.mIsDynamicTabbedWidget = true;
                    widget.getParameters().tabSelections = tabs;
                }
            }
        }
    }

    /**
     * Shuffles one priority group while pinning the tiles whose shuffle flag isn't "yes". Pinned
     * tiles store their index within this group in their index field and are reinserted in
     * ascending order. Example: [A(fixed), B(yes), C(yes), D(fixed)] shuffles to [C, B]; A goes in
     * at 0, giving [A, C, B], and D at 3, giving [A, C, B, D]. The input list keeps its order, and
     * a new list is returned.
     */
    public static ArrayList<ProductTile> shuffleAndRestorePositions(ArrayList<ProductTile> primaryTiles) {
        ArrayList<ProductTile> productTiles = new ArrayList<>();
        ArrayList<ProductTile> fixedProducts = new ArrayList<>();
        // Any shuffle value other than "yes" in any letter case, null included, pins the tile.
        for (int i = 0; i < primaryTiles.size(); i++) {
            if ("yes".equalsIgnoreCase(primaryTiles.get(i).getShuffle())) {
                productTiles.add(primaryTiles.get(i));
            } else {
                fixedProducts.add(primaryTiles.get(i));
                primaryTiles.get(i).index = i;
            }
        }
        // Uses Collections' default random source, so repeated calls with the same input can give
        // different orders.
        Collections.shuffle(productTiles);
        for (int i = 0; i < fixedProducts.size(); i++) {
            // Ascending order keeps every insertion in bounds. When the tile with original index i
            // is added, the list already holds every shuffled tile plus the pinned tiles before i,
            // which is at least i items.
            productTiles.add(fixedProducts.get(i).index, fixedProducts.get(i));
        }
        return productTiles;
    }

    /**
     * Starts the page inventory GET and returns a new LiveData for this call, which is handed to
     * the subscribers below. pageData is replaced with the request's value before the call, so a
     * later postPersonalization sends this page's data. Query parameters come from the request,
     * the store type and the A/B resolver. The request runs on the io scheduler, and everything
     * after observeOn runs on the Android main thread. A traceFlag of 1 starts the GetApiRequest
     * trace here.
     */
    public final ObservableLiveData<FetchResult> fetchPageWidgets(final AppConfig3 requestModel, final String inventoryIds, final int pageIndex, final int traceFlag) {
        final ObservableLiveData<FetchResult> pageWidgetLiveData = new ObservableLiveData<>();
        final String pageType = requestModel.pageType;
        this.pageData = requestModel.pageData;
        String store = AppConfig2.storeType;
        final String projectSection;
        // Only null or an exactly empty section becomes the wildcard "*"; a whitespace-only
        // section is sent unchanged, because it isn't trimmed.
        if (requestModel.pageSection == null || "".equalsIgnoreCase(requestModel.pageSection)) {
            projectSection = "*";
        } else {
            projectSection = requestModel.pageSection;
        }
        final HashMap<String, String> params = new HashMap<>();
        // For the fashion store, page types prefixed "nf-" are sent without the prefix: "nf-home"
        // becomes "home" and "nf-" alone becomes "". The international fashion store strips "inf-"
        // the same way. Any other combination sends pageType unchanged. AppConfig2.storeType and
        // pageType must both be non-null here, since both are dereferenced before the store null
        // check below.
        if (AppConfig2.storeType.equals(StoreType.FASHION.getStoreType())
                && pageType.startsWith("nf-")) {
            String strippedPageType = pageType.substring(3);
            if (pageType.length() <= 3) {
                strippedPageType = "";
            }
            params.put("page_type", strippedPageType);
        } else if (AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType())
                && pageType.startsWith("inf-")) {
            String strippedPageType = pageType.substring(4);
            if (pageType.length() <= 4) {
                strippedPageType = "";
            }
            params.put("page_type", strippedPageType);
        } else {
            params.put("page_type", pageType);
        }
        params.put("page_section", projectSection);

        // The check trims but the untrimmed value is sent, so " x " goes out with its spaces.
        if (requestModel.pageData != null && !"".equalsIgnoreCase(requestModel.pageData.trim())) {
            params.put("page_data", requestModel.pageData);
        }
        // A/B keys are looked up under the unstripped page type, e.g. "nf-home", rather than the
        // "home" sent as page_type.
        if (this.abTestConfig != null) {
            addAbTestParams(params, this.abTestConfig, requestModel.pageType);
        }
        // Same rule as page_data: a blank version is omitted and a non-blank one is sent
        // untrimmed.
        if (requestModel.appVersion != null && !"".equalsIgnoreCase(requestModel.appVersion.trim())) {
            params.put("app_version_android", requestModel.appVersion);
        }
        if (store != null && !"".equalsIgnoreCase(store.trim())) {
            params.put("store", store);
        }
        // The language is fixed to "en" for every request.
        params.put("lang", "en");
        // inventory_ids is sent only on V2 requests, and only when non-empty; on V1 requests the
        // inventoryIds argument has no effect.
        if (requestModel.isApiV2) {
            params.put("api_version", "V2");
            if (inventoryIds != null && inventoryIds.length() > 0) {
                params.put("inventory_ids", inventoryIds);
            }
        }

        if (!NdnUtils.isNullOrBlank(null)) {
            params.put("pdp_version", null);
        }

        // Only the value 1 turns tracing on, and the same flag is passed to each step of the
        // chain.
        if (traceFlag == 1) {
            NdnPageRenderingTrace.startTrace(TraceMethod.GetApiRequest);
        }
        // doOnSubscribe fires as soon as subscribe() below runs, before any response. The mapper
        // receives this repository, the request model and pageIndex. doOnError sits after flatMap,
        // so it sees failures from both the network call and the mapper, together with the params.
        // The two DbTask instances, codes 0 and 1, fill the success and error slots, and the
        // subscription joins disposables for onStop.
        disposables
                .add(serverApi.fetchInventory(params)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new LoadingStateConsumer(pageWidgetLiveData, traceFlag, 0))
                        .flatMap(new ResponseToSingleMapper(this, traceFlag, requestModel, pageIndex))
                        .doOnError(new GetErrorConsumer(this, traceFlag, params))
                        .subscribe(new DbTask(pageWidgetLiveData, 0), new DbTask(pageWidgetLiveData, 1)));
        // Returned before any result arrives; values reach it later through the subscribers.
        return pageWidgetLiveData;
    }

    /**
     * Fetches one identifier through serverApi.fetchUrl. Unlike fetchPageWidgets, it returns the
     * shared resultLiveData. The three RepositoryStateConsumer instances receive this repository,
     * the identifier, and codes 0, 1 and 2 for the subscribe, success and error slots. doOnError
     * prints the stack trace before the error subscriber runs.
     */
    public final ObservableLiveData<JsonFetchResult> fetchByIdentifier(String identifier) {
        disposables
                .add(serverApi.fetchUrl(identifier)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new RepositoryStateConsumer(this, 0, identifier))
                        .doOnError(Throwable::printStackTrace)
                        .subscribe(new RepositoryStateConsumer(this, 1, identifier), new RepositoryStateConsumer(this, 2, identifier)));
        return resultLiveData;
    }

    /**
     * Posts all queued personalization queries in one JSON body through the given service and
     * returns a new LiveData for this call. With an empty queue it sets ERROR with "No data to be
     * personalized." synchronously and sends nothing. The body carries page data, context, the
     * inventory queries and a store field. The header-style map carries authorization, JSON
     * content type and the device make and model. The query map carries A/B keys, app version,
     * fitcode uuid, store and language.
     */
    public final ObservableLiveData<MapFetchResult> postPersonalization(final AppConfig3 appConfig, final InventoryService mPersonalizationRetrofit, final int mTraceFlow) {
        final ObservableLiveData<MapFetchResult> postPersonalizationLiveData = new ObservableLiveData<>();
        // This method doesn't empty the queue; buildWidgetList fills it and
        // processIncomingResponse clears it.
        if (personalizationInventories.size() > 0) {
            final String mAppVersion = appConfig.appVersion;
            final String store = AppConfig2.storeType;
            final JSONArray inventories = new JSONArray();
            // The queries enter the array in the LinkedHashMap's insertion order, which is the
            // order in which buildWidgetList met the inventories.
            for (Map.Entry<Integer, JSONObject> entry : personalizationInventories.entrySet()) {
                inventories.put(entry.getValue());
            }
            final JSONObject requestBody = new JSONObject();
            // Holds the header-style entries (authorization, content type, device fields); query
            // values go into qParams below.
            final HashMap<String, String> params = new HashMap<>();
            try {
                // pageData is the value stored by the last fetchPageWidgets call; it is sent
                // untrimmed and only when non-blank.
                if (pageData != null && !"".equalsIgnoreCase(pageData.trim())) {
                    requestBody.put("page_data", pageData);
                }

                if (context != null && context.length() != 0) {
                    requestBody.put("context", context);
                }

                requestBody.put("inventories", inventories);
                requestBody.put("store", "");
                // Without a non-blank auth token the entry is still present, as the literal "token
                // " with a trailing space.
                if (appConfig.authToken != null && !"".equalsIgnoreCase(appConfig.authToken.trim())) {
                    params.put("Authorization", appConfig.authToken);
                } else {
                    params.put("Authorization", "token ");
                }
                params.put("Content-Type", "application/json");
                // Build.MANUFACTURER and Build.MODEL are the platform's device make and model
                // strings.
                params.put("device_manufacturer", Build.MANUFACTURER);
                params.put("device_model", Build.MODEL);
                params.put("x-device-id", "-1");

                // The query map is kept apart from the header map above. The A/B keys use the
                // request's unstripped page type, as in the GET.
                final HashMap<String, String> qParams = new HashMap<>();
                if (abTestConfig != null) {
                    addAbTestParams(qParams, abTestConfig, appConfig.pageType);
                }
                if (mAppVersion != null && !"".equalsIgnoreCase(mAppVersion.trim())) {
                    qParams.put("app_version_android", mAppVersion);
                }
                // fitcodeuuid is sent only on this POST, not on the page GET.
                if (appConfig.fitcodeUuid != null && !"".equalsIgnoreCase(appConfig.fitcodeUuid.trim())) {
                    qParams.put("fitcodeuuid", appConfig.fitcodeUuid);
                }
                if (store != null && !"".equalsIgnoreCase(store.trim())) {
                    qParams.put("store", store);
                }
                qParams.put("lang", "en");
                if (!NdnUtils.isNullOrBlank(null)) {
                    qParams.put("pdp_version", null);
                }
                // Only a flow value of 1 starts the PostApiRequest trace.
                if (mTraceFlow == 1) {
                    NdnPageRenderingTrace.startTrace(TraceMethod.PostApiRequest);
                }
                // As in the GET, the request runs on io, and the mapper and subscribers run on the
                // main thread. The error consumer receives the query map, body, header map and
                // config, and DbTask codes 2 and 3 fill the success and error slots.
                disposables.add((qParams.size() > 0 ? mPersonalizationRetrofit.postInventoryQuery(qParams, params, requestBody.toString()) : mPersonalizationRetrofit.postInventoryBody(params, requestBody.toString()))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new LoadingStateConsumer(postPersonalizationLiveData, mTraceFlow, 1))
                        .flatMap(new PersonalizationResponseMapper(this, mTraceFlow))
                        .doOnError(new PostErrorConsumer(this, mTraceFlow, qParams, requestBody, params, appConfig))
                        .subscribe(
                                new DbTask(postPersonalizationLiveData, 2),
                                new DbTask(postPersonalizationLiveData, 3)
                        ));
            } catch (JSONException error) {
                // The LiveData gets a new Exception carrying only the message, while errorHandler
                // receives the original JSONException.
                Exception exception = new Exception(error.getMessage());
                postPersonalizationLiveData.setValue(new MapFetchResult(LoadState.ERROR, null, exception));
                if (errorHandler != null) {
                    errorHandler.onError(error);
                }
            }
        } else {
            // No request is made and errorHandler is not called in this case.
            Exception exception = new Exception("No data to be personalized.");
            postPersonalizationLiveData.setValue(new MapFetchResult(LoadState.ERROR, null, exception));
        }
        return postPersonalizationLiveData;
    }

    /**
     * Rebuilds the page rows from a page response. Every per-page collection is cleared first. The
     * inventory list is then taken from the response and laid out by buildWidgetList, whose
     * returned list (the widgets field itself) is stored and returned. The clearing also runs for
     * a null response, which yields an empty list and wipes earlier personalization state.
     * heroBackgroundStyles and entryConfigs are not cleared, so values from an earlier page stay
     * until overwritten.
     */
    public final ArrayList<WidgetModel> processIncomingResponse(int modelCount, final int mTraceFlow, final AppConfig3 appConfig, final HomeApiResponse homeApiApiiResponse) {
        if (mTraceFlow == 1) {
            NdnPageRenderingTrace.startTrace(TraceMethod.ProcessIncomingResponseInRepo);
        }

        // Order matters: personalizationInventories and widgetsByPosition must be emptied before
        // buildWidgetList queues new queries, or entries from the previous page would mix with the
        // new page's.
        if (inventoryList != null && inventoryList.size() > 0) {
            inventoryList.clear();
        }
        if (inventoriesById != null && inventoriesById.size() > 0) {
            inventoriesById.clear();
        }
        if (personalizationInventories != null && personalizationInventories.size() > 0) {
            personalizationInventories.clear();
        }
        if (widgetsByPosition != null && widgetsByPosition.size() > 0) {
            widgetsByPosition.clear();
        }

        if (widgets != null && widgets.size() > 0) {
            widgets.clear();
        }
        if (homeApiApiiResponse != null) {
            List<InventoryItem> inventories;
            // A response wrapped in getResponse() takes precedence, and inventoryData is used only
            // when that wrapper is absent. Whichever is used must be non-null, since
            // buildWidgetList reads its size.
            if (homeApiApiiResponse.getResponse() != null) {
                inventories = homeApiApiiResponse.getResponse().getResult();
            } else {
                inventories = homeApiApiiResponse.inventoryData;
            }
            // Only a V2 response with a non-empty plpData list publishes it and resets modelCount
            // to 0. Positions then start at 0, so the third inventory gets pos 2 whatever count
            // was passed in.
            if (appConfig.isApiV2) {
                ArrayList<?> plpData = (ArrayList<?>) homeApiApiiResponse.plpData;
                if (plpData != null && plpData.size() > 0) {
                    personalizationLiveData.setValue((ArrayList<?>) homeApiApiiResponse.plpData);
                    modelCount = 0;
                }
            }
            // appConfig.personalizationPageType decides whether inventories marked "full" or
            // "partial" are queued; a null or blank value lets them render from their own widget
            // data.
            widgets = buildWidgetList(modelCount, appConfig.personalizationPageType, inventories);
        }

        if (mTraceFlow == 1) {
            NdnPageRenderingTrace.stopTrace(TraceMethod.ProcessIncomingResponseInRepo);
        }
        // A null response returns the cleared widgets list, not null.
        return widgets;
    }

    /**
     * Lays out a personalization response and stores each result's rows in widgetsByPosition under
     * the result's position, returning that map. Each result contributes only its first inventory.
     * The per-type rules mirror buildWidgetList with these differences: rows collect in a fresh
     * list per result, most rows take inventoryPosition from the inventory stored earlier under
     * the same id, no personalization type is set, and nothing is added to inventoryList. A null
     * response returns the map unchanged.
     */
    public final LinkedHashMap<Integer, List<WidgetModel>> processPersonalizationResponse(final PersonalizationApiResponse personalizationApiResponse, final int mTraceFlow) {
        if (mTraceFlow == 1) {
            NdnPageRenderingTrace.startTrace(TraceMethod.ProcessPersonalizationResponseInRepo);
        }
        // personalizationData is the widgetsByPosition object itself, not a copy, so every put
        // below changes the shared field immediately, even if a later result throws.
        final LinkedHashMap<Integer, List<WidgetModel>> personalizationData = widgetsByPosition;
        if (personalizationApiResponse != null) {
            final List<InventoryQuery> personalizedList = personalizationApiResponse.getResults();
            // getResults() must be non-null whenever the response is, and so must each result's
            // inventory list; both are iterated without checks.
            for (int i = 0; i < personalizedList.size(); i++) {
                final List<InventoryItem> inventoryItems = personalizedList.get(i).getInventories();
                final List<WidgetModel> personalizedModels = new ArrayList<>();
                if (inventoryItems.size() == 0) {
                    continue;
                }
                // Any inventories after the first in a result are ignored.
                final InventoryItem inventoryItem = inventoryItems.get(0);
                if (inventoryItem == null) {
                    continue;
                }
                // Position text "5" gives 5. Null, "", "5a" and "-1" all end as -1, and the result
                // is skipped. Other negative numbers such as "-2" pass and become map keys.
                int pos = -1;
                if (!TextUtils.isEmpty(personalizedList.get(i).getPosition())) {
                    try {
                        pos = Integer.parseInt(personalizedList.get(i).getPosition());
                    } catch (NumberFormatException exception) {
                        pos = -1;
                    }
                }
                if (pos == -1 || inventoryItem.getInventoryId() == null) {
                    continue;
                }
                final String inventoryId = inventoryItem.getInventoryId();
                // A whitespace-only id is treated like a missing one.
                if ("".equalsIgnoreCase(inventoryId.trim())) {
                    continue;
                }
                final String inventoryName = inventoryItem.getInventoryName();
                final String pageType = inventoryItem.getInventoryPageType();
                final String projectSection = inventoryItem.getInventoryPageSection();
                final String projectData = inventoryItem.getInventoryPageData();
                final String language = inventoryItem.getInventoryLang();
                final String personalizationApi = inventoryItem.getPersonalization();
                final Widget widget = inventoryItem.getWidgetData();

                if (widget == null) {
                    continue;
                }
                final WidgetType widgetType = widget.getWidgetType();

                // Same feature switch as in buildWidgetList: an explicit FALSE drops V3 results.
                if (widgetType == WidgetType.PRODUCT_WIDGET_V3 && featureConfig != null) {
                    final Boolean enabled = featureConfig.isProductWidgetV3Enable();
                    if (enabled != null && !enabled) {
                        continue;
                    }
                }
                // EMPTY results add nothing, so that position keeps whatever rows it already had.
                if (widgetType == WidgetType.EMPTY) {
                    continue;
                }
                // noOfTabs holds the positionIndex of the item stored under this id during the
                // page pass, so an id first laid out at positionIndex 4 gets inventoryPosition 4.
                // Ids not stored there, including inventories queued as "full", get 0. The item's
                // position string is then set to this value, replacing the response position
                // already parsed into pos.
                final int noOfTabs;
                if (inventoriesById != null && inventoriesById.get(inventoryId) != null) {
                    noOfTabs = inventoriesById.get(inventoryId).getPositionIndex();
                } else {
                    noOfTabs = 0;
                }
                inventoryItem.setPosition(String.valueOf(noOfTabs));
                // APP_CONFIG results carry no layout. Nine background keys are copied from the
                // parameters into the shared map, overwriting earlier values, and the map is
                // republished. Nothing is stored under pos, and null parameters leave the old
                // values in place.
                if (widgetType == WidgetType.APP_CONFIG) {
                    if (widget.getParameters() != null) {
                        heroBackgroundStyles.put("hpBkgType", widget.getParameters().getHpBkgType());
                        heroBackgroundStyles.put("hpBkgColor", widget.getParameters().getHpBkgColor());
                        heroBackgroundStyles.put("hpBkgImageUrl", widget.getParameters().getHpBkgImageUrl());
                        heroBackgroundStyles.put("hpBkgColorEnd", widget.getParameters().getHpBkgColorEnd());
                        heroBackgroundStyles.put("imageVerticalRepeat", widget.getParameters().getImageVerticalRepeat());
                        heroBackgroundStyles.put("imageHorizontalPercentage", widget.getParameters().getImageHorizontalPercentage());
                        heroBackgroundStyles.put("hpBkgColorDegree", widget.getParameters().getHpBkgColorDegree());
                        heroBackgroundStyles.put("page_ui_theme", widget.getParameters().getPageUiTheme());
                        heroBackgroundStyles.put("image_aspect_ratio", widget.getParameters().getImageAspectRatio());
                        backgroundLiveData.setValue(heroBackgroundStyles);
                    }
                } else if (widgetType == WidgetType.ENTRY_CONFIG) {
                    // The whole inventory item is stored, replacing any earlier entry config; no
                    // row is stored under pos.
                    entryConfigs.put("entryConfigSection", inventoryItem);
                    entryConfigLiveData.setValue(entryConfigs);
                } else if (widgetType == WidgetType.TIMER_WIDGET || widgetType == WidgetType.WEB_VIEW || widgetType == WidgetType.RECOMMENDATION_WIDGET || widgetType == WidgetType.PRODUCT_WIDGET_V2 || widgetType == WidgetType.PRODUCT_WIDGET_V3 || widgetType == WidgetType.Grid_V2 || widgetType == WidgetType.CAROUSEL_V2 || widgetType == WidgetType.SLIDING_WIDGET_V2 || widgetType == WidgetType.GROUP_WIDGET || widgetType == WidgetType.BUTTON_GRID || widgetType == WidgetType.FITCODE_PROFILE || widgetType == WidgetType.TAGGED_SLIDING_WIDGET || widgetType == WidgetType.InFocus || widgetType == WidgetType.FullWidthImage || widgetType == WidgetType.Slider || widgetType == WidgetType.Grid || widgetType == WidgetType.Banner || widgetType == WidgetType.TextGrid || widgetType == WidgetType.SplitBanner || widgetType == WidgetType.LIST_VIEW_WIDGET) {
                    // The types in the list above are laid out inside this branch; any other type
                    // goes to the pageFilter branch at the end.
                    String parentId = widget.getParentId();
                    String widgetId = widget.getWidgetId();
                    // FullWidthImage needs no config or tiles: it is one full-width row built from
                    // the widget's own source, with empty texts.
                    if (widgetType == WidgetType.FullWidthImage) {
                        WidgetModel model = buildRequest(null, inventoryId, inventoryName, pageType, projectSection);
                        model.setPageData(projectData);
                        model.setLanguage(language);
                        model.setWidgetId(widgetId);
                        model.setParentId(parentId);
                        model.setWidgetType(widgetType);
                        model.setTitle("");
                        model.setDescription("");
                        model.setTileType("");
                        model.setSource(widget.getSource());
                        model.setSpanCount(1);
                        model.setPosition(pos);
                        model.setInventoryPosition(noOfTabs);
                        model.setItemIndex(0);
                        model.setTopSpacing(true);
                        model.markLastRow();
                        personalizedModels.add(model);

                        personalizationData.put(pos, personalizedModels);
                        inventoriesById.put(inventoryId, inventoryItem);
                    } else {
                        // The config comes from one of three places. A tabbed widget whose first
                        // child is a Grid_V2 reads it from that child's metadata through gson and
                        // keeps the raw element for style parsing. A "tabbed" display with
                        // randomize "no" builds tabs from each child's tab title. Otherwise tabs
                        // come from the config's tabNames. In every case only the tab at index 0
                        // can start selected.
                        WidgetConfig widgetConfig;
                        if (widgetType == WidgetType.TABBED_WIDGET && widget.getChildren().size() > 0 &&
                                (WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(widget.getChildren().get(0).getType()))) {
                            widgetConfig = gson.fromJson(widget.getChildren().get(0).getParameters().metadata, WidgetConfig.class);
                            widgetConfig.setGsonElement(widget.getChildren().get(0).getParameters().metadata);
                        } else if (widget.getChildren() != null && !widget.getChildren().isEmpty() && widget.getParameters() != null && widget.getParameters().getDisplayType() != null && widget.getParameters().getDisplayType().equalsIgnoreCase("tabbed") && widget.getParameters().getRandomize() != null && widget.getParameters().getRandomize().equalsIgnoreCase("no")) {
                            // Children with an empty tab title are skipped without shifting
                            // indices, so the counter matches the child's index in
                            // widget.getChildren(): titles ["Men", "", "Kids"] yield selections 0
                            // and 2.
                            widgetConfig = widget.getParameters();
                            ArrayList<Selection> tabs = new ArrayList<>();
                            for (int counter = 0; counter < widget.getChildren().size(); counter++) {
                                if (widget.getChildren() != null && widget.getChildren().size() > 0 && widget.getChildren().get(counter).getParameters() != null && !TextUtils.isEmpty(widget.getChildren().get(counter).getParameters().getTabTitle())) {
                                    String title = widget.getChildren().get(counter).getParameters().getTabTitle();
                                    boolean isFirstSelected;
                                    if (counter == 0) {
                                        isFirstSelected = true;
                                    } else {
                                        isFirstSelected = false;
                                    }
                                    Selection selectionItem = new Selection(counter, title, isFirstSelected);
                                    tabs.add(selectionItem);
                                }
                            }
                            widget.enableTabs();
                            widgetConfig.setTabs(tabs);
                        } else {
                            // The widget's parameters must be non-null on this path. setTabs is
                            // called on them even when there are no tab names, which leaves an
                            // empty tab list.
                            widgetConfig = widget.getParameters();
                            ArrayList<Selection> tabs = new ArrayList<>();
                            if (widgetConfig != null && widgetConfig.getTabNames() != null && widgetConfig.getTabNames().size() > 0) {
                                for (int counter = 0; counter < widget.getParameters().getTabNames().size(); counter++) {
                                    boolean isFirstSelected;
                                    if (counter == 0) {
                                        isFirstSelected = true;
                                    } else {
                                        isFirstSelected = false;
                                    }
                                    // tabNames entries are cast to String, so a non-string entry
                                    // throws ClassCastException.
                                    Selection selectionItem = new Selection(counter, (String) widgetConfig.getTabNames().get(counter), isFirstSelected);
                                    tabs.add(selectionItem);
                                }
                            }
                            widgetConfig.setTabs(tabs);
                        }
                        // Styles are applied before any row exists, so every header and tile row
                        // built from this config sees the parsed style fields.
                        applyWidgetStyles(widgetConfig, widgetType);
                        // FITCODE_PROFILE and TIMER_WIDGET skip tile layout and fall to the single
                        // placeholder row in the else branch below.
                        if (widgetType != WidgetType.FITCODE_PROFILE && widgetType != WidgetType.TIMER_WIDGET) {
                            String title = widgetConfig.getTitle();
                            String description = widgetConfig.getDescription();
                            // layout is the column count as text; title and description decide the
                            // header row, and orientation decides the InFocus shape.
                            String layout = widgetConfig.getNoOfCols();
                            String requiredOrientation = widgetConfig.getOrientation();
                            // The theme can force the column count: "new_abroad_widget" and
                            // "button_outline" use "2", "content_widget" uses "1", and any other
                            // theme keeps noOfCols.
                            if (widgetConfig.getTheme() != null) {
                                switch (widgetConfig.getTheme()) {
                                    case "new_abroad_widget":
                                    case "button_outline":
                                        layout = "2";
                                        break;
                                    case "content_widget":
                                        layout = "1";
                                        break;
                                }
                            }
                            // A null child list lays out nothing and stores nothing for this
                            // position.
                            if (widget.getChildren() != null) {
                                // Tile order is settled before the tiles are read, so every row
                                // below sees the shuffled and regrouped order.
                                switch (widgetType) {
                                    case Grid:
                                    case Grid_V2:
                                    case TextGrid:
                                    case Slider:
                                    case InFocus:
                                    case Banner:
                                    case CAROUSEL_V2:
                                    case BUTTON_GRID:
                                    case SLIDING_WIDGET_V2:
                                    case TAGGED_SLIDING_WIDGET:
                                    case SplitBanner:
                                        arrangeWidgets(widget);
                                        break;
                                    default:
                                        break;
                                }
                                final List<ProductTile> tiles;
                                // For a tabbed widget with a Grid_V2 first child, the tiles are
                                // deserialized afresh from that child's own "children" JSON;
                                // otherwise they are the widget's arranged children.
                                if (widgetType == WidgetType.TABBED_WIDGET && widget.getChildren().size() > 0 &&
                                        WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(widget.getChildren().get(0).getType())) {
                                    tiles = Arrays.asList(gson.fromJson(widget.getChildren().get(0).jsonData.get("children"), ProductTile[].class));
                                    NdnUtils.deserializeWidgets(gson, tiles);
                                } else {
                                    tiles = widget.getChildren();
                                }
                                // Empty tiles skip the result before any row is stored, except for
                                // WEB_VIEW, which renders without tiles.
                                if (widgetType != WidgetType.WEB_VIEW && tiles.size() == 0) {
                                    continue;
                                }
                                // Here the carousel display types "snaptogrid" and "tabbed" must
                                // match whole, ignoring case, whereas buildWidgetList accepts any
                                // value starting with them. Either way the carousel becomes one
                                // row holding all tiles, with no header row, no language and no
                                // inventoryPosition.
                                if (widgetType == WidgetType.CAROUSEL_V2 && "snaptogrid".equalsIgnoreCase(widgetConfig.getDisplayType())) {
                                    WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType, projectSection);
                                    model.setPageData(projectData);
                                    model.setWidgetId(widgetId);
                                    model.setParentId(parentId);
                                    model.setWidgetType(widgetType);
                                    model.setProducts(tiles);
                                    model.setSpanCount(1);
                                    model.setPosition(pos);
                                    model.setTopSpacing(true);
                                    model.markLastRow();
                                    model.setTagStyle(widget);
                                    personalizedModels.add(model);
                                    personalizationData.put(pos, personalizedModels);
                                    inventoriesById.put(inventoryId, inventoryItem);
                                    continue;
                                } else if (widgetType == WidgetType.CAROUSEL_V2 && "tabbed".equalsIgnoreCase(widgetConfig.getDisplayType())) {
                                    WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType, projectSection);
                                    model.setPageData(projectData);
                                    model.setWidgetId(widgetId);
                                    model.setParentId(parentId);
                                    model.setWidgetType(widgetType);
                                    model.setProducts(tiles);
                                    model.setSpanCount(1);
                                    model.setPosition(pos);
                                    model.setTopSpacing(true);
                                    model.markLastRow();
                                    model.setTagStyle(widget);
                                    personalizedModels.add(model);
                                    personalizationData.put(pos, personalizedModels);
                                    inventoriesById.put(inventoryId, inventoryItem);
                                    continue;
                                }

                                // A header row precedes the tiles when the trimmed title or
                                // description is non-empty or the config asks for a header;
                                // LIST_VIEW_WIDGET never gets one on this path. hasHeader then
                                // drops top spacing from the first content rows, since the header
                                // already has it.
                                boolean hasHeader = false;
                                if (widgetType != WidgetType.LIST_VIEW_WIDGET && ((title != null && !title.trim().isEmpty()) || (description != null && !description.trim().isEmpty()) || widgetConfig.isHeaderVisible())) {
                                    WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType, projectSection);
                                    model.setPageData(projectData);
                                    model.setLanguage(language);
                                    model.setWidgetId(widgetId);
                                    model.setParentId(parentId);
                                    // Grid-like headers are flagged as grid headers, and InFocus
                                    // headers only when the orientation is vertical.
                                    if (widgetType == WidgetType.Grid || widgetType == WidgetType.Grid_V2 ||
                                            widgetType == WidgetType.TextGrid || widgetType == WidgetType.BUTTON_GRID) {
                                        model.markGridHeader();
                                    } else if (widgetType == WidgetType.InFocus) {
                                        if ("vertical".equalsIgnoreCase(requiredOrientation)) {
                                            model.markGridHeader();
                                        }
                                    }
                                    // Slider, Banner, Carousel V2, sliding and tagged sliding
                                    // headers become CustomHeaderV2, keeping the original type
                                    // name and the widget's tag style. Every other header becomes
                                    // CustomHeader and may be flagged as a collection banner.
                                    switch (widgetType) {
                                        case Slider:
                                        case Banner:
                                        case CAROUSEL_V2:
                                        case SLIDING_WIDGET_V2:
                                        case TAGGED_SLIDING_WIDGET:
                                            model.setTagStyle(widget);
                                            model.setHeaderWidgetType(widgetType.getWidgetTypeName());
                                            model.setWidgetType(WidgetType.CustomHeaderV2);
                                            break;
                                        default:
                                            markCollectionBanner(widget, model);
                                            model.setWidgetType(WidgetType.CustomHeader);
                                    }
                                    model.setSpanCount(1);
                                    model.setPosition(pos);
                                    model.setInventoryPosition(noOfTabs);
                                    model.setTopSpacing(true);
                                    personalizedModels.add(model);
                                    hasHeader = true;
                                }
                                // WEB_VIEW gets one row with no tiles, marked as a last row, and
                                // with no top-spacing call.
                                if (widgetType == WidgetType.WEB_VIEW) {
                                    WidgetModel model = new WidgetModel(widgetConfig);
                                    model.setWidgetType(widgetType);
                                    model.setHeaderText(inventoryId);
                                    model.setFooter(inventoryName);
                                    model.setLinkText(pageType);
                                    model.setButtonText(projectSection);
                                    model.setPageData(projectData);
                                    model.setLanguage(language);
                                    model.setWidgetId(widgetId);
                                    model.setParentId(parentId);
                                    model.setWidgetType(widgetType);
                                    model.setSpanCount(1);
                                    model.markLastRow();
                                    model.setPosition(pos);
                                    model.setInventoryPosition(noOfTabs);
                                    personalizedModels.add(model);
                                } else if (widgetType == WidgetType.GROUP_WIDGET) {
                                    // GROUP_WIDGET becomes one row holding every tile, with top
                                    // spacing only when no header was added.
                                    WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType, projectSection);
                                    model.setPageData(projectData);
                                    model.setLanguage(language);
                                    model.setWidgetId(widgetId);
                                    model.setParentId(parentId);
                                    model.setWidgetType(widgetType);
                                    model.setProducts(tiles);
                                    model.setSpanCount(1);
                                    model.setPosition(pos);
                                    model.setInventoryPosition(noOfTabs);
                                    model.setTopSpacing(!hasHeader);
                                    model.markLastRow();
                                    personalizedModels.add(model);
                                } else if (widgetType == WidgetType.TABBED_WIDGET && widget.getChildren().size() > 0 &&
                                        WidgetType.SLIDING_WIDGET_V2.getWidgetTypeName().equalsIgnoreCase(widget.getChildren().get(0).getType())) {
                                    // A tabbed widget with a sliding first child renders as one
                                    // row over its children, built from the widget's own
                                    // parameters rather than widgetConfig.
                                    WidgetModel model = new WidgetModel(widget.getParameters());
                                    model.setHeaderText(inventoryId);
                                    model.setFooter(inventoryName);
                                    model.setLinkText(pageType);
                                    model.setButtonText(projectSection);
                                    model.setPageData(projectData);
                                    model.setWidgetId(widgetId);
                                    model.setParentId(parentId);
                                    model.setWidgetType(widgetType);
                                    model.setProducts(widget.getChildren());
                                    model.setSpanCount(1);
                                    model.setPosition(pos);
                                    model.setInventoryPosition(noOfTabs);
                                    model.setTopSpacing(!hasHeader);
                                    model.markLastRow();
                                    personalizedModels.add(model);
                                } else if (widgetType == WidgetType.TAGGED_SLIDING_WIDGET) {
                                    WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType, projectSection);
                                    model.setPageData(projectData);
                                    model.setLanguage(language);
                                    model.setWidgetId(widgetId);
                                    model.setParentId(parentId);
                                    model.setWidgetType(widgetType);
                                    model.setProducts(tiles);
                                    model.setSpanCount(1);
                                    model.setPosition(pos);
                                    model.setInventoryPosition(noOfTabs);
                                    model.setTopSpacing(!hasHeader);
                                    model.markLastRow();
                                    personalizedModels.add(model);

                                } else if (widgetType == WidgetType.RECOMMENDATION_WIDGET || widgetType == WidgetType.PRODUCT_WIDGET_V3 || (widgetType == WidgetType.PRODUCT_WIDGET_V2 && "horizontal".equalsIgnoreCase(widgetConfig.getScrollDirection()))) {
                                    // One row holds all tiles, flagged as having a badge as soon
                                    // as any tile has a non-empty badge; V2 and V3 product rows
                                    // take top spacing even under a header. PRODUCT_WIDGET_V2
                                    // takes this path only when it scrolls "horizontal"; other
                                    // scroll directions fall to the per-tile grid below.
                                    WidgetModel model = new WidgetModel(widgetConfig);
                                    // setListIndex receives widgets.size(), the size of the page
                                    // list built by buildWidgetList, not the number of rows in
                                    // this result.
                                    model.setListIndex(widgets.size());
                                    model.setWidgetType(widgetType);
                                    model.setHeaderText(inventoryId);
                                    model.setFooter(inventoryName);
                                    model.setLinkText(pageType);
                                    model.setButtonText(projectSection);
                                    model.setPageData(projectData);
                                    model.setLanguage(language);
                                    model.setWidgetId(widgetId);
                                    model.setParentId(parentId);
                                    model.setWidgetType(widgetType);
                                    model.setProducts(tiles);
                                    model.setSpanCount(1);
                                    for (int counter = 0; counter < tiles.size(); counter++) {
                                        if (!TextUtils.isEmpty(tiles.get(counter).getBadge())) {
                                            model.markHasBadge();
                                            break;
                                        }
                                    }
                                    if (widgetType == WidgetType.PRODUCT_WIDGET_V2 || widgetType == WidgetType.PRODUCT_WIDGET_V3) {
                                        model.setTopSpacing(true);
                                    } else {
                                        model.setTopSpacing(!hasHeader);
                                    }
                                    model.markLastRow();
                                    model.setPosition(pos);
                                    model.setInventoryPosition(noOfTabs);
                                    personalizedModels.add(model);
                                } else if (widgetType == WidgetType.SplitBanner) {
                                    // At most the first two tiles become half-width rows with span
                                    // 2, each marked as a last row. A tile with a null or empty
                                    // media list adds no row.
                                    int count = Math.min(tiles.size(), 2);
                                    for (int i1 = 0; i1 < count; i1++) {
                                        WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType, projectSection);
                                        model.setPageData(projectData);
                                        model.setLanguage(language);
                                        model.setWidgetId(widgetId);
                                        model.setParentId(parentId);
                                        model.setWidgetType(widgetType);
                                        ProductTile productTile = tiles.get(i1);
                                        WidgetParameters widgetParams = productTile.getParameters();
                                        final List<WidgetNode> widgetNodeList = productTile.getMedia();
                                        if (widgetNodeList != null) {
                                            if (widgetNodeList.size() > 0) {
                                                ImageSet coverImage = widgetNodeList.get(0).getSource();
                                                if (widgetNodeList.size() > 1) {
                                                    // When a tile has more than one media node, the last
                                                    // becomes the tracker and the first supplies the
                                                    // cover image.
                                                    model.setTracker(widgetNodeList.get(widgetNodeList.size() - 1));
                                                }
                                                model.setLayout(widgetParams);
                                                model.setTitle(productTile.getTitle());
                                                model.setDescription(productTile.getSubTitle());
                                                model.setTileType(productTile.getType());
                                                model.setSource(coverImage);
                                                model.setSpanCount(2);
                                                model.setTopSpacing(!hasHeader);
                                                model.markLastRow();
                                                model.setPosition(pos);
                                                model.setItemIndex(productTile.getPositionInParent() - 1);
                                                model.setInventoryPosition(noOfTabs);
                                                // itemIndex ends as i1, because this call overwrites
                                                // the positionInParent-based value set just above.
                                                model.setItemIndex(i1);
                                                model.setColumnIndex(i1);
                                                model.setCallback(productTile);
                                                personalizedModels.add(model);
                                            }
                                        }
                                    }
                                } else if (widgetType == WidgetType.InFocus) {
                                    // Horizontal orientation or the "transparent_bkg" theme gives
                                    // a lead full-width row from the first tile plus one row
                                    // carrying all remaining tiles. Otherwise each tile gets its
                                    // own row, the first full-width and the rest in a grid.
                                    if ("horizontal".equalsIgnoreCase(requiredOrientation) || "transparent_bkg".equalsIgnoreCase(widgetConfig.getTheme())) {
                                        WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType, projectSection);
                                        model.setPageData(projectData);
                                        model.setLanguage(language);
                                        model.setWidgetId(widgetId);
                                        model.setParentId(parentId);

                                        ProductTile productTile = tiles.get(0);
                                        WidgetParameters widgetParams = productTile.getParameters();
                                        final List<WidgetNode> widgetNodeList = productTile.getMedia();
                                        // The first tile's media list must be non-null. An empty
                                        // one drops the lead row, but the remaining-tiles row is
                                        // still added.
                                        if (widgetNodeList.size() > 0) {
                                            ImageSet coverImage = widgetNodeList.get(0).getSource();
                                            if (widgetNodeList.size() > 1) {
                                                model.setTracker(widgetNodeList.get(widgetNodeList.size() - 1));
                                            }
                                            model.setLayout(widgetParams);
                                            model.setWidgetType(WidgetType.InFocusFullWidthImage);
                                            model.setTitle(productTile.getTitle());
                                            model.setDescription(productTile.getSubTitle());
                                            model.setTileType(productTile.getType());
                                            model.setSource(coverImage);
                                            model.setSpanCount(1);
                                            model.setPosition(pos);
                                            model.setInventoryPosition(noOfTabs);
                                            model.setItemIndex(productTile.getPositionInParent() - 1);
                                            model.setColumnIndex(0);
                                            model.setTopSpacing(!hasHeader);
                                            model.setCallback(productTile);
                                            personalizedModels.add(model);
                                        }

                                        // subList(1, size) is a view backed by tiles, not a copy.
                                        if (tiles.size() > 1) {
                                            WidgetModel remainingWidgetModel = new WidgetModel(widgetConfig);

                                            remainingWidgetModel.setWidgetType(widgetType);
                                            remainingWidgetModel.setHeaderText(inventoryId);
                                            remainingWidgetModel.setFooter(inventoryName);
                                            remainingWidgetModel.setLinkText(pageType);
                                            remainingWidgetModel.setButtonText(projectSection);
                                            remainingWidgetModel.setPageData(projectData);
                                            remainingWidgetModel.setLanguage(language);
                                            remainingWidgetModel.setWidgetId(widgetId);
                                            remainingWidgetModel.setParentId(parentId);
                                            remainingWidgetModel.setWidgetType(widgetType);
                                            remainingWidgetModel.setProducts(tiles.subList(1, tiles.size()));
                                            remainingWidgetModel.setSpanCount(1);
                                            remainingWidgetModel.markLastRow();
                                            remainingWidgetModel.setPosition(pos);
                                            remainingWidgetModel.setInventoryPosition(noOfTabs);
                                            personalizedModels.add(remainingWidgetModel);
                                        }
                                    } else {
                                        int noOfCols;
                                        ProductTile productTile;
                                        // finalRowIndex is the index of the last tile; the lead
                                        // tile at 0 is not part of the grid.
                                        int finalRowIndex = tiles.size() - 1;
                                        try {
                                            // parseIntOrFloat returns 0 for bad text, so blank,
                                            // non-numeric, "0" and "1" all give one column.
                                            if (parseIntOrFloat(layout) > 1) {
                                                noOfCols = parseIntOrFloat(layout);
                                            } else {
                                                noOfCols = 1;
                                            }
                                        } catch (NumberFormatException numberFormatException) {
                                            noOfCols = 1;
                                            if (errorHandler != null) {
                                                errorHandler.onError(numberFormatException);
                                            }
                                        }
                                        // The remainder counts only the grid tiles after the lead.
                                        // With 6 tiles and 2 columns there are 5 grid tiles and
                                        // remainder 1, so only counter 5 is a last row (5 - 5 = 0
                                        // < 1). With 7 tiles the remainder is 0, and counters 5
                                        // and 6 qualify (6 - c < 2).
                                        int modRemainder = (tiles.size() - 1) % noOfCols;
                                        for (int counter = 0; counter < tiles.size(); counter++) {
                                            WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType, projectSection);
                                            model.setPageData(projectData);
                                            model.setLanguage(language);
                                            model.setWidgetId(widgetId);
                                            model.setParentId(parentId);
                                            productTile = tiles.get(counter);
                                            WidgetParameters widgetParams = productTile.getParameters();
                                            final List<WidgetNode> widgetNodeList = productTile.getMedia();
                                            if (counter == 0) {
                                                model.setWidgetType(WidgetType.InFocusFullWidthImage);
                                                model.setSpanCount(1);
                                                model.setTopSpacing(!hasHeader);
                                                model.markLastRow();
                                            } else {
                                                model.setWidgetType(widgetType);
                                                model.setSpanCount(noOfCols);
                                                // With one column the threshold is 1, so only the
                                                // final tile is marked as a last row.
                                                if (finalRowIndex - counter < (modRemainder == 0 || noOfCols == 1 ? noOfCols : modRemainder)) {
                                                    model.markLastRow();
                                                }
                                            }

                                            // The tile's media list must be non-null. An empty one
                                            // adds no row, but its counter still counts toward the
                                            // last-row and column indices.
                                            if (widgetNodeList.size() > 0) {
                                                ImageSet coverImage = widgetNodeList.get(0).getSource();
                                                if (widgetNodeList.size() > 1) {
                                                    model.setTracker(widgetNodeList.get(widgetNodeList.size() - 1));
                                                }
                                                model.setLayout(widgetParams);
                                                model.setTitle(productTile.getTitle());
                                                model.setDescription(productTile.getSubTitle());
                                                model.setTileType(productTile.getType());
                                                model.setSource(coverImage);
                                                model.setPosition(pos);
                                                model.setInventoryPosition(noOfTabs);
                                                model.setItemIndex(productTile.getPositionInParent() - 1);
                                                model.setColumnIndex(counter);
                                                model.setCallback(productTile);
                                                personalizedModels.add(model);
                                            }

                                        }
                                    }
                                } else if (widgetType == WidgetType.Banner || widgetType == WidgetType.CAROUSEL_V2 || widgetType == WidgetType.Slider || widgetType == WidgetType.SLIDING_WIDGET_V2) {
                                    // One row carries all tiles with the widget's tag style.
                                    // Sliding and carousel rows always take top spacing; Banner
                                    // and Slider take it only without a header.
                                    WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType, projectSection);
                                    model.setPageData(projectData);
                                    model.setLanguage(language);
                                    model.setWidgetId(widgetId);
                                    model.setParentId(parentId);
                                    model.setWidgetType(widgetType);
                                    model.setProducts(tiles);
                                    model.setSpanCount(1);
                                    model.setPosition(pos);
                                    model.setInventoryPosition(noOfTabs);
                                    model.setTagStyle(widget);
                                    if (widgetType == WidgetType.SLIDING_WIDGET_V2 || widgetType == WidgetType.CAROUSEL_V2) {
                                        model.setTopSpacing(true);
                                    } else {
                                        model.setTopSpacing(!hasHeader);
                                    }
                                    model.markLastRow();
                                    personalizedModels.add(model);
                                } else if (widgetType == WidgetType.BUTTON_GRID) {
                                    // Each tile is its own row in a noOfColumns-wide grid. layout
                                    // is parsed with Integer.parseInt for every tile, so "2.5"
                                    // throws, is reported to errorHandler, and the previous count
                                    // is kept (1 at the start). Without a header the first
                                    // noOfColumns tiles take top spacing, and the last noOfColumns
                                    // tiles are marked as last rows: indices 3 and 4 for 5 tiles
                                    // in 2 columns.
                                    int noOfColumns = 1;
                                    int k = 0;
                                    for (int l = 0; l < tiles.size(); l++) {
                                        WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType, projectSection);
                                        model.setPageData(projectData);
                                        model.setLanguage(language);
                                        model.setWidgetId(widgetId);
                                        model.setParentId(parentId);
                                        model.setWidgetType(widgetType);
                                        ProductTile singlePos = tiles.get(l);
                                        WidgetParameters parameters = singlePos.getParameters();
                                        model.setLayout(parameters);
                                        model.setTitle(singlePos.getTitle());
                                        model.setDescription(singlePos.getSubTitle());
                                        model.setTileType(singlePos.getType());
                                        try {
                                            // "0" and empty text keep the current count, while a
                                            // negative number such as "-1" is used as parsed.
                                            if (!TextUtils.isEmpty(layout) && !"0".equalsIgnoreCase(layout)) {
                                                noOfColumns = Integer.parseInt(layout);
                                            }
                                        } catch (NumberFormatException numberFormatException) {
                                            if (errorHandler != null) {
                                                errorHandler.onError(numberFormatException);
                                            }
                                        }
                                        model.setSpanCount(noOfColumns);
                                        model.setPosition(pos);
                                        model.setInventoryPosition(noOfTabs);
                                        model.setItemIndex(l);
                                        model.setColumnIndex(l);
                                        if (!hasHeader && k < noOfColumns) {
                                            model.setTopSpacing(true);
                                            k++;
                                        }
                                        if (tiles.size() - (l + 1) < noOfColumns) {
                                            model.markLastRow();
                                        }
                                        model.setCallback(singlePos);
                                        personalizedModels.add(model);
                                    }
                                } else if (widgetType == WidgetType.LIST_VIEW_WIDGET) {
                                    // LIST_VIEW_WIDGET gets one row over all tiles. Unlike most
                                    // rows here, its inventoryPosition is the item's own
                                    // positionIndex rather than noOfTabs, and its list index is
                                    // the page list size.
                                    WidgetModel model = new WidgetModel(widgetConfig);
                                    model.setWidgetType(widgetType);
                                    model.setListIndex(widgets.size());
                                    model.setHeaderText(inventoryId);
                                    model.setFooter(inventoryName);
                                    model.setLinkText(pageType);
                                    model.setButtonText(projectSection);
                                    model.setPageData(projectData);
                                    model.setLanguage(language);
                                    model.setPersonalizationType(personalizationApi);
                                    model.setWidgetId(widgetId);
                                    model.setParentId(parentId);
                                    model.setWidgetType(widgetType);
                                    model.setProducts(tiles);
                                    model.setSpanCount(1);
                                    model.markLastRow();
                                    model.setTopSpacing(true);
                                    model.setPosition(pos);
                                    model.setInventoryPosition(inventoryItem.getPositionIndex());
                                    personalizedModels.add(model);
                                } else if (widgetType == WidgetType.Grid_V2 && getEnabledFlag()) {
                                    // One model per row of noOfColumns tiles.
                                    try {
                                        // A count of 1 or less, including the 0 returned for
                                        // unreadable text, becomes 1, so the divisions below never
                                        // divide by zero.
                                        int noOfColumns = parseIntOrFloat(layout);
                                        if (noOfColumns <= 1) {
                                            noOfColumns = 1;
                                        }
                                        // Rows come from a ceiling division: 7 tiles in 3 columns
                                        // give 7 / 3 = 2 full rows plus 1 for the leftover tile,
                                        // so 3 rows.
                                        int noOfRows = tiles.size() / noOfColumns;
                                        if ((tiles.size() % noOfColumns) != 0) {
                                            noOfRows = noOfRows + 1;
                                        }
                                        int start = 0;
                                        int end;
                                        // remainingItems sizes only the final row; in the 7-tile
                                        // example the rows are the subList ranges [0,3), [3,6) and
                                        // [6,7).
                                        int remainingItems = (tiles.size() % noOfColumns);
                                        int innerCounter = 0;
                                        for (int i3 = 0; i3 < noOfRows; i3++) {
                                            List<ProductTile> gridItems = new ArrayList<>();
                                            if (remainingItems == 0) {
                                                end = start + noOfColumns;
                                                gridItems = tiles.subList(start, end);
                                            } else {
                                                // When tiles don't divide evenly, only the last row
                                                // ends early at start + remainingItems; every other
                                                // row spans exactly noOfColumns tiles.
                                                end = i3 == noOfRows - 1 ? (start + remainingItems) : (start + noOfColumns);
                                                gridItems = tiles.subList(start, end);
                                            }
                                            // Only the first row takes top spacing and only the
                                            // last is marked as a last row, so a single row gets
                                            // both.
                                            final WidgetModel singleWidgetModel = new WidgetModel(widgetConfig);
                                            if (i3 == 0) {
                                                singleWidgetModel.setTopSpacing(true);
                                            }
                                            if (i3 == noOfRows - 1) {
                                                singleWidgetModel.markLastRow();
                                            }
                                            singleWidgetModel.setProducts(gridItems);
                                            // The per-tile setters overwrite one another, so the
                                            // row keeps the title, layout, description, type,
                                            // callback, tag style and source of its last tile.
                                            // Each tile's rank counts from 0 across all rows, so
                                            // with 3 columns the second row's tiles get ranks 3, 4
                                            // and 5. gridItems is a subList view, so setRank
                                            // changes the tile objects in tiles.
                                            for (int counter1 = 0; counter1 < gridItems.size(); counter1++) {
                                                gridItems.get(counter1).setRank(innerCounter);
                                                singleWidgetModel.setTitle(gridItems.get(counter1).getTitle());
                                                singleWidgetModel.setLayout(gridItems.get(counter1).getParameters());
                                                singleWidgetModel.setDescription(singleWidgetModel.getProducts().get(counter1).getSubTitle());
                                                singleWidgetModel.setTileType(gridItems.get(counter1).getType());
                                                singleWidgetModel.setCallback(gridItems.get(counter1));
                                                singleWidgetModel.setTagStyle(inventoryItem.getWidgetData());
                                                if (gridItems.get(counter1).getMedia() != null && !gridItems.get(counter1).getMedia().isEmpty()) {
                                                    List<WidgetNode> widgetNodeList = gridItems.get(counter1).getMedia();
                                                    for (int counter2 = 0; counter2 < widgetNodeList.size(); counter2++) {
                                                        // The loop leaves the source of the tile's last
                                                        // media node.
                                                        singleWidgetModel.setSource(widgetNodeList.get(counter2).getSource());
                                                    }
                                                }
                                                innerCounter = innerCounter + 1;
                                            }
                                            singleWidgetModel.setHeaderText(inventoryId);
                                            singleWidgetModel.setFooter(inventoryName);
                                            singleWidgetModel.setLinkText(pageType);
                                            singleWidgetModel.setButtonText(projectSection);
                                            singleWidgetModel.setPageData(projectData);
                                            singleWidgetModel.setLanguage(language);
                                            singleWidgetModel.setPersonalizationType(personalizationApi);
                                            singleWidgetModel.markPagedGrid();
                                            singleWidgetModel.setWidgetId(widgetId);
                                            singleWidgetModel.setParentId(parentId);
                                            singleWidgetModel.setWidgetType(WidgetType.Grid_V2);
                                            singleWidgetModel.setSpanCount(1);
                                            singleWidgetModel.setPosition(pos);
                                            singleWidgetModel.setInventoryPosition(inventoryItem.getPositionIndex());
                                            personalizedModels.add(singleWidgetModel);
                                            start = start + noOfColumns;
                                        }
                                    } catch (Exception error) {
                                        // Any exception stops row building for this widget; rows
                                        // added so far stay in personalizedModels and are still
                                        // stored below.
                                        error.printStackTrace();
                                    }
                                } else {
                                    // Per-tile path for the remaining grid types. For
                                    // TABBED_WIDGET, one row over the children comes first and its
                                    // tiles then follow as Tabbed_Grid_V2 rows.
                                    if (widgetType == WidgetType.TABBED_WIDGET) {
                                        WidgetModel model = new WidgetModel(widget.getParameters());
                                        model.setHeaderText(inventoryId);
                                        model.setFooter(inventoryName);
                                        model.setLinkText(pageType);
                                        model.setButtonText(projectSection);
                                        model.setPageData(projectData);
                                        model.setWidgetId(widgetId);
                                        model.setParentId(parentId);
                                        model.setWidgetType(widgetType);
                                        model.setProducts(widget.getChildren());
                                        model.setSpanCount(1);
                                        model.setPosition(pos);
                                        model.setInventoryPosition(noOfTabs);
                                        model.setTopSpacing(!hasHeader);
                                        model.markLastRow();
                                        personalizedModels.add(model);
                                    }
                                    // size feeds the last-row test below.
                                    final int size = tiles.size();
                                    // For Title Grid.
                                    int noOfCols;
                                    int pchCounter = 0;

                                    // A TextGrid with the "page_title" theme is always one column,
                                    // whatever the layout says.
                                    if (widgetType == WidgetType.TextGrid && "page_title".equalsIgnoreCase(widgetConfig.getTheme())) {
                                        noOfCols = 1;
                                    } else {
                                        try {
                                            if (parseIntOrFloat(layout) > 1) {
                                                noOfCols = parseIntOrFloat(layout);
                                            } else {
                                                noOfCols = 1;
                                            }
                                        } catch (NumberFormatException exception) {
                                            noOfCols = 1;
                                            if (errorHandler != null) {
                                                errorHandler.onError(exception);
                                            }
                                        }
                                    }

                                    // Here the remainder is taken over all tiles. 5 tiles in 2
                                    // columns give remainder 1, so only tile 4 is a last row (5 -
                                    // 5 = 0 < 1). 4 tiles give remainder 0, so tiles 2 and 3 are
                                    // last rows (4 - 3 = 1 < 2).
                                    final int modRemainder = tiles.size() % noOfCols;
                                    for (int counter = 0; counter < tiles.size(); counter++) {
                                        WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType, projectSection);
                                        model.setPageData(projectData);
                                        model.setLanguage(language);
                                        model.setWidgetId(widgetId);
                                        model.setParentId(parentId);
                                        WidgetType dataModeWidgetType;
                                        if (widgetType == WidgetType.TABBED_WIDGET) {
                                            dataModeWidgetType = WidgetType.Tabbed_Grid_V2;
                                        } else {
                                            dataModeWidgetType = widgetType;
                                        }
                                        model.setWidgetType(dataModeWidgetType);
                                        ProductTile productTile = tiles.get(counter);

                                        final WidgetParameters widgetParams = productTile.getParameters();
                                        final List<WidgetNode> widgetNodes = productTile.getMedia();
                                        // TextGrid rows take the title, subtitle and layout but no
                                        // image source; without a header the first noOfCols rows
                                        // take top spacing.
                                        if (widgetType == WidgetType.TextGrid) {
                                            model.setLayout(widgetParams);
                                            model.setTitle(productTile.getTitle());
                                            model.setDescription(productTile.getSubTitle());
                                            model.setTileType(productTile.getType());
                                            model.setSpanCount(noOfCols);
                                            model.setPosition(pos);
                                            model.setInventoryPosition(noOfTabs);
                                            model.setItemIndex(counter);
                                            model.setColumnIndex(counter);
                                            if (!hasHeader && pchCounter < noOfCols) {
                                                model.setTopSpacing(true);
                                                pchCounter = pchCounter + 1;
                                            }
                                            if (size - (counter + 1) < (modRemainder == 0 || noOfCols == 1 ? noOfCols : modRemainder)) {
                                                model.markLastRow();
                                            }
                                            model.setCallback(productTile);
                                            personalizedModels.add(model);
                                        } else if (!getEnabledFlag()) {
                                            // With the flag off, per-tile rows are built only for
                                            // Grid, Grid_V2, a PRODUCT_WIDGET_V2 scrolling
                                            // "vertical" on one specific store type, and a tabbed
                                            // widget with a Grid_V2 first child; other types skip
                                            // tile by tile. With the flag on, this branch is not
                                            // entered, and non-TextGrid types add no tile rows
                                            // here.
                                            if ((widgetType != WidgetType.TABBED_WIDGET || widget.getChildren().size() <= 0
                                                    || !WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(widget.getChildren().get(0).getType()))
                                                    && (widgetType != WidgetType.Grid && widgetType != WidgetType.Grid_V2
                                                    && (widgetType != WidgetType.PRODUCT_WIDGET_V2
                                                    || !"vertical".equalsIgnoreCase(widgetConfig.getScrollDirection())
                                                    || !AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType())))) {
                                                continue;
                                            }
                                            // Product tiles build their own cover image. On two
                                            // store types it is the first media URL with aspect
                                            // ratio 1, left empty when there is no media;
                                            // elsewhere it is the tile's image URL at 4:3.
                                            if (widgetType == WidgetType.PRODUCT_WIDGET_V2) {
                                                ImageSet coverImage = new ImageSet();
                                                if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) || AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
                                                    ArrayList<MediaItem> images = productTile.getMedia();
                                                    if (images != null && images.size() > 0) {
                                                        String url = images.get(0).getUrl();
                                                        coverImage = new ImageSet();
                                                        coverImage.setUrl(url);
                                                        coverImage.setMobileAspectRatio(1f);
                                                    }
                                                } else {
                                                    coverImage.setUrl(productTile.getImageUrl());
                                                    coverImage.setMobileAspectRatio(4f / 3);
                                                }
                                                model.setSource(coverImage);
                                            } else if (widgetNodes != null && widgetNodes.size() > 0 && widgetNodes.get(0) != null) {
                                                // Other types take the first media node's source,
                                                // plus the last node as tracker when there are
                                                // several; a null or empty media list leaves no
                                                // source.
                                                model.setSource(widgetNodes.get(0).getSource());
                                                if (widgetNodes.size() > 1) {
                                                    model.setTracker(widgetNodes.get(widgetNodes.size() - 1));
                                                }
                                            }
                                            model.setCallback(productTile);
                                            model.setLayout(widgetParams);
                                            model.setTitle(productTile.getTitle());
                                            model.setDescription(productTile.getSubTitle());
                                            model.setTileType(productTile.getType());
                                            model.setSpanCount(noOfCols);
                                            model.setPosition(pos);
                                            model.setInventoryPosition(noOfTabs);
                                            model.setItemIndex(productTile.getPositionInParent() - 1);
                                            model.setColumnIndex(counter);
                                            // Grid_V2 and product rows take top spacing on their
                                            // first noOfCols tiles even under a header; other
                                            // types take it only when no header was added.
                                            if (widgetType == WidgetType.Grid_V2 || widgetType == WidgetType.PRODUCT_WIDGET_V2) {
                                                if (pchCounter < noOfCols) {
                                                    model.setTopSpacing(true);
                                                    pchCounter = pchCounter + 1;
                                                }
                                            } else if (!hasHeader && pchCounter < noOfCols) {
                                                model.setTopSpacing(true);
                                                pchCounter = pchCounter + 1;
                                            }
                                            // The badge flag is set on a row when any tile in the
                                            // whole widget has a badge, not only this row's tile.
                                            for (int counter1 = 0; counter1 < tiles.size(); counter1++) {
                                                if (!TextUtils.isEmpty(tiles.get(counter1).getBadge())) {
                                                    model.markHasBadge();
                                                    break;
                                                }
                                            }
                                            // Same last-row rule as the TextGrid rows above.
                                            if (size - (counter + 1) < (modRemainder == 0 || noOfCols == 1 ? noOfCols : modRemainder)) {
                                                model.markLastRow();
                                            }
                                            personalizedModels.add(model);
                                        }
                                    }
                                }
                                // The result is stored under pos even when every tile was skipped,
                                // so an empty or header-only list can replace earlier rows at that
                                // position.
                                personalizationData.put(pos, personalizedModels);
                                inventoriesById.put(inventoryId, inventoryItem);
                            }
                        } else {
                            // FITCODE_PROFILE and TIMER_WIDGET become one row with empty texts and
                            // the widget's own source, marked with top spacing and as a last row.
                            WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType, projectSection);
                            model.setPageData(projectData);
                            model.setLanguage(language);
                            model.setWidgetId(widgetId);
                            model.setParentId(parentId);
                            model.setWidgetType(widgetType);
                            model.setTitle("");
                            model.setDescription("");
                            model.setTileType("");
                            model.setSource(widget.getSource());
                            model.setSpanCount(1);
                            model.setPosition(pos);
                            model.setInventoryPosition(noOfTabs);
                            model.setItemIndex(0);
                            model.setTopSpacing(true);
                            model.markLastRow();
                            personalizedModels.add(model);
                            personalizationData.put(pos, personalizedModels);
                            inventoriesById.put(inventoryId, inventoryItem);
                        }
                    }
                } else if (pageFilter != null && pageFilter.isItemVisible(inventoryItem.getJsonData())) {
                    // For types this class doesn't lay out, the callback receives the raw
                    // inventory JSON, decides visibility and supplies the custom view type.
                    // Without a callback, or when the callback declines, the result adds nothing.
                    WidgetModel model = new WidgetModel(null);
                    model.setWidgetType(widgetType);
                    model.setCustomView(pageFilter.getItemType(inventoryItem.getJsonData()));
                    model.setInventory(inventoryItem);
                    model.setSpanCount(1);
                    model.setTopSpacing(true);
                    model.setPosition(pos);
                    model.setInventoryPosition(noOfTabs);
                    model.markLastRow();
                    model.setHeaderText(inventoryId);
                    model.setFooter(inventoryName);
                    model.setLinkText(pageType);
                    model.setButtonText(projectSection);
                    model.setPageData(projectData);
                    model.setLanguage(language);
                    model.setWidgetId(widget.getWidgetId());
                    personalizedModels.add(model);
                    personalizationData.put(pos, personalizedModels);
                    inventoriesById.put(inventoryId, inventoryItem);
                }
            }
        }

        if (mTraceFlow == 1) {
            NdnPageRenderingTrace.stopTrace(TraceMethod.ProcessPersonalizationResponseInRepo);
        }
        // Returns the widgetsByPosition field itself.
        return personalizationData;
    }

    /**
     * Appends layout rows for each inventory to widgets in response order and returns that same
     * list. It doesn't clear the list, so callers must, as processIncomingResponse does. Each
     * inventory's position is its index plus modelCount, so modelCount 3 puts the first at pos 3.
     * Rendered inventories are also recorded in inventoryList and inventoriesById. A non-blank
     * pageType turns on queuing of "full" and "partial" inventories for personalization.
     */
    public final ArrayList<WidgetModel> buildWidgetList(int modelCount, String pageType, List<InventoryItem> inventories) {
        // inventories must be non-null, and null entries in it are skipped.
        for (int counter = 0; counter < inventories.size(); counter++) {
            final InventoryItem inventoryItems = inventories.get(counter);
            if (inventoryItems == null) {
                continue;
            }
            final String inventoryId = inventoryItems.getInventoryId();

            // Null or empty ids are skipped; unlike processPersonalizationResponse, a
            // whitespace-only id passes.
            if (TextUtils.isEmpty(inventoryId)) {
                continue;
            }

            final String inventoryName = inventoryItems.getInventoryName();
            final String pageType_ = inventoryItems.getInventoryPageType();
            final String projectSection = inventoryItems.getInventoryPageSection();
            final String projectData = inventoryItems.getInventoryPageData();
            final String language = inventoryItems.getInventoryLang();
            final String personalizationApi = inventoryItems.getPersonalization();

            final Widget widget = inventoryItems.getWidgetData();
            // pos is fixed before the widget check, so a skipped inventory leaves a gap:
            // inventories [a, b without widget, c] with modelCount 0 get positions 0 and 2.
            final int pos = counter + modelCount;
            if (widget == null) {
                continue;
            }

            final WidgetType widgetType = widget.getWidgetType();

            // An explicit FALSE drops V3 inventories before personalization tagging, so they are
            // neither rendered nor queued.
            if (widgetType == WidgetType.PRODUCT_WIDGET_V3 && featureConfig != null) {
                final Boolean enabled = featureConfig.isProductWidgetV3Enable();
                if (enabled != null && !enabled) {
                    continue;
                }
            }

            // pageType here is the personalization page type passed in, not the inventory's own
            // page type held in pageType_.
            if (pageType != null && !"".equalsIgnoreCase(pageType.trim())) {
                // A "full" inventory, in any letter case, is always queued. Its query goes in
                // under the index, and an EMPTY placeholder row holds its pos. It is recorded in
                // inventoryList but not in inventoriesById, so its personalized rows later get
                // inventoryPosition 0 through noOfTabs unless another inventory stored the same
                // id.
                if ("full".equalsIgnoreCase(personalizationApi)) {
                    final JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("page_type", pageType_);
                        jsonObject.put("page_section", projectSection);
                        jsonObject.put("page_data", projectData);
                        // query_id carries pos while the queue key is the response index; the two
                        // differ by modelCount.
                        jsonObject.put("query_id", pos);
                        // A null widget id is sent as an empty string.
                        jsonObject.put("current_wid", widget.getWidgetId() == null ? "" : widget.getWidgetId());
                        jsonObject.put("dn_inventory_position", inventoryItems.getPositionIndex());
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    personalizationInventories.put(counter, jsonObject);
                    // The placeholder has no config and no tiles; it carries the personalization
                    // type, pos and the inventory's positionIndex.
                    final WidgetModel model = new WidgetModel(null);
                    model.setPersonalizationType(personalizationApi);
                    model.setWidgetType(WidgetType.EMPTY);
                    model.setPosition(pos);
                    model.setInventoryPosition(inventoryItems.getPositionIndex());
                    widgets.add(model);
                    final JSONObject inventoryingObj = new JSONObject();
                    try {
                        inventoryingObj.put("inventoryId", inventoryItems.getInventoryId());
                        inventoryingObj.put("inventoryName", inventoryItems.getInventoryName());
                        inventoryingObj.put("inventoryPageType", inventoryItems.getInventoryPageType());
                        inventoryingObj.put("inventoryPageSection", inventoryItems.getInventoryPageSection());
                        inventoryingObj.put("inventoryPageData", inventoryItems.getInventoryPageData());
                        inventoryList.add(inventoryingObj);
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                        if (errorHandler != null) {
                            errorHandler.onError(exception);
                        }
                    }
                    continue;
                } else if ("partial".equalsIgnoreCase(personalizationApi)) {
                    // A "partial" inventory is queued the same way but keeps rendering its current
                    // widget below; only an EMPTY widget turns it into a placeholder like "full".
                    final JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("page_type", pageType_);
                        jsonObject.put("page_section", projectSection);
                        jsonObject.put("page_data", projectData);
                        jsonObject.put("current_wid", widget.getWidgetId() == null ? "" : widget.getWidgetId());
                        jsonObject.put("query_id", pos);
                        jsonObject.put("dn_inventory_position", inventoryItems.getPositionIndex());
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                        if (errorHandler != null) {
                            errorHandler.onError(exception);
                        }
                    }
                    // The query is queued even when building it failed partway, with whatever keys
                    // were put before the failure.
                    personalizationInventories.put(counter, jsonObject);
                    if (widgetType == WidgetType.EMPTY) {
                        final WidgetModel model = new WidgetModel(null);
                        model.setPersonalizationType(personalizationApi);
                        model.setWidgetType(WidgetType.EMPTY);
                        model.setPosition(pos);
                        model.setInventoryPosition(inventoryItems.getPositionIndex());
                        widgets.add(model);
                        final JSONObject inventoryingObj = new JSONObject();
                        try {
                            inventoryingObj.put("inventoryId", inventoryItems.getInventoryId());
                            inventoryingObj.put("inventoryName", inventoryItems.getInventoryName());
                            inventoryingObj.put("inventoryPageType", inventoryItems.getInventoryPageType());
                            inventoryingObj.put("inventoryPageSection", inventoryItems.getInventoryPageSection());
                            inventoryingObj.put("inventoryPageData", inventoryItems.getInventoryPageData());
                            inventoryList.add(inventoryingObj);
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                            if (errorHandler != null) {
                                errorHandler.onError(exception);
                            }
                        }
                        continue;
                    }
                }
            }

            // EMPTY inventories that weren't queued produce nothing, not even an inventory record.
            if (widgetType == WidgetType.EMPTY) {
                continue;
            } else if (widgetType == WidgetType.APP_CONFIG) {
                // Nine background keys are copied into the shared map, and that same map object is
                // republished, so later pages mutate what observers hold. No row or inventory
                // record is made, and null parameters leave the earlier values.
                if (widget.getParameters() != null) {
                    heroBackgroundStyles.put("hpBkgType", widget.getParameters().getHpBkgType());
                    heroBackgroundStyles.put("hpBkgColor", widget.getParameters().getHpBkgColor());
                    heroBackgroundStyles.put("hpBkgImageUrl", widget.getParameters().getHpBkgImageUrl());
                    heroBackgroundStyles.put("hpBkgColorEnd", widget.getParameters().getHpBkgColorEnd());
                    heroBackgroundStyles.put("imageVerticalRepeat", widget.getParameters().getImageVerticalRepeat());
                    heroBackgroundStyles.put("imageHorizontalPercentage", widget.getParameters().getImageHorizontalPercentage());
                    heroBackgroundStyles.put("hpBkgColorDegree", widget.getParameters().getHpBkgColorDegree());
                    heroBackgroundStyles.put("page_ui_theme", widget.getParameters().getPageUiTheme());
                    heroBackgroundStyles.put("image_aspect_ratio", widget.getParameters().getImageAspectRatio());
                    backgroundLiveData.setValue(heroBackgroundStyles);
                }
            } else if (widgetType == WidgetType.ENTRY_CONFIG) {
                // Replaces any earlier entry config; no row or inventory record is made.
                entryConfigs.put("entryConfigSection", inventoryItems);
                entryConfigLiveData.setValue(entryConfigs);
            } else if (widgetType == WidgetType.WEB_VIEW ||
                    widgetType == WidgetType.TIMER_WIDGET ||
                    widgetType == WidgetType.CAROUSEL_V2 ||
                    widgetType == WidgetType.RECOMMENDATION_WIDGET ||
                    widgetType == WidgetType.PRODUCT_WIDGET_V2 ||
                    widgetType == WidgetType.PRODUCT_WIDGET_V3 || widgetType == WidgetType.Grid_V2 ||
                    widgetType == WidgetType.SLIDING_WIDGET_V2 || widgetType == WidgetType.GROUP_WIDGET ||
                    widgetType == WidgetType.BUTTON_GRID || widgetType == WidgetType.FITCODE_PROFILE ||
                    widgetType == WidgetType.TAGGED_SLIDING_WIDGET || widgetType == WidgetType.InFocus ||
                    widgetType == WidgetType.FullWidthImage || widgetType == WidgetType.Slider || widgetType == WidgetType.Grid ||
                    widgetType == WidgetType.Banner || widgetType == WidgetType.TextGrid ||
                    widgetType == WidgetType.SplitBanner || widgetType == WidgetType.LIST_VIEW_WIDGET) {
                final String parentId = widget.getParentId();
                final String widgetId = widget.getWidgetId();

                // FullWidthImage becomes one row built from the widget's own source with empty
                // texts. It is recorded and the loop moves on, with no config, tiles or styles
                // needed.
                if (widgetType == WidgetType.FullWidthImage) {
                    final WidgetModel model = buildRequest(null, inventoryId, inventoryName, pageType_, projectSection);
                    model.setPageData(projectData);
                    model.setLanguage(language);
                    model.setPersonalizationType(personalizationApi);
                    model.setWidgetId(widgetId);
                    model.setParentId(parentId);
                    model.setWidgetType(widgetType);
                    model.setTitle("");
                    model.setDescription("");
                    model.setTileType("");
                    model.setSource(widget.getSource());
                    model.setSpanCount(1);
                    model.setPosition(pos);
                    model.setInventoryPosition(inventoryItems.getPositionIndex());
                    model.setItemIndex(0);
                    model.setTopSpacing(true);
                    model.markLastRow();
                    widgets.add(model);
                    // Recording happens inside each early branch because each one ends with
                    // continue before the shared record at the end of the loop.
                    inventoriesById.put(inventoryId, inventoryItems);
                    final JSONObject inventory = new JSONObject();
                    try {
                        inventory.put("inventoryId", inventoryItems.getInventoryId());
                        inventory.put("inventoryName", inventoryItems.getInventoryName());
                        inventory.put("inventoryPageType", inventoryItems.getInventoryPageType());
                        inventory.put("inventoryPageSection", inventoryItems.getInventoryPageSection());
                        inventory.put("inventoryPageData", inventoryItems.getInventoryPageData());
                        inventoryList.add(inventory);
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                        if (errorHandler != null) {
                            errorHandler.onError(exception);
                        }
                    }
                    continue;
                }
                WidgetConfig widgetConfig;
                // The config and tabs come from the same three sources as in
                // processPersonalizationResponse, and only index 0 can start selected.
                if (widgetType == WidgetType.TABBED_WIDGET && widget.getChildren().size() > 0 &&
                        (WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(widget.getChildren().get(0).getType()))) {
                    widgetConfig = gson.fromJson(widget.getChildren().get(0).getParameters().metadata, WidgetConfig.class);
                    widgetConfig.setGsonElement(widget.getChildren().get(0).getParameters().metadata);
                } else if (widget.getChildren() != null && !widget.getChildren().isEmpty() && widget.getParameters() != null && widget.getParameters().getDisplayType() != null && widget.getParameters().getDisplayType().equalsIgnoreCase("tabbed") && widget.getParameters().getRandomize() != null && widget.getParameters().getRandomize().equalsIgnoreCase("no")) {
                    widgetConfig = widget.getParameters();
                    ArrayList<Selection> tabs = new ArrayList<>();
                    for (int counter1 = 0; counter1 < widget.getChildren().size(); counter1++) {
                        if (widget.getChildren() != null && widget.getChildren().size() > 0 && widget.getChildren().get(counter1).getParameters() != null && !TextUtils.isEmpty(widget.getChildren().get(counter1).getParameters().getTabTitle())) {
                            String title = widget.getChildren().get(counter1).getParameters().getTabTitle();
                            boolean isFirstSelected;
                            if (counter1 == 0) {
                                isFirstSelected = true;
                            } else {
                                isFirstSelected = false;
                            }
                            Selection selectionItem = new Selection(counter1, title, isFirstSelected);
                            tabs.add(selectionItem);
                        }
                    }
                    widget.enableTabs();
                    widgetConfig.setTabs(tabs);
                } else {
                    // The parameters must be non-null here, since setTabs is called on them
                    // unconditionally.
                    widgetConfig = widget.getParameters();
                    ArrayList<Selection> tabs = new ArrayList<>();
                    if (widgetConfig != null && widgetConfig.getTabNames() != null && widgetConfig.getTabNames().size() > 0) {
                        for (int counter1 = 0; counter1 < widget.getParameters().getTabNames().size(); counter1++) {
                            boolean isFirstSelected;
                            if (counter1 == 0) {
                                isFirstSelected = true;
                            } else {
                                isFirstSelected = false;
                            }
                            Selection selectionItem = new Selection(counter1, (String) widgetConfig.getTabNames().get(counter1), isFirstSelected);
                            tabs.add(selectionItem);
                        }
                    }
                    widgetConfig.setTabs(tabs);
                }
                // Styles are parsed before any row is built from this config.
                applyWidgetStyles(widgetConfig, widgetType);
                // FITCODE_PROFILE and TIMER_WIDGET become one row with empty texts and, unlike the
                // personalization path, no image source; no header or tiles are considered.
                if (widgetType == WidgetType.FITCODE_PROFILE || widgetType == WidgetType.TIMER_WIDGET) {
                    final WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType_, projectSection);
                    model.setPageData(projectData);
                    model.setLanguage(language);
                    model.setPersonalizationType(personalizationApi);
                    model.setWidgetId(widgetId);
                    model.setParentId(parentId);
                    model.setWidgetType(widgetType);
                    model.setTitle("");
                    model.setDescription("");
                    model.setTileType("");
                    model.setSpanCount(1);
                    model.setPosition(pos);
                    model.setInventoryPosition(inventoryItems.getPositionIndex());
                    model.setItemIndex(0);
                    model.setTopSpacing(true);
                    model.markLastRow();
                    widgets.add(model);
                    inventoriesById.put(inventoryId, inventoryItems);
                    final JSONObject inventory = new JSONObject();
                    try {
                        inventory.put("inventoryId", inventoryItems.getInventoryId());
                        inventory.put("inventoryName", inventoryItems.getInventoryName());
                        inventory.put("inventoryPageType", inventoryItems.getInventoryPageType());
                        inventory.put("inventoryPageSection", inventoryItems.getInventoryPageSection());
                        inventory.put("inventoryPageData", inventoryItems.getInventoryPageData());
                        inventoryList.add(inventory);
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                        if (errorHandler != null) {
                            errorHandler.onError(exception);
                        }
                    }
                    continue;
                }
                final String title = widgetConfig.getTitle();
                final String description = widgetConfig.getDescription();
                // Unlike the personalization path, a non-empty subtitle also triggers a header row
                // here.
                final String fWidget = widgetConfig.getSubTitle();
                String layout = widgetConfig.getNoOfCols();
                final String requiredOrientation = widgetConfig.getOrientation();

                // Same theme overrides as in processPersonalizationResponse: two themes force "2"
                // columns and "content_widget" forces "1".
                if (widgetConfig.getTheme() != null) {
                    switch (widgetConfig.getTheme()) {
                        case "new_abroad_widget":
                        case "button_outline":
                            layout = "2";
                            break;
                        case "content_widget":
                            layout = "1";
                            break;
                    }
                }

                // A null child list skips the inventory before it is recorded in inventoryList or
                // inventoriesById.
                if (widget.getChildren() == null) {
                    continue;
                }

                // Tile order is settled before the tiles are read.
                switch (widgetType) {
                    case Grid:
                    case Grid_V2:
                    case TextGrid:
                    case Slider:
                    case InFocus:
                    case Banner:
                    case CAROUSEL_V2:
                    case BUTTON_GRID:
                    case SLIDING_WIDGET_V2:
                    case TAGGED_SLIDING_WIDGET:
                    case SplitBanner:
                        arrangeWidgets(widget);
                        break;
                    default:
                        break;
                }

                final List<ProductTile> tiles;
                if (widgetType == WidgetType.TABBED_WIDGET && widget.getChildren().size() > 0 &&
                        WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(widget.getChildren().get(0).getType())) {
                    tiles = Arrays.asList(gson.fromJson(widget.getChildren().get(0).jsonData.get("children"), ProductTile[].class));
                    NdnUtils.deserializeWidgets(gson, tiles);
                } else {
                    tiles = widget.getChildren();
                }
                // Empty tiles skip the inventory before any header row or record is made, except
                // for WEB_VIEW.
                if (widgetType != WidgetType.WEB_VIEW && tiles.size() == 0) {
                    continue;
                }
                // Display type is matched by prefix and case-sensitively here, so "snaptogrid_v2"
                // qualifies while "SnapToGrid" doesn't. The carousel becomes one row holding all
                // tiles, with no header and no inventoryPosition, is recorded, and the loop moves
                // on.
                if (widgetType == WidgetType.CAROUSEL_V2 && widgetConfig.getDisplayType() != null && !"".equalsIgnoreCase(widgetConfig.getDisplayType().trim()) && widgetConfig.getDisplayType().startsWith("snaptogrid")) {
                    final WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType_, projectSection);
                    model.setPageData(projectData);
                    model.setPersonalizationType(personalizationApi);
                    model.setWidgetId(widgetId);
                    model.setParentId(parentId);
                    model.setWidgetType(widgetType);
                    model.setProducts(tiles);
                    model.setSpanCount(1);
                    model.setPosition(pos);
                    model.setTopSpacing(true);
                    model.markLastRow();
                    model.setTagStyle(widget);
                    widgets.add(model);
                    inventoriesById.put(inventoryId, inventoryItems);
                    final JSONObject inventory = new JSONObject();
                    try {
                        inventory.put("inventoryId", inventoryItems.getInventoryId());
                        inventory.put("inventoryName", inventoryItems.getInventoryName());
                        inventory.put("inventoryPageType", inventoryItems.getInventoryPageType());
                        inventory.put("inventoryPageSection", inventoryItems.getInventoryPageSection());
                        inventory.put("inventoryPageData", inventoryItems.getInventoryPageData());
                        inventoryList.add(inventory);
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                        if (errorHandler != null) {
                            errorHandler.onError(exception);
                        }
                    }
                    continue;
                } else if (widgetType == WidgetType.CAROUSEL_V2 && widgetConfig.getDisplayType() != null && !"".equalsIgnoreCase(widgetConfig.getDisplayType().trim()) && widgetConfig.getDisplayType().startsWith("tabbed")) {
                    // Same single-row handling for display types beginning with "tabbed".
                    final WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType_, projectSection);
                    model.setPageData(projectData);
                    model.setPersonalizationType(personalizationApi);
                    model.setWidgetId(widgetId);
                    model.setParentId(parentId);
                    model.setWidgetType(widgetType);
                    model.setProducts(tiles);
                    model.setSpanCount(1);
                    model.setPosition(pos);
                    model.setTopSpacing(true);
                    model.markLastRow();
                    model.setTagStyle(widget);
                    widgets.add(model);
                    inventoriesById.put(inventoryId, inventoryItems);
                    final JSONObject inventory = new JSONObject();
                    try {
                        inventory.put("inventoryId", inventoryItems.getInventoryId());
                        inventory.put("inventoryName", inventoryItems.getInventoryName());
                        inventory.put("inventoryPageType", inventoryItems.getInventoryPageType());
                        inventory.put("inventoryPageSection", inventoryItems.getInventoryPageSection());
                        inventory.put("inventoryPageData", inventoryItems.getInventoryPageData());
                        inventoryList.add(inventory);
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                        if (errorHandler != null) {
                            errorHandler.onError(exception);
                        }
                    }
                    continue;
                }
                boolean hasHeader = false;
                // The grouping lets LIST_VIEW_WIDGET skip a header only for a title; a
                // description, subtitle or visible-header flag still adds one for it.
                // TextUtils.isEmpty doesn't trim, so a whitespace-only title or description still
                // produces a header here.
                if ((widgetType != WidgetType.LIST_VIEW_WIDGET && !TextUtils.isEmpty(title)) || !TextUtils.isEmpty(description) || (fWidget != null && !fWidget.isEmpty()) || widgetConfig.isHeaderVisible()) {
                    final WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType_, projectSection);
                    model.setPageData(projectData);
                    model.setLanguage(language);
                    model.setPersonalizationType(personalizationApi);
                    model.setWidgetId(widgetId);
                    model.setParentId(parentId);
                    if (widgetType == WidgetType.Grid || widgetType == WidgetType.Grid_V2 ||
                            widgetType == WidgetType.TextGrid || widgetType == WidgetType.BUTTON_GRID) {
                        model.markGridHeader();
                    } else if (widgetType == WidgetType.InFocus) {
                        if ("vertical".equalsIgnoreCase(requiredOrientation)) {
                            model.markGridHeader();
                        }
                    }

                    switch (widgetType) {
                        case Slider:
                        case Banner:
                        case CAROUSEL_V2:
                        case SLIDING_WIDGET_V2:
                        case TAGGED_SLIDING_WIDGET:
                            model.setTagStyle(widget);
                            model.setHeaderWidgetType(widgetType.getWidgetTypeName());
                            model.setWidgetType(WidgetType.CustomHeaderV2);
                            break;
                        default:
                            markCollectionBanner(widget, model);
                            model.setWidgetType(WidgetType.CustomHeader);
                    }
                    model.setSpanCount(1);
                    model.setPosition(pos);
                    model.setInventoryPosition(inventoryItems.getPositionIndex());
                    model.setTopSpacing(true);
                    widgets.add(model);
                    hasHeader = true;
                }
                // WEB_VIEW gets one row and no tiles; it is the only type allowed to arrive here
                // with an empty tile list.
                if (widgetType == WidgetType.WEB_VIEW) {
                    final WidgetModel model = new WidgetModel(widgetConfig);
                    model.setWidgetType(widgetType);
                    model.setHeaderText(inventoryId);
                    model.setFooter(inventoryName);
                    model.setLinkText(pageType_);
                    model.setButtonText(projectSection);
                    model.setPageData(projectData);
                    model.setLanguage(language);
                    model.setPersonalizationType(personalizationApi);
                    model.setWidgetId(widgetId);
                    model.setParentId(parentId);
                    model.setWidgetType(widgetType);
                    model.setSpanCount(1);
                    model.markLastRow();
                    model.setPosition(pos);
                    model.setInventoryPosition(inventoryItems.getPositionIndex());
                    widgets.add(model);
                } else if (widgetType == WidgetType.GROUP_WIDGET) {
                    // GROUP_WIDGET becomes one row over all tiles, with top spacing only when no
                    // header was added.
                    final WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType_, projectSection);
                    model.setPageData(projectData);
                    model.setLanguage(language);
                    model.setPersonalizationType(personalizationApi);
                    model.setWidgetId(widgetId);
                    model.setParentId(parentId);
                    model.setWidgetType(widgetType);
                    model.setProducts(tiles);
                    model.setSpanCount(1);
                    model.setPosition(pos);
                    model.setInventoryPosition(inventoryItems.getPositionIndex());
                    model.setTopSpacing(!hasHeader);
                    model.markLastRow();
                    widgets.add(model);
                } else if (widgetType == WidgetType.TABBED_WIDGET && tiles.size() > 0 &&
                        WidgetType.SLIDING_WIDGET_V2.getWidgetTypeName().equalsIgnoreCase(widget.getChildren().get(0).getType())) {
                    final WidgetModel model = new WidgetModel(widget.getParameters());
                    model.setHeaderText(inventoryId);
                    model.setFooter(inventoryName);
                    model.setLinkText(pageType_);
                    model.setButtonText(projectSection);
                    model.setPageData(projectData);
                    model.setPersonalizationType(personalizationApi);
                    model.setWidgetId(widgetId);
                    model.setParentId(parentId);
                    model.setWidgetType(widgetType);
                    model.setProducts(widget.getChildren());
                    model.setSpanCount(1);
                    model.setPosition(pos);
                    model.setInventoryPosition(inventoryItems.getPositionIndex());
                    model.setTopSpacing(!hasHeader);
                    model.markLastRow();
                    widgets.add(model);
                } else if (widgetType == WidgetType.TAGGED_SLIDING_WIDGET) {
                    final WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType_, projectSection);
                    model.setPageData(projectData);
                    model.setLanguage(language);
                    model.setPersonalizationType(personalizationApi);
                    model.setWidgetId(widgetId);
                    model.setParentId(parentId);
                    model.setWidgetType(widgetType);
                    model.setProducts(tiles);
                    model.setSpanCount(1);
                    model.setPosition(pos);
                    model.setInventoryPosition(inventoryItems.getPositionIndex());
                    model.setTopSpacing(!hasHeader);
                    model.markLastRow();
                    widgets.add(model);
                } else if (widgetType == WidgetType.RECOMMENDATION_WIDGET ||
                        widgetType == WidgetType.PRODUCT_WIDGET_V3 ||
                        (widgetType == WidgetType.PRODUCT_WIDGET_V2 && "Horizontal".equalsIgnoreCase(widgetConfig.getScrollDirection()))) {
                    // The scroll direction is compared ignoring case. One row holds all tiles and
                    // is flagged as having a badge once any tile has a non-empty badge; V2 and V3
                    // rows take top spacing even under a header.
                    final WidgetModel model = new WidgetModel(widgetConfig);
                    // widgets.size() at this moment is exactly the index this row takes once
                    // added, whether or not a header row went in before it.
                    model.setListIndex(widgets.size());
                    model.setWidgetType(widgetType);
                    model.setHeaderText(inventoryId);
                    model.setFooter(inventoryName);
                    model.setLinkText(pageType_);
                    model.setButtonText(projectSection);
                    model.setPageData(projectData);
                    model.setLanguage(language);
                    model.setPersonalizationType(personalizationApi);
                    model.setWidgetId(widgetId);
                    model.setParentId(parentId);
                    model.setWidgetType(widgetType);
                    for (int counter1 = 0; counter1 < tiles.size(); counter1++) {
                        if (!TextUtils.isEmpty(tiles.get(counter1).getBadge())) {
                            model.markHasBadge();
                            break;

                        }
                    }
                    model.setProducts(tiles);
                    model.setSpanCount(1);
                    model.markLastRow();
                    if (widgetType == WidgetType.PRODUCT_WIDGET_V2 || widgetType == WidgetType.PRODUCT_WIDGET_V3) {
                        model.setTopSpacing(true);
                    } else {
                        model.setTopSpacing(!hasHeader);
                    }
                    model.setPosition(pos);
                    model.setInventoryPosition(inventoryItems.getPositionIndex());
                    widgets.add(model);
                } else if (widgetType == WidgetType.SplitBanner) {
                    // Up to two half-width rows, one per tile. Here the media list must be
                    // non-null, since it is read without a null check, and an empty one drops that
                    // tile's row.
                    int count = Math.min(tiles.size(), 2);
                    for (int i = 0; i < count; i++) {
                        WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType_, projectSection);
                        model.setPageData(projectData);
                        model.setLanguage(language);
                        model.setPersonalizationType(personalizationApi);
                        model.setWidgetId(widgetId);
                        model.setParentId(parentId);
                        model.setWidgetType(widgetType);
                        ProductTile productTile = tiles.get(i);
                        WidgetParameters widgetParams = productTile.getParameters();
                        final List<WidgetNode> widgetNodeList = productTile.getMedia();
                        if (widgetNodeList.size() > 0) {
                            ImageSet coverImage = widgetNodeList.get(0).getSource();
                            if (widgetNodeList.size() > 1) {
                                model.setTracker(widgetNodeList.get(widgetNodeList.size() - 1));
                            }
                            model.setLayout(widgetParams);
                            model.setTitle(productTile.getTitle());
                            model.setDescription(productTile.getSubTitle());
                            model.setTileType(productTile.getType());
                            model.setSource(coverImage);
                            model.setSpanCount(2);
                            model.setTopSpacing(!hasHeader);
                            model.markLastRow();
                            model.setPosition(pos);
                            model.setInventoryPosition(inventoryItems.getPositionIndex());
                            model.setItemIndex(i);
                            model.setColumnIndex(i);
                            model.setCallback(productTile);
                            widgets.add(model);
                        }
                    }
                } else if (widgetType == WidgetType.InFocus) {
                    // Same two InFocus shapes as in processPersonalizationResponse: a lead row
                    // plus one remaining-tiles row, or one row per tile.
                    if ("horizontal".equalsIgnoreCase(requiredOrientation) || "transparent_bkg".equalsIgnoreCase(widgetConfig.getTheme())) {
                        WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType_, projectSection);
                        model.setPageData(projectData);
                        model.setLanguage(language);
                        model.setPersonalizationType(personalizationApi);
                        model.setWidgetId(widgetId);
                        model.setParentId(parentId);

                        ProductTile productTile = tiles.get(0);
                        WidgetParameters widgetParams = productTile.getParameters();
                        final List<WidgetNode> widgetNodeList = productTile.getMedia();
                        if (widgetNodeList.size() > 0) {
                            ImageSet coverImage = widgetNodeList.get(0).getSource();
                            if (widgetNodeList.size() > 1) {
                                model.setTracker(widgetNodeList.get(widgetNodeList.size() - 1));
                            }
                            model.setLayout(widgetParams);
                            model.setWidgetType(WidgetType.InFocusFullWidthImage);
                            model.setTitle(productTile.getTitle());
                            model.setDescription(productTile.getSubTitle());
                            model.setTileType(productTile.getType());
                            model.setSource(coverImage);
                            model.setSpanCount(1);
                            model.setPosition(pos);
                            model.setInventoryPosition(inventoryItems.getPositionIndex());
                            model.setItemIndex(productTile.getPositionInParent() - 1);
                            model.setColumnIndex(0);
                            model.setTopSpacing(!hasHeader);
                            model.setCallback(productTile);
                            widgets.add(model);
                        }

                        if (tiles.size() > 1) {
                            WidgetModel remainingWidgetModel = new WidgetModel(widgetConfig);

                            remainingWidgetModel.setWidgetType(widgetType);
                            remainingWidgetModel.setHeaderText(inventoryId);
                            remainingWidgetModel.setFooter(inventoryName);
                            remainingWidgetModel.setLinkText(pageType_);
                            remainingWidgetModel.setButtonText(projectSection);
                            remainingWidgetModel.setPageData(projectData);
                            remainingWidgetModel.setLanguage(language);
                            remainingWidgetModel.setPersonalizationType(personalizationApi);
                            remainingWidgetModel.setWidgetId(widgetId);
                            remainingWidgetModel.setParentId(parentId);
                            remainingWidgetModel.setWidgetType(widgetType);
                            remainingWidgetModel.setProducts(tiles.subList(1, tiles.size()));
                            remainingWidgetModel.setSpanCount(1);
                            remainingWidgetModel.markLastRow();
                            remainingWidgetModel.setPosition(pos);
                            remainingWidgetModel.setInventoryPosition(inventoryItems.getPositionIndex());
                            widgets.add(remainingWidgetModel);
                        }
                    } else {
                        int noOfCols;
                        ProductTile productTile;
                        int finalRowIndex = tiles.size() - 1;
                        try {
                            if (parseIntOrFloat(layout) > 1) {
                                noOfCols = parseIntOrFloat(layout);
                            } else {
                                noOfCols = 1;
                            }
                        } catch (NumberFormatException numberFormatException) {
                            noOfCols = 1;
                            if (errorHandler != null) {
                                errorHandler.onError(numberFormatException);
                            }
                        }

                        // The remainder is computed over the tiles after the lead, so 6 tiles in 2
                        // columns mark only counter 5 as a last row.
                        int modRemainder = (tiles.size() - 1) % noOfCols;
                        for (int counter1 = 0; counter1 < tiles.size(); counter1++) {
                            WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType_, projectSection);
                            model.setPageData(projectData);
                            model.setLanguage(language);
                            model.setPersonalizationType(personalizationApi);
                            model.setWidgetId(widgetId);
                            model.setParentId(parentId);
                            productTile = tiles.get(counter1);
                            WidgetParameters widgetParams = productTile.getParameters();
                            final List<WidgetNode> widgetNodeList = productTile.getMedia();
                            if (counter1 == 0) {
                                model.setWidgetType(WidgetType.InFocusFullWidthImage);
                                model.setSpanCount(1);
                                model.markLastRow();
                                model.setTopSpacing(!hasHeader);
                            } else {
                                model.setWidgetType(widgetType);
                                model.setSpanCount(noOfCols);
                                if (finalRowIndex - counter1 < (modRemainder == 0 || noOfCols == 1 ? noOfCols : modRemainder)) {
                                    model.markLastRow();
                                }
                            }

                            if (widgetNodeList.size() > 0) {
                                ImageSet coverImage = widgetNodeList.get(0).getSource();
                                if (widgetNodeList.size() > 1) {
                                    model.setTracker(widgetNodeList.get(widgetNodeList.size() - 1));
                                }
                                model.setLayout(widgetParams);
                                model.setTitle(productTile.getTitle());
                                model.setDescription(productTile.getSubTitle());
                                model.setTileType(productTile.getType());
                                model.setSource(coverImage);

                                model.setPosition(pos);
                                model.setInventoryPosition(inventoryItems.getPositionIndex());
                                model.setItemIndex(productTile.getPositionInParent() - 1);
                                model.setColumnIndex(counter1);
                                model.setCallback(productTile);
                                widgets.add(model);
                            }
                        }
                    }

                } else if (widgetType == WidgetType.Banner || widgetType == WidgetType.CAROUSEL_V2 || widgetType == WidgetType.Slider || widgetType == WidgetType.SLIDING_WIDGET_V2) {
                    final WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType_, projectSection);
                    model.setPageData(projectData);
                    model.setLanguage(language);
                    model.setPersonalizationType(personalizationApi);
                    model.setWidgetId(widgetId);
                    model.setParentId(parentId);
                    model.setWidgetType(widgetType);
                    model.setProducts(tiles);
                    model.setSpanCount(1);
                    model.setPosition(pos);
                    model.setInventoryPosition(inventoryItems.getPositionIndex());
                    model.setTagStyle(widget);
                    // Sliding and carousel rows take top spacing even under a header.
                    if (widgetType == WidgetType.SLIDING_WIDGET_V2 || widgetType == WidgetType.CAROUSEL_V2) {
                        model.setTopSpacing(true);
                    } else {
                        model.setTopSpacing(!hasHeader);
                    }
                    model.markLastRow();
                    widgets.add(model);
                } else if (widgetType == WidgetType.BUTTON_GRID) {
                    // Same per-tile button grid as in processPersonalizationResponse; the column
                    // count is reparsed for every tile and starts at 1.
                    int noOfColumns = 1;
                    int paddingCounter = 0;
                    for (int counter1 = 0; counter1 < tiles.size(); counter1++) {
                        WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType_, projectSection);
                        model.setPageData(projectData);
                        model.setLanguage(language);
                        model.setPersonalizationType(personalizationApi);
                        model.setWidgetId(widgetId);
                        model.setParentId(parentId);
                        model.setWidgetType(widgetType);
                        ProductTile singlePos = tiles.get(counter1);
                        WidgetParameters parameters = singlePos.getParameters();
                        model.setLayout(parameters);
                        model.setTitle(singlePos.getTitle());
                        model.setDescription(singlePos.getSubTitle());
                        model.setTileType(singlePos.getType());
                        try {
                            if (!TextUtils.isEmpty(layout) && !"0".equalsIgnoreCase(layout)) {
                                noOfColumns = Integer.parseInt(layout);
                            }
                        } catch (NumberFormatException numberFormatException) {
                            if (errorHandler != null) {
                                errorHandler.onError(numberFormatException);
                            }
                        }

                        model.setSpanCount(noOfColumns);
                        model.setPosition(pos);
                        model.setInventoryPosition(inventoryItems.getPositionIndex());
                        model.setItemIndex(counter1);
                        model.setColumnIndex(counter1);
                        // Without a header, top spacing goes to the first noOfColumns tiles only.
                        if (!hasHeader && paddingCounter < noOfColumns) {
                            model.setTopSpacing(true);
                            paddingCounter = paddingCounter + 1;
                        }
                        // Marks the last noOfColumns tiles whatever the remainder, so 5 tiles in 2
                        // columns mark indices 3 and 4.
                        if (tiles.size() - (counter1 + 1) < noOfColumns) {
                            model.markLastRow();
                        }
                        model.setCallback(singlePos);
                        widgets.add(model);
                    }
                } else if (widgetType == WidgetType.LIST_VIEW_WIDGET) {
                    // One row over all tiles. Its inventoryPosition is the item's positionIndex,
                    // and its list index is the slot it takes in widgets.
                    WidgetModel model = new WidgetModel(widgetConfig);
                    model.setWidgetType(widgetType);
                    model.setListIndex(widgets.size());
                    model.setHeaderText(inventoryId);
                    model.setFooter(inventoryName);
                    model.setLinkText(pageType_);
                    model.setButtonText(projectSection);
                    model.setPageData(projectData);
                    model.setLanguage(language);
                    model.setPersonalizationType(personalizationApi);
                    model.setWidgetId(widgetId);
                    model.setParentId(parentId);
                    model.setWidgetType(widgetType);
                    model.setProducts(tiles);
                    model.setSpanCount(1);
                    model.markLastRow();
                    model.setTopSpacing(true);
                    model.setPosition(pos);
                    model.setInventoryPosition(inventoryItems.getPositionIndex());
                    widgets.add(model);
                } else if (widgetType == WidgetType.Grid_V2 && getEnabledFlag()) {
                    // One model per row of noOfColumns tiles.
                    try {
                        // Rows are sized as in the personalization path, so 7 tiles in 3 columns
                        // make rows [0,3), [3,6) and [6,7).
                        int noOfColumns = parseIntOrFloat(layout);
                        if (noOfColumns <= 1) {
                            noOfColumns = 1;
                        }
                        int noOfRows = tiles.size() / noOfColumns;
                        if ((tiles.size() % noOfColumns) != 0) {
                            noOfRows = noOfRows + 1;
                        }
                        int start = 0;
                        int end;
                        int remainingItems = (tiles.size() % noOfColumns);
                        int innerCounter = 0;
                        for (int i3 = 0; i3 < noOfRows; i3++) {
                            List<ProductTile> gridItems = new ArrayList<>();
                            if (remainingItems == 0) {
                                end = start + noOfColumns;
                                gridItems = tiles.subList(start, end);
                            } else {
                                end = i3 == noOfRows - 1 ? (start + remainingItems) : (start + noOfColumns);
                                gridItems = tiles.subList(start, end);
                            }
                            final WidgetModel singleWidgetModel = new WidgetModel(widgetConfig);
                            if (i3 == 0) {
                                singleWidgetModel.setTopSpacing(true);
                            }
                            if (i3 == noOfRows - 1) {
                                singleWidgetModel.markLastRow();
                            }
                            singleWidgetModel.setProducts(gridItems);
                            // Ranks run from 0 across all rows, and the row ends with its last
                            // tile's title, layout, description, type, callback and tag style.
                            for (int counter1 = 0; counter1 < gridItems.size(); counter1++) {
                                gridItems.get(counter1).setRank(innerCounter);
                                singleWidgetModel.setTitle(gridItems.get(counter1).getTitle());
                                singleWidgetModel.setLayout(gridItems.get(counter1).getParameters());
                                singleWidgetModel.setDescription(gridItems.get(counter1).getSubTitle());
                                singleWidgetModel.setTileType(gridItems.get(counter1).getType());
                                singleWidgetModel.setCallback(gridItems.get(counter1));
                                singleWidgetModel.setTagStyle(inventoryItems.getWidgetData());
                                if (gridItems.get(counter1).getMedia() != null && !gridItems.get(counter1).getMedia().isEmpty()) {
                                    List<WidgetNode> widgetNodeList = gridItems.get(counter1).getMedia();
                                    for (int counter2 = 0; counter2 < widgetNodeList.size(); counter2++) {
                                        singleWidgetModel.setSource(widgetNodeList.get(counter2).getSource());
                                    }
                                }
                                innerCounter = innerCounter + 1;
                            }
                            singleWidgetModel.setHeaderText(inventoryId);
                            singleWidgetModel.setFooter(inventoryName);
                            singleWidgetModel.setLinkText(pageType_);
                            singleWidgetModel.setButtonText(projectSection);
                            singleWidgetModel.setPageData(projectData);
                            singleWidgetModel.setLanguage(language);
                            singleWidgetModel.setPersonalizationType(personalizationApi);
                            singleWidgetModel.markPagedGrid();
                            singleWidgetModel.setWidgetId(widgetId);
                            singleWidgetModel.setParentId(parentId);
                            singleWidgetModel.setWidgetType(widgetType);
                            singleWidgetModel.setSpanCount(1);
                            // After the per-tile loop the row's source is replaced with the
                            // widget's own source, so unlike the personalization path no tile
                            // media remains on it.
                            singleWidgetModel.setSource(widget.getSource());
                            singleWidgetModel.setPosition(pos);
                            singleWidgetModel.setInventoryPosition(inventoryItems.getPositionIndex());
                            widgets.add(singleWidgetModel);
                            start = start + noOfColumns;
                        }
                    } catch (Exception error) {
                        // Rows added before the exception stay in widgets, and the inventory is
                        // still recorded below.
                        error.printStackTrace();
                    }
                } else {
                    // For TABBED_WIDGET, one row over its children comes first, built from the
                    // widget's own parameters; its tiles then follow as Tabbed_Grid_V2 rows.
                    if (widgetType == WidgetType.TABBED_WIDGET) {
                        final WidgetModel model = new WidgetModel(widget.getParameters());
                        model.setHeaderText(inventoryId);
                        model.setFooter(inventoryName);
                        model.setLinkText(pageType_);
                        model.setButtonText(projectSection);
                        model.setPageData(projectData);
                        model.setPersonalizationType(personalizationApi);
                        model.setWidgetId(widgetId);
                        model.setParentId(parentId);
                        model.setWidgetType(widgetType);
                        model.setProducts(widget.getChildren());
                        model.setSpanCount(1);
                        model.setPosition(pos);
                        model.setInventoryPosition(inventoryItems.getPositionIndex());
                        model.setTopSpacing(!hasHeader);
                        model.markLastRow();
                        widgets.add(model);
                    }
                    final int size = tiles.size();
                    // For Title Grid.
                    final int noOfCols;
                    int pchCounter = 0;
                    // A TextGrid with the "page_title" theme is one column whatever the layout
                    // says.
                    if (widgetType == WidgetType.TextGrid && "page_title".equalsIgnoreCase(widgetConfig.getTheme())) {
                        noOfCols = 1;
                    } else {
                        int layoutCols;
                        try {
                            if (parseIntOrFloat(layout) > 1) {
                                layoutCols = parseIntOrFloat(layout);
                            } else {
                                layoutCols = 1;
                            }
                        } catch (NumberFormatException numberFormatException) {
                            layoutCols = 1;
                            if (errorHandler != null) {
                                errorHandler.onError(numberFormatException);
                            }
                        }
                        noOfCols = layoutCols;
                    }

                    // The remainder is taken over all tiles, with the same last-row rule as the
                    // TextGrid example in processPersonalizationResponse.
                    int modRemainder = tiles.size() % noOfCols;
                    for (int counter1 = 0; counter1 < tiles.size(); counter1++) {
                        WidgetModel model = buildRequest(widgetConfig, inventoryId, inventoryName, pageType_, projectSection);
                        model.setPageData(projectData);
                        model.setLanguage(language);
                        model.setPersonalizationType(personalizationApi);
                        model.setWidgetId(widgetId);
                        model.setParentId(parentId);

                        WidgetType dataModeWidgetType = widgetType;
                        if (widgetType == WidgetType.TABBED_WIDGET) {
                            dataModeWidgetType = WidgetType.Tabbed_Grid_V2;
                        }
                        model.setWidgetType(dataModeWidgetType);
                        ProductTile productTile = tiles.get(counter1);
                        WidgetParameters widgetParams = productTile.getParameters();
                        List<WidgetNode> widgetNodes = productTile.getMedia();
                        // TextGrid rows take the text fields and layout but no image source.
                        if (widgetType == WidgetType.TextGrid) {
                            model.setLayout(widgetParams);
                            model.setTitle(productTile.getTitle());
                            model.setDescription(productTile.getSubTitle());
                            model.setTileType(productTile.getType());
                            model.setSpanCount(noOfCols);
                            model.setPosition(pos);
                            model.setInventoryPosition(inventoryItems.getPositionIndex());
                            model.setItemIndex(counter1);
                            model.setColumnIndex(counter1);
                            if (!hasHeader && pchCounter < noOfCols) {
                                model.setTopSpacing(true);
                                pchCounter = pchCounter + 1;
                            }
                            if (size - (counter1 + 1) < (modRemainder == 0 || noOfCols == 1 ? noOfCols : modRemainder)) {
                                model.markLastRow();
                            }
                            model.setCallback(productTile);
                            widgets.add(model);
                        } else {
                            // Unlike the personalization path, the flag is part of this condition.
                            // With the flag on, the tabbed Grid_V2 case no longer qualifies, and
                            // only Grid, Grid_V2 and the vertical product case on one store type
                            // build rows. With the flag off, the same four cases qualify as there.
                            if ((getEnabledFlag() || widgetType != WidgetType.TABBED_WIDGET || widget.getChildren().size() <= 0
                                    || !WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(widget.getChildren().get(0).getType()))
                                    && (widgetType != WidgetType.Grid && widgetType != WidgetType.Grid_V2
                                    && (widgetType != WidgetType.PRODUCT_WIDGET_V2
                                    || !"vertical".equalsIgnoreCase(widgetConfig.getScrollDirection())
                                    || !AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType())))) {
                                continue;
                            }

                            // Product cover images follow the same store-dependent rule as in
                            // processPersonalizationResponse.
                            if (widgetType == WidgetType.PRODUCT_WIDGET_V2) {
                                ImageSet coverImage = new ImageSet();
                                if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) || AppConfig2.storeType.equals(StoreType.MEN.getStoreType())) {
                                    ArrayList<MediaItem> images = productTile.getMedia();
                                    if (images != null && images.size() > 0) {
                                        String url = images.get(0).getUrl();
                                        coverImage = new ImageSet();
                                        coverImage.setUrl(url);
                                        coverImage.setMobileAspectRatio(1f);
                                    }
                                } else {
                                    coverImage.setUrl(productTile.getImageUrl());
                                    coverImage.setMobileAspectRatio(4f / 3);
                                }
                                model.setSource(coverImage);
                            } else if (widgetNodes != null &&
                                    widgetNodes.size() > 0 && widgetNodes.get(0) != null) {
                                model.setSource(widgetNodes.get(0).getSource());
                                if (widgetNodes.size() > 1) {
                                    model.setTracker(widgetNodes.get(widgetNodes.size() - 1));
                                }
                            }

                            model.setCallback(productTile);
                            model.setLayout(widgetParams);
                            model.setTitle(productTile.getTitle());
                            model.setDescription(productTile.getSubTitle());
                            model.setTileType(productTile.getType());
                            model.setSpanCount(noOfCols);
                            model.setPosition(pos);
                            model.setInventoryPosition(inventoryItems.getPositionIndex());
                            model.setItemIndex(productTile.getPositionInParent() - 1);
                            model.setColumnIndex(counter1);

                            // Grid_V2 and product rows take top spacing on their first noOfCols
                            // tiles even under a header.
                            if (widgetType == WidgetType.Grid_V2 || widgetType == WidgetType.PRODUCT_WIDGET_V2) {
                                if (pchCounter < noOfCols) {
                                    model.setTopSpacing(true);
                                    pchCounter = pchCounter + 1;
                                }
                            } else if (!hasHeader && pchCounter < noOfCols) {
                                model.setTopSpacing(true);
                                pchCounter = pchCounter + 1;
                            }

                            // Same last-row rule as the TextGrid rows above.
                            if (size - (counter1 + 1) < (modRemainder == 0 || noOfCols == 1 ? noOfCols : modRemainder)) {
                                model.markLastRow();
                            }
                            widgets.add(model);
                        }
                    }
                }
                // Shared record for every inventory that reached this layout branch, including
                // ones whose tiles were all skipped.
                final JSONObject inventory = new JSONObject();
                try {
                    inventory.put("inventoryId", inventoryItems.getInventoryId());
                    inventory.put("inventoryName", inventoryItems.getInventoryName());
                    inventory.put("inventoryPageType", inventoryItems.getInventoryPageType());
                    inventory.put("inventoryPageSection", inventoryItems.getInventoryPageSection());
                    inventory.put("inventoryPageData", inventoryItems.getInventoryPageData());
                    inventoryList.add(inventory);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                    if (errorHandler != null) {
                        errorHandler.onError(exception);
                    }
                }
                // A repeated id replaces the stored item but keeps its original slot.
                inventoriesById.put(inventoryId, inventoryItems);
            } else if (pageFilter != null && pageFilter.isItemVisible(inventoryItems.getJsonData())) {
                // Callback-driven row for types this class doesn't lay out. Unlike the
                // personalization path, no inventoryPosition is set, and the inventory is recorded
                // like a laid-out one.
                final WidgetModel model = new WidgetModel(null);
                model.setWidgetType(widgetType);
                model.setCustomView(pageFilter.getItemType(inventoryItems.getJsonData()));
                model.setInventory(inventoryItems);
                model.setSpanCount(1);
                model.setTopSpacing(true);
                model.setHeaderText(inventoryId);
                model.setFooter(inventoryName);
                model.setLinkText(pageType_);
                model.setButtonText(projectSection);
                model.setPageData(projectData);
                model.setLanguage(language);
                model.setPosition(pos);
                model.setWidgetId(widget.getWidgetId());
                model.markLastRow();
                widgets.add(model);
                inventoriesById.put(inventoryId, inventoryItems);
                final JSONObject inventory = new JSONObject();
                try {
                    inventory.put("inventoryId", inventoryItems.getInventoryId());
                    inventory.put("inventoryName", inventoryItems.getInventoryName());
                    inventory.put("inventoryPageType", inventoryItems.getInventoryPageType());
                    inventory.put("inventoryPageSection", inventoryItems.getInventoryPageSection());
                    inventory.put("inventoryPageData", inventoryItems.getInventoryPageData());
                    inventoryList.add(inventory);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                    if (errorHandler != null) {
                        errorHandler.onError(exception);
                    }
                }
            }
        }
        // Returns the widgets field itself.
        return widgets;
    }

    /**
     * Copies the style blocks of the widget configuration into its typed style fields.
     */
    public final void applyWidgetStyles(WidgetConfig widgetConfig, WidgetType widgetType) {
        // PRODUCT_WIDGET_V3 reads typed StyleEntry objects into styleMap, visibilityMap, and the
        // spacing and image fields. Every other type reads the raw "styles" JSON array from
        // gsonElement into fourteen named style fields. Only the V3 path leaves earlier values in
        // place when there is nothing to read.
        if (widgetType == WidgetType.PRODUCT_WIDGET_V3) {
            ArrayList<StyleEntry> styleEntries = widgetConfig.getStyles();
            // A null or empty style list leaves styleMap, visibilityMap and the spacing fields as
            // they were.
            if (styleEntries != null && !styleEntries.isEmpty()) {
                HashMap<String, WidgetStyle> styles = new HashMap<>();
                HashMap<String, Object> toggles = new HashMap<>();
                for (StyleEntry entry : styleEntries) {
                    String key = entry.getName();
                    WidgetStyle value = entry.getStyle();
                    // Entries without a name or style are skipped, and a repeated name overwrites
                    // the earlier entry in both maps.
                    if (key == null || value == null) {
                        continue;
                    }
                    styles.put(key, value);
                    // An element is visible unless its visible value is present and not "true" in
                    // any letter case: null, "true" and "TRUE" show it, while "false", "0" and ""
                    // hide it.
                    boolean enabled = true;
                    String display = value.getVisible();
                    if (display == null) {
                        enabled = true;
                    } else if ("true".equalsIgnoreCase(display)) {
                        enabled = true;
                    } else {
                        enabled = false;
                    }
                    toggles.put(key, enabled);
                    // A brand_product entry also sets the brand and product name toggles through
                    // isTrue, and a price entry sets the MRP, sale price and discount toggles; if
                    // reading them throws, those toggles fall back to visible.
                    if (WidgetElement.BRAND_PRODUCT.getElementName().equalsIgnoreCase(key)) {
                        try {
                            Boolean brandNameTextVisible = isTrue(value.getBrandText());
                            toggles.put(WidgetElement.BRAND_NAME_TEXT.getElementName(), brandNameTextVisible);
                            Boolean productNameTextVisible = isTrue(value.getProductText());
                            toggles.put(WidgetElement.PRODUCT_NAME_TEXT.getElementName(), productNameTextVisible);
                        } catch (Exception error) {
                            toggles.put(WidgetElement.BRAND_NAME_TEXT.getElementName(), true);
                            toggles.put(WidgetElement.PRODUCT_NAME_TEXT.getElementName(), true);
                        }
                    } else if (WidgetElement.PRICE_UNIT.getElementName().equalsIgnoreCase(key)) {
                        try {
                            Boolean mrp = isTrue(value.getMrpPriceText());
                            toggles.put(WidgetElement.MRP_TEXT.getElementName(), mrp);
                            Boolean dp = isTrue(value.getSalePriceText());
                            toggles.put(WidgetElement.DP_TEXT.getElementName(), dp);
                            Boolean discount = isTrue(value.getDiscountText());
                            toggles.put(WidgetElement.DISCOUNT_TEXT.getElementName(), discount);
                        } catch (Exception error) {
                            toggles.put(WidgetElement.MRP_TEXT.getElementName(), true);
                            toggles.put(WidgetElement.DP_TEXT.getElementName(), true);
                            toggles.put(WidgetElement.DISCOUNT_TEXT.getElementName(), true);
                        }
                    }
                    // Copies the app value of the inter-item gap and of each padding side that is
                    // present; missing sides keep their previous values.
                    if (WidgetElement.SW_SPACING.getElementName().equalsIgnoreCase(key)) {
                        if (value.getInterItem() != null) {
                            widgetConfig.itemSpacing = value.getInterItem().getApp();
                        }
                        Insets2 padding = value.getPadding();
                        if (padding != null) {
                            if (padding.getTop() != null) {
                                widgetConfig.paddingTop = padding.getTop().getApp();
                            }
                            if (padding.getRight() != null) {
                                widgetConfig.paddingRight = padding.getRight().getApp();
                            }
                            if (padding.getBottom() != null) {
                                widgetConfig.paddingBottom = padding.getBottom().getApp();
                            }
                            if (padding.getLeft() != null) {
                                widgetConfig.paddingLeft = padding.getLeft().getApp();
                            }
                        }
                    } else if (WidgetElement.IMAGE_SIZE.getElementName().equalsIgnoreCase(key)) {
                        // Without app values the image size defaults to 40 and the ratio to 1.
                        int maxWidth = 40;
                        if (value.getImageSize() != null && value.getImageSize().getApp() != null) {
                            maxWidth = value.getImageSize().getApp().intValue();
                        }
                        double ratio = 1;
                        if (value.getAspectRatio() != null) {
                            if (value.getAspectRatio().getApp() != null) {
                                ratio = value.getAspectRatio().getApp().floatValue();
                            }
                        }
                        widgetConfig.productImageSize = maxWidth;
                        widgetConfig.productImageRatio = ratio;
                    }
                }
                // Both maps are replaced whole, so entries from an earlier call don't survive.
                widgetConfig.styleMap = styles;
                widgetConfig.visibilityMap = toggles;
            }
        } else {
            com.google.gson.JsonArray styles = null;
            // A config without gsonElement ends with every style field below set to null.
            if (widgetConfig.gsonElement != null) {
                styles = widgetConfig.gsonElement.getAsJsonArray("styles");
            }
            JSONObject categoryFiltersStyle = null;
            JSONObject swTitleStyle = null;
            JSONObject swDescriptionStyle = null;
            JSONObject swButtonStyle = null;
            JSONObject bannerStyle = null;
            JSONObject bannerTagStyle = null;
            JSONObject bannerTitleStyle = null;
            JSONObject bannerLogoStyle = null;
            JSONObject bannerCalloutStyle = null;
            JSONObject clPositionStyle = null;
            JSONObject bannerDescriptionStyle = null;
            JSONObject bannerTextAreaStyle = null;
            JSONObject swSpacingStyle = null;
            JSONObject tabsStyle = null;
            // Entries are matched by name, ignoring case, and a later entry with the same name
            // wins.
            if (styles != null && gson != null) {
                for (int counter = 0; counter < styles.size(); counter++) {
                    try {
                        // Each element is turned into JSON text by gson and parsed back by
                        // org.json. A non-object element, a missing "name" or a non-object "style"
                        // throws a JSONException, which is printed, and only that entry is
                        // skipped.
                        JSONObject jsonObject = new JSONObject(gson.toJson(styles.get(counter)));
                        final String styleName = jsonObject.getString("name");
                        if ("swTitle".equalsIgnoreCase(styleName)) {
                            swTitleStyle = jsonObject.getJSONObject("style");
                        } else if ("swDescription".equalsIgnoreCase(styleName)) {
                            swDescriptionStyle = jsonObject.getJSONObject("style");
                        } else if ("swSpacing".equalsIgnoreCase(styleName)) {
                            swSpacingStyle = jsonObject.getJSONObject("style");
                        } else if ("swButton".equalsIgnoreCase(styleName)) {
                            swButtonStyle = jsonObject.getJSONObject("style");
                        } else if ("banner".equalsIgnoreCase(styleName)) {
                            bannerStyle = jsonObject.getJSONObject("style");
                        } else if ("categoryFilters".equalsIgnoreCase(styleName)) {
                            categoryFiltersStyle = jsonObject.getJSONObject("style");
                        } else if ("bannerTag".equalsIgnoreCase(styleName)) {
                            bannerTagStyle = jsonObject.getJSONObject("style");
                        } else if ("bannerCallout".equalsIgnoreCase(styleName)) {
                            bannerCalloutStyle = jsonObject.getJSONObject("style");
                        } else if ("bannerLogo".equalsIgnoreCase(styleName)) {
                            bannerLogoStyle = jsonObject.getJSONObject("style");
                        } else if ("bannerTitle".equalsIgnoreCase(styleName)) {
                            bannerTitleStyle = jsonObject.getJSONObject("style");
                        } else if ("bannerDescription".equalsIgnoreCase(styleName)) {
                            bannerDescriptionStyle = jsonObject.getJSONObject("style");
                        } else if ("bannerTextArea".equalsIgnoreCase(styleName)) {
                            bannerTextAreaStyle = jsonObject.getJSONObject("style");
                        } else if ("footerButton".equalsIgnoreCase(styleName)) {
                            jsonObject.getJSONObject("style");
                        } else if ("clposition".equalsIgnoreCase(styleName)) {
                            clPositionStyle = jsonObject.getJSONObject("style");
                        } else if ("flashCardStyle".equalsIgnoreCase(styleName)) {
                            jsonObject.getJSONObject("style");
                        } else if ("tabs".equalsIgnoreCase(styleName)) {
                            tabsStyle = jsonObject.getJSONObject("style");
                        }
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }
            }

            // All fourteen fields are assigned unconditionally, so a style missing from this
            // config clears any earlier value.
            widgetConfig.swSpacingStyle = swSpacingStyle;
            widgetConfig.swTitleStyle = swTitleStyle;
            widgetConfig.swButtonStyle = swButtonStyle;
            widgetConfig.categoryFiltersStyle = categoryFiltersStyle;
            widgetConfig.swDescriptionStyle = swDescriptionStyle;
            widgetConfig.bannerTextAreaStyle = bannerTextAreaStyle;
            widgetConfig.bannerDescriptionStyle = bannerDescriptionStyle;
            widgetConfig.bannerCalloutStyle = bannerCalloutStyle;
            widgetConfig.bannerTagStyle = bannerTagStyle;
            widgetConfig.bannerStyle = bannerStyle;
            widgetConfig.bannerTitleStyle = bannerTitleStyle;
            widgetConfig.bannerLogoStyle = bannerLogoStyle;
            widgetConfig.clPositionStyle = clPositionStyle;
            widgetConfig.tabsStyle = tabsStyle;
        }
    }

    /**
     * Treats a null style block or a null visible flag as visible, so only an explicit false hides
     * the text.
     */
    public static boolean isTrue(TextStyleDefault styles) {
        if (styles == null) {
            return true;
        } else {
            if (styles.getVisible() == null) {
                return true;
            } else {
                return styles.getVisible();
            }
        }
    }

    /**
     * Every call site unboxes the result inside a condition, so enabled must not be null.
     */
    public final Boolean getEnabledFlag() {
        return enabled;
    }

    /**
     * Adds A/B test keys to params for one page type. The master value resolved from
     * "ADP_AB_MASTER" is a JSON object keyed by page type, whose "default" array lists test keys.
     * Each non-blank string key is resolved and added with its value when that value is non-empty.
     * Example: master {"home":{"default":["exp_a", 7, ""]}} with exp_a resolving to "v2" and page
     * type "home" adds exp_a=v2 and skips 7 and "". An unparsable master is printed and passed to
     * errorHandler.
     */
    public final void addAbTestParams(final HashMap<String, String> params, final AbTestResolver abTestConfig, final String pageType) {
        final String mKey = abTestConfig.resolve("ADP_AB_MASTER");
        if (mKey == null || "".equals(mKey.trim())) {
            return;
        }
        if (pageType == null || "".equalsIgnoreCase(pageType.trim())) {
            return;
        }
        try {
            final JSONObject jsonObject = new JSONObject(mKey);
            // A page type whose entry is missing or not an object, or that has no "default" array,
            // adds nothing and raises no error.
            if (jsonObject.has(pageType) && jsonObject.get(pageType) instanceof JSONObject) {
                final JSONObject inner = jsonObject.getJSONObject(pageType);
                if (inner.has("default") && (inner.opt("default") instanceof JSONArray)) {
                    final JSONArray outerArrays = inner.getJSONArray("default");
                    for (int counter = 0; counter < outerArrays.length(); counter++) {
                        // Non-string entries such as numbers are skipped, and so are blank
                        // strings.
                        if (!(outerArrays.get(counter) instanceof String)) {
                            continue;
                        }
                        if (!(outerArrays.getString(counter) != null && !"".equals(outerArrays.getString(counter).trim()))) {
                            continue;
                        }
                        final String testKey = abTestConfig.resolve(outerArrays.getString(counter));
                        // The resolved value isn't trimmed, so a whitespace-only value is still
                        // added.
                        if (!(testKey == null || "".equals(testKey))) {
                            params.put(outerArrays.getString(counter), testKey);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (errorHandler != null) {
                errorHandler.onError(e);
            }
        }
    }

    /**
     * Bound to ON_DESTROY, not ON_STOP. Disposing cancels pending requests, and because the
     * CompositeDisposable then stays disposed, it also cancels any request started later on this
     * instance. It fires only once the repository is added as an observer of a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onStop() {
        disposables.dispose();
    }

}
