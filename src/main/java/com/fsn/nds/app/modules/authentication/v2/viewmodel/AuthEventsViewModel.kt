/*
 * Collects one-off authentication UI events in a ViewModel so screens sharing it can observe them.
 * Navigation and retry travel as pairs of ints on StateFlows, submit and error go through
 * LiveData, and loadingState is a plain boolean flow. Every event value is wrapped in Event and
 * starts from a neutral default, so a new observer first sees (-1, -1), (false, false) or null.
 * Inside this class, only navigationFlow and loadingState are ever updated.
 */
package com.fsn.nds.app.modules.authentication.v2.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fsn.nds.app.events.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AuthEventsViewModel : ViewModel() {
    /**
     * A StateFlow always has a current value, so (-1, -1) is what collectors receive before any
     * emitNavigation call.
     */
    private val _navigationFlow = MutableStateFlow<Event<Pair<Int, Int>>>(Event(Pair(-1, -1)))
    val navigationFlow: StateFlow<Event<Pair<Int, Int>>> get() = _navigationFlow

    private val _retryFlow = MutableStateFlow<Event<Pair<Int, Int>>>(Event(Pair(-1, -1)))
    val retryFlow: StateFlow<Event<Pair<Int, Int>>> get() = _retryFlow

    private val _submitEvent = MutableLiveData<Event<Pair<Boolean, Boolean>>>(Event(Pair(false, false)))
    val submitEvent: MutableLiveData<Event<Pair<Boolean, Boolean>>> get() = _submitEvent

    private val _errorEvent = MutableLiveData<Event<String?>>(Event(null))
    val errorEvent: LiveData<Event<String?>> get() = _errorEvent

    /** Set once a submit has been handled; the sheet shows its loader while true. */
    private val _loadingState = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> get() = _loadingState

    /**
     * Only updates loadingState; no value is posted to submitEvent.
     */
    fun emitSubmit(loading: Boolean) {
        _loadingState.value = loading
    }

    /**
     * A new Event is built on each call, so every navigation request is a fresh wrapper even when
     * x and y repeat.
     */
    fun emitNavigation(x: Int, y: Int) {
        _navigationFlow.value = Event(Pair(x, y))
    }
}
