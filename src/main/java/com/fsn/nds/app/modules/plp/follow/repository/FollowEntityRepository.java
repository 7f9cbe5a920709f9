/*
 * Follows and unfollows entities of one type, and keeps the followed ids in a cache backed by
 * SharedPreferences. Single actions go through enqueueAction, which gives each entity its own
 * subject. That subject debounces repeated taps, skips requests that match the cached state, and
 * hands the rest to FollowRequestHandler. Bulk actions in updateFollow go straight to the API and
 * end in BulkFollowCallback. All subscriptions live in a CompositeDisposable created at ON_CREATE
 * and disposed at ON_DESTROY. Both enqueueAction and updateFollow need that ON_CREATE to have run
 * first.
 */
package com.fsn.nds.app.modules.plp.follow.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.pdp.view.adapter.ContentCallback;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.utils.AppPreferences;
import com.fsn.nds.infrastructure.api.ApiClientFactory;
import com.fsn.nds.infrastructure.api.ApiConfig;
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class FollowEntityRepository implements LifecycleObserver {

    /**
     * Posted by FollowEntityCallback when a list fetch ends, either complete or failed.
     */
    public final MutableLiveData listState;
    /**
     * Posted by the single-action callbacks, and by bulk callbacks only for action 1.
     */
    public final MutableLiveData actionState;
    public final RetrofitApiProvider apiClient;
    /**
     * Maps an entity id to its PublishSubject. An entry is removed only after that entity's action
     * succeeds.
     */
    public final HashMap pendingSubjects;
    public final Context context;
    public final EntityIdCache idCache;
    public final String entityType;
    /**
     * Null until ON_CREATE has been dispatched.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;

    public FollowEntityRepository(@NonNull Context context, @NonNull LifecycleOwner lifecycleOwner, @NonNull String entityName) {
        // When the owner is already past CREATED, the lifecycle dispatches ON_CREATE during this
        // call. The disposables container therefore exists before the constructor returns.
        lifecycleOwner.getLifecycle().addObserver(this);
        this.entityType = entityName;
        this.apiClient = ApiClientFactory.createProvider();
        this.pendingSubjects = new HashMap();
        this.idCache = new EntityIdCache(context, entityName);
        this.context = context;
        this.listState = new MutableLiveData();
        this.actionState = new MutableLiveData();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Disposing the container cancels pending throttles and in-flight requests. A disposed
        // CompositeDisposable also disposes anything added to it later.
        this.disposables.dispose();
    }

    @SuppressWarnings("unchecked")
    public final void enqueueAction(@FollowActionType int actionType, @NonNull String entityId) {
        HashMap hashMap = this.pendingSubjects;
        io.reactivex.subjects.PublishSubject subject = (io.reactivex.subjects.PublishSubject) hashMap.get(entityId);
        if (subject == null) {
            subject = io.reactivex.subjects.PublishSubject.create();
            // The same handler class is built twice, once as the filter and once as the consumer;
            // the two instances share only this repository.
            Disposable disposable = subject.throttleWithTimeout(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).filter(new FollowRequestHandler(this)).subscribe(new FollowRequestHandler(this), new ContentCallback(1));
            this.disposables.add(disposable);
            hashMap.put(entityId, subject);
        }
        subject.onNext(Pair.create(actionType, entityId));
    }

    @SuppressWarnings("unchecked")
    public final void updateFollow(@FollowActionType int actionType, @NonNull ArrayList entityIds) {
        if (actionType == 1) {
            actionState.setValue(new Event<>(LoadingState.LOADING));
        }

        Disposable disposables;
        BulkFollowCallback callback = new BulkFollowCallback(this, actionType, entityIds);

        String entityText = entityType;

        if (actionType == 1) {
            HashMap params = new HashMap<>();
            params.put("entity_id", TextUtils.join(",", entityIds));
            params.put("entity_name", entityText);
            params.put("action", "1");
            params.put("store", "fashion");
            HashMap headers = new HashMap<>();
            RetrofitApiProvider.addTokenHeader("token", headers);
            Context apiContext = apiClient.context;
            disposables = (Disposable) RetrofitClient.getService(apiContext).follow(ApiConfig.getBaseUrl().concat("user/follow"), params, headers)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiObserver<>(apiContext, "followEntity", callback));
        } else {
            HashMap params = new HashMap<>();
            params.put("entity_id", TextUtils.join(",", entityIds));
            params.put("entity_name", entityText);
            params.put("action", "0");
            params.put("store", "fashion");
            HashMap headers = new HashMap<>();
            RetrofitApiProvider.addTokenHeader("token", headers);
            Context apiContext = apiClient.context;
            disposables = (Disposable) RetrofitClient.getService(apiContext).follow(ApiConfig.getBaseUrl().concat("user/follow"), params, headers)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiObserver<>(apiContext, "unfollowEntity", callback));
        }

        // Tracked so that ON_DESTROY cancels the request if it has not finished.
        this.disposables.add(disposables);
    }

    /**
     * Declares no members or retention. The values the code acts on are 1 for follow and, in
     * FollowRequestHandler.test, 2 for ids already followed.
     */
    public @interface FollowActionType {

    }

    /**
     * Caches followed entity ids in SharedPreferences.
     */
    public static final class EntityIdCache {

        public final String entityName;
        public final Context context;
        public final MutableLiveData updatedAt;
        /**
         * Loaded lazily by getIds and shared by every callback that edits the cache.
         */
        public Set ids;

        public EntityIdCache(Context c, String entityName) {
            this.entityName = entityName;
            this.context = c;
            this.updatedAt = new MutableLiveData();
        }

        public final Set getIds() {
            if (ids == null) {
                // Copies the stored set into a new HashSet, so that callers can change the copy
                // without altering the instance SharedPreferences returned.
                ids = new HashSet(AppPreferences.getFollowEntityPreferences(context, entityName).getStringSet("COM.FSN.NDSFOLLOW_ENTITY_IDS", new HashSet()));
            }
            return ids;
        }

        @SuppressWarnings("unchecked")
        public final void saveIds(long updatedAt) {
            // Observers are notified only once the ids have been loaded.
            if (ids != null) {
                this.updatedAt.setValue(new Event(ids));
            }
            SharedPreferences.Editor editor = AppPreferences.getFollowEntityPreferences(this.context, this.entityName).edit();
            // A positive timestamp goes under the updated-at key and anything else goes under
            // "temp". When ids is null, putStringSet with null removes the stored set. A copy is
            // stored so that later edits to ids do not change what was saved. commit writes
            // synchronously on the calling thread.
            editor.putLong(updatedAt > 0 ? "COM.FSN.NDSFOLLOW_ENTITY_UPDATED_AT" : "temp", updatedAt).putStringSet("COM.FSN.NDSFOLLOW_ENTITY_IDS", this.ids == null ? null : new HashSet(this.ids)).commit();
        }
    }
}
