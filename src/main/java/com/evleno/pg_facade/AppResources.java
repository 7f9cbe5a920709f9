/*
 * Republishes resource ids from the payments library's R class under public constants grouped by
 * kind, mirroring R's nested id, layout and string classes so code writes
 * AppResources.id.web_view. Private constructors keep the holder classes from being instantiated,
 * and the resource-type annotations let lint check each constant is used where that kind of
 * resource is expected.
 */
package com.evleno.pg_facade;

import com.fsn.payments.R;

/**
 * Resource ids of the payment gateway facade, re-exported under public constants.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class id {
        private id() {
        }
        public static final @androidx.annotation.IdRes int layout_loader = R.id.layout_loader;
        public static final @androidx.annotation.IdRes int web_view = R.id.web_view;
        /**
         * web_view and webview are separate ids; CashFreePaymentActivity looks up web_view.
         */
        public static final @androidx.annotation.IdRes int webview = R.id.webview;
    }

    public static final class layout {
        private layout() {
        }
        /**
         * CashFreePaymentActivity's layout, holding web_view and layout_loader.
         */
        public static final @androidx.annotation.LayoutRes int activity_payment_gateways = R.layout.activity_payment_gateways;
        public static final @androidx.annotation.LayoutRes int activity_payment_payu = R.layout.activity_payment_payu;
    }

    public static final class string {
        private string() {
        }
        public static final @androidx.annotation.StringRes int incomplete_payment_info = R.string.incomplete_payment_info;
        public static final @androidx.annotation.StringRes int make_payment = R.string.make_payment;
        /**
         * payment_cancel and payment_ok label the buttons of the leave-payment confirmation
         * dialog.
         */
        public static final @androidx.annotation.StringRes int payment_cancel = R.string.payment_cancel;
        public static final @androidx.annotation.StringRes int payment_ok = R.string.payment_ok;
        /**
         * The confirmation dialog's question, and the text CashFreePaymentActivity returns under
         * "result" once back is confirmed.
         */
        public static final @androidx.annotation.StringRes int really_cancel_the_transaction = R.string.really_cancel_the_transaction;
        public static final @androidx.annotation.StringRes int transaction_canceled_back_pressed = R.string.transaction_canceled_back_pressed;
    }
}
