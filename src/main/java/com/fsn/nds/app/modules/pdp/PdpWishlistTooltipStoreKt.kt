package com.fsn.nds.app.modules.pdp

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// PDP-specific DataStore for the wishlist tooltip
val Context.pdpWishlistTooltipDataStore: DataStore<Preferences> by preferencesDataStore(name = "pdpWishlistTooltipDataStore")
