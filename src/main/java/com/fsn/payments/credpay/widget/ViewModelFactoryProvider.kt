/*
 * Zero-argument function object typed to return a ViewModelProvider.Factory, but its invoke always
 * throws NullPointerException.
 */
package com.fsn.payments.credpay.widget

import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

internal class ViewModelFactoryProvider protected constructor() :
    Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = throw NullPointerException()
}
