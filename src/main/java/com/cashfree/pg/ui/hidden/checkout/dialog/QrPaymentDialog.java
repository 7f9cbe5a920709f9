/*
 * Shows a QR code for payment, polls for verification and limits the wait to five minutes. The
 * constructor gives each of its two DAOs its own single-thread executor. onCreate binds the views,
 * tints them from the theme, starts the polling timer and the countdown, and makes the dialog
 * closable only from code. Success leads to PollingCallback, then QrAnimationEndListener, then
 * onPVVerified. Timeout leads to QrCountdownTimer.onFinish and onPVFailed; the cancel button leads
 * to onPVCancelled. The helper classes read this dialog's public view fields, which are set before
 * either timer starts.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.cashfree.pg.cf_analytics.CashfreeAnalyticsHandler;
import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.ui.dialog.PVBottomSheetDialog;
import com.cashfree.pg.core.api.utils.CFQRUtil;
import com.cashfree.pg.core.hidden.dao.PaymentVerificationDAO;
import com.cashfree.pg.ui.R;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.cashfree.pg.ui.hidden.dao.PaymentDataStore;
import com.google.android.material.button.MaterialButton;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class QrPaymentDialog extends AppCompatDialog {
    public MaterialButton cancelButton;
    public AppCompatImageView qrImage;
    public ProgressBar progressBar;
    public TextView timerText;
    public TextView messageText;
    public final static int INITIAL_INDEX = 0;

    /**
     * Returned by verificationDao.startRecon and drives the polling; it is cancelled on dismiss.
     */
    public CountDownTimer reconTimer;
    /**
     * Five-minute countdown with a one-second tick, cancelled on dismiss.
     */
    public QrCountdownTimer timer;

    // NavigationBar Background color will be used, Make sure navigation bar background
    // color and content color have enough contrast
    public final CFTheme theme;
    public CoordinatorLayout successLayout;
    public LinearLayoutCompat timerContainer;

    public final PVBottomSheetDialog.PaymentVerificationListener verificationListener;

    public final PaymentVerificationDAO verificationDao;
    public final PaymentDataStore paymentDao;
    /**
     * Base64 image data that CFQRUtil turns into the bitmap shown in qrImage.
     */
    public final String qrBase64;

    /**
     * The checkout activity serves both as the Context and as the PaymentVerificationListener that
     * receives verified, failed and cancelled reports.
     */
    public QrPaymentDialog(@NonNull CashfreeNativeCheckoutActivity context,
                           String qrBase64,
                           CFTheme theme,
                           CashfreeNativeCheckoutActivity listener) {
        super(context);
        this.qrBase64 = qrBase64;
        this.theme = theme;
        this.verificationListener = listener;
        // Each DAO gets a separate single-thread executor, so its work runs off the UI thread and
        // in submission order.
        this.verificationDao =
                new PaymentVerificationDAO(Executors.newSingleThreadExecutor(), new CashfreeAnalyticsHandler(context, 4));
        this.paymentDao =
                new PaymentDataStore(Executors.newSingleThreadExecutor(), new CashfreeAnalyticsHandler(context, 5));
    }

    @CallSuper
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cf_dialog_qr);

        qrImage = findViewById(R.id.iv_qr);
        cancelButton = findViewById(R.id.btn_cancel);
        progressBar = findViewById(R.id.pb_pv);
        timerText = findViewById(R.id.tv_time);
        messageText = findViewById(R.id.tv_message);
        timerContainer = findViewById(R.id.ll_timer);

        successLayout = findViewById(R.id.cf_crcl_success);

        // Back presses and outside touches do not close the dialog. The cancel button, the timeout
        // and the success path each report to verificationListener before calling dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Set before the timers start, so any later dismiss cancels both timers and no tick or
        // finish touches a closed dialog.
        setOnDismissListener(new DismissDispatcher(this, 0));

        qrImage.setImageBitmap(CFQRUtil.getBitmapFromBase64Icon(qrBase64));
        int color = Color.parseColor(theme.getNavigationBarBackgroundColor());
        int textColor = Color.parseColor(theme.getPrimaryTextColor());
        int[][] states = new int[][]{new int[]{android.R.attr.state_enabled}};
        int[] enabledColors = new int[] {color, Color.GRAY};

        ColorStateList colorStateList = new ColorStateList(states, enabledColors);
        ViewCompat.setBackgroundTintList(timerContainer, colorStateList);
        // MULTIPLY blends the theme colour into the spinner's indeterminate drawable.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        timerText.setTextColor(colorStateList);
        messageText.setTextColor(textColor);


        // The cancel is reported to the listener before the dialog is dismissed (the dismiss
        // listener, kind 0, stops both timers).
        cancelButton.setOnClickListener(v -> {
            verificationListener.onPVCancelled();
            dismiss();
        });
        // The payment must already be in PaymentDataStore; its session drives the polling, and its
        // order id is reported once payment succeeds.
        final CFDropCheckoutPayment payment = PaymentDataStore.getPayment();
        CFSession cfSession = payment.getCfSession();
        PollingCallback listener = new PollingCallback(this, payment);
        // The returned timer is not running yet; it starts together with the countdown below.
        reconTimer = verificationDao.startRecon(cfSession, 5, listener);

        // 5 minutes is 300000 ms in total, ticking every 1000 ms, so the display counts 05:00 down
        // to 00:00.
        timer = new QrCountdownTimer(this, TimeUnit.MINUTES.toMillis(5), TimeUnit.SECONDS.toMillis(1));
        // Both timers start only after every view and the dismiss listener are set, because their
        // callbacks write to timerText and successLayout.
        reconTimer.start();
        timer.start();
    }
}
