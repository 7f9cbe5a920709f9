/*
 * A Function0 typed to give a ViewModelStore; invoke throws NullPointerException.
 */
package com.fsn.payments.bnpl.widget

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        throw NullPointerException()
    }
}
