/*
 * Decides whether the order confirmation opt-in reminder is due from its own stored last-shown
 * time and configured repeat days, posting true or false to pendingOptInData; nothing is posted
 * while the page is disabled.
 */
package com.fsn.nds.app.modules.pushoptin

import android.app.Application
import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.utils.dataStore.pushOptInDataStore
import com.fsn.nds.app.utils.dataStore.SetLastShownOcTime
import java.util.concurrent.TimeUnit

/**
 * Job to evaluate whether an order confirmation reminder should be shown.
 * Posts result to [PushOptInViewModel.pendingOptInData].
 */
internal suspend fun PushOptInViewModel.orderConfirmationReminderJob() {
    if (!pushOptInConfig.isEnabledForOrderConfirmation()) {
        return
    }
    val page = pushOptInConfig.orderConfirmation
    val lastShownTime = getDataStore().getLastShownTimeOc()

    val reminderInterval = page?.repeatAfterDays ?: 0F
    val now = System.currentTimeMillis()
    if (now - lastShownTime < TimeUnit.HOURS.toMillis((reminderInterval * 24).toLong())) {
        pendingOptInData.postValue(false)
    } else {
        // The edit completes before true is posted, so a call made within the interval afterwards
        // posts false.
        getApplication<Application>().pushOptInDataStore
            .edit { SetLastShownOcTime(now)(it) }
        pendingOptInData.postValue(true)
    }
}
