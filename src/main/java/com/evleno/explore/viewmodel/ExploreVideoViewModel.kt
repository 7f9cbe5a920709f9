package com.evleno.explore.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.evleno.explore.infrastructure.model.PageRequest
import io.reactivex.internal.operators.flowable.x6

interface ExploreVideoViewModel {
    /**
     * Returns the page request currently in use, which updateRequest replaces.
     */
    fun currentRequest() : PageRequest
    fun observeRequests(owner: LifecycleOwner):x6
    fun updateRequest(request: PageRequest)
    fun canLoadMore(): Boolean
}
