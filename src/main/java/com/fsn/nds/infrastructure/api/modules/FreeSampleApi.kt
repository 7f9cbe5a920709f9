/*
 * Free-sample fetch, add and remove operations; each takes an ApiCallback and returns an RxJava
 * Disposable for the caller to dispose.
 */
package com.fsn.nds.infrastructure.api.modules

import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import io.reactivex.disposables.Disposable

interface FreeSampleApi {
    fun getFreeSamples(callback: ApiCallback<*>): Disposable

    fun addItems(callback: ApiCallback<*>, aList: ArrayList<*>): Disposable

    fun removeItems(callback: ApiCallback<*>, aList: ArrayList<*>): Disposable

}
