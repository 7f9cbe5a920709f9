/*
 * Counts down for an NdnListWidget, ticking once per second, and on each tick marks the widget's
 * timer as active and writes the remaining time into the widget's unitTagTimer view. Each tick
 * splits the remaining milliseconds into days, hours, minutes and seconds. When the countdown
 * ends, it clears the active flag and hands countdownItem back to the widget to show its end text.
 */
package com.evleno.ndn_sdk.ng.view.widget

import android.os.CountDownTimer
import com.evleno.ndn_sdk.server_response.WidgetParameters
import java.util.concurrent.TimeUnit

class ListWidgetCountDownTimer(
    millisInFuture: Long,
    private val listWidget: NdnListWidget,
    private val countdownItem: WidgetParameters
) : CountDownTimer(millisInFuture, 1_000L) {
    override fun onFinish() {
        listWidget.isTimerActive = false
        listWidget.applyTimerEndText(countdownItem)
    }

    override fun onTick(timeRemaining: Long) {
        listWidget.isTimerActive = true
        val days = TimeUnit.MILLISECONDS.toDays(timeRemaining)
        // Whole days are subtracted first so the later units count only the remainder. For
        // example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second, shown as "1d 01h 01m
        // 01s".
        val remainingMillis = timeRemaining - TimeUnit.DAYS.toMillis(days)
        val hours = TimeUnit.MILLISECONDS.toHours(remainingMillis)
        val mins = TimeUnit.MILLISECONDS.toMinutes(
            remainingMillis - TimeUnit.HOURS.toMillis(hours)
        )
        val seconds = TimeUnit.MILLISECONDS.toSeconds(
            remainingMillis - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(
                mins
            )
        )
        // Two-digit padding for hours, minutes and seconds
        val text = if (days > 0) {
            buildString {
                append(days).append("d ")
                append(if (hours > 9) "" else "0").append(hours).append("h ")
                append(if (mins > 9) "" else "0").append(mins).append("m ")
                append(if (seconds > 9) "" else "0").append(seconds).append("s")
            }
        } else if (hours == 0L) {
            buildString {
                append(if (mins > 9) "" else "0").append(mins).append("m ")
                append(if (seconds > 9) "" else "0").append(seconds).append("s")
            }
        } else {
            buildString {
                append(if (hours > 9) "" else "0").append(hours).append("h ")
                append(if (mins > 9) "" else "0").append(mins).append("m ")
                append(if (seconds > 9) "" else "0").append(seconds).append("s")
            }
        }
        NdnListWidget.bindingOf(listWidget).unitTagTimer.text = text
    }
}
