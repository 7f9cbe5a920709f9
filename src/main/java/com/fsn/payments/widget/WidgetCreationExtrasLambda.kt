/*
 * A zero-argument provider of CreationExtras whose invoke always throws NullPointerException and
 * never returns a value.
 */
package com.fsn.payments.widget

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class WidgetCreationExtrasLambda protected constructor() : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        throw NullPointerException()
    }
}
