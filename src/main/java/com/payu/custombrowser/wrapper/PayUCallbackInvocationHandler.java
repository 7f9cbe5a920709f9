/*
 * Acts as the InvocationHandler of a dynamic proxy. It receives payment-option callbacks, matched
 * by method name, and forwards them to the merchant's PayUCustomBrowserCallback held by the owning
 * WrapperConfig. For most callbacks it first logs a transaction event when the owner has an event
 * logger, passing hashed post data. It then builds a CustomBrowserResultData or passes the
 * arguments on, and some branches also update the shared PaymentOptionStore. Arguments are read by
 * position, so each proxied method must supply the expected count and types.
 */
package com.payu.custombrowser.wrapper;

import android.app.AlertDialog;

import com.payu.custombrowser.PackageListDialogFragment;
import com.payu.custombrowser.PayUCustomBrowserCallback;
import com.payu.custombrowser.bean.CustomBrowserResultData;
import com.payu.custombrowser.bean.PaymentOptionStore;
import com.payu.custombrowser.util.BrowserLogger;
import com.payu.custombrowser.util.PaymentOption;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class PayUCallbackInvocationHandler implements InvocationHandler {

    /**
     * Supplies the callback, activity, event logger and browser util on every call. The callback
     * field is read fresh on each invocation, so replacing it on the owner takes effect from the
     * next call.
     */
    final WrapperConfig owner;

    public PayUCallbackInvocationHandler(WrapperConfig owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        if (method.getName().equalsIgnoreCase("onPaymentOptionSuccess")) {

            BrowserLogger.log("Class Name: " + PayUCallbackInvocationHandler.class.getCanonicalName() + "   Success cb UpiWrapper " + args[0]);
            // Logging is skipped when the owner has no event logger; the callback below still runs
            // either way.
            if (WrapperConfig.getEventLogger(owner) != null)
                WrapperConfig.logTransaction(owner, WrapperConfig.getActivity(owner),
                        "trxn_status", "success_transaction",
                        null, WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""),
                        WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""));
            // The callback is read into a local and null-checked, so a missing merchant callback
            // silently drops the event. args[0] is turned into a string by concatenation, so a
            // null argument arrives as "null".
            PayUCustomBrowserCallback callback = owner.callback;
            if (callback != null) {
                callback.onPaymentSuccess(args[0] + "", null);
            }

        } else if (method.getName().equalsIgnoreCase("onPaymentOptionFailure")) {
            BrowserLogger.log("Failure cb Upiwrapper " + args[0]);
            if (WrapperConfig.getEventLogger(owner) != null)
                WrapperConfig.logTransaction(owner, WrapperConfig.getActivity(owner),
                        "trxn_status", "failure_transaction_onPaymentOptionFailure",
                        null, WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""),
                        WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""));
            BrowserLogger.log("Class Name: " + PayUCallbackInvocationHandler.class.getCanonicalName() + "CbListener " + owner.callback);
            PayUCustomBrowserCallback callback = owner.callback;
            if (callback != null) {
                // The failure is forwarded with a null second argument; only the separate
                // onPaymentFailure branch below passes two values.
                callback.onPaymentFailure(args[0] + "", null);
            }
        } else if (method.getName().equalsIgnoreCase("onUpiErrorReceived")) {
            BrowserLogger.log("Failure cb Upiwrapper " + args[0]);
            if (WrapperConfig.getEventLogger(owner) != null)
                WrapperConfig.logTransaction(owner, WrapperConfig.getActivity(owner),
                        "trxn_status", "failure_transaction_onUpiErrorReceived",
                        null, WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""),
                        WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""));
            BrowserLogger.log("Class Name: " + PayUCallbackInvocationHandler.class.getCanonicalName() + "CbListener " + owner.callback);
            PayUCustomBrowserCallback callback = owner.callback;
            if (callback != null) {
                // args[0] must be an Integer error code, or the cast throws ClassCastException.
                // args[1] is turned into a string and used as the message.
                callback.onCBErrorReceived((Integer) args[0], args[1] + "");
            }
        } else if (method.getName().equalsIgnoreCase("onPaymentOptionInitialisationSuccess")) {
            BrowserLogger.log("Class Name: " + PayUCallbackInvocationHandler.class.getCanonicalName() + "Payment Option cbInit Success");
            if (WrapperConfig.getEventLogger(owner) != null)
                WrapperConfig.logTransaction(owner, WrapperConfig.getActivity(owner),
                        "trxn_status", "_onPaymentOptionInitialisationSuccess",
                        null, WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""),
                        WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""));
            // Initialisation success is always reported as PHONEPE being available; the call's
            // arguments are not read.
            CustomBrowserResultData resultData = new CustomBrowserResultData();
            resultData.setPaymentOption(PaymentOption.PHONEPE);
            BrowserLogger.log("Class Name: " + PayUCallbackInvocationHandler.class.getCanonicalName() + "paymentoptioninitsuccess  type>> " + resultData.getPaymentOption());
            resultData.setPaymentOptionAvailable(true);
            PayUCustomBrowserCallback callback = owner.callback;
            if (callback != null) {
                callback.isPaymentOptionAvailable(resultData);
            }
        } else if (method.getName().equalsIgnoreCase("isPaymentOptionAvailable")) {
            if (WrapperConfig.getEventLogger(owner) != null)
                WrapperConfig.logTransaction(owner, WrapperConfig.getActivity(owner),
                        "trxn_status", "isPaymentOptionAvailable",
                        null, WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""),
                        WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""));
            BrowserLogger.log("Class Name: " + PayUCallbackInvocationHandler.class.getCanonicalName() + "Payment Option isPaymentOptionAvailable cb");
            CustomBrowserResultData resultData = new CustomBrowserResultData();
            // args[0] is the availability flag and args[1] the option type. args[1] must be
            // non-null, because its toString() is called below.
            BrowserLogger.log("Class Name: " + PayUCallbackInvocationHandler.class.getCanonicalName() + "paymentoption available cb type>> " + args[1] + (Boolean) args[0]);

            // Maps the type string to a PaymentOption: "PPINTENT" to PHONEPE, "SAMPAY" to
            // SAMSUNGPAY and an empty string to TEZ. Any other string leaves the result object's
            // default option, and that default is still stored below.
            if (args[1].toString().equals("PPINTENT"))
                resultData.setPaymentOption(PaymentOption.PHONEPE);
            else if(args[1].toString().equals("SAMPAY"))
                resultData.setPaymentOption(PaymentOption.SAMSUNGPAY);
            else if(args[1].toString().equals(""))
                resultData.setPaymentOption(PaymentOption.TEZ);

            resultData.setPaymentOptionAvailable((Boolean) args[0]);
            // The option is recorded in the shared store even when args[0] reports it unavailable.
            PaymentOptionStore.SINGLETON.setPaymentOption(resultData.getPaymentOption());
            // The raw type string is also used as the error message.
            resultData.setErrorMessage(args[1] + "");
            PayUCustomBrowserCallback callback = owner.callback;
            if (callback != null) {
                callback.isPaymentOptionAvailable(resultData);
            }
        }
        // This check is not chained to the one above, so it is evaluated on every invocation.
        // onPaymentFailure carries two arguments, and both are turned into strings, so a null
        // becomes "null".
        if (method.getName().equalsIgnoreCase("onPaymentFailure")) {
            BrowserLogger.log("Class Name: " + PayUCallbackInvocationHandler.class.getCanonicalName() + "onPayment Failure UpiWrapper Cb " + args[0]);
            if (WrapperConfig.getEventLogger(owner) != null)
                WrapperConfig.logTransaction(owner, WrapperConfig.getActivity(owner),
                        "trxn_status", "failure_transaction_onPaymentFailure",
                        null, WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""),
                        WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""));
            PayUCustomBrowserCallback callback = owner.callback;
            if (callback != null) {
                callback.onPaymentFailure(args[0] + "", args[1] + "");


            }

        }
        if (method.getName().equalsIgnoreCase("onPaymentSuccess")) {
            BrowserLogger.log("Class Name: " + PayUCallbackInvocationHandler.class.getCanonicalName() + "onPayment Success UpiWrapper Cb " + args[0]);
            if (WrapperConfig.getEventLogger(owner) != null)
                WrapperConfig.logTransaction(owner, WrapperConfig.getActivity(owner),
                        "trxn_status", "success_transaction",
                        null, WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""),
                        WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""));
            // From here on, owner.callback is called directly, so these callbacks require the
            // owner's callback to be set; a null callback throws NullPointerException.
            owner.callback.onPaymentSuccess(args[0] + "", args[1] + "");
        } else if (method.getName().equalsIgnoreCase("onPaymentTerminate")) {
            if (WrapperConfig.getEventLogger(owner) != null)
                WrapperConfig.logTransaction(owner, WrapperConfig.getActivity(owner),
                        "trxn_status", "onPaymentTerminate",
                        null, WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""),
                        WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""));
            BrowserLogger.log("Class Name: " + PayUCallbackInvocationHandler.class.getCanonicalName() + "onPaymentTerminate UpiWrapper Cb ");
            owner.callback.onPaymentTerminate();

        } else if (method.getName().equalsIgnoreCase("onPaymentOptionInitialisationSuccess")) {
            if (WrapperConfig.getEventLogger(owner) != null)
                WrapperConfig.logTransaction(owner, WrapperConfig.getActivity(owner),
                        "trxn_status", "onPaymentOptionInitialisationSuccess",
                        null, WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""),
                        WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""));
            BrowserLogger.log("Class Name: " + PayUCallbackInvocationHandler.class.getCanonicalName() + "PAYMENT_OPTION_INIT_SUCCESS");
            CustomBrowserResultData resultData = new CustomBrowserResultData();
            PaymentOption option = PaymentOption.PHONEPE;
            resultData.setPaymentOption(option);
            resultData.setPaymentOptionAvailable(true);
            owner.callback.isPaymentOptionAvailable(resultData);
            // Here the option is stored only after the merchant has been notified.
            PaymentOptionStore.SINGLETON.setPaymentOption(option);

        } else if (method.getName().equalsIgnoreCase("onPaymentOptionInitialisationFailure")) {
            if (WrapperConfig.getEventLogger(owner) != null)
                WrapperConfig.logTransaction(owner, WrapperConfig.getActivity(owner),
                        "trxn_status", "onPaymentOptionInitialisationFailure",
                        null, WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""),
                        WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""));
            BrowserLogger.log("Class Name: " + PayUCallbackInvocationHandler.class.getCanonicalName() + "PAYMENT_OPTION_INIT_FAILURE type>> " + args[1]);

            CustomBrowserResultData resultData = new CustomBrowserResultData();
            // args[1] is the failure description and, when non-null, must be a String or the cast
            // throws.
            final Object type = args[1];
            // When the description is null, no option is chosen, and the result's default option
            // is the one removed from the store.
            if (type != null) {
                final String description = (String) type;
                BrowserLogger.log("Check description "+description.toLowerCase());
                final String desc = description.toLowerCase();
                if (desc.contains(""))
                    resultData.setPaymentOption(PaymentOption.TEZ);
                else if(desc.contains("ppintent"))
                    resultData.setPaymentOption(PaymentOption.PHONEPE);
                else if(desc.contains("sampay"))
                    resultData.setPaymentOption(PaymentOption.SAMSUNGPAY);
            }
            // The option is removed from the shared store before the merchant is told that it is
            // unavailable.
            PaymentOptionStore.SINGLETON.removePaymentOption(resultData.getPaymentOption());
            resultData.setPaymentOptionAvailable(false);
            resultData.setErrorMessage(args[1] + "");
            owner.callback.isPaymentOptionAvailable(resultData);

        } else if (method.getName().equalsIgnoreCase("")) {
            BrowserLogger.log("Class Name: " + PayUCallbackInvocationHandler.class.getCanonicalName() + "Check Validilty upiwrapper cb");
            // A new PackageListDialogFragment is created on each call and handed to the merchant
            // together with args[0] as a string.
            PackageListDialogFragment packageListDialogFragment = new PackageListDialogFragment();
            owner.callback.onVpaEntered(args[0] + "", packageListDialogFragment);
        } else if (method.getName().equalsIgnoreCase("onBackApprove")) {
            BrowserLogger.log("Class Name: " + PayUCallbackInvocationHandler.class.getCanonicalName() + "On Back Approve");
            // The back-button events are logged under the user_input category rather than
            // trxn_status.
            if (WrapperConfig.getEventLogger(owner) != null)
                WrapperConfig.logTransaction(owner, WrapperConfig.getActivity(owner),
                        "user_input", "back_button_ok",
                        null, WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""),
                        WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""));

            owner.callback.onBackApprove();
        } else if (method.getName().equalsIgnoreCase("onBackDismiss")) {
            BrowserLogger.log("Class Name: " + PayUCallbackInvocationHandler.class.getCanonicalName() + "On Back Dismiss");
            if (WrapperConfig.getEventLogger(owner) != null)
                WrapperConfig.logTransaction(owner, WrapperConfig.getActivity(owner),
                        "user_input", "back_button_cancel",
                        null, WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""),
                        WrapperUtils.getHashedPostData(owner, WrapperConfig.getCustomBrowserUtil(owner), ""));

            owner.callback.onBackDismiss();
        } else if (method.getName().equalsIgnoreCase("onBackButton")) {
            // args[0] must be an AlertDialog.Builder, or the cast below throws ClassCastException
            // before the merchant's callback runs.
            BrowserLogger.log("Class Name: " + PayUCallbackInvocationHandler.class.getCanonicalName() + "On Back Button");
            // Forwarding the call without doing any event logging
            owner.callback.onBackButton((AlertDialog.Builder) args[0]);
        }


        // Returns null for every method, so proxied methods must return void or a reference type.
        // A primitive return type would make the proxy throw NullPointerException when it unboxes
        // the result.
        return null;
    }
}
