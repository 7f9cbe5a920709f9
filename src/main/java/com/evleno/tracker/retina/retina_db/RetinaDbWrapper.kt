/*
 * Wraps three DAOs taken from the RetinaDatabase that RetinaRoomManager supplies, and runs every
 * query on a private fixed pool of four threads instead of the caller's thread. Write, delete and
 * reset calls submit a task and return at once, while read and count calls submit a task and then
 * block on Future.get, turning a null result into an empty list or 0. Each companion task makes
 * one DAO call and catches any Exception; most report it through RetinaUtil.retinaNonFatalLogger
 * only while isFirebaseLoggingFlagEnable is true. Two tasks instead retry the work in batches of
 * 100 row ids through a private chunked method. Up to four tasks can run at once, so submitted
 * writes have no guaranteed order among themselves or against later reads.
 */
package com.evleno.tracker.retina.retina_db

import android.content.Context
import com.evleno.tracker.retina.utils.RetinaUtil
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Each instance builds its own four-thread pool in a field initializer, so creating several
 * wrappers creates several pools.
 */
class RetinaDbWrapper(appContext: Context) {
    /**
     * The three DAOs stay null when RetinaRoomManager has no database. Every task then reaches
     * them through a safe call, so writes do nothing and reads yield null, which the public
     * methods turn into an empty list or 0.
     */
    private var retinaSdkDao: RetinaSdkDao? = null
    private var retinaSdkErrorLoggerDao: RetinaSdkErrorLoggerDao? = null
    private var retinaSdkIndividualEventDao: RetinaSdkIndividualEventDao? = null
    private val NUMBER_OF_THREADS = 4
    private val databaseExecutor: ExecutorService = Executors.newFixedThreadPool(NUMBER_OF_THREADS)
    /**
     * Starts true and is changed only by setIsFirebaseLoggingFlagEnable. Tasks read it when they
     * run, not when they are submitted, so a change also affects tasks that are already queued but
     * not yet started.
     */
    private var isFirebaseLoggingFlagEnable: Boolean = true
    init {
        // The DAOs are fetched once here. If the database is only available later, this instance
        // keeps its null DAOs for its whole life.
        val db: RetinaDatabase? = RetinaRoomManager.getInstance(appContext).getDatabase()
        if (db != null) {
            retinaSdkDao = db.retinaDao()
            retinaSdkErrorLoggerDao = db.retinaErrorLoggerDao()
            retinaSdkIndividualEventDao = db.retinaSdkIndividualEventDao()
        }
    }

    companion object {
        /**
         * Private and reached only through insertRetinaEvent. Companion tasks take the wrapper as
         * a parameter because they have no instance of their own.
         */
        private fun insertRetinaEventTask(wrapper: RetinaDbWrapper, retinaEntity: RetinaSdkEntity) {
            try {
                // When the DAO is null the safe call skips the insert without throwing, so nothing
                // is logged for that case.
                wrapper.retinaSdkDao?.insertRetinaEvent(retinaEntity)
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) {
                    var retinaEventJson: String? = retinaEntity.retinaEventJson
                    // Replaces a null payload with an empty string so the log message carries no
                    // "null" text.
                    if (retinaEventJson == null) {
                        retinaEventJson = ""
                    }
                    RetinaUtil.retinaNonFatalLogger(("Db query exception in insertRetinaEvent, retinaEntity- " + retinaEventJson + ", exception- " + e))
                }
            }
        }

