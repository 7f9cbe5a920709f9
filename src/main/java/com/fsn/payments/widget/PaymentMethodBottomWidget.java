/*
 * Bottom bar of the payment method screen. It inflates a layout with a pay button and an optional
 * message, holds wallet and gift-card state, and works out the amount shown on the button.
 * setFinalPaymentMethod, setSavedPaymentMethod and the wallet-check methods can each end in
 * refreshPayButton, which runs updateAmountDisplay: that call splits the amount, redraws the label
 * and notifies multiModelUpdateListener. On pay, saveCheckoutState copies this state into the
 * CreateOrderAndProcessPayment singleton before actionListener.verifyWalletAndPay runs.
 */
package com.fsn.payments.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fsn.payments.R;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent;
import com.fsn.payments.infrastructure.util.CommonUtils;
import com.fsn.payments.model.FinalAllPaymentMethod;
import com.fsn.payments.model.SavedPaymentMethodsInfo;
import com.fsn.payments.payment.CreateOrderAndProcessPayment;
import com.fsn.payments.payment.PaymentActionListener;
import com.fsn.payments.payment.PayInitiatedListener;
import com.fsn.payments.payment.PaymentEventListener;
import com.fsn.payments.payment.PaymentStatusChecker;
import com.fsn.payments.payment.PaymentWidgetActionListener;
import com.fsn.payments.viewmodel.provider.GiftCardResult;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public class PaymentMethodBottomWidget extends LinearLayout {

    /**
     * Passed by refreshPayButton as the extra amount; the strikethrough path it always takes never
     * reads it.
     */
    public static final int DEFAULT_VALUE = 0;

    public final Context context;
    public AppCompatTextView messageText;
    public Button payButton;

    /**
     * Balance fields hold what is available, walletAmount and giftCardAmountUsed hold what
     * updateAmountDisplay actually applies, and the Applied flags decide which sources count.
     */
    public double  walletAmount;
    public double  walletBalance;
    public String  giftCardNumber;
    public String  giftCardPin;
    public double  giftCardBalance;
    public double  giftCardAmountUsed;
    public boolean giftCardApplied  = false;
    public boolean walletApplied    = false;
    /**
     * Amount still left after wallet and gift card; each updateAmountDisplay call rewrites it, and
     * the cod label reads it.
     */
    public double payableAmount = 0.0;

    public View                        inflatedView;
    public PaymentStatusChecker        upiVpaVerifyStatus;
    public String                      paymentMode;
    /**
     * saveCheckoutState does nothing while this is null.
     */
    public PayInitiatedListener orderCallback;
    public PaymentActionListener      multiModelUpdateListener;
    public PaymentWidgetActionListener actionListener;

    public PaymentMethodBottomWidget(Context ctx, @Nullable AttributeSet attrs) {
        super(ctx, attrs);
        this.context = ctx;
        initViews();
    }

    public PaymentMethodBottomWidget(Context ctx, @Nullable AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        this.context = ctx;
        initViews();
    }

    private int getLayoutId() {
        return R.layout.layout_payment_widget_payment_method_bottom_v2;
    }

    /**
     * The function gates payment: submitPayment runs only when it returns true. This replaces any
     * earlier click listener, including the one from bindClickListener.
     */
    public void setOnClick(@NotNull Function0<Boolean> function) {
        payButton.setOnClickListener(v -> {
            boolean isOpenCheckoutPage = function.invoke();
            if (isOpenCheckoutPage) {
                submitPayment();
            }
        });
    }

    /**
     * This overload only forwards the click and skips both saveCheckoutState and
     * verifyWalletAndPay.
     */
    public void setOnClick(PaymentEventListener listener) {
        this.payButton.setOnClickListener(v -> listener.onPaymentEvent());
    }

    /**
     * A null gift-card result leaves gift-card state and the button label unchanged, so no
     * recompute happens.
     */
    public final void setFinalPaymentMethod(FinalAllPaymentMethod payMethod, GiftCardResult giftCardResult,
            double amountToPay, double payableAmount){
        if (payMethod != null && payMethod.getPaymentMethod() != null) {
            this.paymentMode = payMethod.getPaymentMethod().getPaymentMethodKey();
        }
        if (giftCardResult != null) {
            applyGiftCardBalance(giftCardResult);
            refreshPayButton(amountToPay, payableAmount);
        }
    }

    /**
     * Same as setFinalPaymentMethod, but the key comes from a saved method.
     */
    public final void setSavedPaymentMethod(SavedPaymentMethodsInfo savedInfo, GiftCardResult giftCardResult,
            double amountToPay, double payableAmount){
        if (savedInfo != null && savedInfo.getPaymentMethod() != null) {
            this.paymentMode = savedInfo.getPaymentMethod().getPaymentMethodKey();
        }
        if (giftCardResult != null) {
            applyGiftCardBalance(giftCardResult);
            refreshPayButton(amountToPay, payableAmount);
        }
    }

    /**
     * Always uses the strikethrough label, so the zero extra amount and empty format string are
     * never read.
     */
    public final void refreshPayButton(double amountToPay, double payableAmount) {
        updateAmountDisplay(amountToPay, payableAmount, true, DEFAULT_VALUE, "");
    }

    /**
     * When payableAmount equals amountToPay, nothing upstream has reduced the amount yet: sources
     * that are not applied get cleared, and applied ones consume the amount here. Otherwise the
     * full balances are recorded as used. finalAmount is the struck-out amount passed on; it drops
     * to 0 when the sources cover everything.
     */
    public final void updateAmountDisplay(double amountToPay, double payableAmount, boolean strikethrough,
            double extraAmount, String formatStr) {
        this.payableAmount = payableAmount;
        double finalAmount = amountToPay;

        // Nothing has reduced the amount yet, so split it between wallet and gift card here
        if (payableAmount == amountToPay) {

            // Clearing here keeps an old card number or pin from reaching saveCheckoutState.
            if (!giftCardApplied) {
                giftCardBalance = 0;
                giftCardNumber = "";
                giftCardPin = "";
                giftCardAmountUsed = 0;
            }

            if (!walletApplied) {
                walletBalance = 0;
                walletAmount = 0;
            }

            // Example: amount 1000, wallet 300, card 500. walletAmount is 300 and 700 remains; 500
            // is less than 700, so payableAmount is 200 and giftCardAmountUsed is 500. With a card
            // of 800, payableAmount and finalAmount become 0 and 700 of the card is used.
            if (giftCardApplied && walletApplied) {
                walletAmount = walletBalance;
                double remainingAmount = amountToPay - walletAmount;
                if (giftCardBalance >= remainingAmount) {
                    this.payableAmount = 0;
                    giftCardAmountUsed = remainingAmount;
                    finalAmount = 0;
                } else {
                    this.payableAmount = remainingAmount - giftCardBalance;
                    giftCardAmountUsed = giftCardBalance;
                    finalAmount = amountToPay;
                }
            } else if (giftCardApplied) {
                // Here payableAmount equals amountToPay. A card of 1200 against 1000 uses 1000 and
                // leaves 0; a card of 400 uses 400 and leaves 600; a zero balance changes nothing.
                if (giftCardBalance >= payableAmount) {
                    this.payableAmount = 0;
                    giftCardAmountUsed = payableAmount;
                    finalAmount = 0;
                } else if (giftCardBalance > 0) {
                    this.payableAmount = payableAmount - giftCardBalance;
                    giftCardAmountUsed = giftCardBalance;
                    finalAmount = amountToPay;
                }
            } else if (walletApplied && walletBalance > 0 && walletBalance < amountToPay) {
                this.payableAmount = amountToPay - walletBalance;
                walletAmount = walletBalance;
            }
        } else {
            // The amount was already reduced upstream, so payableAmount is kept as given and the
            // full balances are recorded as used.
            if (walletApplied) {
                walletAmount = walletBalance;
            }
            if (giftCardApplied) {
                giftCardAmountUsed = giftCardBalance;
            }
        }

        // The strikethrough label takes finalAmount, payableAmount and a pending flag from
        // upiVpaVerifyStatus; the other branch feeds formatStr the comma-formatted sum of
        // payableAmount and extraAmount.
        if (strikethrough) {
            CommonUtils.setPayButtonTextWithStrikeThrough(
                    context,
                    finalAmount,
                    this.payableAmount,
                    this.paymentMode,
                    payButton,
                    upiVpaVerifyStatus != null && upiVpaVerifyStatus.isPaymentPending()
            );
        } else {
            payButton.setText(String.format(formatStr, CommonUtils.formatCurrencyWithComma(this.payableAmount + extraAmount)));
        }

        // The listener receives the struck-out and payable amounts after each recompute.
        if (multiModelUpdateListener != null) {
            multiModelUpdateListener.onAmountChanged(finalAmount, this.payableAmount);
        }
    }

    /**
     * Both constructors run this, so payButton and messageText exist before any setter is called;
     * the message starts hidden.
     */
    public final void initViews() {
        inflatedView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(getLayoutId(), this, true);
        payButton = inflatedView.findViewById(R.id.buttonPay);
        messageText = inflatedView.findViewById(R.id.textViewMethodMessage);
        messageText.setVisibility(View.GONE);
    }

    /**
     * While a message is visible, only the button is toggled so the message stays on screen;
     * otherwise the whole inflated layout is shown or hidden.
     */
    public void setButtonVisibility(boolean b) {
        if (messageText.getVisibility() == View.VISIBLE) {
            payButton.setVisibility(b ? View.VISIBLE : View.GONE);
        } else {
            inflatedView.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Null or empty text hides the message.
     */
    public void setMessage(String messageText) {
        if (!TextUtils.isEmpty(messageText)) {
            this.messageText.setText(messageText);
            this.messageText.setVisibility(View.VISIBLE);
        } else {
            this.messageText.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as submitPayment. Installing this replaces any listener set by setOnClick.
     */
    public final void bindClickListener() {
        payButton.setOnClickListener(v -> {
            // State is saved before verifyWalletAndPay, so the listener sees the updated checkout
            // singleton.
            saveCheckoutState();
            CommonUtils.hideKeyboard(payButton);
            if (actionListener != null) {
                actionListener.verifyWalletAndPay();
            }
        });
    }

    public void setButtonEnableDisable(boolean disabled) {
        // true enables the button, false disables it.
        payButton.setEnabled(disabled);
    }

    public void setMultiModelUpdateListener(PaymentActionListener listener) {
        this.multiModelUpdateListener = listener;
    }

    /**
     * Height is in dp, converted with screen density and rounded: for example, 48 at density 2.75
     * gives 132.5, which truncates to 132 pixels.
     */
    public void setPayButtonHeight(int height) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // New params use parent width, replacing any width or constraints the button had.
        ConstraintLayout.LayoutParams payButtonLayoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, (int) (height * scale + 0.5f));
        payButton.setLayoutParams(payButtonLayoutParams);
    }

    public void setPayButtonText(String text) {
        payButton.setText(text);
    }

    public void setPaymentMode(String mode) {
        this.paymentMode = mode;
    }

    public void setUpiVpaVerifyStatus(PaymentStatusChecker paymentStatusChecker) {
        this.upiVpaVerifyStatus = paymentStatusChecker;
    }

    /**
     * methodInfo and its payment method must be non-null. The wallet is marked applied only when
     * it is checked and the event reports insufficient balance; otherwise it is cleared. Events
     * from saved payments are ignored entirely, refresh included.
     */
    public final void applyWalletCheck(FinalAllPaymentMethod methodInfo, NykaaWalletCheckEvent walletCheckEvent,
            double amountToPay, double payableAmount) {
        this.paymentMode = methodInfo.getPaymentMethod().getPaymentMethodKey();

        if (!walletCheckEvent.isFromSavedPayments()) {
            if (walletCheckEvent.isChecked() && !walletCheckEvent.isSufficientBalance()) {
                walletApplied = true;
                walletBalance = walletCheckEvent.getBalance();
            } else {
                walletApplied = false;
                walletBalance = 0.0;
            }

            refreshPayButton(amountToPay, payableAmount);
        }
    }

    /**
     * Same wallet rule for saved methods, but this always refreshes.
     */
    public final void applyWalletCheckForSaved(SavedPaymentMethodsInfo savedPaymentMethodsInfo,
            NykaaWalletCheckEvent walletCheckEvent, double amountToPay, double payableAmount) {
        this.paymentMode = savedPaymentMethodsInfo.getPaymentMethod().getPaymentMethodKey();

        if (walletCheckEvent.isChecked() && !walletCheckEvent.isSufficientBalance()) {
            walletApplied = true;
            walletBalance = walletCheckEvent.getBalance();
        } else {
            walletApplied = false;
            walletBalance = 0.0;
        }

        refreshPayButton(amountToPay, payableAmount);
    }

    public String getPayButtonText() {
        // For cod the label is rebuilt from payableAmount with the pay-amount string; any other
        // mode, null included, reuses the button's current text.
        return "cod".equals(paymentMode)
                ? context.getString(R.string.payment_button_pay_amount, CommonUtils.formatCurrency(payableAmount))
                : payButton.getText().toString();
    }

    public final void submitPayment() {
        // State is saved before verifyWalletAndPay, so the listener sees the updated checkout singleton.
        saveCheckoutState();
        CommonUtils.hideKeyboard(payButton);
        // With no actionListener, only the state save and the keyboard hide happen.
        if (actionListener != null) {
            actionListener.verifyWalletAndPay();
        }
    }

    /**
     * Resets the previous-order, saved-payment and offer fields, stores the pay label, and calls
     * onPayInitiated before writing the split. When the mode parses to GIFTCARD, the gift-card and
     * wallet fields are not written, so the singleton keeps its earlier values.
     */
    public final void saveCheckoutState() {
        if (orderCallback != null) {
            CreateOrderAndProcessPayment createOrderAndProcessPayment = CreateOrderAndProcessPayment.getInstance();
            createOrderAndProcessPayment.setPrevOrderId("");
            createOrderAndProcessPayment.setSavedPayment(false);
            createOrderAndProcessPayment.setOfferDiscountAmount(0.0);
            String payText = getPayButtonText();
            createOrderAndProcessPayment.setFinalPayAmountText(payText);
            orderCallback.onPayInitiated();

            PaymentMethods method = PaymentMethods.parsePaymentMethodKey(paymentMode);
            if (method != PaymentMethods.GIFTCARD) {
                createOrderAndProcessPayment.setGiftCardApplied(giftCardApplied);
                createOrderAndProcessPayment.setGiftCardNumber(giftCardNumber);
                createOrderAndProcessPayment.setGiftCardPin(giftCardPin);
                createOrderAndProcessPayment.setGiftCardAmountUsed(giftCardAmountUsed);
                createOrderAndProcessPayment.setWalletApplied(walletApplied);
                createOrderAndProcessPayment.setWalletAmount(walletAmount);
            }
        }
    }

    /**
     * Only a flagged result with a positive balance applies the card; any other result, including
     * a zero balance, clears all card state.
     */
    public final void applyGiftCardBalance(GiftCardResult giftCardResult) {
        if (giftCardResult instanceof GiftCardResult.FlaggedGiftCardResult
                && giftCardResult.getBalance().amount > 0) {
            giftCardBalance = giftCardResult.getBalance().amount;
            giftCardApplied = true;
            giftCardNumber = giftCardResult.getCardNumber();
            giftCardPin = giftCardResult.getCardPin();
        } else {
            giftCardBalance = 0;
            giftCardApplied = false;
            giftCardNumber = "";
            giftCardPin = "";
        }
    }
}
