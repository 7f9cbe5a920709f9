/*
 * Builds the cart-screen intent from the given activity and attaches, as extras, the previous-page
 * bundle built from the caller's current page.
 */
package com.fsn.nds.app.routes

import android.app.Activity
import android.content.Intent
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.utils.activities.NdsBaseActivity

object CartScreenRouter {

    @JvmStatic
    fun createCartIntent(activity: Activity?, currentPage: EventTracker.PageType): Intent {
        return AppScreen.CartScreenV3.getIntent(activity)
            .putExtras(NdsBaseActivity.addPreviousPage(currentPage))
    }

}
