package com.evleno.ndn_sdk;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.callbacks.AbTestResolver;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.ErrorType2;
import com.evleno.ndn_sdk.config.NdnConfig;
import com.evleno.ndn_sdk.ng.model.NetworkCallFailure;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.utility.WidgetItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Process-wide holder for the widget config and the initialized flag.
 */
public final class NdnSdk {

    public static volatile NdnSdk instance;

    public NdnConfig config;
    public boolean initialized = false;
    /** The "br" flag of the store's pagination config, set by the home page. */
    public boolean brEnabled;

    private NdnSdk() { }

    /** Starts the SDK with the given config: its environment and store become the shared ones. */
    public NdnSdk(@NonNull NdnConfig config) {
        this.config = config;
        new AppConfig2(config.environment);
        AppConfig2.storeType = config.store.getStoreType();
        synchronized (NdnSdk.class) {
            instance = this;
        }
    }

    /** Returns the singleton SDK instance. */
    @NonNull
    public static NdnSdk getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (NdnSdk.class) {
                if (instance == null) {
                    instance = new NdnSdk();
                }
            }
        }
        return instance;
    }

    public interface ResultCallbacks {
        void onSuccess();

        /** By default forwards the throwable's message to {@link #onMessage2(String)}. */
        default void onFailure(@NonNull ErrorType2 errorType2, @NonNull Throwable message) {
            onMessage2(message.getMessage());
        }

        void onRetry3();

        void onLoading();

        /** The loading state ended (after onSuccess); empty by default, hosts hide their own loader. */
        default void hideProgress() {}

        /**
         * Empty by default, so unless this is overridden, a failure passed through the default
         * onFailure produces no visible effect.
         */
        default void onMessage2(@Nullable String message) {}

        void onEmpty();
    }

    public interface WidgetCallback {
        void onWidgetClick(@NonNull WidgetItem widgetItem);

        void onDataLoaded(@NonNull HashMap<String, String> events);
    }

    public interface ExtraListener {}

    public interface ErrorCallbacks {
        void onError(@NonNull Throwable tr);

        void onNetworkFailure(@NonNull NetworkCallFailure errors);
    }

    public interface ImpressionListener {
        void onImpression(String section_id, @Nullable NdnImpressionTrackingData data, @Nullable String section_title, @Nullable String screen_name);
    }

    public interface UrlResolver extends AbTestResolver {
        /**
         * May return null, including for a null url.
         */
        @Nullable
        String resolve(@Nullable String url);
    }



    public interface WishlistProvider {
        /**
         * Must return a list, empty when nothing is wishlisted, never null.
         */
        @NonNull
        ArrayList<Long> getWishlistedIds();
    }


    /**
     * Supplies a JSON object for a key.
     */
    public interface JsonProvider {

        JSONObject getJsonForKey(String key);

    }

    public interface ListenerMarker {}


    public interface ManagerCallbacks {
    }

    public interface EventCallbacks {
    }

    public interface ConfigListener {
    }

    public interface SdkMarker {
    }

    /** Supplies a value on demand. */
    public interface Supplier<T> {
        T get();
    }

    public interface Refreshable {
        public abstract void refresh();
    }

    public interface WidgetEventListener {
        void onWidgetRemoved(int placeholderPosition);

        void onWidgetSizeChanged(int placeholderPosition, int newSize);

        void onWidgetError(int placeholderPosition, @Nullable String message);
    }

    public interface WidgetAdapterCallbacks {
        /**
         * Returns 0 unless overridden.
         */
        default int getSpanSize() {return 0;}

        int getItemType(@NonNull JsonObject initItem);

        /** Required — inflate and return a ViewHolder for the given type. */
        @NonNull
        RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType);

        /** Required — bind data into the holder. */
        void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull JsonObject initItem);

        boolean isItemVisible(@NonNull JsonObject initItem);

        void refresh();

    }
}
