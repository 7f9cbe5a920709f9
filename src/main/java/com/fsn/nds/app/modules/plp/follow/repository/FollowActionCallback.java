/*
 * Handles the reply to a single throttled follow or unfollow request sent by FollowRequestHandler.
 * On success it updates the cached id set, frees the entity's pending subject and reports
 * completion. Errors are reported without touching the cache.
 */
package com.fsn.nds.app.modules.plp.follow.repository;

import androidx.annotation.NonNull;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;

public final class FollowActionCallback extends ApiCallback {
    public final FollowEntityRepository repository;
    public final int action;
    public final String entityId;

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(@NonNull Object response) {
        if (action == 1) {
            repository.idCache.getIds().add(entityId);
            // A non-positive timestamp makes saveIds write it under "temp" instead of the
            // updated-at key. A single action therefore does not count as a full list refresh.
            repository.idCache.saveIds(-1L);
        } else {
            repository.idCache.getIds().remove(entityId);
            repository.idCache.saveIds(-1L);
        }
        // With the subject removed, the next enqueueAction for this id creates a fresh subject.
        // The old subscription stays in the repository's disposables until they are disposed.
        repository.pendingSubjects.remove(entityId);
        repository.actionState.setValue(new Event<>(LoadingState.LOADING_COMPLETE));
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onError(ApiError error) {
        // The subject stays in pendingSubjects, so later actions for this id reuse its throttle.
        repository.actionState.setValue(new Event<>(LoadingState.LOADING_FAILED.withError(error)));
    }

    public FollowActionCallback(FollowEntityRepository repository, int action, String entityId) {
        this.repository = repository;
        this.action = action;
        this.entityId = entityId;
    }
}
