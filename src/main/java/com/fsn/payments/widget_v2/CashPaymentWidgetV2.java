/*
 * Renders the cash and pay-on-delivery payment option as an inflated LinearLayout and keeps its
 * amounts, banners and pay button in step with the shared PaymentSheetViewModel and the event bus.
 * Construction inflates the layout, registers with the bus and fetches the activity-scoped view
 * model. setPaymentData must run before loadInfoResponse, because the latter reads the
 * paymentMethod, callback, amount and codCharges it stores. loadInfoResponse then builds one of
 * three layouts: the hybrid widget with a UPI app suggestion, the COD charges banner, or the plain
 * COD nudge. Bus events collapse the widget or push COD charges into codChargesLiveData, and
 * onPayInitiated copies mode, offer and amount into the CreateOrderAndProcessPayment singleton.
 */
package com.fsn.payments.widget_v2;

import static com.fsn.payments.PaymentLanguageHelper.getStringFromResourceId;
import static com.fsn.payments.PaymentLanguageHelper.getStringFromResourceValue;
import static com.fsn.payments.infrastructure.util.PaymentExtKt.findContext;
import static com.fsn.payments.infrastructure.util.RemoteConfigHelper.getCodChargesData;
import static com.fsn.payments.infrastructure.util.RemoteConfigHelper.getHybridCODWidget;
import static com.fsn.payments.infrastructure.util.extension.ViewExt.gone;
import static com.fsn.payments.infrastructure.util.extension.ViewExt.visible;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.fsn.nds.app.modules.cart.v3.view.adapter.CartActionInvoker0;
import com.fsn.nds.app.modules.pdp.dialogs.v3.DispatchingObserver;
import com.fsn.payments.R;
import com.fsn.payments.builder.PaymentParameters;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.LastPaymentInfo;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.UpiMapping;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.eventbus.EventBus;
import com.fsn.payments.infrastructure.eventbus.events.CollapsePaymentMethodEvent;
import com.fsn.payments.infrastructure.eventbus.events.ExpandCollapseEvent;
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent;
import com.fsn.payments.infrastructure.eventbus.events.OnDestroyEvent;
import com.fsn.payments.infrastructure.imageprovider.ImageProviderHolder;
import com.fsn.payments.infrastructure.util.CommonUtils;
import com.fsn.payments.infrastructure.util.CommonUtilsKt;
import com.fsn.payments.infrastructure.util.RemoteConfigHelper;
import com.fsn.payments.infrastructure.util.extension.CommonExtensionsKt;
import com.fsn.payments.infrastructure.util.extension.ViewExt;
import com.fsn.payments.infrastructure.util.storage.GetInfoForPaymentCreationSharedPreference;
import com.fsn.payments.infrastructure.util.storage.PaymentCreationDataSingleton;
import com.fsn.payments.model.CODChargesData;
import com.fsn.payments.model.FinalAllPaymentMethod;
import com.fsn.payments.payment.CreateOrderAndProcessPayment;
import com.fsn.payments.payment.PayInitiatedListener;
import com.fsn.payments.payment.PaymentCallback;
import com.fsn.payments.payment.PaymentWidgetActionListener;
import com.fsn.payments.viewmodel.provider.GiftCardResult;
import com.fsn.payments.viewmodel_v2.PaymentSheetViewModel;
import com.fsn.payments.widget.PaymentMethodBottomWidget;
import com.google.android.material.textview.MaterialTextView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This is used for cod and pay on delivery
 */
