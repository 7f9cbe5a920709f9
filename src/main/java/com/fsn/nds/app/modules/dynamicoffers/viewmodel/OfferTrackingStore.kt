package com.fsn.nds.app.modules.dynamicoffers.viewmodel

import androidx.lifecycle.MutableLiveData

import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.dynamicoffers.data.local.DynamicOfferTrackingData
import com.fsn.nds.app.modules.dynamicoffers.model.Offer
import com.fsn.nds.app.modules.dynamicoffers.model.OfferChange

/**
 * trackingData is nullable, so callers must handle the case where no tracking data is present
 * yet. The live data getters answer null when the offer is off for the given screen.
 */
interface OfferTrackingStore {

    fun invalidate()

    fun getSelectedOffer(): Offer?

    fun getEligibilityLiveData(context: String): MutableLiveData<Event<Offer?>>?

    fun getPendingLiveData(): MutableLiveData<OfferChange<Long>>?
    fun setStatus(value: String)

    fun setEligible(value: Boolean)
    fun getOfferStatusLiveData(key: String): MutableLiveData<Offer?>?

    val trackingData: DynamicOfferTrackingData?

    fun setTimestamp(value: Long)

    fun setOfferVisible(value: Boolean)

}
