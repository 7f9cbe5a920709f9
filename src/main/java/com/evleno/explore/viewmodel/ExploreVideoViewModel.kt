/*
 * Stores a page request to be retrieved later, and exposes a feature flag both as a
 * lifecycle-scoped stream and as a direct boolean check.
 */
package com.evleno.explore.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.evleno.explore.infrastructure.model.PageRequest
import io.reactivex.Flowable

interface ExploreVideoViewModel {
    /**
     * Returns the pending page request, which setPendingRequest replaces.
     */
    fun takePendingRequest() : PageRequest?
    fun observeFeatureFlag(owner: LifecycleOwner): Flowable<Boolean?>
    fun setPendingRequest(request: PageRequest)
    fun isFeatureEnabled(): Boolean
}
