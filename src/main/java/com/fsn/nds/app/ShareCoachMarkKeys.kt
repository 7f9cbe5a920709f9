/*
 * Defines two integer preference keys that count share coach marks, plus an empty nested class
 * that only holds a Context.
 */
package com.fsn.nds.app

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey

class ShareCoachMarkKeys {
    companion object {
        val wishListShareCoachMarkCountKey = intPreferencesKey("wishListShareCoachMarkCount")
        val pdpShareCoachmarkCountKey = intPreferencesKey("pdpShareCoachmarkCount")
    }

    class ShareCoachMarkHelper(val context: Context) {

    }
}
