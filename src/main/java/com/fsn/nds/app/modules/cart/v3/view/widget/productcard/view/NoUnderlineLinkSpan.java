/*
 * Text link span that reports a click to its product card as action code 2 for the card's current
 * item, styled as a link but without an underline.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public final class NoUnderlineLinkSpan extends ClickableSpan {

    public final ProductCardView productCard;

    public NoUnderlineLinkSpan(ProductCardView productCard) {
        this.productCard = productCard;
    }

    @Override
    public final void onClick(View widget) {
        productCard.onProductAction(productCard.item,
                2, null, null);
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Runs after the base styling so it overrides the underline the base sets.
        ds.setUnderlineText(false);
    }
}
