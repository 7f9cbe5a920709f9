package com.fsn.rateandreview.di.rating_review

import com.fsn.rateandreview.remote.api.LikeRatingApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

@dagger.internal.ScopeMetadata
@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
class LikeRatingApiFactory(@JvmField val retrofitProvider: Provider<Retrofit>) :
    Factory<LikeRatingApi> {

    /**
     * Each call fetches Retrofit and creates a new LikeRatingApi proxy; component scoping decides
     * whether that proxy is reused.
     */
    override fun get(): LikeRatingApi {
        val likeRatingApi = retrofitProvider.get().create(LikeRatingApi::class.java)
        Preconditions.d(likeRatingApi)
        return likeRatingApi
    }
}
