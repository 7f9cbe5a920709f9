/*
 * Reacts to fetch results for an NdnComponentManager and drives its next step. A first-fetch
 * result reports loading or failure, or on success with items either updates the widgets at once
 * or, when a base URL is configured, lazily builds the manager's Retrofit service, picks the
 * repository's JSON context and starts a personalization request watched by a second instance of
 * this class. Whichever result ends the chain copies the repository's widgets into the manager,
 * renumbers them and calls onSuccess. Without host callbacks, the manager's loading dialog is
 * dismissed instead.
 */
package com.evleno.ndn_sdk;

import androidx.lifecycle.Observer;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evleno.ndn_sdk.config.AppConfig3;
import com.evleno.ndn_sdk.config.ErrorType2;
import com.evleno.ndn_sdk.di.GsonResponseDeserializer;
import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.server_connection.FetchResult;
import com.evleno.ndn_sdk.server_connection.InventoryService;
import com.evleno.ndn_sdk.server_connection.MapFetchResult;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.utility.LoadState;
import com.evleno.ndn_sdk.viewmodel.ObservableLiveData;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

// kind 0 handles the first fetch result, any other kind the follow-up personalization result.
public final class ManagerResultObserver implements Observer {

    public final int kind;
    public final NdnComponentManager manager;

