/*
 * Reads and writes the retina_sdk_events_table rows that hold queued events. Senders fetch rows
 * still under the retry limit, paging by retinaId greater than the last id handled. They then
 * delete the rows the API accepted, or raise the retry count and status of the others. The size
 * sums give a batch's bytes from stored sizes without loading its JSON.
 */
package com.evleno.tracker.retina.retina_db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RetinaSdkDao {

    /**
     * IGNORE skips an insert whose retinaId already exists instead of failing; a new entity with
     * id 0 gets a fresh id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertRetinaEvent(retinaEvent: RetinaSdkEntity)

    @Delete
    fun deleteGivenRecords(eventList: List<RetinaSdkEntity>)

    @Delete
    fun deleteGivenRow(event: RetinaSdkEntity): Int

    @Query("DELETE FROM retina_sdk_events_table WHERE hit_recorded_at <= :timeInMilli")
    fun deleteOldDataFromDb(timeInMilli: Double)

    /**
     * Removes only rows that are both old enough and listed in idList; an empty list removes
     * nothing.
     */
    @Query("DELETE FROM retina_sdk_events_table WHERE hit_recorded_at <= :timeInMilli AND retinaId IN (:idList)")
    fun deleteOldDataFromDbInChunk(timeInMilli: Double, idList: List<Int>)

    @Query("DELETE FROM retina_sdk_events_table WHERE retinaId== :retinaId")
    fun deleteRowFromDbById(retinaId: Int)

    /**
     * Sets retry_count to the first argument on every row at or above the second. For example, (0,
     * 3) makes rows tried 3 or more times eligible again.
     */
    @Query("UPDATE retina_sdk_events_table SET retry_count=:statusCodeToReset WHERE retry_count>=:numOfRetryGreaterThan")
    fun resetRetryStatusForRetriedEvent(statusCodeToReset: Int, numOfRetryGreaterThan: Int)

    /**
     * The new count comes from the caller's value, not the stored one: passing 2 stores 3,
     * whatever the row held.
     */
    @Query("UPDATE retina_sdk_events_table SET retry_count = :oldRetryCount + 1 WHERE retinaId = :updateRetryForRetinaId")
    fun updateRetryCount(updateRetryForRetinaId: Int, oldRetryCount: Int)

    @Query("UPDATE retina_sdk_events_table SET retry_count = :retryCount + 1 ,status_code = :retnStatusCode WHERE retinaId = :updateRetryForRetinaId")
    fun updateRetryCountAndStatusCode(updateRetryForRetinaId: Int, retryCount: Int, retnStatusCode: Int)

    /**
     * Stores the first argument as retry_count and the second as status_code on each listed row.
     */
    @Query("UPDATE retina_sdk_events_table SET retry_count=:numOfRetryGreaterThan, status_code=:statusCodeToUpdate WHERE retinaId IN (:idList)")
    fun updateRetryStatusForRetriedEvents(numOfRetryGreaterThan: Int, statusCodeToUpdate: Int, idList: List<Int>)

    /**
     * Returns up to howMuch rows whose retry_count is at most the limit; the overload below also
     * narrows them to ids after the last one handled.
     */
    @Query("SELECT * FROM retina_sdk_events_table WHERE retry_count <= :lessOrEqualRetryCount LIMIT :howMuch")
    fun getRowNotTriedUpToMaxRetry(howMuch: Int, lessOrEqualRetryCount: Int): List<RetinaSdkEntity>?

    @Query("SELECT * FROM retina_sdk_events_table WHERE retry_count <= :lessOrEqualRetryCount AND retinaId > :dbRowsProcessedTillNow LIMIT :howMuch")
    fun getRowNotTriedUpToMaxRetry(howMuch: Int, lessOrEqualRetryCount: Int, dbRowsProcessedTillNow: Int): List<RetinaSdkEntity>?

    @Query("SELECT * FROM retina_sdk_events_table WHERE retry_count <= :lessOrEqualRetryCount AND status_code == 413 AND retinaId > :retinaIdFromWhereToLook LIMIT :howMuch")
    fun getRowNotTriedUptoMaxRetryForStatusCodeIs413(howMuch: Int, lessOrEqualRetryCount: Int, retinaIdFromWhereToLook: Int): List<RetinaSdkEntity>?

    @Query("SELECT * FROM retina_sdk_events_table WHERE retry_count <= :lessOrEqualRetryCount AND status_code != 413 LIMIT :howMuch")
    fun getRowNotTriedUptoMaxRetryForStatusCodeNot413(howMuch: Int, lessOrEqualRetryCount: Int): List<RetinaSdkEntity>?

    @Query("SELECT * FROM retina_sdk_events_table WHERE retry_count <= :lessOrEqualRetryCount AND status_code != 413 AND retinaId > :retinaIdFromWhereToLook LIMIT :howMuch")
    fun getRowNotTriedUptoMaxRetryForStatusCodeNot413(howMuch: Int, lessOrEqualRetryCount: Int, retinaIdFromWhereToLook: Int): List<RetinaSdkEntity>?

    @Query("SELECT COUNT(*) FROM retina_sdk_events_table")
    fun getEventCountFromDB(): Int

    /**
     * Adds the stored eventSizeInBytes of at most howMuch rows that are under the retry limit.
     */
    @Query("SELECT SUM(eventSizeInBytes) FROM (SELECT eventSizeInBytes FROM retina_sdk_events_table WHERE retry_count <= :lessOrEqualRetryCount LIMIT :howMuch)")
    fun getTotalEventSize(howMuch: Int, lessOrEqualRetryCount: Int): Int

    @Query("SELECT SUM(eventSizeInBytes) FROM (SELECT eventSizeInBytes FROM retina_sdk_events_table WHERE retry_count <= :lessOrEqualRetryCount AND retinaId > :dbRowsProcessedTillNow LIMIT :howMuch)")
    fun getTotalEventSize(howMuch: Int, lessOrEqualRetryCount: Int, dbRowsProcessedTillNow: Int): Int

    /**
     * Returns up to howMuch ids after fromIndex, whatever their retry count, for paging through a
     * bulk update.
     */
    @Query("SELECT retinaId FROM retina_sdk_events_table WHERE retinaId > :fromIndex LIMIT :howMuch")
    fun getIdsForUpdate(howMuch: Int, fromIndex: Int): List<Int>?
}
