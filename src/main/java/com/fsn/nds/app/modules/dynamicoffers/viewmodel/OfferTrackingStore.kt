package com.fsn.nds.app.modules.dynamicoffers.viewmodel

import androidx.lifecycle.MutableLiveData

import com.fsn.nds.app.modules.dynamicoffers.data.local.DynamicOfferTrackingData
import com.fsn.nds.app.modules.dynamicoffers.model.Offer

/**
 * getTrackingData is nullable, so callers must handle the case where no tracking data is present
 * yet.
 */
interface OfferTrackingStore {

    fun invalidate()

    fun getSelectedOffer(): Offer?

    fun getEligibilityLiveData(context: String): MutableLiveData<Any?>

    fun getPendingLiveData(): MutableLiveData<Any?>
    fun setStatus(value: String)
    fun getOfferStatusLiveData(key: String): MutableLiveData<Any?>

    fun getTrackingData(): DynamicOfferTrackingData?

    fun setTimestamp(value: Long)

    fun setLoading(value: Boolean)

}
