package com.fsn.nds.app.modules.cart.v3.free_sample.repository

import androidx.lifecycle.LifecycleOwner
import com.fsn.nds.app.modules.cart.v3.free_sample.data.repository.FreeSampleRepository
import com.fsn.nds.infrastructure.api.modules.FreeSampleApi
import com.fsn.nds.infrastructure.api.response.BaseRepository
import javax.inject.Inject

/**
 * Repository backed by FreeSampleApi. Each call is wrapped in execute, and the value execute hands to
 * its lambda is passed as the first argument of every FreeSampleApi call.
 */
class CartFreeSampleRepositoryImpl @Inject constructor(
    val apiService: FreeSampleApi
) : BaseRepository(), FreeSampleRepository {
    override fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        observe(lifecycleOwner)
    }

    override fun claimFreeSamples(items: ArrayList<*>) = asFlow {
        apiService.removeItems(this, items)
    }

    override fun updateFreeSamples(items: ArrayList<*>) = asFlow {
        apiService.addItems(this, items)
    }

    override fun fetchFreeSamples() = asFlow {
        apiService.getFreeSamples(this)
    }
}
