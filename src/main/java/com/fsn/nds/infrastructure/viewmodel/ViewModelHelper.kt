package com.fsn.nds.infrastructure.viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.fsn.nds.infrastructure.viewmodel.factory.ApplicationViewModelFactory

/**
 * Looks view models up in a given store. An ApplicationViewModelFactory chooses the key the model
 * is kept under; any other factory uses ViewModelProvider's default key.
 */
class ViewModelHelper {

    fun getViewModelStore(activity: ComponentActivity): ViewModelStore = activity.viewModelStore

    fun <T : ViewModel> getViewModel(
        store: ViewModelStore,
        factory: ViewModelProvider.Factory,
        modelClass: Class<T>
    ): T {
        val key = (factory as? ApplicationViewModelFactory)?.getKey(modelClass)
            ?: ApplicationViewModelFactory.defaultKey(modelClass)
        return ViewModelProvider(store, factory)[key, modelClass]
    }
}
