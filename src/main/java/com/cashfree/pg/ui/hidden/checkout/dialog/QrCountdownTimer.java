/*
 * Counts down how long the QR code stays valid and writes the remaining time into the dialog's
 * timerText as mm:ss. When time runs out, it shows 00:00, reports failure and closes the dialog.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.os.CountDownTimer;

import java.util.Locale;

public final class QrCountdownTimer extends CountDownTimer {
    public final QrPaymentDialog dialog;

    public QrCountdownTimer(QrPaymentDialog host, long totalMillis, long tickInterval) {
        super(totalMillis, tickInterval);
        this.dialog = host;
    }

    @Override
    public final void onTick(long remainingMillis) {
        // Example: 125000 ms left gives min 2 and sec 5, shown as "02:05".
        int min = (int) (remainingMillis / 60000);
        int sec = (int) ((remainingMillis / 1000) % 60);
        dialog.timerText.setText(String.format(Locale.getDefault(), "%02d:%02d", min, sec));
    }

    @Override
    public final void onFinish() {
        // Reached only if the timer was not cancelled first; a dismiss for any reason cancels it
        // through DismissDispatcher.
        dialog.timerText.setText(String.format(Locale.getDefault(), "%02d:%02d", 0, 0));
        dialog.verificationListener.onPVFailed();
        dialog.dismiss();
    }
}
