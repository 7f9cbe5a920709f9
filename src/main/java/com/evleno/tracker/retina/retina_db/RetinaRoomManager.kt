package com.evleno.tracker.retina.retina_db

import android.content.Context
import androidx.room.Room
import com.evleno.tracker.retina.utils.RetinaUtil

/**
 * Holds the one Retina database of the process, built on first use from the application context.
 */
class RetinaRoomManager private constructor(private val appContext: Context) {

    private var database: RetinaDatabase? = null

    /**
     * Null when the database could not be opened; the failure is logged as non-fatal.
     */
    @Synchronized
    fun getDatabase(): RetinaDatabase? {
        if (database == null) {
            try {
                database = Room.databaseBuilder(appContext, RetinaDatabase::class.java, "retina_sdk_database")
                    .fallbackToDestructiveMigration()
                    .build()
            } catch (e: Exception) {
                RetinaUtil.retinaNonFatalLogger(e)
            }
        }
        return database
    }

    companion object {
        @Volatile
        private var instance: RetinaRoomManager? = null

        @JvmStatic
        fun getInstance(context: Context): RetinaRoomManager {
            return instance ?: synchronized(this) {
                instance ?: RetinaRoomManager(context.applicationContext ?: context).also { instance = it }
            }
        }
    }
}
