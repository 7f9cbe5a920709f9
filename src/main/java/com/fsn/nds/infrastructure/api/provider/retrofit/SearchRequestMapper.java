/*
 * Implements an RxJava Function that turns an input value into a new request Observable. Kind 0
 * treats the input as a pincode String and posts it as a one-entry map. Any other kind treats the
 * input as a SearchQuery and requests search suggestions, using a remotely configured endpoint
 * when one is set. Both paths subscribe on the io scheduler and convert errors into ApiResponse
 * values with ErrorToResponseMapper, so a failed request emits an error response and does not end
 * the stream.
 */
package com.fsn.nds.infrastructure.api.provider.retrofit;

import android.content.Context;
import android.text.TextUtils;

import com.fsn.nds.app.objects.RemoteConfig.APIConfig;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.infrastructure.api.request.SearchQuery;
import com.fsn.nds.infrastructure.api.response.ApiResponse;
import com.fsn.nds.infrastructure.api.response.SearchSuggestionResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public final class SearchRequestMapper implements Function {
    public final RetrofitApiProvider owner;
    /**
     * Handed to ErrorToResponseMapper for logging, and may be null there.
     */
    public final ApiObserver callback;
    /**
     * Selects the pincode path for 0 and the suggestion path for anything else.
     */
    public final int kind;

    public SearchRequestMapper(RetrofitApiProvider retrofitApiProvider, ApiObserver apiObserver, int kind) {

        this.kind = kind;
        this.owner = retrofitApiProvider;
        this.callback = apiObserver;
    }

    @Override
    public final Object apply(Object param) {
        int kind = this.kind;
        Observable<ApiResponse<SearchSuggestionResponse>> synchronizedObservable;
        ApiObserver observer = this.callback;
        RetrofitApiProvider owner = this.owner;



        switch (kind) {
            case 0:

                // The value becomes the single map entry under the key "pincode".
                String pin = (String) param;

                HashMap<String, String> pinMap = new HashMap<>();
                pinMap.put("pincode", pin);

                // onErrorReturn replaces any failure with an ApiResponse whose status code comes
                // from ApiError.
                return RetrofitClient.getService(owner.context).postPostcodeLookup(pinMap).subscribeOn(Schedulers.io()).onErrorReturn(new ErrorToResponseMapper(observer, 0));
            default:
                SearchQuery searchQuery = (SearchQuery) param;

                // Returns null when no object is configured, which leads to the default
                // searchSuggestions call.
                APIConfig config = RemoteConfigManager.fetchObject(APIConfig.class, "searchSuggestion");
                Context context = owner.context;
                String url;
                // A remotely configured base URL takes precedence over the default suggestion endpoint.
                if (config != null && !TextUtils.isEmpty(url = config.getBaseURL("search/suggestion", false))) {
                    // The configured params and headers are sent only on this path. The default
                    // call sends only the term and store.
                    Map<String, Object> remainingParams = config.getParams();
                    synchronizedObservable = RetrofitClient.getService(context)
                            .searchSuggestionsWithBaseUrl(url, searchQuery.getSearchTerm(), searchQuery.getStore(), remainingParams, config.getHeaders());
                } else {
                    synchronizedObservable = RetrofitClient.getService(context)
                            .searchSuggestions(searchQuery.getSearchTerm(), searchQuery.getStore());
                }

                // Uses ErrorToResponseMapper kind 1, which behaves exactly like kind 0.
                return synchronizedObservable.subscribeOn(Schedulers.io()).onErrorReturn(new ErrorToResponseMapper(observer, 1));
        }

    }
}
