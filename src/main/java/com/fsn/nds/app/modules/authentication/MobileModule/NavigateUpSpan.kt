/*
 * Turns a text span into a back link that moves the fragment's navigation controller up one
 * destination.
 */
package com.fsn.nds.app.modules.authentication.MobileModule

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.navigation.Navigation

class NavigateUpSpan(private val fragment: OtpVerificationFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.view?.let {
            Navigation.findNavController(it).navigateUp()
        }
    }

    /**
     * Skipping the super call keeps ClickableSpan's default underline and link colour off.
     */
    override fun updateDrawState(ds: TextPaint) {
        // No additional styling needed here
    }
}
