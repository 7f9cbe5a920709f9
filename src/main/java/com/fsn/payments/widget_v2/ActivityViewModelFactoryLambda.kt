/*
 * Supplies an activity's default ViewModel factory as a no-argument function, reading it from the
 * wrapped activity each time it is invoked.
 */
package com.fsn.payments.widget_v2

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryLambda(
    private val _this: AppCompatActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val b = _this
        return b.defaultViewModelProviderFactory
    }

}
