package com.fsn.rateandreview.di.rating_review

import com.fsn.rateandreview.remote.api.LikeApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

@dagger.internal.ScopeMetadata
@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
class LikeRatingApiFactory(@JvmField val retrofitProvider: Provider<Retrofit>) :
    Factory<LikeApi> {

    /**
     * Each call fetches Retrofit and creates a new LikeApi proxy; component scoping decides
     * whether that proxy is reused.
     */
    override fun get(): LikeApi {
        val likeRatingApi = retrofitProvider.get().create(LikeApi::class.java)
        Preconditions.checkNotNullFromProvides(likeRatingApi)
        return likeRatingApi
    }
}
