/*
 * A zero-argument provider of ViewModelStore whose invoke always throws NullPointerException and
 * never returns a value.
 */
package com.fsn.payments.widget

import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class WidgetViewModelStoreLambda protected constructor() : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        throw NullPointerException()
    }
}
