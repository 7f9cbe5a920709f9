/*
 * Room auto-migration hook that runs after the schema change and fills in notification_table
 * timestamps.
 */
package com.fsn.nds.app.objects.local.room.migration

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

import com.fsn.nds.infrastructure.CrashlyticsLog

class RouteDataTimestampMigrationSpec : AutoMigrationSpec {

  override fun onPostMigrate(db: SupportSQLiteDatabase) {
    try {
      // Every row's timestamp is set to its id.
      db.execSQL("UPDATE notification_table SET timestamp = id")
    } catch (e: Exception) {
      // The exception is logged and not rethrown, so a failed update does not abort the migration.
      CrashlyticsLog.recordException(e)
    }
  }
}
