/*
 * Room database over the event, error log and individual event tables, each reached through its
 * own DAO accessor; schema version 3, with no schema export.
 */
package com.evleno.tracker.retina.retina_db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [ RetinaSdkEntity::class,
    RetinaApiErrorLogEntity::class,RetinaIndividualEventEntity::class], version = 3, exportSchema = false)
abstract class RetinaDatabase : RoomDatabase() {
    abstract fun retinaDao(): RetinaSdkDao
    abstract fun retinaErrorLoggerDao(): RetinaSdkErrorLoggerDao
    abstract fun retinaSdkIndividualEventDao(): RetinaSdkIndividualEventDao
}
