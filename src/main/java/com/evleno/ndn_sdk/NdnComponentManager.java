/*
 * Holds the widgets fetched for one screen and turns them into real-estate views on request. The
 * main constructor takes the shared gson, repository and HTTP client objects from the app
 * component and registers the repository and the manager with the lifecycle owner. Fetch results
 * observed elsewhere then fill widgetsByKey and widgetList and call updateWidgetIndexes, after
 * which createRealEstateView can look widgets up by inventory id. Listeners and flags set on the
 * manager are passed to each view it creates.
 */
package com.evleno.ndn_sdk;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.config.AppConfig3;
import com.evleno.ndn_sdk.di.DaggerAppComponent;
import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.server_connection.InventoryService;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.view.NdnRealEstateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class NdnComponentManager implements MyLifecycleObserver, NdnSdk.ManagerCallbacks {

    public ArrayList<JSONObject> widgetList = new ArrayList<>();
    /**
     * After a successful fetch this is replaced by the repository's own map, and destroy sets it
     * to null.
     */
    public HashMap<String, InventoryItem> widgetsByKey = new HashMap<>();
    public NdnSdk.ResultCallbacks resultCallbacks;
    public NdnSdk.WidgetCallback widgetCallback;
    public NdnSdk.WishlistProvider wishlistProvider;

    public AppConfig3 config;
    public InventoryService apiService;
    public LifecycleOwner lifecycleOwner;
    public Repository repository;
    public ProgressDialog loadingDialog;
    public Gson gson;
    public OkHttpClient httpClient;
    /**
     * Passed unchanged to every view created; the main constructor sets it to 50.
     */
    public int pageSize;

    public Context context;

    /**
     * Keyed by inventory id, so creating a view for the same id again replaces the earlier entry.
     */
    public final HashMap<String, NdnRealEstateView> renderedViews = new HashMap<>();

    @Nullable public View rootView;
    public boolean enableWishlist;

    @Nullable public NdnSdk.WidgetAdapterCallbacks adapterCallbacks;
    @Nullable public NdnSdk.ErrorCallbacks errorCallbacks;
    // ImpressionListener, NkRemoteConfigListener, NdnImpressionListener are stored in NdnRealEstateView.
    // We keep references here so we can forward to each newly created NdnRealEstateView.
    public NdnSdk.ImpressionListener impressionListener;
    public NdnSdk.UrlResolver urlResolver;
    @Nullable public JSONObject configJson = new JSONObject();

    /**
     * Remembers the index first given to each inventory id, in first-seen order, so ids keep their
     * display order across updates.
     */
    public final LinkedHashMap<String, Integer> widgetIndexes = new LinkedHashMap<>();
    /**
     * Starts at -1 so that the first id indexed gets 0.
     */
    public int nextIndex = -1;


    public NdnComponentManager(Context applicationContext, LifecycleOwner lifecycleOwner, AppConfig3 config) {
        DaggerAppComponent component = AppComponentHolder.appComponent;
        this.gson = component.gsonProvider.get();
        this.repository = component.getRepository();
        this.httpClient = component.okHttpClientProvider.get();
        this.context = applicationContext;
        this.lifecycleOwner = lifecycleOwner;
        // Requires a non-null lifecycle owner; the repository is registered as an observer before
        // the manager itself.
        this.lifecycleOwner.getLifecycle().addObserver(this.repository);
        this.config = config;
        this.lifecycleOwner.getLifecycle().addObserver(this);

        widgetsByKey = new HashMap<>();
        pageSize = 50;
    }

    // Drops empty widgets and gives every remaining inventory id a stable display order.
    public final void updateWidgetIndexes() {
        // Returns early for a null map, such as after destroy, or an empty one.
        if (widgetsByKey == null || widgetsByKey.isEmpty()) return;

        // An explicit iterator lets entries be removed during the loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, InventoryItem>> iterator = widgetsByKey.entrySet().iterator();
        while (iterator.hasNext()) {
            InventoryItem item = iterator.next().getValue();
            if (item != null && item.getWidgetData().getWidgetType() == WidgetType.EMPTY) {
                iterator.remove();
                continue; // skip to next item
            }

            if (item != null && widgetIndexes != null) {
                String key = item.getInventoryId();
                // For example, a first pass that sees ids A then B gives them 0 and 1; a later
                // pass that sees B then C keeps B at 1 and gives C 2. HashMap iteration order
                // decides which new id is seen first.
                if (!widgetIndexes.containsKey(key)) {
                    nextIndex++;
                    widgetIndexes.put(key, nextIndex);
                }
                // A null key still takes an index in widgetIndexes, but only non-blank ids copy
                // their index into displayOrder.
                if (!NdnUtils.isNullOrBlank(key)) {
                    item.displayOrder = widgetIndexes.get(key);
                }
            }
        }
    }

    @Nullable
    public final NdnRealEstateView createRealEstateView(String inventoryId, LifecycleOwner lifecycleOwner) {
        // Returns null for an empty id, after destroy, or for an id with no fetched widget.
        if (TextUtils.isEmpty(inventoryId) || this.widgetsByKey == null) {
            return null;
        }
        InventoryItem widgetUI = this.widgetsByKey.get(inventoryId);
        if (widgetUI == null) {
            return null;
        }
        int adapterPosition = widgetUI.displayOrder;

        NdnRealEstateView  view = new NdnRealEstateView(context, rootView, lifecycleOwner, widgetUI, pageSize, adapterPosition,
                adapterCallbacks, errorCallbacks, enableWishlist,false);

            if (this.widgetCallback != null) view.setWidgetClickListener(this.widgetCallback);
            if (this.wishlistProvider != null) {
                view.setProductWishListListener(this.wishlistProvider);
            }
            if (this.impressionListener != null) view.setNdnImpressionListener(this.impressionListener);
            if (this.urlResolver != null) view.setNkRemoteConfigListener(this.urlResolver);
            renderedViews.put(inventoryId, view);
            return view;
    }

    @Override
    public final void destroy() {
        // Clears only the widget map and list, the result and widget callbacks, and the config;
        // the repository, service and other listeners stay set.
        if (widgetsByKey != null) widgetsByKey = null;
        if (widgetList != null) widgetList = null;
        if (resultCallbacks != null) resultCallbacks = null;
        if (widgetCallback != null) widgetCallback = null;
        if (config != null) config = null;
    }

    /**
     * Leaves the injected fields, context and lifecycle owner unset, and pageSize at 0.
     */
    public NdnComponentManager() {}

    @Override
    public final void start() {}

    @Override
    public final void stop() {}
}
