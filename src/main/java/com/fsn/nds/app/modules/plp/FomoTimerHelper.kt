/*
 * Keeps a FOMO tag next to the timer view and offers static checks on whether a timestamp is close
 * enough to show a countdown. isTimerActive needs a tag, an enabled config and a PLP timer config,
 * then delegates the time check to FomoTimerController.
 */
package com.fsn.nds.app.modules.plp

import com.fsn.nds.app.modules.pdp.FomoTimerController
import com.fsn.nds.app.objects.FomoTag
import com.fsn.nds.app.objects.RemoteConfig.FomoTimerConfig
import com.fsn.nds.app.objects.RemoteConfig.TimerConfigData
import com.fsn.nds.app.widgets.timer.FomoTimer
import com.fsn.nds.app.widgets.timer.TimerView

class FomoTimerHelper(
    timer: FomoTimer
) {
    var tag: FomoTag? = null
    val timer: TimerView = timer

    companion object {
        @JvmStatic
        fun TimerConfigData.isWithinThreshold(timestampInMillis: Long): Boolean {
            // Needs the timestamp in the future. Integer division truncates the gap to whole
            // seconds, so 90,900 ms ahead counts as 90 s and passes a threshold of 90.
            return enabled && timestampInMillis > System.currentTimeMillis() &&
                    ((timestampInMillis - System.currentTimeMillis()) / 1000) <= timerThresholdSeconds
        }

        @JvmStatic
        fun isTimerActive(tag: FomoTag?): Boolean {
            if (tag == null) return false
            val config = FomoTimerConfig.get()
            val plpTimer = config?.plpTimer
            return config?.enabled == true && plpTimer != null && FomoTimerController.isWithinThreshold(plpTimer, tag.getTimestampInMillis())
        }
    }
}
