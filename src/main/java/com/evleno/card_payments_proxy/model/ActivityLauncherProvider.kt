/*
 * Supplies an optional launcher that starts Intent-based activities and receives their results.
 */
package com.evleno.card_payments_proxy.model

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface ActivityLauncherProvider {
    fun getActivityResultLauncher(): ActivityResultLauncher<Intent?>?
}
