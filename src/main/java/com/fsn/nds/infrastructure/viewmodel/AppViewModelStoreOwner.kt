package com.fsn.nds.infrastructure.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Owns the view models that live as long as the application; one instance, created on the first
 * activity.
 */
class AppViewModelStoreOwner(override val viewModelStore: ViewModelStore) : ViewModelStoreOwner {
    companion object {
        @JvmField
        var instance: AppViewModelStoreOwner? = null
    }
}
