/*
 * Declares fetch, update and claim operations for free samples, each returning Any?, plus binding
 * to a LifecycleOwner.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.data.repository

import androidx.lifecycle.LifecycleOwner

interface FreeSampleRepository {
    fun fetchFreeSamples(): Any?
    fun updateFreeSamples(freeSamples: ArrayList<*>): Any?
    fun claimFreeSamples(freeSamples: ArrayList<*>): Any?
    fun bindLifecycle(lifecycleOwner: LifecycleOwner)
}
