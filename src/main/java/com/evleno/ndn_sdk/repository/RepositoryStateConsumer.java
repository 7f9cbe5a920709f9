/*
 * Posts load-state results into one of the repository's two LiveData fields, with method picking
 * both the target and the state. Methods 0 to 2 post LOADING, SUCCESS with a JsonElement, or ERROR
 * with a Throwable to resultLiveData as a JsonFetchResult tagged with identifier. Method 3, method
 * 4 and any other value do the same on listResultLiveData with FetchResult and an ArrayList.
 */
package com.evleno.ndn_sdk.repository;

import com.google.gson.JsonElement;
import com.evleno.ndn_sdk.server_connection.FetchResult;
import com.evleno.ndn_sdk.server_connection.JsonFetchResult;
import com.evleno.ndn_sdk.utility.LoadState;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class RepositoryStateConsumer implements Consumer<Object> {
    public final Repository repository;
    public final int method;
    // The identifier fetched, for methods 0 to 2; null for the list updates.
    public final String identifier;
    public RepositoryStateConsumer(Repository repository, int method) {
        this(repository, method, null);
    }
    public RepositoryStateConsumer(Repository repository, int method, String identifier) {
        this.repository = repository;
        this.method = method;
        this.identifier = identifier;
    }
    @Override
    public final void accept(Object data) {
        // data must match the method or the cast throws; for example, method 1 needs a JsonElement
        // and method 5 a Throwable. The LOADING cases ignore data, and a negative method falls to
        // the default list-error branch.
        switch (method) {
            case 0:
                repository.resultLiveData.setValue(new JsonFetchResult(LoadState.LOADING, null, null, identifier));
                break;
            case 1:
                repository.resultLiveData.setValue(new JsonFetchResult(LoadState.SUCCESS, (JsonElement) data, null, identifier));
                break;
            case 2:
                repository.resultLiveData.setValue(new JsonFetchResult(LoadState.ERROR, null, (Throwable) data, identifier));
                break;
            case 3:
                repository.listResultLiveData.setValue(new FetchResult(LoadState.LOADING, null, null));
                break;
            case 4:
                repository.listResultLiveData.setValue(new FetchResult(LoadState.SUCCESS, (ArrayList) data, null));
                break;
            default:
                repository.listResultLiveData.setValue(new FetchResult(LoadState.ERROR, null, (Throwable) data));
        }
    }
}
