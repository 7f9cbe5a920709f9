/*
 * Builds a DynamicCouponsViewModel for a requested view model class, handing it the application,
 * the repository factory and the dispatcher provider given to this factory's constructor. Requests
 * for any other class go to the ApplicationViewModelFactory base class.
 */
package com.fsn.nds.app.modules.dynamicoffers.viewmodel.factory

import android.app.Application

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel

import com.fsn.nds.app.modules.dynamicoffers.repository.DefaultDynamicCouponsRepositoryFactory
import com.fsn.nds.app.modules.dynamicoffers.repository.DynamicCouponsRepositoryFactory
import com.fsn.nds.app.modules.dynamicoffers.viewmodel.provider.DynamicCouponsViewModel
import com.fsn.nds.infrastructure.utils.coroutines.DispatcherProvider
import com.fsn.nds.infrastructure.viewmodel.factory.ApplicationViewModelFactory

import java.lang.reflect.InvocationTargetException

@StabilityInferred(parameters = 0)
class DynamicCouponsViewModelFactory(
    private val application: Application,
    repositoryProvider: DefaultDynamicCouponsRepositoryFactory,
    dispatchers: DispatcherProvider,
) : ApplicationViewModelFactory(application) {

    /**
     * The constructor argument is stored under the DynamicCouponsRepositoryFactory interface type,
     * so the view model only sees that interface.
     */
    private val repository: DynamicCouponsRepositoryFactory = repositoryProvider
    private val dispatchers: DispatcherProvider = dispatchers

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This matches when modelClass is DynamicCouponsViewModel or a subclass of it, and the
        // view model is then built by a direct constructor call.
        if (DynamicCouponsViewModel::class.java.isAssignableFrom(modelClass)) {
            try {
                return DynamicCouponsViewModel(
                    application,
                    repository,
                    dispatchers,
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
        }
        // Every class that fails the check above is left to the base factory's create.
        return super.create(modelClass)
    }

}
