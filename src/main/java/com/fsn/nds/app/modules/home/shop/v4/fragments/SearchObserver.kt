/*
 * Passes each query the search bar emits to filterBrands; completion and errors are ignored.
 */
package com.fsn.nds.app.modules.home.shop.v4.fragments

import io.reactivex.observers.DisposableObserver

class SearchObserver(private val searchFragment: SearchBrandsFragment) : DisposableObserver<String>() {


    override fun onComplete() {

    }

    override fun onError(e: Throwable) {
    }

    override fun onNext(t: String) {
        searchFragment.filterBrands(t)
    }
}
