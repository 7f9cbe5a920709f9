/*
 * Implements the function type () -> ViewModelProvider.Factory? so an instance can be passed where
 * such a provider is expected.
 */
package com.fsn.payments.widget

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider: () ->ViewModelProvider.Factory?{
    override fun invoke(): ViewModelProvider.Factory? {
        throw NullPointerException()
    }
}
