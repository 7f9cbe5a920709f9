package com.fsn.nds.app.modules.pdp.adapter

import com.fsn.nds.app.analytics.ImpressionTracker
import io.reactivex.functions.Function

/**
 * Adds each emitted batch to the holder's impression cache and emits the items it had not seen yet
 * as a new list.
 */
class AddItemsMapper(private val cache: ImpressionTracker.ImpressionCache<Any>) : Function<List<Any?>, List<Any?>> {
    override fun apply(elements: List<Any?>): List<Any?> {
        return cache.filterNew(elements.filterNotNull()).toList()
    }
}
