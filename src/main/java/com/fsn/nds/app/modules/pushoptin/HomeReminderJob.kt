/*
 * Decides whether the home opt-in reminder is due from the stored last-shown time and the
 * configured repeat days; when due it saves the current time before posting true, else posts
 * false.
 */
package com.fsn.nds.app.modules.pushoptin

import android.app.Application
import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.utils.dataStore.pushOptInDataStore
import com.fsn.nds.app.utils.dataStore.SetLastShownHomeTime
import java.util.concurrent.TimeUnit

/**
 * Job to evaluate if a home reminder should be shown.
 * Posts result to [PushOptInViewModel.dialogData].
 */
internal suspend fun PushOptInViewModel.homeReminderJob() {
    if (!pushOptInConfig.isEnabledForHome()) {
        return
    }
    val page = pushOptInConfig.home
    val lastShownTime = getDataStore().getLastShownTimeHome()

    val reminderInterval = page?.repeatAfterDays ?: 0F
    val now = System.currentTimeMillis()
    // Days become whole hours: 1.5 gives 36 hours, while a missing page gives zero.
    if (now - lastShownTime < TimeUnit.HOURS.toMillis((reminderInterval * 24).toLong())) {
        dialogData.postValue(false)
    } else {
        getApplication<Application>().pushOptInDataStore
            .edit { SetLastShownHomeTime(now)(it) }
        dialogData.postValue(true)
    }
}
