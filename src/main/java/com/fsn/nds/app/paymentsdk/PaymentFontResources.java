/*
 * Gives the payment SDK the app's font resources in two ways: the constructor writes them into the
 * shared PaymentFontProvider singleton, and the getters return the same ids on demand. Three fonts
 * back five weights: light uses regular and semibold uses medium.
 */
package com.fsn.nds.app.paymentsdk;

import com.fsn.nds.R;
import com.fsn.payments.infrastructure.fontprovider.IPaymentFontResource;
import com.fsn.payments.infrastructure.fontprovider.PaymentFontProvider;

public final class PaymentFontResources implements IPaymentFontResource {
    public PaymentFontResources() {
        // Building an instance overwrites whatever fonts the singleton held before.
        PaymentFontProvider instance = PaymentFontProvider.getInstance();
        instance.setFontLight(R.font.nds_primary_regular);
        instance.setFontRegular(R.font.nds_primary_regular);
        instance.setFontMedium(R.font.nds_primary_medium);
        instance.setFontSemiBold(R.font.nds_primary_medium);
        instance.setFontBold(R.font.nds_primary_bold);
    }

    @Override
    public int getFontLight() {
        return R.font.nds_primary_regular;
    }

    @Override
    public int getFontRegular() {
        return R.font.nds_primary_regular;
    }

    @Override
    public int getFontMedium() {
        return R.font.nds_primary_medium;
    }

    @Override
    public int getFontSemiBold() {
        return R.font.nds_primary_medium;
    }

    @Override
    public int getFontBold() {
        return R.font.nds_primary_bold;
    }
}
