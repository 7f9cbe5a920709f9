package com.fsn.nds.app.analytics.CleverTap

import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.InAppNotificationButtonListener
import com.clevertap.android.sdk.displayunits.DisplayUnitListener
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import java.util.ArrayList
import java.util.HashMap

/**
 * Holds the CleverTap client and stays its display-unit and in-app button listener, passing each
 * callback to the listener the current screen set (none while it is null).
 */
object CleverTapManager : DisplayUnitListener, InAppNotificationButtonListener {
    @JvmField
    var cleverTapApi: CleverTapAPI? = null

    private var displayUnitListener: DisplayUnitListener? = null
    private var inAppButtonListener: InAppNotificationButtonListener? = null

    @JvmStatic
    fun setDisplayUnitListener(listener: DisplayUnitListener?) {
        displayUnitListener = listener
    }

    @JvmStatic
    fun setInAppButtonListener(listener: InAppNotificationButtonListener?) {
        inAppButtonListener = listener
    }

    override fun onDisplayUnitsLoaded(units: ArrayList<CleverTapDisplayUnit>?) {
        displayUnitListener?.onDisplayUnitsLoaded(units)
    }

    override fun onInAppButtonClick(payload: HashMap<String, String>?) {
        inAppButtonListener?.onInAppButtonClick(payload)
    }
}
