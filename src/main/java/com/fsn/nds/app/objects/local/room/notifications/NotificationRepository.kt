/*
 * Wraps NotificationDao for callers. Each write method does nothing on null input; otherwise it
 * hands the DAO call to a one-item Observable subscribed on Schedulers.io(). The two get methods
 * call the DAO directly on the caller's thread, and the list version hands back Room's LiveData
 * unchanged.
 */
package com.fsn.nds.app.objects.local.room.notifications

import android.content.Context
import androidx.annotation.WorkerThread

import androidx.lifecycle.LiveData

import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.objects.local.room.FashionDb

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class NotificationRepository(context: Context) {


  var notificationDao: NotificationDao = FashionDb.getDb(context).notificationDao()
  private val limit = 50

  @WorkerThread
  fun save(notification: RouteData?) {
    notification?.let {
      // The write runs asynchronously on Schedulers.io(), so the row may not exist yet when save
      // returns.
      Observable.just(notificationDao).subscribeOn(Schedulers.io())
        .subscribe { dao ->
          notificationDao.save(notification)
          // Caps the table: a new row that brings the count to 51 triggers one deleteOldestEntry,
          // leaving 50. A REPLACE of an existing id leaves the count unchanged and deletes
          // nothing.
          if (dao.getEntryCount() > limit) {
            notificationDao.deleteOldestEntry()
          }
        }
    }
  }

  @WorkerThread
  fun update(notification: RouteData?) {
    notification?.let {
      Observable.just(notificationDao).subscribeOn(Schedulers.io())
        .subscribe { _ ->
          notificationDao.update(notification)
        }
    }
  }

  @WorkerThread
  fun updateNotificationRead(notificationId: Long?) {
    notificationId?.let {
      Observable.just(notificationDao).subscribeOn(Schedulers.io())
        .subscribe { _ ->
          notificationDao.updateNotificationRead(notificationId)
        }
    }
  }

  @WorkerThread
  fun delete() {
    Observable.just(notificationDao).subscribeOn(Schedulers.io())
      .subscribe { _ ->
        notificationDao.delete()
      }
  }

  fun get(): LiveData<List<RouteData>> {
    return notificationDao.get()
  }

  fun get(id: Long): RouteData? {
    // Queries synchronously on the calling thread.
    return notificationDao.get(id)
  }

}
