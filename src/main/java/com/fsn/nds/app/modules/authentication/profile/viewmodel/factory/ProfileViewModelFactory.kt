/*
 * Builds profile view models that need an entity string as well as the application. A request for
 * EntityProfileViewModel is met by calling its constructor with the stored application and entity.
 * Every other class is handed to the parent factory. The entity is also appended to the key, so
 * factories for different entities produce different keys.
 */
package com.fsn.nds.app.modules.authentication.profile.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import com.fsn.nds.app.modules.authentication.profile.viewmodel.provider.EntityProfileViewModel
import com.fsn.nds.infrastructure.viewmodel.factory.ApplicationViewModelFactory
import java.lang.reflect.InvocationTargetException

class ProfileViewModelFactory(
    private val application: Application,
    private val entity: String
) : ApplicationViewModelFactory(application) {
    /**
     * Suffixes the parent's key with the entity, so a base key K becomes "K:brand" for the entity
     * "brand".
     */
    override fun getKey(modelClass: Class<*>): String {
        return super.getKey(modelClass) + ":" + entity
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // Matches EntityProfileViewModel or any class assignable to it, but always constructs
            // an EntityProfileViewModel and casts it to T. The catch clauses wrap those exceptions
            // in a RuntimeException that names the requested class.
            EntityProfileViewModel::class.java.isAssignableFrom(modelClass) -> try {
                EntityProfileViewModel(
                    application,
                    entity
                ) as T
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
            else -> super.create(modelClass)
        }
    }
}
