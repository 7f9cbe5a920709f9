/*
 * Single operation taking a Gson JsonObject, a parameter map and an ApiCallback, and returning an
 * RxJava Disposable.
 */
package com.fsn.nds.infrastructure.api.modules

import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.google.gson.JsonObject
import io.reactivex.disposables.Disposable

interface RequestApi {

    fun postJson(jsonBody: JsonObject, params: HashMap<*, *>, callback: ApiCallback<*>): Disposable
}
