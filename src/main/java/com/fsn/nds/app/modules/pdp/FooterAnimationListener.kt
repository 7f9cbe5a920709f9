package com.fsn.nds.app.modules.pdp

import android.animation.Animator
import android.view.View

/**
 * Listener class for managing the visual states of the footer of the Product Detail Page (PDP).
 *
 *
 * This class implements [Animator.AnimatorListener] and sets the final visibility
 * of the footer views when the animation ends.
 *
 */
class FooterAnimationListener(private val footer: PDPFooterView, private val showEmail: Boolean, private val showPriceV1: Boolean) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * Final visibilities are applied only here. Start, cancel and repeat do nothing.
     */
    override fun onAnimationEnd(animation: Animator) {
        footer.binding.emailAddress.visibility = if (showEmail) View.VISIBLE else View.GONE
        footer.binding.notifyMeMsgContainer.visibility = if (showEmail) View.VISIBLE else View.GONE

        footer.binding.priceViewV1.visibility = if (showPriceV1) View.VISIBLE else View.GONE
        // While email shows, the price view is hidden whatever showPriceV1 says. Its alpha is
        // reset to 1 so it is opaque when shown again.
        if (showEmail) {
            footer.binding.priceViewV1.visibility = View.GONE
            footer.binding.priceViewV1.alpha = 1.0f
            footer.ctaTypeChangeListener?.onVisibilityChanged(true)
        } else {
            // Also hides emptyView and restores the message container's alpha for its next
            // showing.
            footer.binding.emailAddress.visibility = View.GONE
            footer.binding.notifyMeMsgContainer.visibility = View.GONE
            footer.binding.emptyView.visibility = View.GONE
            footer.binding.notifyMeMsgContainer.alpha = 1.0f
            footer.ctaTypeChangeListener?.onVisibilityChanged(false)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
