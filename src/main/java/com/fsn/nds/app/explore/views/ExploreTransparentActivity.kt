/*
 * The activity hosts the Explore notification bottom sheet. onCreate reads the intent extras. Only
 * action type 1 opens the sheet. Every other case, including an intent with no extras, finishes
 * the activity immediately.
 */
package com.fsn.nds.app.explore.views

import android.os.Bundle
import com.fsn.nds.app.explore.notification.presentation.ExploreNotificationBottomSheet
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExploreTransparentActivity: Hilt_ExploreTransparentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.extras?.let {
            // getInt returns 0 when the key is absent, so an intent without action_type also goes
            // to finish.
            if(it.getInt(ACTION_TYPE) == ACTION_OPEN_NOTIFICATION_BOTTOM_PAGE) {
                // page falls back to an empty string, while pageId stays null when absent.
                ExploreNotificationBottomSheet.ExploreNotificationBottomSheetFactory.newInstance(
                    page = it.getString(KEY_PAGE, ""),
                    pageId = it.getString(PAGE_TYPE_ID, null)
                ).apply {
                    // The activity finishes when the sheet is destroyed, so it closes together
                    // with its sheet.
                    onDestroyCallback = { finish() }
                }.show(supportFragmentManager, "")
            }else {
                finish()
            }

        } ?: run {
            finish()
        }
    }

    companion object {
        const val ACTION_TYPE = "action_type"
        const val KEY_PAGE = "page"
        const val PAGE_TYPE_ID = "page_id"
        const val ACTION_OPEN_NOTIFICATION_BOTTOM_PAGE = 1
    }
}
