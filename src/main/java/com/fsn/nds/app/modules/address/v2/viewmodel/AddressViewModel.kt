/*
 * Declares what an address screen can observe, as LiveData getters, plus loadAddresses to start a
 * fetch; only the loading state has a fixed element type.
 */
package com.fsn.nds.app.modules.address.v2.viewmodel

import androidx.lifecycle.LiveData
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.ViewModels.LoadingState

interface AddressViewModel {
    fun getLoadingState() : LiveData<Event<LoadingState>>
    fun getAddressList() : LiveData<*>
    fun getSelectedAddress() : LiveData<*>
    fun getErrorState() : LiveData<*>
    fun getSaveResult() : LiveData<*>
    fun loadAddresses()
}
