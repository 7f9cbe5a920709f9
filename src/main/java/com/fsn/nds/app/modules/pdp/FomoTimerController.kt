/*
 * Drives a TimerView from a FOMO tag. The countdown shows only when the remote PDP timer config is
 * enabled and the tag's timestamp lies within the configured threshold ahead of now; otherwise the
 * view is hidden. showTimer remembers the last tag it showed, so repeated calls with an equal tag
 * skip restyling. shouldShowTimer applies the same gate without touching the view.
 */
package com.fsn.nds.app.modules.pdp

import android.view.View
import com.fsn.nds.app.objects.FomoTag
import com.fsn.nds.app.objects.RemoteConfig.FomoTimerConfig
import com.fsn.nds.app.objects.RemoteConfig.TimerConfigData
import com.fsn.nds.app.widgets.timer.TimerView
import com.fsn.nds.toIntColorOrNull

class FomoTimerController(private val timerView: TimerView) {

    /**
     * Cleared whenever the timer is hidden, so a later call with the same tag is evaluated again.
     */
    private var lastTag: FomoTag? = null

    fun showTimer(tag: FomoTag?) {
        // A null tag leaves the view exactly as it was, neither shown nor hidden.
        if (tag == null) return
        if (lastTag == tag) return

        val config = FomoTimerConfig.get()?.takeIf { it.enabled }?.pdpTimer
        if (config != null && isWithinThreshold(config, tag.getTimestampInMillis())) {
            // The label holds the text before and after the {TIMER} placeholder
            val labels = tag.label?.trim()?.split(Regex("\\{TIMER\\}"))
            val bgColor = config.bgColor.toIntColorOrNull()
            val textColor = config.textColor.toIntColorOrNull()
            val clockColor = config.clockColor.toIntColorOrNull()
            val timerColor = config.timerColor.toIntColorOrNull()
            timerView.setStyle(TimerView.TimerStyle(bgColor, textColor, clockColor, timerColor, config.rippleUrl))
            // A label of "Ends in {TIMER}" gives prefix "Ends in" and an empty suffix. A label
            // without the placeholder becomes the prefix alone, with the remaining time hidden.
            val timerInput = TimerView.TimerInput(
                tag.getTimestampInMillis(),
                prefixText = labels?.getOrNull(0)?.trim(),
                suffixText = labels?.getOrNull(1)?.trim(),
                hideRemainingTimer = labels?.size == 1
            )
            val animate = timerView.getVisibility() != View.VISIBLE
            timerView.setInput(timerInput, animate)
            lastTag = tag
        } else {
            timerView.setVisibility(View.GONE)
            lastTag = null
        }
    }

    companion object {
        fun isWithinThreshold(data: TimerConfigData, timestamp: Long): Boolean {
            if (!data.enabled || timestamp <= System.currentTimeMillis()) return false
            // Counts whole seconds, truncated: 90,900 ms ahead counts as 90 s, which passes a 90 s
            // threshold.
            val diff = (timestamp - System.currentTimeMillis()) / 1000
            return diff <= data.timerThresholdSeconds
        }

        fun shouldShowTimer(tag: FomoTag?) = when {
            tag == null -> false
            else -> FomoTimerConfig.get()?.takeIf { it.enabled }?.pdpTimer?.let {
                isWithinThreshold(it, tag.getTimestampInMillis())
            } ?: false
        }
    }
}
