package com.fsn.nds.app.modules.cart.v3.free_sample.data.repository

import androidx.lifecycle.LifecycleOwner
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.model.FreeSampleProductData

/**
 * Every call returns Any?, so callers must cast the result; the interface fixes no payload type.
 */
interface FreeSampleRepository {
    fun fetchFreeSamples(): Any?
    fun updateFreeSamples(freeSamples: ArrayList<FreeSampleProductData>): Any?
    fun claimFreeSamples(freeSamples: ArrayList<FreeSampleProductData>): Any?
    fun bindLifecycle(lifecycleOwner: LifecycleOwner)
}
