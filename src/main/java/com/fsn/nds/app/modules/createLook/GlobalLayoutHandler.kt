package com.fsn.nds.app.modules.createLook

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import `in`.pellalor.pgwrapper.presentation.fragment.CardNativeOtpFragment
import `in`.pellalor.pgwrapper.utils.hideView

/**
 * Shared by two screens, chosen by type. 0 casts target to CreateLookDialogFragment and any other
 * value casts it to CardNativeOtpFragment, so a mismatched pair throws ClassCastException.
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
                val target = target as CardNativeOtpFragment
                val otpBinding = target.binding
                if (otpBinding != null) {
                    val rect: Rect = target.visibleRect
                    // visibleRect is refilled on each pass rather than a new Rect being allocated.
                    otpBinding.root?.getWindowVisibleDisplayFrame(rect)

                    val height = rect.height()
                    // Compares the visible frame height with the one from the previous layout pass;
                    // 0 means there was no previous pass yet.
                    var offset = 150
                    val previousHeight = target.pendingRequest
                    if (previousHeight != 0) {
                        // 150 px margin. Previous 2000 and now 1800 hides otpGroup; previous 1800
                        // and now 2000 resumes the loader; 1950 to 2000 does nothing.
                        if (previousHeight > height + offset) {
                            target.binding?.otpGroup?.let { hideView(it) }

                        } else if (previousHeight + offset < height) {
                            // Posted, so resumeLoader runs after this layout pass rather than
                            // inside the listener.
                            target.binding?.root?.post { target.resumeLoader() }
                        }
                    }
                    // Stored on every pass, including changes inside the margin, so the next
                    // comparison uses the latest height.
                    target.pendingRequest = height
                }
            }
        }
    }
}
