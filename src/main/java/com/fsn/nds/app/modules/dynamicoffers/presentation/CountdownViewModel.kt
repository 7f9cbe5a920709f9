/*
 * Runs a once-per-second countdown to a deadline given in Unix epoch seconds, inside
 * viewModelScope. Each tick publishes the remaining time as a combined "HH:MM:SS" or "MM:SS"
 * string in the StateFlow and as zero-padded parts in separate LiveData. startCountdown replaces
 * any running loop. When the deadline passes, the loop writes an all-zero string and sets the
 * expired flag, and observers react to that flag. onCleared cancels the loop.
 */
package com.fsn.nds.app.modules.dynamicoffers.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CountdownViewModel : ViewModel() {

    private val timeState = MutableStateFlow("")
    /**
     * When true, the hours part is shown even at zero, and the final string is "00:00:00" instead
     * of "00:00". Every tick reads it.
     */
    var showHours: Boolean = false

    val timeStateFlow = timeState
    val secondsLiveData: MutableLiveData<String> = MutableLiveData("00")
    val minutesLiveData: MutableLiveData<String> = MutableLiveData("00")
    val hoursLiveData: MutableLiveData<String> = MutableLiveData("00")
     /**
      * Reset to false at each start; set true only once the deadline is reached.
      */
     val isExpiredLiveData  : MutableLiveData<Boolean> = MutableLiveData(false)

    private var countdownJob: Job? = null

    fun startCountdown(endTimeSeconds: Long) {
        this.isExpiredLiveData.value=false
        // Cancelling first keeps two loops from writing the same state at once.
        countdownJob?.cancel() // Cancel any existing countdown

            countdownJob = viewModelScope.launch {
                while (true) {
                    val currentTimeSeconds = System.currentTimeMillis() / 1000
                    val remainingTimeSeconds = endTimeSeconds - currentTimeSeconds

                    // A deadline at or before now ends the loop on the first pass, without
                    // publishing any non-zero tick.
                    if (remainingTimeSeconds <= 0) {
                        timeState.value = if (showHours) "00:00:00" else "00:00"
                        isExpiredLiveData.value=true
                        break
                    }

                    // For example, 3725 remaining seconds give 3725/3600=1 hour, (125)/60=2
                    // minutes and 3725%60=5 seconds, shown as "01:02:05".
                    val hours = (remainingTimeSeconds / 3600).toInt()
                    val minutes = ((remainingTimeSeconds % 3600) / 60).toInt()
                    val seconds = (remainingTimeSeconds % 60).toInt()


                    this@CountdownViewModel.minutesLiveData.value = "%02d".format(minutes)
                    this@CountdownViewModel.secondsLiveData.value = "%02d".format(seconds)

                    // hoursLiveData is written only in this branch, so when hours is 0 and
                    // showHours is false it keeps its previous value.
                    val time = if (hours > 0 || showHours) {
                        val formattedHours = "%02d".format(hours)
                        this@CountdownViewModel.hoursLiveData.value = formattedHours
                        "$formattedHours:${this@CountdownViewModel.minutesLiveData.value}:${this@CountdownViewModel.secondsLiveData.value}"
                    } else {
                        "${this@CountdownViewModel.minutesLiveData.value}:${this@CountdownViewModel.secondsLiveData.value}"
                    }

                    timeState.value = time
                    // Remaining time is recomputed from the clock each tick, so delay drift does
                    // not build up in the displayed value.
                    delay(1000) // delay for 1 second
                }
            }

    }

    override fun onCleared() {
        super.onCleared()
        countdownJob?.cancel() // Cancel countdown when ViewModel is cleared
    }
}
