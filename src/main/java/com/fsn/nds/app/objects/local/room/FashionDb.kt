/*
 * Declares the Room database over the product, route and dynamic coupon tables at version 5,
 * upgraded in place by automatic migrations, one version step at a time from 1. getDb hands out
 * one shared instance per process, and callers reach each table through the DAO getters on that
 * instance.
 */
package com.fsn.nds.app.objects.local.room

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity
import com.fsn.nds.app.modules.dynamicoffers.local.DynamicOfferDao
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.objects.local.room.migration.RouteDataTimestampMigrationSpec
import com.fsn.nds.app.objects.local.room.notifications.NotificationDao

@Database(
    entities = [ProductEntity::class, RouteData::class, DynamicCouponsEntity::class],
    version = 5,
    autoMigrations = [
        AutoMigration(1, 2),
        AutoMigration(
            from = 2, to = 3,
            spec = RouteDataTimestampMigrationSpec::class
        ),
        AutoMigration(3, 4),
        AutoMigration(4, 5)
    ]
)
abstract class FashionDb : RoomDatabase() {
    abstract fun productDao(): ProductDao
    abstract fun notificationDao(): NotificationDao
    abstract fun dynamicCouponsDao(): DynamicOfferDao

    companion object {
        @Volatile
        var instance: FashionDb? = null

        fun getDb(context: Context): FashionDb {
            // Double-checked lookup: the volatile read skips the lock once the database exists,
            // and the second check inside the lock stops two threads that both saw null from each
            // building one.
            return instance ?: synchronized(this) {
                // Building from the application context keeps the shared instance from holding on
                // to a shorter-lived context.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    FashionDb::class.java,
                    "fashion_database"
                ).build()
                    .also { instance = it }
            }
        }
    }
}
