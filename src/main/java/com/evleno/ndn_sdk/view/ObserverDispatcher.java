/*
 * LiveData observer that routes each change to a LandingFragment handler chosen by type. Types 0,
 * 5 and 9 apply a theme map; 1, 4 and 8 replace the queue; 2, 6 and 10 handle the entry config
 * section; 3, 7 and 11 pass a fetch result. Any other type treats the value as a personalisation
 * map result. On success, widget filtering runs on the io scheduler and the list is rendered on
 * the main thread by ActionConsumer type 3. ActionConsumer type 4 is the error consumer, and
 * ErrorOnSubscribe replaces an error raised by the filtering callable.
 */
package com.evleno.ndn_sdk.view;

import androidx.lifecycle.Observer;

import com.evleno.ndn_sdk.server_connection.FetchResult;
import com.evleno.ndn_sdk.server_connection.MapFetchResult;
import com.evleno.ndn_sdk.utility.LoadState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

public final class ObserverDispatcher implements Observer {
    /**
     * Handler selector; values repeat in groups of four, so several sources can share one handler.
     */
    public final int type;
    public final LandingFragment fragment;

    public ObserverDispatcher(LandingFragment landingFragment, int type) {
        this.type = type;
        this.fragment = landingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                LandingFragment.changeTheme(this.fragment, (Map) obj);
                return;
            case 1:
                LandingFragment.replaceQueue(this.fragment, (ArrayList) obj);
                return;
            case 2:
                LandingFragment.handleEntryConfigSection(this.fragment, (Map) obj);
                return;
            case 3:
                this.fragment.onResponse((FetchResult) obj);
                return;
            case 4:
                LandingFragment.replaceQueue(this.fragment, (ArrayList) obj);
                return;
            case 5:
                LandingFragment.changeTheme(this.fragment, (Map) obj);
                return;
            case 6:
                LandingFragment.handleEntryConfigSection(this.fragment, (Map) obj);
                return;
            case 7:
                this.fragment.onResponse((FetchResult) obj);
                return;
            case 8:
                LandingFragment.replaceQueue(this.fragment, (ArrayList) obj);
                return;
            case 9:
                LandingFragment.changeTheme(this.fragment, (Map) obj);
                return;
            case 10:
                LandingFragment.handleEntryConfigSection(this.fragment, (Map) obj);
                return;
            case 11:
                this.fragment.onResponse((FetchResult) obj);
                return;
            default:
                MapFetchResult mapFetchResult = (MapFetchResult) obj;
                // Only SUCCESS and ERROR act; any other state is ignored, so intermediate updates
                // change nothing.
                LoadState loadState = mapFetchResult.state;
                if (loadState == LoadState.SUCCESS) {
                    // The callable returns the fragment's own widgets list, which is also what
                    // ActionConsumer type 3 reads.
                    Observable.fromCallable(() -> {
                        // The personalised page keeps its non-empty widgets, each heading with its
                        // own index, and is rendered from them.
                        fragment.filterWidgets();
                        return fragment.widgets;
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new ErrorOnSubscribe(this.fragment)).subscribe(new ActionConsumer(this.fragment, 3), new ActionConsumer(this.fragment, 4));
                    return;
                } else {
                    if (loadState == LoadState.ERROR) {
                        // On error the widgets are filtered on the calling thread and the failure
                        // is reported directly.
                        this.fragment.filterWidgets();
                        this.fragment.onPersonalizationFailure(mapFetchResult.error);
                        return;
                    }
                    return;
                }
        }
    }
}
