/*
 * Implements AddressViewModel by passing each getter straight through to a LiveData field of the
 * AddressRepoitory built with this view model, so the view model and repository share one set of
 * streams and the view model keeps no state of its own. loadAddresses marks loading on that
 * repository and starts the address-list API call, handing the repository to an
 * AddressListCallback.
 */
package com.fsn.nds.app.modules.address.v2.viewmodel.implementation

import android.app.Application
import androidx.lifecycle.LiveData
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.address.v2.repository.implementation.AddressListCallback
import com.fsn.nds.app.modules.address.v2.repository.implementation.AddressRepoitory
import com.fsn.nds.app.modules.address.v2.viewmodel.AddressViewModel
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel
import com.fsn.nds.app.objects.ViewModels.LoadingState

class AddressViewModelImpl(application: Application) : LifeCycleOwnerViewModel(application), AddressViewModel {

    /**
     * Created once, at construction, with this view model passed in.
     */
    val repository = AddressRepoitory(this)

    override fun getLoadingState(): LiveData<Event<LoadingState>> {
        return repository.loadingState
    }

    override fun getAddressList(): LiveData<*> {
        return repository.saveResult
    }

    override fun getSelectedAddress(): LiveData<*> {
        return repository.addressList
    }

    override fun getErrorState(): LiveData<*> {
        return repository.emptyState
    }
    override fun getSaveResult(): LiveData<*> {
        return repository.deleteResult
    }

    override fun loadAddresses() {
        // LOADING is posted before the request starts, so observers see it first; assigning value
        // must happen on the main thread.
        repository.loadingState.value = Event(LoadingState.LOADING)
        // The API call's return value is added to the repository's disposables collection.
        repository.disposables.add(repository.api.getAddressList(AddressListCallback(repository)))
    }
}
