/*
 * Stores coupon gamification state in gamifyCouponDataStore: the current and previous coupon type,
 * a dialog-shown flag and a reset time. CouponCache copies the coupon type into a volatile
 * companion field through one background collector, which getCachedCouponType starts lazily.
 * CouponRepository reads by blocking on the store's first snapshot. It writes through suspending
 * edits or fire-and-forget IO launches, so a read made right after a non-suspending write may
 * still see the old value.
 */
package com.fsn.nds.app.modules.home

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import com.fsn.nds.app.NDSApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class CouponPreferences(val context: Context) {

    companion object {
        val dialogShownKey = booleanPreferencesKey("dialogShown")
        val resetTimeKey = longPreferencesKey("timeToResetCouponGamification")
        val prevCouponTypeKey = intPreferencesKey("prevCouponType")
        val couponTypeKey = intPreferencesKey("couponType")


        /**
         * Null until the collector's first emission; afterwards it holds the stored type, or -1
         * when none is stored.
         */
        @Volatile
        private var cachedCouponType : Int?=null
        private var loadJob : Job?= null
    }

    object CouponCache {
        fun startLoading(context : Context){
            // Only one observer of the coupon type runs at a time
            if (loadJob?.isActive == true) return

            // The scope is never cancelled here, so the collector keeps the cache current for the
            // life of the process. distinctUntilChanged drops snapshots whose coupon type has not
            // changed.
            loadJob = CoroutineScope(Dispatchers.IO).launch {
                context.gamifyCouponDataStore.data
                    .map { prefs ->
                        prefs[couponTypeKey] ?: -1
                    }
                    .distinctUntilChanged()
                    .collect { couponType ->
                        cachedCouponType = couponType
                    }
            }
        }
        /**
         * The first call usually returns -1, because it only starts the asynchronous load. If the
         * application context is null, nothing loads and every call keeps returning -1.
         */
        fun getCachedCouponType() : Int {
            if(cachedCouponType == null){
                NDSApplication.getAppContext()?.let{
                    startLoading(it)
                }
            }
            return cachedCouponType ?: -1
        }
    }

    class CouponRepository(context: Context){
        val dataStore = CouponPreferences(context)

        /**
         * Blocks the caller until a snapshot is read; returns null when no type has been saved.
         */
        fun getCouponType(): Int? {
            return runBlocking(Dispatchers.IO) {
                dataStore.context.gamifyCouponDataStore.data.first()[couponTypeKey]
            }
        }

        fun getResetTime() : Long{
            return runBlocking(Dispatchers.IO) {
                dataStore.context.gamifyCouponDataStore.data.first()[resetTimeKey]
            }?: 0L
        }

        /**
         * Stores the time at which the coupon gamification resets; -1 marks it as reset.
         */
        suspend fun setResetTime(resetTime: Long) {
            dataStore.context.gamifyCouponDataStore.edit { prefs ->
                prefs[resetTimeKey] = resetTime
            }
        }

        /**
         * Returns before the write completes. Stores the coupon type and sets the dialog-shown
         * flag to true.
         */
        fun saveCouponType(couponType: Int, closed: Int?) {
            CoroutineScope(Dispatchers.IO).launch {
                dataStore.context.gamifyCouponDataStore.edit { prefs ->
                    prefs[couponTypeKey] = couponType
                    prefs[dialogShownKey] = true
                }
            }
        }

        /**
         * Only clears the dialog flag; the stored coupon type and reset time stay unchanged.
         */
        fun resetCoupon() {
            CoroutineScope(Dispatchers.IO).launch {
                dataStore.context.gamifyCouponDataStore.edit { prefs ->
                    prefs[dialogShownKey] = false
                }
            }
        }
    }



    suspend fun savePrevCouponType(couponType: Int) {
        context.gamifyCouponDataStore.edit { prefs ->
            prefs[prevCouponTypeKey] = couponType
        }
    }
}
