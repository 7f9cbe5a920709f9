/*
 * Holds the wishlist's observable streams and serializes item updates through per-key throttled
 * subjects. enqueueUpdate pushes requests into a key's subject, and a WishlistEventHandler filters
 * them and calls the API. The resulting callbacks write back into this class's LiveData fields,
 * stateSubject and subjectsByKey. The class observes its owner's lifecycle: ON_CREATE builds the
 * composite that holds every subscription and call, and ON_DESTROY disposes it.
 */
package com.fsn.nds.app.modules.wishlist.v2.repository;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.search.view.MultiFunctionHandler;
import com.fsn.nds.infrastructure.api.ApiClientFactory;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Triple;

public class WishlistRepository implements LifecycleObserver {

    public final RetrofitApiProvider apiService;
    public CompositeDisposable compositeDisposable;
    public final Context context;
    /**
     * Maps each item key to its PublishSubject. Success callbacks remove a key's entry, so the
     * next enqueueUpdate for that key creates a new subject.
     */
    public final HashMap subjectsByKey;

    public final MutableLiveData wishlistCount;
    public final MutableLiveData loadingStates;
    public final MutableLiveData lastUpdateTime;
    public final MutableLiveData pendingEvents;
    public final MutableLiveData loadingState;
    public final MutableLiveData syncState;
    public final MutableLiveData containsWishlist;
    public final MutableLiveData wishlistAction;
    public final MutableLiveData stateUpdates;
    public final MutableLiveData itemUpdates;
    public final MutableLiveData navigationActions;
    /**
     * Failing callbacks push State.Error here, and the constructor's throttled subscription
     * reposts it to stateUpdates.
     */
    public final PublishSubject stateSubject = PublishSubject.create();

    public WishlistRepository(@NonNull Context context, @NonNull LifecycleOwner lifecycleOwner) {
        // Registering here makes the owner's lifecycle events drive onCreate and onDestroy.
        lifecycleOwner.getLifecycle().addObserver(this);
        this.apiService = ApiClientFactory.createProvider();
        this.context = context;
        this.subjectsByKey = new HashMap();
        this.wishlistCount = new MutableLiveData();
        this.loadingStates = new MutableLiveData();
        this.lastUpdateTime = new MutableLiveData();
        this.pendingEvents = new MutableLiveData();
        this.loadingState = new MutableLiveData();
        this.syncState = new MutableLiveData();
        this.containsWishlist = new MutableLiveData();
        this.wishlistAction = new MutableLiveData();
        this.stateUpdates = new MutableLiveData();
        this.itemUpdates = new MutableLiveData();
        this.navigationActions = new MutableLiveData();

        // A burst of states inside one second collapses to its last value, which mode 0 of the
        // handler posts. The second argument handles stream errors.
        Disposable subscribe = stateSubject.throttleWithTimeout(1L, TimeUnit.SECONDS).subscribe(new WishlistEventHandler(WishlistRepository.this, 0), new MultiFunctionHandler(4));
        compositeDisposable.add(subscribe);
    }

    // Publishes the timestamp only when it is newer than the last published one.
    public final void setLastUpdateTime(long timestamp) {
        MutableLiveData handler = lastUpdateTime;
        // With no stored event or content the baseline is 0, so any positive first timestamp is
        // published.
        Long delegate = 0L;
        Event wrapper = (Event) handler.getValue();
        if (wrapper != null) {
            Event event = wrapper.copy();
            event.handled = true;
            Long content = (Long) event.content;
            if (content != null)
                delegate = content;
        }
        // For example, if 1000 is stored, 900 is ignored and 1200 is published.
        if (((Number) delegate).longValue() < timestamp)
            handler.setValue(new Event<Long>(timestamp));
    }

    /**
     * The Integer third argument becomes the Triple's first element, which the handler reads as a
     * nullable id. value becomes the action code. For example, add, remove and add for one key
     * within a second leave only the last add, sent after a second of quiet.
     */
    public final void enqueueUpdate(String key, int value, Integer type) {
        PublishSubject subject = (PublishSubject) subjectsByKey.get(key);
        if (subject == null) {
            subject = PublishSubject.create();
            // Mode 1 applies test as the filter, so requests are checked against the local list
            // after throttling. Mode 2 sends the requests that pass.
            Disposable subscribe = subject.throttleWithTimeout(1L, TimeUnit.SECONDS).filter(new WishlistEventHandler(WishlistRepository.this, 1)).subscribe(new WishlistEventHandler(WishlistRepository.this, 2), new MultiFunctionHandler(5));
            compositeDisposable.add(subscribe);
            subjectsByKey.put(key, subject);
        }
        subject.onNext(new Triple(type, Integer.valueOf(value), key));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // A new composite is made on each ON_CREATE.
        compositeDisposable = new CompositeDisposable();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Disposing cancels every subject subscription and pending API call. Under RxJava rules,
        // anything added to a disposed composite is disposed at once.
        compositeDisposable.dispose();
    }
}
