/*
 * Room entity for one queued event: its JSON text, extra parameters, record time, retry count and
 * last status code, the last three being what the DAO queries filter on.
 */
package com.evleno.tracker.retina.retina_db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = RetinaIndividualEventEntity.RETINA_INDIVIDUAL_EVENT_TABLE_NAME)
class RetinaIndividualEventEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "retina_event_id")
    var retinaIndividualEventId: Int = 0

    @ColumnInfo(name = "retina_individual_event")
    var retinaIndividualEventJson: String? = null

    @ColumnInfo(name = "retina_individual_extra_param")
    var retinaIndividualEventExtraParams: String? = null

    /**
     * Stored as a Double; deleteOldDataFromDb removes rows whose value is at or below its cutoff.
     */
    @ColumnInfo(name = "hit_recorded_at")
    var individualEventHitRecordedAt: Double? = null

    /**
     * Starts at 0; updateRetryCountAndStatusCode stores the count it is given plus one.
     */
    @ColumnInfo(name = "retry_count")
    var retinaIndividualEventRetryCount: Int = 0

    /**
     * Rows holding 413 are kept out of the main fetch and count queries.
     */
    @ColumnInfo(name = "status_code")
    var statusCode: Int = 0

    override fun toString(): String {
        return "retinaIndividualDbEvent= ${retinaIndividualEventJson ?: "null"}"
    }

    companion object {
        const val RETINA_INDIVIDUAL_EVENT_TABLE_NAME = "retina_individual_events_table"
    }
}
