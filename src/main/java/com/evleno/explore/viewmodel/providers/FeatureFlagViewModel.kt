/*
 * Exposes the login status from ExploreConfig's login helper as a LiveData feature flag, and keeps
 * a one-shot pending page request. The flag is read once at construction and read again whenever
 * anything arrives on the event bus. Observers get it as a lifecycle-bound Flowable.
 */
package com.evleno.explore.viewmodel.providers

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toPublisher
import com.evleno.explore.ExploreConfig
import com.evleno.explore.infrastructure.events.provider.RxEventBus
import com.evleno.explore.infrastructure.model.PageRequest
import com.evleno.explore.viewmodel.BaseStoryViewModel
import com.evleno.explore.viewmodel.ExploreVideoViewModel
import io.reactivex.functions.Consumer
import io.reactivex.Flowable
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest

/**
 * Feature flag access
 */
class FeatureFlagViewModel(app: Application) : BaseStoryViewModel(app), ExploreVideoViewModel {
    private val app = app
    val featureFlag: MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * Holds at most one request; a later set overwrites an untaken one.
     */
    private var pendingRequest: PageRequest? = null
    override fun setPendingRequest(request: PageRequest) {
        pendingRequest = request
    }

    /**
     * Return the feature flag information
     */
    override fun observeFeatureFlag(owner: LifecycleOwner): FlowableOnBackpressureLatest<Boolean?> {
        // toPublisher ties emissions to the owner's lifecycle, and the backpressure wrapper keeps
        // only the newest value when the subscriber lags.
        return FlowableOnBackpressureLatest(Flowable.fromPublisher(featureFlag.toPublisher(owner)))
    }

    /**
     * Read-and-clear, so a request is handed out once; a second call returns null until
     * setPendingRequest runs again.
     */
    override fun takePendingRequest(): PageRequest? {
        val result = pendingRequest
        pendingRequest = null
        return result
    }

    /**
     * A null flag counts as disabled.
     */
    override fun isFeatureEnabled() = featureFlag.value ?: false

    fun refreshFeatureFlag() {
        val isEnabled =
            ExploreConfig.instance.loginHelper.isLoggedIn(app)
        // Writes only on change, so observers get no repeat emission of the same status.
        if (isEnabled != featureFlag.value) {
            featureFlag.value =
                (isEnabled)
        }
    }


    /**
     * Seeds the flag before subscribing, so isFeatureEnabled has a value even if no bus event ever
     * arrives.
     */
    init {
        featureFlag.value =
            (ExploreConfig.instance.loginHelper.isLoggedIn(app))
        // Re-check the flag when an event arrives on the bus
        RxEventBus().subscribe(
            this,
            Consumer<Any?> { refreshFeatureFlag() })
    }

}
