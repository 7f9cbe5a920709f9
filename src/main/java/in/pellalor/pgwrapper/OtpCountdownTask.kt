/*
 * Drives the resend-OTP timer for CardOtpViewModel: it emits the starting count, then one lower
 * value each second down to zero, and each value updates resendTimerActive and otpStatusLive in
 * the collector's context.
 */
package `in`.pellalor.pgwrapper

import `in`.pellalor.pgwrapper.presentation.fragment.OtpStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class OtpCountdownTask(
    private val model: CardOtpViewModel,
    private val count: Int,
) {

    suspend fun run() {
        val useCase = model.resendOtpUseCase
        // Emits count first, then counts down to 0
        val countdown = ((count - 1) downTo 0).asFlow()
            .onEach { delay(1000) }
            .onStart { emit(count) }
        flow { emitAll(countdown) }
            .flowOn(useCase.dispatcher)
            .collect {
                model.resendTimerActive.value = it > 0
                // Zero shows as Timer(-1): count 3 gives Timer(3), Timer(2), Timer(1), Timer(-1),
                // and count 0 gives only Timer(-1).
                model.otpStatusLive.value = OtpStatus.Timer(if (it > 0) it else -1)
            }
    }

}
