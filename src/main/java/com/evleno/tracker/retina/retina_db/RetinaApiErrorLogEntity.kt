package com.evleno.tracker.retina.retina_db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = RetinaApiErrorLogEntity.RETINA_SDK_API_ERROR_LOG_TABLE_NAME)
class RetinaApiErrorLogEntity {

    /**
     * Left at 0 before insert so Room generates the key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "errorId")
    var id: Int = 0

    @ColumnInfo(name = "api_error_log_data")
    var errorLogData: String? = null

    @ColumnInfo(name = "error_recorded_at")
    var errorRecordedAt: Long? = null

    companion object{
        const val RETINA_SDK_API_ERROR_LOG_TABLE_NAME = "retina_sdk_api_failure_log_events_table"
    }
}
