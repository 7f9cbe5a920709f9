package com.fsn.nds.infrastructure.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModelProvider

/**
 * Builds AndroidViewModel classes with the application and other view models through their
 * no-argument constructor. getKey names the store entry a class is kept under.
 */
open class ApplicationViewModelFactory(application: Application) :
    ViewModelProvider.AndroidViewModelFactory(application) {

    open fun getKey(modelClass: Class<*>): String = defaultKey(modelClass)

    companion object {
        /** The key ViewModelProvider itself uses for a class. */
        @JvmStatic
        fun defaultKey(modelClass: Class<*>): String =
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.canonicalName
    }
}
