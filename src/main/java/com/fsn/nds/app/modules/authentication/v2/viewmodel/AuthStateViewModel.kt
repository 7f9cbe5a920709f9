/*
 * Holds the current step of the authentication flow as a StateFlow of AuthState, starting at
 * Initial and changed through setState. It also carries a loading flag, the typed email and the
 * most recent API error for the screens that observe it.
 */
package com.fsn.nds.app.modules.authentication.v2.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fsn.nds.app.objects.ApiError
import kotlinx.coroutines.flow.MutableStateFlow

class AuthStateViewModel : ViewModel() {
    enum class AuthState {
        Initial,           // Default state
        OTP,               // OTP verification required
        EmailMerge,
        LoginSuccess,      // Successful login
        SignupSuccess,     // Successful signup
        ProfileFoundVariantA,
        ProfileFoundVariantB,
    }

    private val _state = MutableStateFlow(AuthState.Initial)
    /**
     * Typed as MutableStateFlow, so callers can also assign the value directly without going
     * through setState.
     */
    val state: MutableStateFlow<AuthState>
        get() = _state

    fun setState(newState: AuthState) {
        _state.value = newState
    }

    /**
     * Starts as true, so observers see a loading state before anything has completed.
     */
    val isLoading = MutableLiveData(true)

    // Same instance as isLoading
    val isLoadingLiveData = isLoading
    val emailInput = MutableLiveData("")
    /**
     * Null until setError is called; each call replaces the previous error.
     */
    val errorFlow = MutableStateFlow<ApiError?>(null)

    fun setError(apiError: ApiError) {
        errorFlow.value = apiError
    }
}
