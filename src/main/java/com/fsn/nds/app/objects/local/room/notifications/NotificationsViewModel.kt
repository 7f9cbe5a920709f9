/*
 * Exposes stored notifications to the UI: getNotifications registers the repository's Room
 * LiveData as a source of itemListLiveData and forwards each list it emits with postValue.
 */
package com.fsn.nds.app.objects.local.room.notifications

import android.app.Application

import androidx.lifecycle.MediatorLiveData

import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel

class NotificationsViewModel(application: Application) : LifeCycleOwnerViewModel(application) {

  val repository = NotificationRepository(application)

  var itemListLiveData: MediatorLiveData<List<RouteData>> = MediatorLiveData()


  fun getNotifications() {
    itemListLiveData.addSource(repository.get(), {
      itemListLiveData.postValue(it)
    })
  }
}
