package com.fsn.nds.app.modules.pdp.edd.viewmodel

import android.content.Context

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import androidx.datastore.preferences.core.edit

import com.fsn.nds.app.TooltipPreferences
import com.fsn.nds.app.PlpCoachMarkStore
import com.fsn.nds.app.genderFilterCoachmarkDataStore as genderFilterDataStore
import com.fsn.nds.app.quickFilterCoachmarkDataStore as sessionCountDataStore
import com.fsn.nds.app.plpEddDataStore as sessionCounterDataStore
import com.fsn.nds.app.urgencyTagDataStore as tooltipDataStore
import com.fsn.nds.app.modules.address.importaddress.data.datastore.AddressImportDataStore
import com.fsn.nds.app.modules.address.importaddress.data.datastore.addressImportDataStore
import com.fsn.nds.app.modules.home.CouponPreferences
import com.fsn.nds.app.modules.home.HomeNudgeDataStore
import com.fsn.nds.app.modules.home.PersonaPreferences
import com.fsn.nds.app.modules.home.gamifyCouponDataStore as couponDataStore
import com.fsn.nds.app.modules.home.homeNudgeDataStore
import com.fsn.nds.app.modules.home.userPersonaDataStore as personaDataStore
import com.fsn.nds.app.modules.imageSearch.ImageSearchSessionDataStore
import com.fsn.nds.app.modules.imageSearch.imageSearchDataStore
import com.fsn.nds.app.modules.pdp.SessionCountStore as PdpWishlistTooltipPreferences
import com.fsn.nds.app.modules.pdp.WishlistSessionStore
import com.fsn.nds.app.modules.pdp.pdpEcomPolicyNewTagDataStore as wishlistSessionDataStore
import com.fsn.nds.app.modules.pdp.pdpWishlistTooltipDataStore as wishlistTooltipDataStore
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookEducationDataStore
import com.fsn.nds.app.modules.pdp.brandbook.dataStore as brandBookDataStore
import com.fsn.nds.app.modules.pdp.edd.repository.EddDatastore
import com.fsn.nds.app.modules.pdp.edd.repository.dataStore as eddDataStore
import com.fsn.nds.app.modules.wishlist.pricereveal.PriceRevealDataStore
import com.fsn.nds.app.objects.local.room.FashionDb

/**
 * Stores are cleared one after another, and each edit suspends until its write completes. If any
 * step throws, every later step is skipped, so those stores and the product table keep their data.
 * Where a wrapper object exposes its context it is built here to reach it, and the preferences store is
 * read from that context. To add a new store, add another step; the order only decides what is
 * still left if an earlier step fails.
 */
suspend fun clearAppDataJob(context: Context) {
    // 1) PDP EDD preferences
    EddDatastore(context).context.eddDataStore.edit { it.clear() }

    // 2) PriceReveal module
    PriceRevealDataStore(context).clear()

    // 3) Persona preferences
    PersonaPreferences(context).context.personaDataStore.edit { it.clear() }

    // 4) PLP coach mark datastore
    PlpCoachMarkStore.getPlpCoachMarkDataStore2(context).edit { it.clear() }

    // 5) Gamify coupon preferences
    CouponPreferences(context).context.couponDataStore.edit { it.clear() }

    // 6) Session counters
    context.sessionCounterDataStore.edit { it.clear() }

    // 7) Session count store
    context.sessionCountDataStore.edit { it.clear() }

    // 8) PDP wishlist tooltip preferences
    PdpWishlistTooltipPreferences(context).context.wishlistTooltipDataStore.edit { it.clear() }

    // 9) Gender filter prefs
    context.genderFilterDataStore.edit { it.clear() }

    // 10) Home nudge datastore
    HomeNudgeDataStore(context).context.homeNudgeDataStore.edit { it.clear() }

    // 11) Wishlist session store (PDP)
    WishlistSessionStore(context).context.wishlistSessionDataStore.edit { it.clear() }

    // 12) Image search datastore
    ImageSearchSessionDataStore(context).context.imageSearchDataStore.edit { it.clear() }

    // 13) Brand book education
    BrandBookEducationDataStore(context).context.brandBookDataStore.edit { it.clear() }

    // 14) Tooltip preferences
    TooltipPreferences(context).context.tooltipDataStore.edit { it.clear() }

    // 15) Room products (FashionDb)
    FashionDb.getDb(context).productDao().deleteAll()

    // 16) Address import datastore
    AddressImportDataStore(context).context.addressImportDataStore.edit { it.clear() }
}

/**
 * The job as a coroutine block, for launch(block = ...); the continuation is not used.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ClearAppDataJob(context: Context, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit =
    { clearAppDataJob(context) }
