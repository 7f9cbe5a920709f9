/*
 * Room DAO over the individual event table that splits rows into two queues by status: rows whose
 * last status is 413 and all others. Readers page forward by id past a processed index, up to a
 * retry ceiling, then record each attempt with updateRetryCountAndStatusCode or delete the rows.
 * resetRetryStatusForRetriedEvent lowers high retry counts, and deleteOldDataFromDb prunes rows by
 * recorded time.
 */
package com.evleno.tracker.retina.retina_db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evleno.tracker.retina.retina_db.RetinaIndividualEventEntity.Companion.RETINA_INDIVIDUAL_EVENT_TABLE_NAME

@Dao
interface RetinaSdkIndividualEventDao {

    /**
     * Returns only ids above dbProcessedIndex, so passing the last id read gives the next page;
     * e.g. limit 50, maxRetryCount 3 and index 120 return up to 50 non-413 rows with ids above 120
     * and at most 3 retries.
     */
    @Query("SELECT * FROM $RETINA_INDIVIDUAL_EVENT_TABLE_NAME WHERE retry_count <= :maxRetryCount AND retina_event_id > :dbProcessedIndex AND status_code != 413 LIMIT :limit")
    fun getRowNotTriedUpToMaxRetry(limit: Int, maxRetryCount: Int, dbProcessedIndex: Int): List<RetinaIndividualEventEntity>?

    @Query("SELECT * FROM $RETINA_INDIVIDUAL_EVENT_TABLE_NAME WHERE retry_count <= :maxRetryCount AND retina_event_id > :dbProcessedIndex AND status_code == 413 LIMIT 1")
    fun get413StatusRowNotTriedUpToMaxRetry(maxRetryCount: Int, dbProcessedIndex: Int): List<RetinaIndividualEventEntity>?

    @Query("UPDATE $RETINA_INDIVIDUAL_EVENT_TABLE_NAME SET retry_count=:to WHERE retry_count>=:fromOnWards")
    fun resetRetryStatusForRetriedEvent(to: Int, fromOnWards: Int)

    /**
     * Writes the given count plus one, so passing a row's current count of 2 stores 3.
     */
    @Query("UPDATE $RETINA_INDIVIDUAL_EVENT_TABLE_NAME SET retry_count = :retryCount + 1 ,status_code = :statusCode WHERE retina_event_id = :id")
    fun updateRetryCountAndStatusCode(id: Int, retryCount: Int, statusCode: Int)

    /**
     * Counts the main queue only; 413 rows are counted by the next query.
     */
    @Query("SELECT COUNT(*) FROM $RETINA_INDIVIDUAL_EVENT_TABLE_NAME WHERE status_code != 413")
    fun getIndividualEventCountFromDB(): Int

    @Query("SELECT COUNT(*) FROM $RETINA_INDIVIDUAL_EVENT_TABLE_NAME WHERE status_code == 413")
    fun getIndividualEventCountWith413StatusFromDB(): Int

    @Delete
    fun deleteGivenRecords(eventList: List<RetinaIndividualEventEntity>)

    /**
     * IGNORE drops an insert whose key already exists instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertRetinaIndividualEvent(retinaEvent: RetinaIndividualEventEntity?)

    @Query("DELETE FROM $RETINA_INDIVIDUAL_EVENT_TABLE_NAME WHERE retina_event_id== :id")
    fun deleteRowFromDbById(id: Int)

    @Query("DELETE FROM $RETINA_INDIVIDUAL_EVENT_TABLE_NAME WHERE hit_recorded_at <= :timeInMilli")
    fun deleteOldDataFromDb(timeInMilli: Double)

    @Delete
    fun deleteGivenRecord(eventList: RetinaIndividualEventEntity)
}
