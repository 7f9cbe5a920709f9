/*
 * Acts as both the filter and the sender for the repository's throttled per-entity follow stream.
 * test drops any pair whose action would not change the cached state. accept turns each pair that
 * passes into a follow or unfollow API call answered by FollowActionCallback. That call is tracked
 * in the repository's disposables.
 */
package com.fsn.nds.app.modules.plp.follow.repository;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.fsn.nds.infrastructure.api.ApiConfig;
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public final class FollowRequestHandler implements Predicate, Consumer {
    public final FollowEntityRepository repository;

    @Override
    @SuppressWarnings("unchecked")
    public final void accept(@NonNull Object item) {
        // Items are the Pair(action, entityId) values built by enqueueAction.
        Pair pair = (Pair) item;
        int action = (Integer) pair.first;
        String entityId = (String) pair.second;
        FollowActionCallback callback = new FollowActionCallback(this.repository, action, entityId);
        FollowEntityRepository repository = this.repository;
        Disposable disposables;
        RetrofitApiProvider apiClient = repository.apiClient;
        String entityName = repository.entityType;
        // Action 1 sends "1" under the followEntity tag. Any other value, including 2 after test
        // passes it, sends "0" under the unfollowEntity tag.
        if (action == 1) {
            HashMap params = new HashMap<>();
            params.put("entity_id", entityId);
            params.put("entity_name", entityName);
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
            params.put("entity_id", entityId);
            params.put("entity_name", entityName);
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
        // This depends on the repository's disposables having been created at ON_CREATE.
        this.repository.disposables.add(disposables);
    }

    @Override
    public final boolean test(@NonNull Object item) {
        Pair pair = (Pair) item;
        String entityId = (String) pair.second;
        // This may load the cache from SharedPreferences on first use. Because the filter runs
        // after the throttle, it sees the cache as it is when the last tap settles.
        boolean isAlreadyFollow = this.repository.idCache.getIds().contains(entityId);
        int action = (Integer) pair.first;

        // follow passes only ids not yet followed, action 2 only ids already followed
        if (action == 1) {
            return !isAlreadyFollow;
        }
        if (action == 2) {
            return isAlreadyFollow;
        }
        // Any other action value, such as 0, is dropped, so only 1 and 2 ever reach accept.
        return false;
    }

    public FollowRequestHandler(FollowEntityRepository repository) {
        this.repository = repository;
    }
}
