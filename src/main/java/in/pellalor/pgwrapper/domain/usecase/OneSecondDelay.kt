package `in`.pellalor.pgwrapper.domain.usecase

import kotlinx.coroutines.delay

class OneSecondDelay() {

    // The received value is ignored; only the pause matters.
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(value: Int) {
        // Suspends without blocking the thread for 1000 milliseconds.
        delay(1000)
    }
}
