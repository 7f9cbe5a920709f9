/*
 * Measures the bottom sheet after layout and passes its height and top offset to the verify view
 * model through retryFlow.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import android.view.View
import android.view.ViewTreeObserver
import com.fsn.nds.R
import com.fsn.nds.app.events.Event
import kotlinx.coroutines.flow.MutableStateFlow

class BottomSheetLayoutListener(private val dialog: OnboardingRevampContainerFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Marks the current retryFlow event handled. It replaces the event only when the pair's first
     * value is negative and the measured height is non-negative; for example, height 800 and top
     * 200 give Event(Pair(800, 200)). The listener removes itself only once the sheet view is
     * found, so it keeps firing on later layouts until then.
     */
    override fun onGlobalLayout() {
        val sheetDialog = dialog.dialog
        val view = sheetDialog?.window?.decorView?.findViewById<View?>(R.id.design_bottom_sheet)
        if (view != null) {
            val viewHeight = view.height
            val top = view.top
            val gaveRetryFlow = dialog.verifyViewModel.retryFlow
            val event =  gaveRetryFlow.value as Event<*>
            event.handled = true
            val pair = event.content as Pair<Int, Int>?
            if (pair != null) {
                if (pair.first < 0 && viewHeight >= 0) {
                    (gaveRetryFlow as MutableStateFlow<Event<Pair<Int, Int>>>).value = Event(Pair(viewHeight, top))
                }
            }
        }
        if (view != null) {
            val viewTreeObserver = view.viewTreeObserver
            viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
    }
}
