/*
 * Turns the outcome of an RxJava stream into a load-state result posted to a LiveData, with kind
 * choosing both the wrapper type and the state. Kinds 0 and 1 wrap an ArrayList or a Throwable in
 * a FetchResult, while kind 2 and any other value wrap a Map or a Throwable in a MapFetchResult.
 */
package com.evleno.ndn_sdk.repository;

import androidx.lifecycle.MutableLiveData;

import com.evleno.ndn_sdk.server_connection.FetchResult;
import com.evleno.ndn_sdk.server_connection.MapFetchResult;
import com.evleno.ndn_sdk.utility.LoadState;
import com.evleno.ndn_sdk.viewmodel.ObservableLiveData;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

public final class DbTask implements Consumer<Object> {
    public final MutableLiveData liveData;
    public final int kind;
    public DbTask(ObservableLiveData liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void accept(Object response) {
        // The response must match the kind or the cast throws ClassCastException; for example,
        // kind 3 given a Map fails on the Throwable cast. setValue must run on the main thread.
        switch(this.kind){
            case 0:
                this.liveData.setValue(new FetchResult(LoadState.SUCCESS, (ArrayList) response, null));
                break;
            case 1:
                this.liveData.setValue(new FetchResult(LoadState.ERROR, null, (Throwable) response));
                break;
            case 2:
                this.liveData.setValue(new MapFetchResult(LoadState.SUCCESS, (Map) response, null));
                break;
            default:
                this.liveData.setValue(new MapFetchResult(LoadState.ERROR, null, (Throwable) response));
        }
    }
}
