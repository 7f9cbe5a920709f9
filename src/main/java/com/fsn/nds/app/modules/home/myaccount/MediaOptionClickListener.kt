/*
 * Handles taps on the media option buttons of MediaOptionsBottomSheet. The index given at
 * construction picks which profileViewModel call runs, and then the sheet is dismissed.
 */
package com.fsn.nds.app.modules.home.myaccount

import android.view.View

class MediaOptionClickListener(private val context: MediaOptionsBottomSheet, private val clickRefId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickRefId){
            // dismissedByAction is cleared before dismissing because onDismiss reads it and passes
            // false to setSmsSubscribed. The sheet then sets it back to true.
            MediaOptionsBottomSheet.DEFAULT_INDEX -> { context.profileViewModel.clearProfileImage(); context.dismissedByAction = false; context.dismissAllowingStateLoss() }
            1 -> { context.profileViewModel.showLoading(); context.dismissedByAction = false;  context.dismissAllowingStateLoss() }
            else -> { context.profileViewModel.resetForm(); context.dismissedByAction = false;  context.dismissAllowingStateLoss() }
        }
    }
}
