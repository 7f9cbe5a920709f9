/*
 * Creates the Retrofit-backed RatingApi proxy for Dagger from the injected Retrofit.
 */
package com.fsn.rateandreview.di.rating_review

import com.fsn.rateandreview.remote.RatingApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

@dagger.internal.ScopeMetadata
@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
class RatingApiFactory(@JvmField val retrofitProvider: Provider<Retrofit>) :
    Factory<RatingApi>{

    /**
     * Retrofit.create throws if RatingApi is not an interface, and the check that follows guards
     * only against null.
     */
    override fun get(): RatingApi {
        val ratingApi = retrofitProvider.get().create(RatingApi::class.java)
        Preconditions.checkNotNullFromProvides(ratingApi)
        return ratingApi
    }
}
