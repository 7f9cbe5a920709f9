/*
 * Holds the LiveData streams that address callbacks write into and screens observe, and ties its
 * RxJava disposables to a lifecycle owner. Construction registers the repository as an observer.
 * ON_CREATE then creates the CompositeDisposable and ON_DESTROY disposes it, so disposables is
 * usable only between those two events.
 */
package com.fsn.nds.app.modules.address.v2.repository.implementation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.address.v2.repository.IAddressRepository
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.infrastructure.api.ApiClientFactory
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import io.reactivex.disposables.CompositeDisposable

class AddressRepoitory(lifecycleOwner: LifecycleOwner) : IAddressRepository {
    val saveResult: MutableLiveData<Any> = MutableLiveData<Any>()
    val addressList: MutableLiveData<List<ShippingAddress>> = MutableLiveData<List<ShippingAddress>>()
    val deleteResult: MutableLiveData<Any> = MutableLiveData<Any>()
    val updateResult: MutableLiveData<Any> = MutableLiveData<Any>()
    val loadingState: MutableLiveData<Event<LoadingState>> = MutableLiveData<Event<LoadingState>>()
    val emptyState: MutableLiveData<Event<Boolean>> = MutableLiveData<Event<Boolean>>()
    /**
     * Reading this before ON_CREATE throws UninitializedPropertyAccessException.
     */
    lateinit var disposables: CompositeDisposable
    val api: RetrofitApiProvider = ApiClientFactory.createProvider()

    /**
     * Runs after all property initializers. If the owner is already created, addObserver replays
     * ON_CREATE synchronously, and onCreate then finds the repository fully built.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        disposables = CompositeDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // A disposed CompositeDisposable also disposes anything added to it later, so the
        // repository should not be reused after ON_DESTROY.
        disposables.dispose()
    }
}
