/*
 * Runs as a plain function value when the Prive widget is clicked. For any non-zero kind, it looks
 * up the offer landing activity by class name at run time and starts it with the widget's remote
 * URL and a go-back flag. Any exception is printed and swallowed, such as a missing class or a
 * context that is not an AppCompatActivity.
 */
package com.fsn.payments.prive

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Click action of the Prive widget: kind 0 opens the bottom sheet, any other kind opens the offer page.
 */
internal class PriveWidgetClickAction(
    private val widget: PriveWidget,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        performAction()
    }

    private fun performAction() {
        when (kind) {
            0 -> { widget.openBottomSheet() }
            else -> {
                try {
                    val activity = Class.forName(
                        "com.fsn.nykaa.activities.OfferLandingActivity"
                    )
                    val intent = Intent(
                        widget.context, activity
                    )
                    intent.putExtra(
                        "offer_url",
                        widget.remoteUrl
                    )
                    intent.putExtra(
                        "webview_url_can_go_back",
                        true
                    )
                    (widget.context as AppCompatActivity).startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
