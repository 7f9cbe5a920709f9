/*
 * Holds a home screen's Rx subscriptions and three untyped LiveData streams for products, screen
 * state and one-off events.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DynamicHomeViewModel : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()

    @JvmField
    val productsLiveData = MutableLiveData<Any?>()

    @JvmField
    val stateLiveData = MutableLiveData<Any?>()

    @JvmField
    val eventLiveData = MutableLiveData<Any?>()

    override fun onCleared() {
        // clear() disposes every subscription still held, so background work stops once the
        // screen's owner is gone.
        disposables.clear()
        super.onCleared()
    }
}
