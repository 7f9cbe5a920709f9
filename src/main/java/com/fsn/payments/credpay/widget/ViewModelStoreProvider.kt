/*
 * Zero-argument function object typed to return a ViewModelStore, but its invoke always throws
 * NullPointerException.
 */
package com.fsn.payments.credpay.widget

import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

internal class ViewModelStoreProvider protected constructor() :
    Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override fun invoke(): ViewModelStore = throw NullPointerException()
}
