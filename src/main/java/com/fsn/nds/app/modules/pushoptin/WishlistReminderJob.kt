package com.fsn.nds.app.modules.pushoptin

import android.app.Application
import androidx.datastore.preferences.core.edit
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.utils.dataStore.pushOptInDataStore
import com.fsn.nds.app.utils.dataStore.SetLastShownCmdTime
import java.util.concurrent.TimeUnit

/**
 * Job to evaluate if a wishlist reminder should be shown for a product.
 * Posts result to [PushOptInViewModel.optInStatusData] as Pair(shouldShow, product)
 *
 * @param product product to check reminder for
 */
internal suspend fun PushOptInViewModel.wishlistReminderJob(product: Product?) {
    // Gated by isPdpWishlistEnabled; when false, nothing is posted.
    if (!isPdpWishlistEnabled) {
        return
    }

    val page = pushOptInConfig.pdpPlpWishlist

    val lastShownTime = getDataStore().getLastShownTimePdp()
    val reminderInterval = page?.repeatAfterDays ?: 0F
    // Days to hours: 0.5 days gives 12; toLong drops fractional hours.
    val repeatTime = reminderInterval * 24
    val now = System.currentTimeMillis()
    if (now - lastShownTime < TimeUnit.HOURS.toMillis(repeatTime.toLong())) {
        // The product travels with the result in both branches so observers know which item was
        // checked.
        optInStatusData.postValue(Pair(false, product))
    } else {
        // Stamping now restarts the wait window.
        getApplication<Application>().pushOptInDataStore
            .edit { SetLastShownCmdTime(now)(it) }
        optInStatusData.postValue(Pair(true, product))
    }
}
