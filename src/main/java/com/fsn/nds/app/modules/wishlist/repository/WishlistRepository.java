/*
 * Holds the LiveData a wishlist screen observes and funnels add and remove requests through
 * throttled RxJava streams. enqueueWishlistAction keeps one PublishSubject per product key in
 * pendingRequests. The last action for a key is filtered against WishlistManager and, if it would
 * change membership, sent to the API once a second passes with no newer action. Callbacks report
 * back through the LiveData fields. The repository observes its owner's lifecycle: onCreate
 * creates disposables and onDestroy disposes every subscription added to it.
 */
package com.fsn.nds.app.modules.wishlist.repository;

import android.content.Context;
import android.util.Pair;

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

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class WishlistRepository implements LifecycleObserver {

  public final Context context;
  public final MutableLiveData loadingState;
  public final MutableLiveData loadingStateEvent;
  public final MutableLiveData progressEvent;
  public final MutableLiveData itemCount;
  public final MutableLiveData resultEvent;
  public final MutableLiveData navigationEvent;
  public final MutableLiveData lastUpdatedEvent;
  public final MutableLiveData statusEvent;
  public final HashMap<String, PublishSubject> pendingRequests;
  public io.reactivex.disposables.CompositeDisposable disposables;
  public final RetrofitApiProvider apiService;

  /**
   * Keeps lastUpdatedEvent monotonic: a missing event or null content counts as 0, and a new Event
   * is set only for a strictly newer time. For example, with 500 stored, 400 changes nothing and
   * 600 sets Event(600).
   */
  public final void updateLastUpdated(long wishlistUpdatedAt) {
    Event value = (Event) lastUpdatedEvent.getValue();
    long maxTime = 0L;
    if (value != null) {
      Event event = value.copy();
      event.handled = true;
      Long content = (Long) event.content;
      if (content != null) {
        maxTime = content;
      }
    }
    if (maxTime < wishlistUpdatedAt) {
      lastUpdatedEvent.setValue(new Event<>(wishlistUpdatedAt));
    }
  }

  /**
   * Errors are pushed here as State values; a subscriber set up in the constructor forwards the
   * last one after a one-second quiet period to resultEvent.
   */
  public final PublishSubject updateSubject = PublishSubject.create();

  public WishlistRepository(@NonNull Context context, @NonNull LifecycleOwner lifecycleOwner) {
    // Registering first matters: for an owner already at CREATED or later, addObserver delivers
    // ON_CREATE at once, which assigns disposables before the add below.
    lifecycleOwner.getLifecycle().addObserver(this);
    this.apiService = ApiClientFactory.createProvider();
    this.context = context;
    pendingRequests = new HashMap<>();
    this.itemCount = new MutableLiveData<>();
    this.loadingStateEvent = new MutableLiveData<>();
    this.lastUpdatedEvent = new MutableLiveData<>();
    this.statusEvent = new MutableLiveData<>();
    this.loadingState = new MutableLiveData<>();
    this.navigationEvent = new MutableLiveData<>();
    this.resultEvent = new MutableLiveData<>();
    this.progressEvent = new MutableLiveData<>();
    new MutableLiveData<>();
    new MutableLiveData<>();
    Disposable disposable =
        updateSubject
            .throttleWithTimeout(1L, TimeUnit.SECONDS)
            .subscribe(new WishlistEventHandler(this, 2), new MultiFunctionHandler(3));
    disposables.add(disposable);
  }

  /**
   * Rapid actions for the same key collapse into one. For example, add, remove, add within a
   * second for "p" leaves only (1, "p"), which the filter then drops if "p" is already in the
   * wishlist. The subject stays mapped until a successful response removes the key.
   */
  public final void enqueueWishlistAction(int wishlistAction, String productKey) {
    PublishSubject productSubject = pendingRequests.get(productKey);
    if (productSubject == null) {
      productSubject = PublishSubject.create();
      Disposable disposable =
          productSubject
              .throttleWithTimeout(1L, TimeUnit.SECONDS)
              .filter(new WishlistEventHandler(this, 0))
              .subscribe(new WishlistEventHandler(this, 1), new MultiFunctionHandler(2));
      disposables.add(disposable);
      pendingRequests.put(productKey, productSubject);
    }
    productSubject.onNext(Pair.create(wishlistAction, productKey));
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  public void onCreate() {
    disposables = new io.reactivex.disposables.CompositeDisposable();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroy() {
    // After disposal, RxJava's CompositeDisposable disposes anything added to it immediately, so
    // later toggles are cancelled.
    disposables.dispose();
  }
}
