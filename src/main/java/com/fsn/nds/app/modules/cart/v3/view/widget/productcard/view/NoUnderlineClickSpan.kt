/*
 * Clickable text span that, when tapped, passes the card's current item to onProductAction with
 * code 2, and draws its text without an underline.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class NoUnderlineClickSpan(private val cardView: RevampProductCardView) : ClickableSpan() {
    override fun onClick(widget: View) {
        val product = cardView.currentItem
        // A tap does nothing while the card has no current item.
        if (product != null) {
            cardView.onProductAction(product, 2, null, null)
        }
    }

    // override updateDrawState to keep the text without an underline
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
