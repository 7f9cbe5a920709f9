/*
 * A Function0 typed to return a ViewModelProvider.Factory; invoke throws NullPointerException.
 */
package com.fsn.payments.bnpl.widget

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        throw NullPointerException()
    }
}
