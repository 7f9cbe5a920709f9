/*
 * Creates view models for the rating and review scope from a map of view model classes to
 * providers. An exact class match is used first; otherwise the first key that is a subclass of the
 * requested class is taken, in the map's iteration order.
 */
package com.fsn.rateandreview.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fsn.rateandreview.di.rating_review.RatingReviewScope
import javax.inject.Provider

@RatingReviewScope
internal class RateAndReviewViewModelFactory(private val creators: MutableMap<Class<*>, @JvmSuppressWildcards Provider<ViewModel>>):
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if(creator == null){
            for((key, value) in creators){
                if(modelClass.isAssignableFrom(key)){
                    creator = value
                    break
                }
            }
        }
        if(creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }
        // An exception thrown while the provider builds the view model is rethrown wrapped in a
        // RuntimeException; a class with no match has already failed with
        // IllegalArgumentException.
        try {
            return creator.get() as T
        }catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
