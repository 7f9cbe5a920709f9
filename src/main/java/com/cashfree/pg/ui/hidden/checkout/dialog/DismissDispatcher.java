package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;

/**
 * kind decides how target is cast: 0 means QrPaymentDialog. A kind that does not match the target
 * throws ClassCastException.
 */
public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int kind;
    public final View.OnCreateContextMenuListener target;

    public DismissDispatcher(View.OnCreateContextMenuListener target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0: {
                QrPaymentDialog host = (QrPaymentDialog) target;
                CountDownTimer reconTimer = host.reconTimer;
                // Either timer can still be null if the dialog is dismissed before onCreate
                // assigns it. Cancelling stops later ticks and onFinish from touching a closed
                // dialog.
                if (reconTimer != null) reconTimer.cancel();
                CountDownTimer timer = host.timer;
                if (timer != null) timer.cancel();
                break;
            }
            default: {
                // other kinds: copy of PayU custombrowser internals (Bank dismiss handling), run inside the library; no caller builds them
            }
        }
    }
}
