package com.fsn.nds.infrastructure.model.mapper

/**
 * Maps an API object I to the app's object O and back; mapToList and mapFromList map a whole list, in order.
 */
interface ObjectMapper<I, O> {
    fun mapToObject(i: I): O

    fun mapFromObject(o: O): I

    fun mapToList(list: List<I>): List<O> = list.map { mapToObject(it) }

    fun mapFromList(list: List<O>): List<I> = list.map { mapFromObject(it) }
}
