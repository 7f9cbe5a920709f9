/*
 * Inserts logged API failures, reads them all back at once and deletes them one row at a time.
 */
package com.evleno.tracker.retina.retina_db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RetinaSdkErrorLoggerDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertRetinaApiError(errorLogEntity: RetinaApiErrorLogEntity)

    @Delete
    fun deleteGivenRow(errorLogEntity: RetinaApiErrorLogEntity): Int

    /**
     * No limit and no order: every stored failure comes back in one list.
     */
    @Query("SELECT * FROM retina_sdk_api_failure_log_events_table")
    fun getAllRows(): List<RetinaApiErrorLogEntity>?
}
