/*
 * Ties itself to the given lifecycle owner at construction, holding a disposable container scoped
 * to onCreate through onDestroy, a Retrofit API provider, and a LiveData of State that
 * ProductListCallback fills.
 */
package com.fsn.nds.app.modules.plp.bulk.repository.provider

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.fsn.nds.app.objects.State
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider

import io.reactivex.disposables.CompositeDisposable

class CustomProductListRepository(
    applicationContext: Context,
    private val lifecycleOwner: LifecycleOwner
) : com.fsn.nds.app.modules.plp.bulk.repository.CustomProductListRepository {

    /**
     * Null until onCreate; after onDestroy it stays disposed, and RxJava disposes anything later
     * added to a disposed CompositeDisposable.
     */
    var disposables: CompositeDisposable? = null

    val productListLiveData = MutableLiveData<State<*>>()

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    val apiProvider: RetrofitApiProvider = RetrofitApiProvider(applicationContext)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        disposables = CompositeDisposable()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        disposables?.dispose()
    }

}
