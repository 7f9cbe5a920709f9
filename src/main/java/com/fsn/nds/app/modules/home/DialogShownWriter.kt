/*
 * Writes the dialog-shown flag into mutable preferences, treating a null value as false.
 */
package com.fsn.nds.app.modules.home

class DialogShownWriter(private val dialogShown: Boolean?) {
    fun apply(prefs: androidx.datastore.preferences.core.MutablePreferences) {
        prefs[CouponPreferences.dialogShownKey] = dialogShown ?: false
    }
}
