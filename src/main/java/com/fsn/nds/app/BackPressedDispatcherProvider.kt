/*
 * Exposes an OnBackPressedDispatcher to code that only holds this interface.
 */
package com.fsn.nds.app

import androidx.activity.OnBackPressedDispatcher

interface BackPressedDispatcherProvider {
    val onBackPressedDispatcher: OnBackPressedDispatcher
}