        /**
         * Inserts one API error row. A failure is logged with the row's errorLogData, or with an
         * empty string when that is null.
         */
        @JvmStatic
        fun insertRetinaErrorLogTask(
            wrapper: RetinaDbWrapper,
            retinaApiErrorLogEntity: RetinaApiErrorLogEntity
        ) {
            try {
                wrapper.retinaSdkErrorLoggerDao?.insertRetinaApiError(retinaApiErrorLogEntity)
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) {
                    var errorLogData: String? = retinaApiErrorLogEntity.errorLogData
                    if (errorLogData == null) {
                        errorLogData = ""
                    }
                    RetinaUtil.retinaNonFatalLogger(("Db query exception in insertRetinaErrorLog retinaApiErrorLogData- " + errorLogData + ", exception- " + e))
                }
            }
        }

        /**
         * Inserts one individual-event row. A failure logs the entity's JSON payload, using an
         * empty string when it is null.
         */
        @JvmStatic
        fun insertIndividualEventTask(
            wrapper: RetinaDbWrapper,
            entity: RetinaIndividualEventEntity
        ) {
            try {
                wrapper.retinaSdkIndividualEventDao?.insertRetinaIndividualEvent(entity)
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) {
                    var retinaIndividualEventJson: String? = entity.retinaIndividualEventJson
                    if (retinaIndividualEventJson == null) {
                        retinaIndividualEventJson = ""
                    }
                    RetinaUtil.retinaNonFatalLogger(("Db query exception in insertIndividualEvent, entity- " + retinaIndividualEventJson + ", exception- " + e))
                }
            }
        }

        /**
         * Deletes a single batched-event row by its id. Only the id and the exception appear in
         * the log message.
         */
        @JvmStatic
        fun deleteRowFromDbByIdTask(wrapper: RetinaDbWrapper, id: Int) {
            try {
                wrapper.retinaSdkDao?.deleteRowFromDbById(id)
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) RetinaUtil.retinaNonFatalLogger("Db query exception in deleteRowFromDbById id- $id,, exception- $e")
            }
        }

        /**
         * Same as deleteRowFromDbByIdTask, but for the individual-event table.
         */
        @JvmStatic
        fun deleteIndividualEventRowFromDbByIdTask(wrapper: RetinaDbWrapper, id: Int) {
            try {
                wrapper.retinaSdkIndividualEventDao?.deleteRowFromDbById(id)
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) RetinaUtil.retinaNonFatalLogger("Db query exception in deleteIndividualEventRowFromDbById id- $id,, exception- $e")
            }
        }

        /**
         * Removes the given error-log entity through deleteGivenRow. A failure is reported with
         * that entity's errorLogData.
         */
        @JvmStatic
        fun deleteRetinaErrorLogFromDbTask(
            wrapper: RetinaDbWrapper,
            errorLogEntity: RetinaApiErrorLogEntity
        ) {
            try {
                wrapper.retinaSdkErrorLoggerDao?.deleteGivenRow(errorLogEntity)
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) {
                    var errorLogData: String? = errorLogEntity.errorLogData
                    if (errorLogData == null) {
                        errorLogData = ""
                    }
                    RetinaUtil.retinaNonFatalLogger(("Db query exception in deleteRetinaErrorLogFromDb retinaApiErrorLogData- " + errorLogData + ", exception- " + e))
                }
            }
        }

        /**
         * Bulk-deletes batched events. Only the list size is logged on failure, never the
         * entities, so large batches do not produce huge messages.
         */
        @JvmStatic
        fun deleteGivenRecordsTask(
            wrapper: RetinaDbWrapper,
            retinaEntities: List<RetinaSdkEntity>
        ) {
            try {
                wrapper.retinaSdkDao?.deleteGivenRecords(retinaEntities)
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) {
                    RetinaUtil.retinaNonFatalLogger(("Db query exception in deleteGivenRecords retinaEntities- " + retinaEntities.size + ", exception- " + e))
                }
            }
        }

        /**
         * Deletes one individual event. On failure it logs individualEventHitRecordedAt as the
         * identifying value.
         */
        @JvmStatic
        fun deleteGivenRetinaIndividualEventTask(
            wrapper: RetinaDbWrapper,
            retinaEntity: RetinaIndividualEventEntity
        ) {
            try {
                wrapper.retinaSdkIndividualEventDao?.deleteGivenRecord(retinaEntity)
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) {
                    RetinaUtil.retinaNonFatalLogger(("Db query exception in deleteIndividualGivenEvent hitRecordedAt- " + retinaEntity.individualEventHitRecordedAt + ", exception- " + e))
                }
            }
        }

        /**
         * Bulk-deletes individual events, logging only the list size on failure.
         */
        @JvmStatic
        fun deleteGivenRetinaIndividualEventRecordsTask(
            wrapper: RetinaDbWrapper,
            retinaEntities: List<RetinaIndividualEventEntity>
        ) {
            try {
                wrapper.retinaSdkIndividualEventDao?.deleteGivenRecords(retinaEntities)
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) {
                    RetinaUtil.retinaNonFatalLogger(("Db query exception in deleteIndividualGivenEventList retinaEntities- " + retinaEntities.size + ", exception- " + e))
                }
            }
        }

        /**
         * Tries a single-statement purge first. On any exception it logs nothing here and calls
         * deleteOldDataFromDbInChunk, which handles its own logging.
         */
        @JvmStatic
        fun deleteOldDataFromDbTask(wrapper: RetinaDbWrapper, timeInMillis: Double) {
            try {
                wrapper.retinaSdkDao?.deleteOldDataFromDb(timeInMillis)
            } catch (e: Exception) {
                wrapper.deleteOldDataFromDbInChunk(timeInMillis)
            }
        }

        /**
         * Unlike the batched-event purge above, the individual-event purge has no chunked
         * fallback. A failure is only logged.
         */
        @JvmStatic
        fun deleteIndividualOldDataFromDbTask(wrapper: RetinaDbWrapper, timeInMillis: Double) {
            try {
                wrapper.retinaSdkIndividualEventDao?.deleteOldDataFromDb(timeInMillis)
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) {
                    RetinaUtil.retinaNonFatalLogger(("Db query exception in deleteIndividualOldDataFromDb, timeInMillis- " + timeInMillis + ", exception- " + e))
                }
            }
        }

        /**
         * Writes the new retry count and HTTP-style status code for one batched-event row
         * identified by id.
         */
        @JvmStatic
        fun updateRetryCountAndStatusCodeTask(
            wrapper: RetinaDbWrapper,
            id: Int,
            retryCount: Int,
            statusCode: Int
        ) {
            try {
                wrapper.retinaSdkDao?.updateRetryCountAndStatusCode(id, retryCount, statusCode)
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) {
                    RetinaUtil.retinaNonFatalLogger(("Db query exception in updateRetryCountAndStatusCode id- " + id + ", retryCount- " + retryCount + ", statusCode- " + statusCode + ", exception- " + e))
                }
            }
        }

        /**
         * Same update as updateRetryCountAndStatusCodeTask, but on the individual-event table.
         */
        @JvmStatic
        fun updateIndividualEventRetryCountAndStatusCodeTask(
            wrapper: RetinaDbWrapper,
            id: Int,
            retryCount: Int,
            statusCode: Int
        ) {
            try {
                wrapper.retinaSdkIndividualEventDao?.updateRetryCountAndStatusCode(id, retryCount, statusCode)
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) {
                    RetinaUtil.retinaNonFatalLogger("Db query exception in updateIndividualEventRetryCountAndStatusCode id- $id, retryCount- $retryCount, statusCode- $statusCode, exception- $e")
                }
            }
        }

        /**
         * Runs the reset as one statement and falls back to the chunked version on any exception.
         * The single call passes (to, fromOnWards), while the chunked DAO call passes fromOnWards
         * first.
         */
        @JvmStatic
        fun resetRetryCountForAtLeastOneRetryCountTask(
            wrapper: RetinaDbWrapper,
            to: Int,
            fromOnWards: Int
        ) {
            try {
                wrapper.retinaSdkDao?.resetRetryStatusForRetriedEvent(to, fromOnWards)
            } catch (e: Exception) {
                wrapper.resetRetryCountForAtLeastOneRetryCountInChunk(to, fromOnWards)
            }
        }

        /**
         * Individual-event reset without a chunked fallback; a failure is only logged.
         */
        @JvmStatic
        fun resetIndividualEventRetryForAtLeastOneRetryCountTask(
            wrapper: RetinaDbWrapper,
            to: Int,
            fromOnWards: Int
        ) {
            try {
                wrapper.retinaSdkIndividualEventDao?.resetRetryStatusForRetriedEvent(to, fromOnWards)
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) {
                    RetinaUtil.retinaNonFatalLogger("Db query exception in resetIndividualRetryCountForAtLeastOneRetryCount, to- $to ,fromOnWards- $fromOnWards, exception- $e")
                }
            }
        }

        /**
         * Returns null when the DAO is null and an empty list only after an exception.
         * getAllErrorLogRowFromDb maps both outcomes to an empty list.
         */
        @JvmStatic
        fun getAllErrorLogRowFromDbTask(wrapper: RetinaDbWrapper): List<RetinaApiErrorLogEntity>? {
            try {
                return wrapper.retinaSdkErrorLoggerDao?.getAllRows()
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) RetinaUtil.retinaNonFatalLogger("Db query exception in getAllErrorLogRowFromDb, exception- $e")
            }
            return ArrayList<RetinaApiErrorLogEntity>()
        }

        /**
         * Two-argument read that is not bounded by a last-processed index. The three-argument
         * variant further down also passes dbDataProcessedLastIndex to the DAO.
         */
        @JvmStatic
        fun getRowNotTriedUpToMaxRetryTask(
            wrapper: RetinaDbWrapper,
            dataFetchLimitFromDb: Int,
            databaseMaxRetryCount: Int
        ): List<RetinaSdkEntity>? {
            try {
                return wrapper.retinaSdkDao
                    ?.getRowNotTriedUpToMaxRetry(dataFetchLimitFromDb, databaseMaxRetryCount)
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) RetinaUtil.retinaNonFatalLogger("Db query exception in getRowNotTriedUpToMaxRetry, exception- $e")
            }
            return ArrayList<RetinaSdkEntity>()
        }

        /**
         * Fetches up to dataFetchLimitFromDb batched rows under the retry ceiling, using the DAO
         * query named for status code other than 413.
         */
        @JvmStatic
        fun getRowNotTriedUpToMaxRetryForStatusCodeNot413Task(
            wrapper: RetinaDbWrapper,
            dataFetchLimitFromDb: Int,
            databaseMaxRetryCount: Int
        ): List<RetinaSdkEntity>? {
            try {
                return wrapper.retinaSdkDao
                    ?.getRowNotTriedUptoMaxRetryForStatusCodeNot413(dataFetchLimitFromDb, databaseMaxRetryCount)
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) {
                    RetinaUtil.retinaNonFatalLogger("Db query exception in getRowNotTriedUpToMaxRetryForStatusCodeNot413, exception- $e")
                }
            }
            return ArrayList<RetinaSdkEntity>()
        }

        /**
         * Three-argument variant of the previous task that also forwards dbDataProcessedLastIndex
         * to the DAO.
         */
        @JvmStatic
        fun getRowNotTriedUpToMaxRetryForStatusCodeNot413WithThreeIntsTask(
            wrapper: RetinaDbWrapper,
            dataFetchLimitFromDb: Int,
            databaseMaxRetryCount: Int,
            dbDataProcessedLastIndex: Int
        ): List<RetinaSdkEntity>? {
            try {
                return wrapper.retinaSdkDao
                    ?.getRowNotTriedUptoMaxRetryForStatusCodeNot413(dataFetchLimitFromDb, databaseMaxRetryCount, dbDataProcessedLastIndex)
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) {
                    RetinaUtil.retinaNonFatalLogger("Db query exception in getRowNotTriedUpToMaxRetryForStatusCodeNot413, exception- $e")
                }
            }
            return ArrayList<RetinaSdkEntity>()
        }

        @JvmStatic
        fun getRowNotTriedUpToMaxRetryWithThreeIntsTask(
            wrapper: RetinaDbWrapper,
            dataFetchLimitFromDb: Int,
            databaseMaxRetryCount: Int,
            dbDataProcessedLastIndex: Int
        ): List<RetinaSdkEntity>? {
            try {
                return wrapper.retinaSdkDao?.getRowNotTriedUpToMaxRetry(dataFetchLimitFromDb, databaseMaxRetryCount, dbDataProcessedLastIndex)
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) RetinaUtil.retinaNonFatalLogger("Db query exception in getRowNotTriedUpToMaxRetry, exception- $e")
            }
            return ArrayList<RetinaSdkEntity>()
        }

        /**
         * Reads pending individual events bounded by limit, retry ceiling and last processed
         * index; an exception yields an empty list.
         */
        @JvmStatic
        fun getIndividualEventRowNotTriedUpToMaxRetryTask(
            wrapper: RetinaDbWrapper,
            dataFetchLimitFromDb: Int,
            databaseMaxRetryCount: Int,
            dbDataProcessedLastIndex: Int
        ): List<RetinaIndividualEventEntity>? {
            try {
                return wrapper.retinaSdkIndividualEventDao?.getRowNotTriedUpToMaxRetry(dataFetchLimitFromDb, databaseMaxRetryCount, dbDataProcessedLastIndex)
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) RetinaUtil.retinaNonFatalLogger("Db query exception in getIndividualEventRowNotTriedUpToMaxRetry, exception- $e")
            }
            return ArrayList<RetinaIndividualEventEntity>()
        }

        /**
         * Takes no fetch limit; the DAO query receives only the retry ceiling and the last
         * processed index.
         */
        @JvmStatic
        fun get413StatusRowNotTriedUpToMaxRetryTask(
            wrapper: RetinaDbWrapper,
            databaseMaxRetryCount: Int,
            dbDataProcessedLastIndex: Int
        ): List<RetinaIndividualEventEntity>? {
            try {
                return wrapper.retinaSdkIndividualEventDao?.get413StatusRowNotTriedUpToMaxRetry(databaseMaxRetryCount, dbDataProcessedLastIndex)
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) RetinaUtil.retinaNonFatalLogger("Db query exception in getIndividualEventRowNotTriedUpToMaxRetry, exception- $e")
            }
            return ArrayList<RetinaIndividualEventEntity>()
        }

        /**
         * Batched-event counterpart of the 413 query, with its own last-index value kept apart
         * from the non-413 index.
         */
        @JvmStatic
        fun getRowNotTriedUptoMaxRetryForStatusCodeIs413Task(
            wrapper: RetinaDbWrapper,
            dataFetchLimitFromDb: Int,
            databaseMaxRetryCount: Int,
            dbDataProcessedLastIndexForStatus413: Int
        ): List<RetinaSdkEntity>? {
            try {
                return wrapper.retinaSdkDao?.getRowNotTriedUptoMaxRetryForStatusCodeIs413(dataFetchLimitFromDb, databaseMaxRetryCount, dbDataProcessedLastIndexForStatus413)
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) {
                    RetinaUtil.retinaNonFatalLogger("Db query exception in getRowNotTriedUptoMaxRetryForStatusCodeIs413, exception- $e")
                }
            }
            return ArrayList<RetinaSdkEntity>()
        }

        /**
         * Returns null when the DAO is missing and 0 after an exception.
         * getTotalDbEventSizeInBytes maps both to 0.
         */
        @JvmStatic
        fun getTotalDbEventSizeInBytesTask(
            wrapper: RetinaDbWrapper,
            databaseMaxRetryCount: Int,
            dbDataProcessedLastIndex: Int
        ): Int? {
            try {
                return wrapper.retinaSdkDao?.getTotalEventSize(databaseMaxRetryCount, dbDataProcessedLastIndex)
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) RetinaUtil.retinaNonFatalLogger("Db query exception in getRowNotTriedUpToMaxRetry, exception- $e")
            }
            return 0
        }

        /**
         * Same size query as getTotalDbEventSizeInBytesTask, plus the fetch limit as the first DAO
         * argument.
         */
        @JvmStatic
        fun getTotalDbEventSizeInBytesWithThreeIntsTask(
            wrapper: RetinaDbWrapper,
            dataFetchLimitFromDb: Int,
            databaseMaxRetryCount: Int,
            dbDataProcessedLastIndex: Int
        ): Int? {
            try {
                return wrapper.retinaSdkDao?.getTotalEventSize(dataFetchLimitFromDb, databaseMaxRetryCount, dbDataProcessedLastIndex)
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) RetinaUtil.retinaNonFatalLogger("Db query exception in getRowNotTriedUpToMaxRetry, exception- $e")
            }
            return 0
        }

        /**
         * Forwards to getIndividualEventCountFromDB. Null comes back if the DAO is missing, and 0
         * after an exception.
         */
        @JvmStatic
        fun getTotalNon413IndividualEventCountSavedInDbTask(wrapper: RetinaDbWrapper): Int? {
            try {
                return wrapper.retinaSdkIndividualEventDao?.getIndividualEventCountFromDB()
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) RetinaUtil.retinaNonFatalLogger("Db query exception in getTotalIndividualEventCountSavedInDb, exception- $e")
            }
            return 0
        }

        /**
         * Counts individual events through getIndividualEventCountWith413StatusFromDB, with the
         * same null and 0 results as the count task above.
         */
        @JvmStatic
        fun individualEventCountWith413StatusFromDBTask(wrapper: RetinaDbWrapper): Int? {
            try {
                return wrapper.retinaSdkIndividualEventDao?.getIndividualEventCountWith413StatusFromDB()
            } catch (e: Exception) {
                if (wrapper.isFirebaseLoggingFlagEnable) RetinaUtil.retinaNonFatalLogger("Db query exception in getTotalIndividualEventCountSavedInDb, exception- $e")
            }
            return 0
        }

        /**
         * The only task that logs without checking isFirebaseLoggingFlagEnable, both for the count
         * message and for exceptions.
         */
        @JvmStatic
        fun getTotalEventCountSavedInDbAndPushInFirebaseTask(
            wrapper: RetinaDbWrapper,
            logThreshHoldNumber: Int
        ) {
            try {
                // A missing DAO counts as 0. With logThreshHoldNumber 50, a count of 120 logs
                // "count- 120" and a count of 30 logs nothing. A threshold of 0 or less logs even
                // an empty table.
                val eventCount: Int = wrapper.retinaSdkDao?.getEventCountFromDB() ?: 0
                if (eventCount >= logThreshHoldNumber) {
                    RetinaUtil.retinaNonFatalLogger("Db Events available when app gets launch, count- $eventCount")
                }
            } catch (e: Exception) {
                RetinaUtil.retinaNonFatalLogger("Db query exception in getTotalEventCountSavedInDbAndPushInFirebase, exception- $e")
            }
        }
    }

    // Fallback that deletes old data in chunks of 100 row ids, walking forward from the last processed id
    private fun deleteOldDataFromDbInChunk(timeInMillis: Double) {
        try {
            // Declared inside the try, so the catch cannot report how far the walk got, unlike the
            // reset variant below.
            var lastIdForSet: Int = 0
            while (true) {
                val limitCount: Int = 100
                // A null DAO gives an empty list, which ends the loop on its first pass. The loop
                // ends only when getIdsForUpdate returns no ids.
                val rowIds = retinaSdkDao?.getIdsForUpdate(limitCount, lastIdForSet) ?: emptyList()
                if (rowIds.isEmpty()) {
                    break
                }
                // Only the ids in this batch are passed with the cutoff, so each statement stays
                // bounded to at most 100 rows.
                retinaSdkDao?.deleteOldDataFromDbInChunk(timeInMillis, rowIds)
                // The list is known to be non-empty here, so last() cannot throw. Its id becomes
                // the starting point for the next getIdsForUpdate call.
                lastIdForSet = rowIds.last()
            }
        } catch (e: Exception) {
            if (isFirebaseLoggingFlagEnable) {
                RetinaUtil.retinaNonFatalLogger("Db query exception in deleteOldDataFromDbInChunk, timeInMillis- $timeInMillis, exception- $e")
            }
        }
    }

    // Fallback that resets retry status in chunks of 100 row ids, walking forward from the last processed id
    private fun resetRetryCountForAtLeastOneRetryCountInChunk(to: Int, fromOnWards: Int) {
        // Kept outside the try so the catch can log the last id reached before the failure.
        var lastIdForSet: Int = 0
        try {
            while (true) {
                val limitCount: Int = 100
                val rowIds = retinaSdkDao?.getIdsForUpdate(limitCount, lastIdForSet) ?: emptyList()
                if (rowIds.isEmpty()) {
                    break
                }
                // Argument order here is (fromOnWards, to, rowIds), the reverse of the
                // single-statement resetRetryStatusForRetriedEvent call.
                retinaSdkDao?.updateRetryStatusForRetriedEvents(fromOnWards, to, rowIds)
                // The list was already checked as non-empty, so the fallback to the old value is
                // never used.
                lastIdForSet = rowIds.lastOrNull() ?: lastIdForSet
            }
        } catch (e: Exception) {
            if (isFirebaseLoggingFlagEnable) {
                RetinaUtil.retinaNonFatalLogger("Db query exception while resetting RetryCount for at-least One retryCount InChunk, retinaId- $lastIdForSet" + " , to- $to ,fromOnWards- $fromOnWards," + " exception- $e")
            }
        }
    }

    /**
     * Blocking read: the caller waits on Future.get until a pool thread finishes the query. The
     * task catches Exception itself, so get mainly throws on interruption or on an Error raised
     * inside the task.
     */
    fun getRowNotTriedUpToMaxRetry(
        dataFetchLimitFromDb: Int,
        databaseMaxRetryCount: Int
    ): List<RetinaSdkEntity> {
        val future = databaseExecutor.submit<List<RetinaSdkEntity>?> (
            ({
                getRowNotTriedUpToMaxRetryTask(
                    this,
                    dataFetchLimitFromDb,
                    databaseMaxRetryCount
                )
            }))
        // A null from the task, meaning the DAO is missing, becomes an empty list, so callers
        // never receive null.
        return future.get() ?: emptyList()
    }

    /**
     * Overload that also bounds the read by dbDataProcessedLastIndex; it blocks the caller in the
     * same way.
     */
    fun getRowNotTriedUpToMaxRetry(
        dataFetchLimitFromDb: Int,
        databaseMaxRetryCount: Int,
        dbDataProcessedLastIndex: Int
    ): List<RetinaSdkEntity> {
        val future = databaseExecutor.submit<List<RetinaSdkEntity>?> (
            ({
                getRowNotTriedUpToMaxRetryWithThreeIntsTask(
                    this,
                    dataFetchLimitFromDb,
                    databaseMaxRetryCount,
                    dbDataProcessedLastIndex
                )
            }))
        return future.get() ?: emptyList()
    }

    /**
     * Blocking read of individual events that returns an empty list when the DAO is missing or the
     * query failed.
     */
    fun getIndividualEventRowNotTriedUpToMaxRetry(
        dataFetchLimitFromDb: Int,
        databaseMaxRetryCount: Int,
        dbDataProcessedLastIndex: Int
    ): List<RetinaIndividualEventEntity> {
        val future = databaseExecutor.submit<List<RetinaIndividualEventEntity>?> (
            ({
                getIndividualEventRowNotTriedUpToMaxRetryTask(
                    this,
                    dataFetchLimitFromDb,
                    databaseMaxRetryCount,
                    dbDataProcessedLastIndex
                )
            }))
        return future.get() ?: emptyList()
    }

    /**
     * Blocking read of individual events through the DAO's 413 query, with no fetch limit.
     */
    fun get413StatusRowNotTriedUpToMaxRetry(
        databaseMaxRetryCount: Int,
        dbDataProcessedLastIndex: Int
    ): List<RetinaIndividualEventEntity> {
        val future = databaseExecutor.submit<List<RetinaIndividualEventEntity>?> (
            ({
                get413StatusRowNotTriedUpToMaxRetryTask(
                    this,
                    databaseMaxRetryCount,
                    dbDataProcessedLastIndex
                )
            }))
        return future.get() ?: emptyList()
    }

    /**
     * Blocking read that uses a separate last index for 413 rows, so paging through 413 and
     * non-413 rows is tracked apart.
     */
    fun getRowNotTriedUptoMaxRetryForStatusCodeIs413(
        dataFetchLimitFromDb: Int,
        databaseMaxRetryCount: Int,
        dbDataProcessedLastIndexForStatus413: Int
    ): List<RetinaSdkEntity> {
        val future = databaseExecutor.submit<List<RetinaSdkEntity>?> (
            ({
                getRowNotTriedUptoMaxRetryForStatusCodeIs413Task(
                    this,
                    dataFetchLimitFromDb,
                    databaseMaxRetryCount,
                    dbDataProcessedLastIndexForStatus413
                )
            }))
        return future.get() ?: emptyList()
    }

    fun getRowNotTriedUpToMaxRetryForStatusCodeNot413(
        dataFetchLimitFromDb: Int,
        databaseMaxRetryCount: Int
    ): List<RetinaSdkEntity> {
        // The explicit type argument on submit makes the lambda a Callable, so its result can be
        // read through the future.
        val future = databaseExecutor
            .submit<List<RetinaSdkEntity>?> { ->
                getRowNotTriedUpToMaxRetryForStatusCodeNot413Task(this, dataFetchLimitFromDb, databaseMaxRetryCount)
            }
        return future.get() ?: emptyList()
    }

    /**
     * Overload of the non-413 read that also forwards dbDataProcessedLastIndex.
     */
    fun getRowNotTriedUpToMaxRetryForStatusCodeNot413(
        dataFetchLimitFromDb: Int,
        databaseMaxRetryCount: Int,
        dbDataProcessedLastIndex: Int
    ): List<RetinaSdkEntity> {
        val future = databaseExecutor.submit<List<RetinaSdkEntity>?> (
            ({
                getRowNotTriedUpToMaxRetryForStatusCodeNot413WithThreeIntsTask(
                    this,
                    dataFetchLimitFromDb,
                    databaseMaxRetryCount,
                    dbDataProcessedLastIndex
                )
            }))
        return future.get() ?: emptyList()
    }

    /**
     * The annotation declares these exceptions to Java callers as checked. The other blocking
     * methods can raise the same ones but do not declare them.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getTotalDbEventSizeInBytes(databaseMaxRetryCount: Int, dbDataProcessedLastIndex: Int): Int {
        val future = databaseExecutor.submit<Int?>(
            ({
                getTotalDbEventSizeInBytesTask(
                    this,
                    databaseMaxRetryCount,
                    dbDataProcessedLastIndex
                )
            }))
        // Both a missing DAO (null) and a failed query (0 from the task) reach callers as 0.
        return future.get() ?: 0
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getTotalDbEventSizeInBytes(
        dataFetchLimitFromDb: Int,
        databaseMaxRetryCount: Int,
        dbDataProcessedLastIndex: Int
    ): Int {
        // Same as the two-argument size method, with the fetch limit also passed to the DAO.
        val future = databaseExecutor.submit<Int?> (
            ({
                getTotalDbEventSizeInBytesWithThreeIntsTask(
                    this,
                    dataFetchLimitFromDb,
                    databaseMaxRetryCount,
                    dbDataProcessedLastIndex
                )
            }))
        return future.get() ?: 0
    }

    /**
     * Blocking count through the task that calls getIndividualEventCountFromDB; it yields 0 when
     * the DAO is missing or the query failed.
     */
    fun getTotalNon413IndividualEventCountSavedInDb(): Int {
        val future = databaseExecutor.submit<Int?> (
            ({
                getTotalNon413IndividualEventCountSavedInDbTask(this)
            }))
        return future.get() ?: 0
    }

    /**
     * Blocking count through getIndividualEventCountWith413StatusFromDB; null and failure both
     * become 0.
     */
    fun individualEventCountWith413StatusFromDB(): Int {
        val future = databaseExecutor.submit<Int?> (
            ({
                individualEventCountWith413StatusFromDBTask(this)
            }))
        return future.get() ?: 0
    }

    /**
     * Returns before the purge runs. A read submitted right afterwards may run on another pool
     * thread before the purge finishes, including its chunked fallback.
     */
    fun deleteOldDataFromDb(timeInMillis: Double) {
        databaseExecutor.submit {
            deleteOldDataFromDbTask(this, timeInMillis)
        }
    }

    /**
     * Asynchronous purge of individual events older than timeInMillis, with no chunked fallback if
     * it fails.
     */
    fun deleteIndividualOldDataFromDb(timeInMillis: Double) {
        databaseExecutor.submit {
            deleteIndividualOldDataFromDbTask(this, timeInMillis)
        }
    }

    /**
     * Fire-and-forget: the count is compared with the threshold on a pool thread and nothing is
     * returned to the caller.
     */
    fun getTotalEventCountSavedInDbAndPushInFirebase(logThreshHoldNumber: Int) {
        databaseExecutor.submit {
            getTotalEventCountSavedInDbAndPushInFirebaseTask(
                this,
                logThreshHoldNumber
            )
        }
    }

    /**
     * Asynchronous insert, so the row may not be readable yet when this method returns.
     */
    fun insertRetinaEvent(retinaEntity: RetinaSdkEntity) {
        databaseExecutor.submit { insertRetinaEventTask(this, retinaEntity) }
    }

    fun deleteRowFromDbById(id: Int) {
        databaseExecutor.submit { deleteRowFromDbByIdTask(this, id) }
    }

    fun deleteGivenRecords(retinaEntities: List<RetinaSdkEntity>) {
        databaseExecutor.submit { deleteGivenRecordsTask(this, retinaEntities) }
    }

    /**
     * Queues an error-log insert that may finish after a later getAllErrorLogRowFromDb read has
     * already run.
     */
    fun insertRetinaErrorLog(retinaApiErrorLogEntity: RetinaApiErrorLogEntity) {
        databaseExecutor.submit { insertRetinaErrorLogTask(this, retinaApiErrorLogEntity) }
    }

    /**
     * Blocks until all error-log rows are read, returning an empty list when the DAO is missing or
     * the query failed.
     */
    fun getAllErrorLogRowFromDb(): List<RetinaApiErrorLogEntity> {
        val future = databaseExecutor
            .submit<List<RetinaApiErrorLogEntity>?> { ->
                getAllErrorLogRowFromDbTask(
                    this
                )
            }
        return future.get() ?: emptyList()
    }

    fun deleteRetinaErrorLogFromDb(errorLogEntity: RetinaApiErrorLogEntity) {
        databaseExecutor.submit { deleteRetinaErrorLogFromDbTask(this, errorLogEntity) }
    }

    /**
     * Queued update with no result. It may run before or after other queued writes to the same id.
     */
    fun updateRetryCountAndStatusCode(id: Int, retryCount: Int, statusCode: Int) {
        databaseExecutor.submit { updateRetryCountAndStatusCodeTask(this, id, retryCount, statusCode) }
    }

    fun updateIndividualEventRetryCountAndStatusCode(id: Int, retryCount: Int, statusCode: Int) {
        databaseExecutor.submit { updateIndividualEventRetryCountAndStatusCodeTask(this, id, retryCount, statusCode) }
    }

    /**
     * Affects logging in tasks that start after this call, including ones already waiting in the
     * queue.
     */
    fun setIsFirebaseLoggingFlagEnable(isFirebaseNonFatalLoggingEnabled: Boolean) {
        isFirebaseLoggingFlagEnable = isFirebaseNonFatalLoggingEnabled
    }

    /**
     * Queues the reset. Its chunked fallback also runs on the same pool thread, so the caller
     * never waits for either path.
     */
    fun resetRetryCountForAtLeastOneRetryCount(to: Int, fromOnWards: Int) {
        databaseExecutor.submit { resetRetryCountForAtLeastOneRetryCountTask(this, to, fromOnWards) }
    }

    fun resetIndividualEventRetryForAtLeastOneRetryCount(to: Int, fromOnWards: Int) {
        databaseExecutor.submit { resetIndividualEventRetryForAtLeastOneRetryCountTask(this, to, fromOnWards) }
    }

    fun deleteIndividualEventRowFromDbById(id: Int) {
        databaseExecutor.submit { deleteIndividualEventRowFromDbByIdTask(this, id) }
    }

    /**
     * Queued insert for the individual-event table; failures are only logged, never reported back
     * to the caller.
     */
    fun insertIndividualEvent(entity: RetinaIndividualEventEntity) {
        databaseExecutor.submit { insertIndividualEventTask(this, entity) }
    }

    fun deleteGivenRetinaIndividualEvent(retinaEntity: RetinaIndividualEventEntity) {
        databaseExecutor.submit { deleteGivenRetinaIndividualEventTask(this, retinaEntity) }
    }

    /**
     * Queued bulk delete; the list is captured by the lambda, so changing it before the task runs
     * changes what gets deleted.
     */
    fun deleteGivenRetinaIndividualEventRecords(retinaEntities: List<RetinaIndividualEventEntity>) {
        databaseExecutor.submit { deleteGivenRetinaIndividualEventRecordsTask(this, retinaEntities) }
    }
}
