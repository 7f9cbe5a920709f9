package com.fsn.nds.infrastructure.model

/**
 * Reads the JSON text of a pushed event into an object of the given type.
 */
interface CouponParser {
    /**
     * Null when the text is not JSON of that shape.
     */
    fun <T> parse(json: String, type: Class<T>): T?
}
