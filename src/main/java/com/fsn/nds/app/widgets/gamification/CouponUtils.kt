/*
 * Helpers for coupon gamification: one computes the next threshold time in epoch milliseconds, the
 * other tests whether a coupon index has a named coupon.
 */
package com.fsn.nds.app.widgets.gamification

import com.fsn.nds.app.objects.RemoteConfig.CouponGamificationConfig
import java.util.Calendar

internal object CouponUtils {

    // A positive seconds threshold wins; otherwise the next occurrence of the configured hour, or 0 if none.
    @JvmStatic
    fun nextThresholdMillis(config: CouponGamificationConfig): Long {
        val now = System.currentTimeMillis()
        // Example: an upsThresholdSecond of 30 gives now + 30000. Zero, negative or null falls
        // through to the hour rule.
        val millis = config.upsThresholdSecond?.takeIf { it > 0 }?.let { it * 1000 }
        if (millis != null) {
            return now + millis
        }
        val hour = config.upsThresholdTime ?: return 0L
        // A negative hour also yields 0.
        if (now <= 0L || hour < 0) return 0L
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = now
        // Example: at 14:20 with hour 18 the result is today at 18:00:00.000. With hour 9 or 14 it
        // is tomorrow at that hour, since an equal hour counts as already passed.
        if (hour > calendar.get(Calendar.HOUR_OF_DAY)) {
            calendar.set(Calendar.HOUR_OF_DAY, hour)
        } else {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
        }
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    @JvmStatic
    fun hasCouponName(countValue: Int, gamificationConfig: CouponGamificationConfig?): Boolean {
        val couponDetail = gamificationConfig?.couponMapping?.get(countValue)
        // True only when the config, the mapping entry and the name are all present and the name
        // is non-empty.
        return !couponDetail?.couponName.isNullOrEmpty()
    }
}
