/*
 * One queued event row, holding its JSON, byte size, retry count and last API status, keyed by an
 * id that grows with each insert.
 */
package com.evleno.tracker.retina.retina_db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = RetinaSdkEntity.RETINA_SDK_EVENTS_TABLE_NAME)
class RetinaSdkEntity {

    /**
     * Seconds with three decimals, as sent in the event's hit_recorded_at.
     */
    @ColumnInfo(name = "hit_recorded_at")
    var hitRecordedAt: Double? = null

    @ColumnInfo(name = "retry_count")
    var retryCount: Int = 0

    /**
     * 0 marks a new row, so Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "retinaId")
    var id: Int = 0

    @ColumnInfo(name = "eventSizeInBytes")
    var eventSizeInBytes: Int = 0

    @ColumnInfo(name = "retinaEventJson")
    var retinaEventJson: String? = null

    @ColumnInfo(name = "extra_param")
    var extraParams: String? = null

    /**
     * Stored as status_code; readers filter on it, fetching rows with 413 apart from the rest.
     */
    @ColumnInfo(name = "status_code")
    var apiFailStatusCode: Int = 0

    override fun toString(): String {
        return "retinaDbEvent= ${retinaEventJson ?: "null"}"
    }

    companion object {
        const val RETINA_SDK_EVENTS_TABLE_NAME = "retina_sdk_events_table"
    }
}
