/*
 * Merges the followed-id list returned by the server into the repository cache and records the
 * fetch time. Failures are ignored.
 */
package com.fsn.nds.app.modules.plp.follow.repository;

import androidx.annotation.NonNull;

import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.follow.BrandsResponse;

import java.util.ArrayList;
import java.util.List;

public final class FetchFollowListCallback extends ApiCallback {
    public final FollowEntityRepository repository;

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(@NonNull Object response) {
        List<String> brands = ((BrandsResponse) response).getBrands();
        // A null list is treated as empty, so saveIds still runs and the timestamp is updated even
        // when nothing is added.
        if (brands == null)
            brands = new ArrayList<String>();
        this.repository.idCache.getIds().addAll(brands);
        this.repository.idCache.saveIds(System.currentTimeMillis());
    }

    /**
     * On failure the cache keeps its current contents and no state is posted.
     */
    @Override
    public final void onError(@NonNull ApiError error) {

    }

    public FetchFollowListCallback(FollowEntityRepository repository) {
        super();
        this.repository = repository;
    }
}
