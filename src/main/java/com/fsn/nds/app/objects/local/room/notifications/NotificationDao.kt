/*
 * Room DAO over notification_table, which stores RouteData rows keyed by id. Writes insert,
 * update, mark one row read, clear the table or remove the oldest row. The list query returns
 * LiveData that Room re-emits when the table changes, ordered newest timestamp first and leaving
 * out untyped and timer rows.
 */
package com.fsn.nds.app.objects.local.room.notifications

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.fsn.nds.app.objects.RouteData

@Dao
interface NotificationDao {

  /**
   * With REPLACE, saving a RouteData whose id already exists overwrites that row instead of
   * failing.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun save(notificationData: RouteData)

  @Update
  fun update(data: RouteData)

  @Query("UPDATE notification_table SET isNotificationRead = 1 WHERE id = :notificationId")
  fun updateNotificationRead(notificationId: Long)

  @Query("DELETE FROM notification_table")
  fun delete()

  /**
   * Removes the row with the smallest id; on an empty table the subquery yields NULL and nothing
   * is deleted.
   */
  @Query("DELETE FROM notification_table WHERE id = (SELECT MIN(id) FROM notification_table)")
  fun deleteOldestEntry()

  @Query("SELECT COUNT(*) FROM notification_table")
  fun getEntryCount(): Int

  @Query("SELECT * FROM notification_table WHERE type IS NOT NULL AND type != '' AND type != 'timer_notification' AND type != 'timer_notification_new' ORDER BY timestamp DESC")
  fun get(): LiveData<List<RouteData>>

  /**
   * Returns null when no row has this id.
   */
  @Query("SELECT * FROM notification_table WHERE id = :notificationId")
  fun get(notificationId: Long): RouteData?
}
