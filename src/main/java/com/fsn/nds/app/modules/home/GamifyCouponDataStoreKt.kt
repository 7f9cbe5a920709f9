package com.fsn.nds.app.modules.home

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * DataStore extension for storing gamification coupon data
 */
val Context.gamifyCouponDataStore by preferencesDataStore(name = "gamify_coupon_data")
