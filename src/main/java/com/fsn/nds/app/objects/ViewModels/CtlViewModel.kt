/*
 * Decides whether the coachmark and tooltip should show by passing each visit to
 * CtlCoachmarkManager on the IO dispatcher, then posting the Boolean it returns as a one-shot
 * Event through LiveData. Dismissals set static flags on CtlCoachmarkManager, and the coachmark
 * dismissal is also written to the data store.
 */
package com.fsn.nds.app.objects.ViewModels

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.utils.dataStore.CtlCoachmarkManager
import com.fsn.nds.app.utils.dataStore.dataStore
import com.fsn.nds.app.utils.dataStore.SetDismissedForSessionBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CtlViewModel(application: Application): LifeCycleOwnerViewModel(application)
{
    private val dataStore = CtlCoachmarkManager(application)
    val showCtlCoachMark = MutableLiveData<Event<Boolean>>()
    val showToolTip= MutableLiveData<Event<Boolean>>()

    fun markAsCoachMarkDismissed() {
        viewModelScope.launch(Dispatchers.IO) {
            CtlCoachmarkManager.pdpDismissed  =true
            dataStore.context.dataStore.edit(SetDismissedForSessionBlock(true))
        }
    }

    fun markToolTipDismissed() {
        viewModelScope.launch(Dispatchers.IO) {
            // Only the static flag is set here; unlike markAsCoachMarkDismissed, nothing is
            // written to the data store.
            CtlCoachmarkManager.shopTheLookDismissed = true
        }
    }

    fun showCoachmark(uniquePdpWithCtlSessionVisit : Boolean)
    {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs off the main thread; the Boolean returned by
            // the visit-count call becomes the event payload.
            showCtlCoachMark.postValue(Event(dataStore.incrementPdpVisitCount(uniquePdpWithCtlSessionVisit)))
        }
    }

    fun showToolTip(isUniqueVisit : Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            showToolTip.postValue(Event(dataStore.incrementShopTheLookVisitCount(isUniqueVisit)))
        }
    }
}
