/*
 * Room type converters that store a string list as one comma-joined column and split it back into
 * a list on read.
 */
package com.fsn.nds.app.objects.local.room

import androidx.room.TypeConverter

class Converters {
    @TypeConverter
    fun toStringList(data: String?): List<String> {
        data?.let {
            return data.split(",").toList()
        } ?: run {
            return emptyList()
        }
    }

    @TypeConverter
    fun fromStringList(list: List<String>?): String? {
        return list?.joinToString(",")
    }
}
