/*
 * Handles the followed-list reply fetched for one entity. It merges the returned ids into the
 * cache and saves it with the current time. If the entity is missing from the server list, it
 * queues a follow for it. In every success case it then reports completion on listState.
 */
package com.fsn.nds.app.modules.plp.follow.repository;

import androidx.annotation.NonNull;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.follow.BrandsResponse;

import java.util.ArrayList;
import java.util.List;

public final class FollowEntityCallback extends ApiCallback {
    public final FollowEntityRepository repository;
    public final String entityId;

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(@NonNull Object response) {
        List<String> brands = ((BrandsResponse) response).getBrands();
        if (brands == null) {
            brands = new ArrayList<>();
        }
        this.repository.idCache.getIds().addAll(brands);
        this.repository.idCache.saveIds(System.currentTimeMillis());
        // For example, with brands ["a","b"] and entityId "c", this enqueues (1, "c").
        // FollowRequestHandler.test lets it through only if "c" is not in the cache.
        if (!brands.contains(entityId)) {
            this.repository.enqueueAction(1, entityId);
        }
        // Completion is posted right after queuing. The queued follow is still waiting on its
        // one-second throttle at this point.
        this.repository.listState.setValue(new Event<>(LoadingState.LOADING_COMPLETE));
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onError(@NonNull ApiError error) {
        this.repository.listState.setValue(new Event<>(LoadingState.LOADING_FAILED.withError(error)));
    }

    public FollowEntityCallback(FollowEntityRepository repository, String entityId) {
        super();
        this.repository = repository;
        this.entityId = entityId;
    }
}