    @Override
    public final void onChanged(Object result) {
        int kind = this.kind;
        NdnComponentManager manager = this.manager;
        switch (kind) {
            case 0:
                // The cast requires that a kind-0 observer only watches FetchResult values; any
                // other type throws ClassCastException.
                FetchResult result2 = (FetchResult) result;
                switch (result2.state) {
                    // With host callbacks set, the host shows its own progress; otherwise the
                    // manager's dialog is shown, and the later branches dismiss it.
                    case LOADING: {
                        NdnSdk.ResultCallbacks resultCallbacks = manager.resultCallbacks;
                        if (resultCallbacks != null) {
                            resultCallbacks.onLoading();
                        } else {
                            manager.loadingDialog.show();
                        }
                        break;
                    }
                    case SUCCESS: {
                        ArrayList arrayList = result2.items;
                        if (arrayList != null) {
                            // A successful fetch with zero items is reported like a missing list:
                            // onFailure with an Empty Result exception.
                            if (arrayList.size() == 0) {
                                Exception exception = new Exception("Empty Result.");
                                ErrorType2 errorType = ErrorType2.Failure;
                                NdnSdk.ResultCallbacks resultCallbacks = manager.resultCallbacks;
                                if (resultCallbacks != null) {
                                    resultCallbacks.onFailure(errorType, exception);
                                } else {
                                    manager.loadingDialog.dismiss();
                                }
                            } else {
                                AppConfig3 config = manager.config;
                                if (config != null) {
                                    String baseUrl = config.baseUrl;
                                    // Trimming makes a blank value, such as three spaces, count as
                                    // no base URL. In that case personalization is skipped and
                                    // control goes straight to the widget update below.
                                    if (baseUrl != null && !"".equalsIgnoreCase(baseUrl.trim())) {
                                        String baseUrl2 = manager.config.baseUrl;
                                        // The service is built once and reused by later fetches on
                                        // the same manager, so it keeps the base URL present at
                                        // that first build.
                                        if (manager.apiService == null) {
                                            GsonBuilder gsonBuilder = new GsonBuilder();
                                            // With this policy, a Java field named displayOrder is
                                            // read from and written to JSON as display_order.
                                            gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                                            gsonBuilder.registerTypeAdapter(InventoryItem.class, new GsonResponseDeserializer());
                                            gsonBuilder.serializeSpecialFloatingPointValues();
                                            Gson gsonObject = gsonBuilder.create();
                                            // Retrofit tries converters in the order they were
                                            // added, so string and primitive bodies go to the
                                            // scalars converter before Gson handles the rest;
                                            // requests run on the manager's shared OkHttp client.
                                            manager.apiService = new Retrofit.Builder().baseUrl(baseUrl2).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create(gsonObject)).addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()).client(manager.httpClient).build().create(InventoryService.class);
                                        }

                                        {
                                            if (manager.repository != null) {
                                                // A non-empty configJson on the manager wins.
                                                // Otherwise the config's defaultJson is used if it
                                                // is non-empty, and if both are empty the repository
                                                // keeps the context it already had.
                                                if (manager.configJson != null && manager.configJson.length() != 0) {
                                                    Repository repository = manager.repository;
                                                    JSONObject context = manager.configJson;
                                                    if (context != null) {repository.context = context;}
                                                } else {
                                                    JSONObject default_json = manager.config.defaultJson;
                                                    if (default_json != null && default_json.length() != 0) {
                                                        Repository repository = manager.repository;
                                                        JSONObject dj = manager.config.defaultJson;
                                                        if (dj != null) {repository.context = dj;}
                                                    }
                                                }
                                                // The returned live data is observed with kind 1, so
                                                // the default branch of onChanged handles its
                                                // results while the lifecycle owner is active.
                                                ObservableLiveData resultCall2 = manager.repository.postPersonalization(manager.config, manager.apiService, 1);
                                                Observer manRes = new ManagerResultObserver(manager, 1);
                                                resultCall2.observe(manager.lifecycleOwner, manRes);
                                            }
                                            // This break leaves the state switch, so no onSuccess
                                            // fires on this path yet, and none fires at all when
                                            // the repository is null; success is reported from the
                                            // kind-1 result instead.
                                            break;
                                        }
                                    }
                                }
                                Repository repository22 = manager.repository;
                                if (repository22 != null) {
                                    // The manager now shares the repository's map object, so
                                    // updateWidgetIndexes removing EMPTY widgets also removes them
                                    // from the repository's map.
                                    manager.widgetsByKey = repository22.inventoriesById;
                                    manager.updateWidgetIndexes();
                                    manager.widgetList = manager.repository.inventoryList;
                                }
                                NdnSdk.ResultCallbacks resultCallbacks = manager.resultCallbacks;
                                if (resultCallbacks != null) {
                                    resultCallbacks.onSuccess();
                                } else {
                                    manager.loadingDialog.dismiss();
                                }
                            }
                        } else {
                            // A null item list is reported the same way as an empty one.
                            Exception exception = new Exception("Empty Result.");
                            ErrorType2 errorType = ErrorType2.Failure;
                            NdnSdk.ResultCallbacks resultCallbacks = manager.resultCallbacks;
                            if (resultCallbacks != null) {
                                resultCallbacks.onFailure(errorType, exception);
                            } else {
                                manager.loadingDialog.dismiss();
                            }
                        }
                        break;
                    }
                    case ERROR: {
                        ErrorType2 errorType = ErrorType2.Failure;
                        NdnSdk.ResultCallbacks resultCallbacks = manager.resultCallbacks;
                        if (resultCallbacks != null) {
                            // The error carried by the result is passed on unchanged.
                            resultCallbacks.onFailure(errorType, result2.error);
                        } else {
                            manager.loadingDialog.dismiss();
                        }
                        break;
                    }
                }
                break;
            default:
                // Any kind other than 0 expects a MapFetchResult.
                MapFetchResult mapResult = (MapFetchResult) result;
                // Every state except LOADING, ERROR included, takes the same path: refresh the
                // widgets and report success.
                if (mapResult.state != LoadState.LOADING) {
                    Repository repository3 = manager.repository;
                    if (repository3 != null) {
                        manager.widgetsByKey = repository3.inventoriesById;
                        manager.updateWidgetIndexes();
                        manager.widgetList = manager.repository.inventoryList;
                    }
                    NdnSdk.ResultCallbacks resultCallbacks = manager.resultCallbacks;
                    if (resultCallbacks != null) {
                        resultCallbacks.onSuccess();
                    } else {
                        manager.loadingDialog.dismiss();
                    }
                }
                break;
        }
    }


    public ManagerResultObserver(NdnComponentManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }
}
