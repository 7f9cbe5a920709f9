/*
 * Supplies a ReviewImagesApi on every get() call. It pulls a Retrofit instance from the injected
 * provider, asks Retrofit to implement the interface, and checks that the result is not null.
 */
package com.fsn.rateandreview.di.review_gallery

import com.fsn.rateandreview.remote.ReviewImagesApi
import dagger.internal.Factory
import dagger.internal.DaggerGenerated
import dagger.internal.Preconditions
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider
import retrofit2.Retrofit

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ReviewImageApiFactory(@JvmField val retrofitProvider: Provider<Any>) : Factory<ReviewImagesApi> {

    override fun get(): ReviewImagesApi {
        // The provider is typed Any, so this cast throws ClassCastException if the provider yields
        // anything other than a Retrofit.
        val retrofit = retrofitProvider.get() as Retrofit
        val defaultIndex = ReviewGalleryModule.DEFAULT_INDEX
        // Nothing is cached here, so every get() call runs create again.
        val api: ReviewImagesApi = retrofit.create(ReviewImagesApi::class.java)
        // Rejects a null result from the provider method
        Preconditions.checkNotNullFromProvides(api)
        return api
    }
}