public class CashPaymentWidgetV2 extends LinearLayout implements PaymentCallback<FinalAllPaymentMethod>, PayInitiatedListener {
    /**
     * Zero serves as the initial codCharges and as the bound in isCodChargesEnabled, where charges
     * must be strictly above it.
     */
    public static final int DEFAULT_INT = 0;
    public final Context context;
    public PaymentMethodTopWidget topWidget;
    public PaymentMethodBottomWidget bottomWidget;
    public LinearLayout bottomContainer;
    public LinearLayout codChargesContainer;
    public double payableAmount;
    public String codMessage;
    public boolean codAvailable;
    public AppCompatTextView codMessageView;
    public AppCompatTextView warningView;
    public MaterialTextView nudgeView;
    public AppCompatImageView nudgeImageView;
    public LinearLayout parentContainer;
    public LinearLayout codNudgeContainer;
    public PaymentSheetViewModel viewModel;
    public View payButton;
    public AppCompatImageView upiIconView;
    public AppCompatTextView hybridAmountView;
    public TextView savingsUpiView;
    public View upiDiscountContainer;
    public AppCompatTextView codChargesDescriptionView;
    public AppCompatTextView codChargeNudgeView;
    public PaymentOffersRule upiOfferRule;
    public UpiMapping selectedUpiApp;
    public AppCompatTextView offerTextView;
    public AppCompatTextView codChargeView;
    /**
     * Only set in the hybrid branch of loadInfoResponse, to either the UPI offer's final order
     * amount or the bottom widget's payable amount.
     */
    public double upiPayableAmount = 0.00;
    /**
     * Non-zero only when the hybrid widget flag is on and COD charges config exists (see
     * setPaymentData); otherwise stays 0.0 and adds nothing to displayed totals.
     */
    public double codCharges = DEFAULT_INT;
    public double amount;
    public PaymentParameters paymentParameters;
    public GetInfoForPaymentCreationResponse infoResponse;
    public FinalAllPaymentMethod paymentMethod;
    public PaymentWidgetActionListener callback;
    public final CashPaymentOrderProcessor eventListener = new CashPaymentOrderProcessor(this);
    private DispatchingObserver loadingObserver;

    /**
     * Both constructors call initViews, which casts findContext(context) to AppCompatActivity, so
     * the widget can only be created inside such an activity.
     */
    public CashPaymentWidgetV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CashPaymentWidgetV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Reads the remote config three times and needs all three to hold: data present, enable set,
     * and charges above zero. For example, enable true with charges 0 gives false.
     */
    public static boolean isCodChargesEnabled() {
        return getCodChargesData() != null && getCodChargesData().enable && getCodChargesData().charges > DEFAULT_INT;
    }

    @Override
    public final void select() {
        // Programmatic selection reuses the top widget's own click handling rather than expanding
        // the bottom container directly.
        topWidget.performClick();
    }

    @Override
    public final void refreshTopWidget() {
        // Rebinds the header against the current paymentMethod and callback and hands it
        // bottomContainer to toggle, so it must run after setPaymentData has stored both.
        topWidget.bind(bottomContainer, paymentMethod, null, false, null, callback, new CashPaymentWidgetV2ClickTracker(this, 0), new CashPaymentWidgetV2ClickTracker(this, 1));
    }

