/*
 * Returns the wrapped activity's ViewModelStore each time it is called, packaged as a no-argument
 * function.
 */
package com.fsn.payments.widget_v2

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLambda(
    private val _this: AppCompatActivity
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        val b = _this
        return b.viewModelStore
    }

}
