package com.fsn.nds.app.modules.authentication.v2.view.activity

import android.view.ViewTreeObserver
import com.fsn.imagesearch.TypedObserver

/**
 * Waits for the first layout of the onboarding screen, so the banner pager has its width, then
 * removes itself and starts observing the banners (TypedObserver kind 10 sizes and fills the pager).
 */
class OnBoardingLayoutListener(@JvmField val b: OnBoardingActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        b.binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        b.onBoardingViewModel!!.getEmailLiveData().observe(b, TypedObserver(this, 10))
    }
}