    @Subscribe
    public void onDestroy(OnDestroyEvent destroyEvent) {
        // The payment page is destroyed: this undoes the registration made in initViews.
        EventBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onCollapsePaymentMethodEvent(CollapsePaymentMethodEvent event) {
        // Any collapse event closes this widget's bottom container, whichever method raised it.
        topWidget.setCollapsed(bottomContainer);
    }

    @Subscribe
    public void ExpandCollapseEvent(ExpandCollapseEvent event) {
        // Charges are pushed only when this event newly expands a method whose key is "cod" or
        // "cash" (any case), charges are enabled and COD is available. Every other expand event,
        // including one for a different method, resets the live data to 0.00, so switching from
        // COD to another method drops the fee from the total.
        if (!event.isAlreadyExpanded() && event.getAllPaymentMethod() != null &&
                ("cod".equalsIgnoreCase(event.getAllPaymentMethod().getPaymentMethod().getPaymentMethodKey()) || "cash".equalsIgnoreCase(event.getAllPaymentMethod().getPaymentMethod().getPaymentMethodKey()))
                && CashPaymentWidgetV2.isCodChargesEnabled() && codAvailable) {
            viewModel.codChargesLiveData.setValue(getCodChargesData().charges);

        } else {
            viewModel.codChargesLiveData.setValue(0.00);
        }
    }

    /**
     * Not a bus subscriber: setPaymentData calls it with the event kept by the callback. It acts
     * only when the wallet balance is insufficient; saved-payment events update the wallet fields'
     * mode but skip the amount redraw.
     */
    public final void onNykaaWalletCheck(NykaaWalletCheckEvent event) {
        if (topWidget != null && !event.isSufficientBalance()) {
            topWidget.handleNykaaWalletCheck(paymentMethod, event);
            if (getHybridCODWidget()) {
                String label = getContext().getString(R.string.pay_x_on_delivery);
                bottomWidget.paymentMode = paymentMethod.getPaymentMethod().getPaymentMethodKey();
                if (!event.isFromSavedPayments()) {
                    // Records the partial wallet amount when the wallet is checked and clears it
                    // to 0.0 otherwise, so updateAmountDisplay can subtract it from the payable
                    // amount.
                    if (event.isChecked() && !event.isSufficientBalance()) {
                        bottomWidget.walletApplied = true;
                        bottomWidget.walletBalance = event.getBalance();
                    } else {
                        bottomWidget.walletApplied = false;
                        bottomWidget.walletBalance = 0.0;
                    }
                    bottomWidget.updateAmountDisplay(amount, payableAmount, false, codCharges, label);
                }
            } else {
                // Without the hybrid widget the bottom widget applies the wallet state and amounts
                // itself.
                bottomWidget.applyWalletCheck(paymentMethod, event, amount, payableAmount);
            }
        }
    }

    @Override
    public final void loadInfoResponse() {
        // Amounts are refreshed first so the banners built below read an up-to-date
        // bottomWidget.payableAmount.
        refreshAmounts();
        if (!TextUtils.isEmpty(codMessage)) {
            // The message may be a resource key, so it is resolved through
            // getStringFromResourceValue before being parsed as HTML.
            codMessageView.setText(Html.fromHtml(getStringFromResourceValue(codMessage)));
        }

        // When COD is unavailable the message is forced visible and styled as a warning with an
        // icon, warning colour and 10dp icon padding.
        if (!codAvailable) {
            codMessageView.setVisibility(VISIBLE);
            codMessageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_diamond_warning_16dp, 0, 0, 0);
            codMessageView.setTextColor(getResources().getColor(R.color.paymentColorPaymentMethodsWarningMessage));
            int padding = (int) context.getResources().getDimension(R.dimen.dp_10);
            codMessageView.setCompoundDrawablePadding(padding);
        }
        if (getHybridCODWidget()) {
            upiDiscountContainer.setVisibility(View.VISIBLE);
            // The hybrid layout removes the parent's bottom margin so the UPI strip sits directly
            // under it.
            LinearLayout.LayoutParams parentLayoutParams = (LinearLayout.LayoutParams) parentContainer.getLayoutParams();
            parentLayoutParams.bottomMargin = 0;
            parentContainer.setLayoutParams(parentLayoutParams);
            if (isCodChargesEnabled()) {
                // Builds the fee line from the formatted codCharges followed by " COD fee will be
                // charged"; the UPI strip carries the fee, so the nudge and charges containers are
                // hidden.
                codChargeView.setText(CommonUtils.formatCurrency(codCharges) + " COD fee will be charged");
                upiDiscountContainer.setVisibility(VISIBLE);
                codNudgeContainer.setVisibility(GONE);
                codChargesContainer.setVisibility(GONE);
            }

            payButton.setOnClickListener(new CashPaymentWidgetV2ClickListener(this, 0));
            GetInfoForPaymentCreationResponse infoForPaymentCreationResponse = callback.getInfoForPaymentCreationResponse();
            ArrayList<UpiMapping> upiMappings = CommonUtils.getInstalledUpiApps(context, infoForPaymentCreationResponse);
            LastPaymentInfo mLastPaymentInfo = null;
            if (infoForPaymentCreationResponse != null) {
                mLastPaymentInfo = infoForPaymentCreationResponse.getLastPaymentInfo();
            }
            boolean isUpiApplied = false;
            // A last payment of "upi" or "upi_intent" picks the installed app with the same
            // package. If none matches, the first installed app is taken, and with no apps the
            // BHIM icon is shown. selectedUpiApp is a field, so the fallback only runs while no
            // app has been chosen yet.
            if (mLastPaymentInfo != null && ("upi".equalsIgnoreCase(mLastPaymentInfo.getPaymentMode()) || "upi_intent".equalsIgnoreCase(mLastPaymentInfo.getPaymentMode()))) {
                String lastPaymentUpiPackage = mLastPaymentInfo.getPackageName();
                for (UpiMapping upiMapping : upiMappings) {
                    if (upiMapping.getAppPackage().equalsIgnoreCase(lastPaymentUpiPackage)) {
                        upiIconView.setImageDrawable(upiMapping.getIconDrawable());
                        selectedUpiApp = upiMapping;
                        isUpiApplied = true;
                        break;
                    }
                }
                if (selectedUpiApp == null) {
                    if (!upiMappings.isEmpty()) {
                        selectedUpiApp = upiMappings.get(0);
                        upiIconView.setImageDrawable(upiMappings.get(0).getIconDrawable());
                        isUpiApplied = true;
                    } else {
                        upiIconView.setImageResource(R.drawable.ic_bhim);
                    }
                }

            } else {
                // With no UPI history the first installed app is suggested, or the BHIM icon when
                // none is installed.
                if (upiMappings.isEmpty()) {
                    upiIconView.setImageResource(R.drawable.ic_bhim);
                } else {
                    selectedUpiApp = upiMappings.get(0);
                    upiIconView.setImageDrawable(upiMappings.get(0).getIconDrawable());
                    isUpiApplied = true;
                }

            }
            // The argument is true exactly when no UPI app is installed, since isUpiApplied can
            // only become true with a non-empty list; that lets findUpiOffer fall back to the best
            // offer overall.
            upiOfferRule = findUpiOffer(upiMappings.isEmpty() && !isUpiApplied);
            if (upiOfferRule != null) {
                upiDiscountContainer.setVisibility(VISIBLE);
                offerTextView.setVisibility(VISIBLE);
                // With an offer, the strip shows its final amount, and the saving is the discount
                // truncated to int plus codCharges. For example, a discount of 50.75 with charges
                // of 49 gives 50 + 49 = 99.
                hybridAmountView.setText(String.format("Pay %s", CommonUtils.formatCurrencyWithComma(upiOfferRule.getFinalOrderAmount())));
                upiPayableAmount = upiOfferRule.getFinalOrderAmount();
                savingsUpiView.setText(String.format("Save %s with UPI", CommonUtils.formatCurrencyWithComma((int) upiOfferRule.getDiscountAmount() + codCharges)));
            } else if (codCharges  > 0) {
                upiDiscountContainer.setVisibility(VISIBLE);
                offerTextView.setVisibility(GONE);
                upiPayableAmount = bottomWidget.payableAmount;
                hybridAmountView.setText(String.format("Pay %s", CommonUtils.formatCurrencyWithComma(upiPayableAmount)));
                savingsUpiView.setText(String.format("Save %s with UPI", CommonUtils.formatCurrencyWithComma(codCharges)));
            } else upiDiscountContainer.setVisibility(GONE);
            // Without an info response the strip is hidden regardless of the offer found above.
            if (infoForPaymentCreationResponse == null) upiDiscountContainer.setVisibility(GONE);
            savingsUpiView.setOnClickListener(new CashPaymentWidgetV2ClickListener(this, 1));

        } else if (isCodChargesEnabled() && codAvailable) {
            CODChargesData codChargesData = getCodChargesData();

            if (codChargesData == null) {
                gone(codChargesContainer);
            } else {
                String shortDes = codChargesData.description;
                String nudge = codChargesData.nudge;

                // Empty config texts fall back to string resources, and the charge is truncated to
                // int before being formatted in. For example, 49.9 becomes 49.
                String descriptionText = TextUtils.isEmpty(shortDes) ? context.getString(R.string.cod_charges_description_fallback_msg) : shortDes;
                String nudgeText = TextUtils.isEmpty(nudge) ? context.getString(R.string.cod_charges_nudge_fallback_msg) : nudge;

                String description = CommonExtensionsKt.formatString(descriptionText, (int) codChargesData.charges);
                String nudgeVal = CommonExtensionsKt.formatString(nudgeText, (int) codChargesData.charges);

                if (TextUtils.isEmpty(description)) {
                    gone(codChargesContainer);
                } else {
                    codChargesDescriptionView.setText(Html.fromHtml(description));
                    GradientDrawable codChargesBgDrawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.cod_charges_bg_drawable);

                    // Revamp style: the nudge line is hidden and the background becomes a flat
                    // surface colour with zero stroke width.
                    if (Boolean.TRUE.equals(codChargesData.isRevampEnabled)) {
                        gone(codChargeNudgeView);

                        if (codChargesBgDrawable != null) {
                            codChargesBgDrawable.setColor(ContextCompat.getColor(getContext(), R.color.surface_light_20));
                            codChargesBgDrawable.setStroke(0, 0);
                        }

                        ViewExt.setMargin(parentContainer, 8, 8, 0, 0);
                    } else {
                        // Legacy style: fixed ARGB colours on the background and a zero-width
                        // stroke. The nudge line is shown only when its formatted text is
                        // non-empty, and the container gets its own click listener.
                        if (codChargesBgDrawable != null) {
                            codChargesBgDrawable.setColor(0x140C71EF);
                            codChargesBgDrawable.setStroke(0, 0x29006DFF);
                        }

                        if (!TextUtils.isEmpty(nudgeVal)) {
                            codChargeNudgeView.setText(nudgeVal);
                            visible(codChargeNudgeView);
                        } else {
                            gone(codChargeNudgeView);
                        }

                        codChargesContainer.setOnClickListener(new CashPaymentWidgetV2ClickListener(this, 2));
                    }

                    // Only the charges container is left visible; the nudge and UPI containers are
                    // hidden so a single banner shows.
                    codChargesContainer.setBackground(codChargesBgDrawable);
                    codChargesContainer.setVisibility(VISIBLE);
                    codNudgeContainer.setVisibility(View.GONE);
                    upiDiscountContainer.setVisibility(View.GONE);
                }
            }
        } else if (codAvailable) {
            // The plain COD nudge comes from the info response read in setPaymentData. The icon is
            // loaded only when both an icon and an image loader exist, while bold text and CTA
            // default to empty strings.
            if (infoResponse != null && infoResponse.getNudgeDetails() != null) {
                if (infoResponse.getNudgeDetails().getImageIcon() != null) {
                    if (ImageProviderHolder.getImageLoader() != null) {
                        ImageProviderHolder.getImageLoader().loadWithPlaceholder(nudgeImageView, infoResponse.getNudgeDetails().getImageIcon(), R.drawable.ic_cod_nudge_default, R.drawable.ic_cod_nudge_default);
                        nudgeImageView.setVisibility(VISIBLE);
                    }
                }

                CommonUtilsKt.setSpannableStringForCodNudge(nudgeView, infoResponse.getNudgeDetails().getNudgeMessage().getText(), infoResponse.getNudgeDetails().getNudgeMessage().getBoldText() != null ? infoResponse.getNudgeDetails().getNudgeMessage().getBoldText() : "", infoResponse.getNudgeDetails().getCtaText() != null ? infoResponse.getNudgeDetails().getCtaText() : "", new CartActionInvoker0(this, 2));
                codNudgeContainer.setVisibility(View.VISIBLE);
                codChargesContainer.setVisibility(View.GONE);
                upiDiscountContainer.setVisibility(View.GONE);
            }
        }
        // The pay button is enabled exactly when COD is available for this order.
        setButtonValidity(codAvailable);
        refreshTopWidget();
        // The label is filled only when the alert status differs from Active, and the warning
        // shows only when both message and label are non-empty, with "<value>" replaced by the
        // method title. A null alert leaves warningView as it was.
        PaymentAlert paymentAlert = paymentMethod.getPaymentAlert();
        if (paymentAlert != null) {
            String bankOrLabel = "";
            if (paymentAlert.getStatus() != PaymentAlert.PaymentAlertStatus.Active.getStatus()) {
                bankOrLabel = getStringFromResourceId(context, paymentMethod.getPaymentMethod().getPaymentMethodTitle());
            }
            if (!TextUtils.isEmpty(paymentAlert.getMessage()) && !TextUtils.isEmpty(bankOrLabel)) {
                warningView.setVisibility(View.VISIBLE);
                warningView.setText(paymentAlert.getMessage().replace("<value>", bankOrLabel));
            } else {
                warningView.setVisibility(View.GONE);
            }
        }
        // When COD is the first method listed, charges are pushed into the live data straight away
        // instead of waiting for an expand event.
        if (paymentMethod.getMethodIndex() == 0 && codAvailable && isCodChargesEnabled()) {
            viewModel.codChargesLiveData.setValue(getCodChargesData().charges);
        }
    }

    @Override
    public final void refreshAmounts() {
        if (bottomWidget != null) {
            // Non-hybrid: payable amount and mode "cod" are seeded only while paymentMode is still
            // null, so values set later by wallet or gift card handling are not overwritten.
            if (!RemoteConfigHelper.getHybridCODWidget()) {
                if (bottomWidget.paymentMode == null) {
                    bottomWidget.payableAmount = amount;
                    bottomWidget.paymentMode = "cod";
                }
                bottomWidget.payButton.setText(getStringFromResourceId(bottomWidget.context, R.string.payment_button_place_order, new Object[0]));
            } else {
                // Hybrid: amount is passed as both total and payable, so any offer-reduced
                // payableAmount is not shown here.
                bottomWidget.updateAmountDisplay(amount, amount, false, codCharges, getContext().getString(R.string.pay_x_on_delivery));
            }
        }
    }

    @Override
    public final void onPaymentStateChanged(GiftCardResult giftCardResult) {
        // Hybrid mode applies the gift card only for a non-null result, and a null result leaves
        // the bottom widget untouched. Non-hybrid mode delegates everything to the bottom widget,
        // and the top widget is rebound in both cases.
        if (getHybridCODWidget()) {
            String label = getContext().getString(R.string.pay_x_on_delivery);
            if (paymentMethod != null && paymentMethod.getPaymentMethod() != null) {
                bottomWidget.paymentMode = paymentMethod.getPaymentMethod().getPaymentMethodKey();
            }
            if (giftCardResult != null) {
                bottomWidget.applyGiftCardBalance(giftCardResult);
                bottomWidget.updateAmountDisplay(amount, payableAmount, false, codCharges, label);
            }
        } else {
            bottomWidget.setFinalPaymentMethod(paymentMethod, giftCardResult, amount, payableAmount);
        }
        topWidget.bindPaymentMethod(paymentMethod, giftCardResult, amount, payableAmount);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer is bound to the activity's lifecycle and removed again on detach, so
        // re-attaching does not stack observers.
        AppCompatActivity activity = (AppCompatActivity) findContext(context);
        loadingObserver = new DispatchingObserver(this, 19);
        viewModel.getMutableIsLoading().observe(activity, loadingObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loadingObserver != null) {
            viewModel.getMutableIsLoading().removeObserver(loadingObserver);
            loadingObserver = null;
        }
    }

    /**
     * payableAmount is the offer rule's final order amount, falling back to amount when there is
     * no rule or it yields 0.0. For example, amount 1000 with a rule final of 900 gives 900, and
     * with no rule gives 1000.
     */
    @Override
    public final void setPaymentData(FinalAllPaymentMethod paymentMethod, PaymentParameters parameters, int position, PaymentWidgetActionListener callback) {
        this.paymentMethod = paymentMethod;
        this.paymentParameters = parameters;
        // The info response is read back from shared preferences, not from the callback, and feeds
        // the COD nudge in loadInfoResponse.
        infoResponse = new GetInfoForPaymentCreationSharedPreference(context).getInfoForPaymentCreationResponse();
        topWidget.bindMethodDetails(paymentMethod);
        if (topWidget.getTextViewMethodDescription() != null) {
            topWidget.getTextViewMethodDescription().setText(getStringFromResourceId(context, R.string.payment_method_cod_desc));
        }
        this.callback = callback;
        amount = paymentParameters.getAmount();
        this.paymentMethod.getPaymentOffersRule();
        payableAmount = this.paymentMethod.getPaymentOffersRule() != null ? this.paymentMethod.getPaymentOffersRule().getFinalOrderAmount() : 0.0;
        if (payableAmount == 0.0) {
            payableAmount = amount;
        }
        codMessage = paymentParameters.getCashOnDeliveryMessage();
        codAvailable = paymentParameters.isCashOnDeliveryAvailable();
        codCharges = RemoteConfigHelper.getHybridCODWidget() && getCodChargesData() != null ? getCodChargesData().charges : 0.0;
        // Replays the wallet state already held by the callback, so a widget bound after the
        // wallet was toggled shows matching amounts.
        if (callback.getNykaaWalletCheckEvent() != null) {
            onNykaaWalletCheck(callback.getNykaaWalletCheckEvent());
        }
        bottomWidget.bindClickListener();
        // Making this widget the order callback lets the bottom widget's pay click reach
        // onPayInitiated.
        bottomWidget.orderCallback = this;
        bottomWidget.actionListener = callback;
    }

    @Override
    public final void onPayInitiated() {
        // The mode is always "cod", even for the "cash" key. The offer key is an empty string
        // without a rule, and COD charges are written only when enabled.
        CreateOrderAndProcessPayment.getInstance().setPaymentMode("cod");
        CreateOrderAndProcessPayment.getInstance().setOfferKey(paymentMethod != null && paymentMethod.getPaymentOffersRule() != null ? paymentMethod.getPaymentOffersRule().getRuleKey() : "");
        CreateOrderAndProcessPayment.getInstance().setPaymentOffersRule(paymentMethod.getPaymentOffersRule());
        CreateOrderAndProcessPayment.getInstance().setFinalPaymentAmount(bottomWidget.payableAmount);
        if (isCodChargesEnabled()) {
            CreateOrderAndProcessPayment.getInstance().setCodCharges(getCodChargesData().charges);
        }
    }

    /**
     * Collects the selected app's offer keys, then sorts the cart's UPI offers by discount,
     * largest first with nulls last. With keys, it returns the first match, which is the largest
     * matching discount; with no keys, it returns the top offer only when upiNotInstalled. For
     * example, discounts 30, 80 and 50 with keys matching 30 and 50 return the 50 rule.
     */
    public final PaymentOffersRule findUpiOffer(boolean upiNotInstalled) {
        // This local shadows the field and is still null whenever it is returned.
        PaymentOffersRule upiOfferRule = null;
        final Set<String> offerKeysToFind = new HashSet<>();
        if (selectedUpiApp != null && selectedUpiApp.getOfferKeys() != null && !selectedUpiApp.getOfferKeys().isEmpty()) {
            offerKeysToFind.addAll(selectedUpiApp.getOfferKeys());
        }

        List<PaymentOffersRule> upiList = PaymentCreationDataSingleton.getInstance().getCartPaymentOffersResponse() != null ? PaymentCreationDataSingleton.getInstance().getCartPaymentOffersResponse().getUpiPaymentOffersRules() : null;
        if (upiList != null && !upiList.isEmpty()) {
            Collections.sort(upiList, (offerRule1, offerRule2) -> {
                if (offerRule1 == null && offerRule2 == null)
                    return 0;
                if (offerRule1 == null) return 1;
                if (offerRule2 == null) return -1;
                return Double.compare(offerRule2.getDiscountAmount(), offerRule1.getDiscountAmount());
            });
            if (!offerKeysToFind.isEmpty()) {
                for (PaymentOffersRule rule : upiList) {
                    if (offerKeysToFind.contains(rule.ruleKey)) {
                        return rule;
                    }
                }
            } else if (upiNotInstalled) {
                return upiList.get(0);
            }
        }
        return upiOfferRule;
    }

    public final void initViews() {
        // Registration at construction pairs with the unregister in onDestroy.
        EventBus.getInstance().registerUnManagedObject(this);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so v is this widget and every lookup below searches its inflated
        // children.
        View v = layoutInflater.inflate(R.layout.layout_payment_widget_cash_v2, this, true);
        topWidget = v.findViewById(R.id.paymentMethodTopWidget);
        bottomWidget = v.findViewById(R.id.paymentMethodBottomWidget);
        bottomContainer = v.findViewById(R.id.linearLayoutBottomContainer);
        codMessageView = v.findViewById(R.id.textViewCodMessage);
        warningView = v.findViewById(R.id.textViewWarning);
        nudgeView = v.findViewById(R.id.tvNudge);
        nudgeImageView = v.findViewById(R.id.ivCodNudge);
        parentContainer = v.findViewById(R.id.parentContainer);
        codNudgeContainer = v.findViewById(R.id.llCodNudge);
        // ViewModelProvider on the activity returns the same PaymentSheetViewModel instance to
        // every view using that activity, which is how codChargesLiveData reaches other payment
        // widgets.
        viewModel = new ViewModelProvider((AppCompatActivity) findContext(context)).get(PaymentSheetViewModel.class);
        codChargesContainer = v.findViewById(R.id.llCodCharges);
        payButton = v.findViewById(R.id.btnPay);
        upiIconView = v.findViewById(R.id.ivUpiIcon);
        hybridAmountView = v.findViewById(R.id.tvAmountHybridWidget);
        savingsUpiView = v.findViewById(R.id.tvSavingsOnUpi);
        upiDiscountContainer = v.findViewById(R.id.clUpiDiscount);
        codChargesDescriptionView = v.findViewById(R.id.tvCodChargesDescription);
        codChargeNudgeView = v.findViewById(R.id.tvCodChargeNudge);
        offerTextView = v.findViewById(R.id.tvOfferText);
        codChargeView = v.findViewById(R.id.tvCodCharge);
        viewModel = new ViewModelProvider((AppCompatActivity) findContext(context)).get(PaymentSheetViewModel.class);
    }

    public void setButtonValidity(boolean valid) {
        bottomWidget.setButtonEnableDisable(valid);
    }
}
