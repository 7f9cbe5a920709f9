/*
 * Stand-in for the Cashfree PG SDK's PaymentVerificationDAO (com.cashfree.pg:core, served by no
 * registry here): polls a session's payment status. The stand-in reaches no Cashfree server, so no
 * payment is ever verified: every poll reports pending and the last one reports failure.
 */
package com.cashfree.pg.core.hidden.dao;

import android.os.CountDownTimer;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.network.NetworkStatusListener;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class PaymentVerificationDAO {
    private static final long RECON_WINDOW_MS = TimeUnit.MINUTES.toMillis(5);

    private final Executor executor;
    private final NetworkStatusListener networkChecks;

    public PaymentVerificationDAO(Executor executor, NetworkStatusListener networkChecks) {
        this.executor = executor;
        this.networkChecks = networkChecks;
    }

    /** A timer (not started) that polls every intervalSeconds until the reconciliation window ends. */
    public CountDownTimer startRecon(CFSession session, int intervalSeconds, PollingListener listener) {
        return new CountDownTimer(RECON_WINDOW_MS, TimeUnit.SECONDS.toMillis(intervalSeconds)) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onPending();
            }

            @Override
            public void onFinish() {
                listener.onFail();
            }
        };
    }

    public interface PollingListener {
        void onComplete();

        void onFail();

        void onPending();
    }
}
