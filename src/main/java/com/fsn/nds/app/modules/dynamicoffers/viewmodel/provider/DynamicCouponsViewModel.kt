/*
 * Drives the dynamic coupon offers shown as a pop-up and as an offer strip. Construction builds
 * the repository, then starts three coroutines on the default dispatcher that feed repository
 * coupons into the shared LiveData fields. The pop-up stream passes through the threshold check,
 * FilteredOfferFlow and OfferMappingFlow first. Screens reach that LiveData through the
 * OfferTrackingStore methods, and the pop-up and strip getters return null unless the repository
 * config enables the page. Tracking state is one immutable value that each setter replaces with a
 * copy.
 */
package com.fsn.nds.app.modules.dynamicoffers.viewmodel.provider

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.dynamicoffers.data.local.DynamicOfferTrackingData
import com.fsn.nds.app.modules.dynamicoffers.model.LocalOfferMapper
import com.fsn.nds.app.modules.dynamicoffers.model.Offer
import com.fsn.nds.app.modules.dynamicoffers.model.OfferChange
import com.fsn.nds.app.modules.dynamicoffers.repository.DynamicCouponsRepository
import com.fsn.nds.app.modules.dynamicoffers.repository.DynamicCouponsRepositoryFactory
import com.fsn.nds.app.modules.dynamicoffers.viewmodel.OfferTrackingStore
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel
import com.fsn.nds.infrastructure.utils.coroutines.DispatcherProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class DynamicCouponsViewModel(
    application: Application,
    repositoryProvider: DynamicCouponsRepositoryFactory,
    private val dispatchers: DispatcherProvider
) : LifeCycleOwnerViewModel(application), OfferTrackingStore {

    /**
     * Kotlin runs property initializers and init blocks in textual order, so the repository and
     * the LiveData fields below exist before the init coroutines use them; declaring them after
     * init would leave them unset there.
     */
    val repository: DynamicCouponsRepository = repositoryProvider.create(application, this)
    // Read and posted by OfferFlowCollector.
    @JvmField val stripLiveData = MutableLiveData<Offer?>()
    @JvmField val popUpLiveData = MutableLiveData<Event<Offer?>>()
    @JvmField val trackingLiveData = MutableLiveData<OfferChange<Long>>()

    @JvmField val offerMapper = LocalOfferMapper()
    private val offerLiveData = MutableLiveData<Offer?>()

    override var trackingData = DynamicOfferTrackingData(false, false)

    init {
        // Start time in seconds, taken once at construction and used as the base for the threshold
        // check, so a 5-minute threshold admits only coupons timed more than 300 s after creation.
        val timestamp = (System.currentTimeMillis() / 1000)

        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            // Offers for the strip: unexpired against the start time, filtered for the pop-up
            // screens, mapped to offers.
            CouponObserverCoroutine(this@DynamicCouponsViewModel, timestamp)(this)
        }

        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            // Only coupons passing isWithinThreshold and not yet shown reach the pop-up collector.
            // The catch reports any upstream error and ends this stream, so pop-up updates
            // stop after such an error.
            val coupons = repository
                .observeCoupons()
                .filter { isWithinThreshold(this@DynamicCouponsViewModel, it.timestamp, timestamp) }
            // Coupons not shown yet, mapped to offers for the pop-up.
            OfferMappingFlow(FilteredOfferFlow(coupons), this@DynamicCouponsViewModel)
                .catch { repository.reportError(it) }
                .collect(OfferFlowCollector(this@DynamicCouponsViewModel, 1))
        }

        // Every coupon from getCoupons goes to the collector with code 2, with no threshold or
        // shown filter.
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            repository
                .getCoupons()
                .collect(OfferFlowCollector(this@DynamicCouponsViewModel, 2))
        }
    }

    // code 1: pop-up, code 2: offer strip
    fun isScreenEnabled(code: Int, page: String): Boolean {
        // Config is read on every call, so gating follows the repository's current config.
        val config = repository.getConfig()
        // Both codes need isEnabled to be exactly true and the page in the matching list; a null
        // flag or list disables it, so code 1 with popUpScreens holding only home and page cart
        // returns false.
        when (code) {
            1 -> {
                if (config.isEnabled != true) return false
                if (config.popUpScreens?.contains(page) != true) return false
            }
            2 -> {
                if (config.isEnabled != true) return false
                if (config.offerStripScreens?.contains(page) != true) return false
            }
            else -> return false
        }
        return true
    }

    /**
     * The key is the page name; every enabled page gets the same popUpLiveData instance.
     */
    override fun getEligibilityLiveData(key: String): MutableLiveData<Event<Offer?>>? =
        if (isScreenEnabled(1, key)) popUpLiveData else null

    override fun getOfferStatusLiveData(key: String): MutableLiveData<Offer?>? =
        if (isScreenEnabled(2, key)) stripLiveData else null

    override fun invalidate() {
        repository.invalidate()
    }

    /**
     * Always returns trackingLiveData, never null.
     */
    override fun getPendingLiveData(): MutableLiveData<OfferChange<Long>>? =
        trackingLiveData

    override fun setOfferVisible(isVisible: Boolean) {
        trackingData = trackingData.copy(isDynamicOfferShown = isVisible)
    }

    override fun setTimestamp(timestamp: Long) {
        // Runs on a background dispatcher, hence postValue rather than setting value.
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            if (repository.toggleCouponUsage(timestamp)) {
                val value = popUpLiveData.value
                if (value != null) {
                    // The copy is only read for its content; a match needs the pop-up offer's
                    // offerId to equal the timestamp passed in.
                    val event = value.copy()
                    event.handled = true
                    val offer = event.content as Offer?
                    if (offer?.offerId == timestamp) {
                        // On a match the original event is marked handled and re-posted, and its
                        // offer is posted to the strip.
                        value.handled = true
                        popUpLiveData.postValue(value)
                        value.handled = true
                        stripLiveData.postValue(value.content as Offer?)
                    }
                }
                // Posted on every successful toggle, even when no pop-up offer matched, with the
                // time in milliseconds.
                trackingLiveData.postValue(
                    OfferChange.Add(System.currentTimeMillis())
                )
            }
        }
    }

    override fun setStatus(status: String) {
        trackingData = trackingData.copy(dynamicOfferStatus = status)
    }

    override fun setEligible(value: Boolean) {
        trackingData = trackingData.copy(isDynamicOfferEligible = value)
    }

    override fun getSelectedOffer(): Offer? =
        stripLiveData.value

    companion object {
        /**
         * Checks that [timestamp] (in seconds) is not in the past and lies more than the
         * configured threshold of minutes after [startTimestamp].
         */
        fun isWithinThreshold(
            viewModel: DynamicCouponsViewModel,
            timestamp: Long,
            startTimestamp: Long
        ): Boolean {
            val now = System.currentTimeMillis() / 1000
            // With threshold 5, start 1000 and now 1100, 1300 fails and 1301 passes; a null
            // threshold counts as 0, so anything above the start and not before now passes.
            return timestamp >= now &&
                timestamp >
                TimeUnit
                    .MINUTES
                    .toSeconds(
                        (viewModel.repository.getConfig().thresholdTimeInMin ?: 0).toLong()
                    ) + startTimestamp
        }
    }
}
