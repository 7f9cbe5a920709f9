package com.fsn.nds.app;

import com.fsn.payments.edd.presentation.EddSavedPaymentWidget;

/**
 * Per-view component. The views it serves have no injected members, so each inject method does
 * nothing.
 */
public final class ViewComponentImpl extends HiltComponents.ViewC {
    public ViewComponentImpl() {
    }

    @Override
    public void injectEddSavedPaymentWidget(EddSavedPaymentWidget eddSavedPaymentWidget) {
    }

    @Override
    public void inject() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void inject2() {
    }
}
