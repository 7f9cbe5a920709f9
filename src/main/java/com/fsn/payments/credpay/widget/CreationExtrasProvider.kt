/*
 * Zero-argument function object typed to return CreationExtras, but its invoke always throws
 * NullPointerException.
 */
package com.fsn.payments.credpay.widget

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

internal class CreationExtrasProvider protected constructor() :
    Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras = throw NullPointerException()
}
