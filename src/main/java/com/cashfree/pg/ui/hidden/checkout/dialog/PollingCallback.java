package com.cashfree.pg.ui.hidden.checkout.dialog;

import com.cashfree.pg.core.api.utils.ThreadUtil;
import com.cashfree.pg.core.hidden.dao.PaymentVerificationDAO;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;

public final class PollingCallback implements PaymentVerificationDAO.PollingListener {

    public final QrPaymentDialog dialog;
    public final CFDropCheckoutPayment payment;

    public PollingCallback(QrPaymentDialog host, CFDropCheckoutPayment p) {
        this.dialog = host;
        this.payment = p;
    }

    @Override
    public final void onComplete() {
        // The completion work touches dialog views, so it is moved to the UI thread.
        ThreadUtil.runOnUIThread(new androidx.browser.trusted.c(17, this, payment));
    }

    /**
     * Failed and pending results do nothing here, so the countdown's onFinish is what ends the
     * dialog in those cases.
     */
    @Override
    public final void onFail() {
    }

    @Override
    public final void onPending() {
    }
}
