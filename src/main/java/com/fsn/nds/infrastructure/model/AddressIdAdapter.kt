package com.fsn.nds.infrastructure.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads an address id that the server sends either as a number or as a string, always as a string.
 */
class AddressIdAdapter : TypeAdapter<String?>() {

    override fun write(out: JsonWriter, value: String?) {
        out.value(value)
    }

    override fun read(reader: JsonReader): String? {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            // nextString also reads a number token, keeping its digits as written.
            else -> reader.nextString()
        }
    }
}
