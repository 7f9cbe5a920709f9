/*
 * OTP resend timer that moves a shared StateHolder through LOADING, RUNNING, RESEND and RETRY. It
 * crossfades between a countdown, Resend and Retry buttons, and a spinner. A CountDownTimer,
 * restarted for each resendAllowed value, counts seconds down and then switches to RESEND. With no
 * resends left the state is RETRY, and leaving composition sets it back to LOADING.
 */
package com.fsn.nds.app.ui.commonviews

import android.os.CountDownTimer
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.infrastructure.api.response.OtpResponse

// Text button rendered without the minimum touch-target padding.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OtpActionButton(text: String, onClick: () -> Unit) {
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        TextButton(onClick = onClick) {
            Text(text = text)
        }
    }
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun Timer(
    response: OtpResponse?,
    stateHolder: StateHolder,
    modifier: Modifier = Modifier,
    loadingState: LoadingState?,
    callbacks: ApiCallbacks,
) {
    if (response != null) {
        // Remaining time, reset whenever a new OTP is sent
        val remaining = remember(response.resendAllowed) {
            // A null resendInterval starts at 0, so the timer finishes at once and the state goes
            // straight to RESEND.
            mutableStateOf(response.resendInterval ?: 0L)
        }
        LaunchedEffect(loadingState) {
            // Leaves LOADING only after a loadingState arrives: 0 resends left gives RETRY,
            // otherwise RUNNING.
            if (loadingState != null && stateHolder.state == SendState.LOADING) {
                stateHolder.setState(if (response.resendLeft == 0) SendState.RETRY else SendState.RUNNING)
            }
        }
        if (response.resendLeft != 0) {
            // A new resendAllowed value disposes the old timer and starts a fresh one from the
            // remembered value, which resets on the same key.
            DisposableEffect(response.resendAllowed) {
                stateHolder.setState(SendState.RUNNING)
                // Counts in whole seconds: an interval of 30 runs for 30000 ms, and 29400 ms left
                // shows as 29.
                val countDown = object : CountDownTimer(remaining.value * 1000L, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        remaining.value = millisUntilFinished / 1000L
                    }

                    override fun onFinish() {
                        remaining.value = 0L
                        stateHolder.setState(SendState.RESEND)
                    }
                }.start()
                onDispose {
                    countDown.cancel()
                }
            }
        } else {
            // This runs on every recomposition while no resends are left, not inside an effect.
            stateHolder.setState(SendState.RETRY)
        }
        // Keyed on Unit, so this runs only once; on leaving composition the shared state returns
        // to LOADING, which shows the spinner.
        DisposableEffect(Unit) {
            onDispose {
                stateHolder.setState(SendState.LOADING)
            }
        }
        AnimatedContent(
            targetState = stateHolder.state,
            modifier = modifier.defaultMinSize(minHeight = 32.dp),
            transitionSpec = { fadeIn() with fadeOut() },
            contentAlignment = Alignment.Center,
        ) { status ->
            when (status) {
                SendState.RUNNING -> Text(text = remaining.value.toString())
                SendState.RESEND -> OtpActionButton(text = "Resend OTP", onClick = { callbacks.onSuccess() })
                SendState.RETRY -> OtpActionButton(text = "Retry", onClick = { callbacks.onStart() })
                SendState.LOADING -> CircularProgressIndicator()
            }
        }
    }
}
