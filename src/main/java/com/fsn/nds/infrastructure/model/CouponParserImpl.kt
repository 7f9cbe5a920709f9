/*
 * Parses with one Gson instance shared by this singleton. Any JsonParseException, including
 * malformed-text errors, becomes a null result.
 */
package com.fsn.nds.infrastructure.model

import com.google.gson.Gson
import com.google.gson.JsonParseException

object CouponParserImpl : CouponParser {
    private val gson = Gson()

    override fun <T> parse(json: String, type: Class<T>): T? =
        try {
            gson.fromJson(json, type)
        } catch (exception: JsonParseException) {
            null
        }
}
