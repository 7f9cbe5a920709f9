/*
 * Applies the result of a bulk follow or unfollow request to the repository's id cache. Action 1
 * adds the ids to the cache and any other action removes them. Each success saves the cache with
 * the current time. Only the follow path reports completion or failure through actionState.
 */
package com.fsn.nds.app.modules.plp.follow.repository;

import androidx.annotation.NonNull;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;

import java.util.ArrayList;
import java.util.List;

public final class BulkFollowCallback extends ApiCallback {
    public final FollowEntityRepository repository;
    public final List entityIds;
    public final int action;

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(@NonNull Object response) {
        List entityIds = this.entityIds;
        // Both branches stamp the save with the current time, so the stored updated-at value
        // advances after every successful bulk call.
        if (action == 1) {
            this.repository.idCache.getIds().addAll(entityIds);
            this.repository.idCache.saveIds(System.currentTimeMillis());
        } else {
            this.repository.idCache.getIds().removeAll(entityIds);
            this.repository.idCache.saveIds(System.currentTimeMillis());
        }
        // This matches updateFollow, which posts LOADING only for action 1. An unfollow therefore
        // leaves actionState untouched on success and on error.
        if (action == 1) {
            this.repository.actionState.setValue(new Event<>(LoadingState.LOADING_COMPLETE));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onError(@NonNull ApiError error) {
        if (action == 1) {
            repository.actionState.setValue(new Event<>(LoadingState.LOADING_FAILED.withError(error)));
        }
    }

    public BulkFollowCallback(FollowEntityRepository repository, int action, ArrayList list) {
        super();
        this.repository = repository;
        this.action = action;
        this.entityIds = list;
    }
}
