package com.fsn.nds.app.modules.createLook

import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout

/**
 * Shared by two screens, chosen by type. 0 casts target to CreateLookDialogFragment.
 */
class GlobalLayoutHandler(val target: Fragment, val type: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (type) {
            0 -> {
                with((target as CreateLookDialogFragment)) {
                    // Global layout fires on every pass. The flag makes setup run once, and only
                    // after the scrollable tabs really overflow to the right.
                    if (!tabScrollHandled) {
                        if (binding.tabLayout.tabMode == TabLayout.MODE_SCROLLABLE &&
                            binding.tabLayout.canScrollHorizontally(1)
                        ) {
                            binding.tabLayout.setOnScrollChangeListener(ScrollChangeHandler(target, 0))
                            binding.moreTabsIndicator.visibility = View.VISIBLE
                            tabScrollHandled = true
                        }
                    }
                }
            }

            else -> {
                // kinds != 0: dead, CardNativeOtpFragment keyboard-height check (pendingRequest, otpGroup,
                // resumeLoader exist nowhere; the fragment runs the same check in its own layoutListener); no caller builds it
            }
        }
    }
}
