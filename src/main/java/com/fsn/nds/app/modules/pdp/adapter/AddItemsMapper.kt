package com.fsn.nds.app.modules.pdp.adapter

import io.reactivex.functions.Function

/**
 * Adds each emitted batch to the loader's cache and emits the returned items as a new list.
 */
class AddItemsMapper(private val loader: ItemsAdapter.ItemsLoader) : Function<List<Any?>, List<Any?>> {
    override fun apply(elements: List<Any?>): List<Any?> {
        return loader.cache.addItems(elements).toList()
    }
}
