/*
 * Gates the wishlist price-reveal coachmark on a sale date from remote config. Creation launches a
 * job that runs the session check and, if it passes, sets revealVisible and records the session;
 * shouldShowCoachmark suspends on that job. Add and remove events store ids in the prebuzz window,
 * and checkWishlistPriceReveal clears the store in the nudge window.
 */
package com.fsn.nds.app.modules.wishlist.pricereveal

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fsn.nds.app.objects.RemoteConfig.PriceRevealCoachmarkConfig
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel
import com.fsn.nds.app.utils.RemoteConfigs
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PriceRevealViewModel(application: Application) : LifeCycleOwnerViewModel(application) {
    val store = PriceRevealDataStore(application)
    var revealVisible = false
    var coachmarkShown = false

    /**
     * Launched at construction, so the check and session write run once per instance; the shared
     * BooleanRef carries the check's result back here.
     */
    private val revealCheck = viewModelScope.launch(Dispatchers.IO) {
        val shownFlag = Ref.BooleanRef()
        PriceRevealSessionCheck(this@PriceRevealViewModel, shownFlag).check()
        if (shownFlag.element) {
            revealVisible = true
            PriceRevealTimestampWriter(this@PriceRevealViewModel).write()
        }
    }

    /**
     * Waits for the session check; a coachmark that is to show is marked shown for this view model.
     */
    suspend fun shouldShowCoachmark(): Boolean {
        revealCheck.join()
        if (revealVisible) coachmarkShown = true
        return revealVisible
    }

    fun onAddedToWishlist(itemId: String?) {
        if (isPrebuzzWindow()) viewModelScope.launch(Dispatchers.IO) { store.addIfNotNull(itemId) }
    }

    fun onRemovedFromWishlist(key: String?) {
        if (isPrebuzzWindow()) viewModelScope.launch(Dispatchers.IO) { key?.let { store.add(it) } }
    }

    fun checkWishlistPriceReveal(productIds: ArrayList<String>) {
        // Only an explicit enabled=false disables here; a null config passes this test but
        // isNudgeWindow then returns false.
        val isDisabled = getCoachmarkConfig()?.enabled == false
        if (isDisabled.not() && isNudgeWindow()) {
            viewModelScope.launch {
                val collectedIds = store.collectIds()
                if (collectedIds.isNullOrEmpty()) return@launch
                // Any listed product found among the stored ids clears the whole store, once per
                // match.
                productIds.forEach { if (collectedIds.contains(it)) store.clear() }
            }
        }
    }

    companion object {
        fun isPrebuzzWindow(): Boolean {
            getCoachmarkConfig()?.let {
                if (!it.enabled) return false
                val startDate = Calendar.getInstance().apply {
                    timeInMillis = it.saleStartDateInMillis
                    add(Calendar.DAY_OF_MONTH, -(it.prebuzzDays ?: 0))
                }
                // Window is [sale start − prebuzzDays, sale start); e.g. prebuzzDays 3 covers the
                // three days before the sale.
                return System.currentTimeMillis() >= startDate.timeInMillis &&
                    System.currentTimeMillis() < it.saleStartDateInMillis
            }
            return false
        }

        fun isNudgeWindow(): Boolean {
            getCoachmarkConfig()?.let {
                val expiryDate = Calendar.getInstance().apply {
                    timeInMillis = it.saleStartDateInMillis
                    add(Calendar.DAY_OF_MONTH, (it.nudgeDays ?: 0) + 1)
                }
                // Window is [sale start, sale start + nudgeDays + 1 days); e.g. nudgeDays 2 covers
                // three days from the sale start.
                return System.currentTimeMillis() >= it.saleStartDateInMillis &&
                    System.currentTimeMillis() < expiryDate.timeInMillis
            }
            return false
        }

        fun getCoachmarkConfig(): PriceRevealCoachmarkConfig? =
            RemoteConfigs.getPriceReveal().homeCoachmarkConfig
    }
}
