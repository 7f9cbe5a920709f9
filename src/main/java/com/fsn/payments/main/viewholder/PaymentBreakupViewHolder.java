/*
 * Shows the price breakdown row of the payment sheet: bag totals, an invoice item list and related
 * labels. It subscribes to the event bus when built, and rebuilds the items and totals when a
 * payment method expands or collapses or when a card offer changes. Both handlers read
 * paymentParameters and codChargeMetadata, which outside code must set first. They combine these
 * with the amount in the activity-scoped PaymentSheetViewModel through getAmountAndTitle. A
 * method's first expansion is reported to analytics once per holder.
 */
package com.fsn.payments.main.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.AppResources;
import com.fsn.payments.builder.PaymentParameters;
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.eventbus.EventBus;
import com.fsn.payments.infrastructure.eventbus.events.ExpandCollapseEvent;
import com.fsn.payments.infrastructure.eventbus.events.PaymentBreakUpCardOfferEvent;
import com.fsn.payments.infrastructure.util.CommonUtils;
import com.fsn.payments.infrastructure.util.PaymentExtKt;
import com.fsn.payments.main.adapter.InvoiceItemAdapter;
import com.fsn.payments.model.CODChargeMetadata;
import com.fsn.payments.model.InvoiceItem;
import com.fsn.payments.prive.PriveWidget;
import com.fsn.payments.viewmodel_v2.PaymentSheetViewModel;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("WeakerAccess")
public final class PaymentBreakupViewHolder extends RecyclerView.ViewHolder {

    public final static int viewType = 0;
    public final PriveWidget priveWidget;
    /**
     * Raw map used as a set of payment method keys already reported to analytics. A new holder
     * starts empty and reports those keys again.
     */
    public final HashMap paymentMethodKeyTracker;
    public final LinearLayoutCompat earnedRewardPointsLayout;
    public final RelativeLayout paymentBreakupLayout;
    public final AppCompatImageView expandCollapseImage;
    public final AppCompatTextView bagTotalText;
    public final AppCompatTextView bagTotalHiddenText;
    public final AppCompatTextView priceDetailsLabel;
    public final AppCompatTextView earnedRewardPointsText;
    public final LinearLayout hiddenView;
    public final PaymentSheetViewModel paymentViewModel;
    public final InvoiceItemAdapter invoiceItemsAdapter;
    public final AppCompatTextView savingText;
    public final AppCompatTextView payYouLabel;
    /**
     * Supplies only the title half of getAmountAndTitle; while it is null, the title is empty.
     */
    public CODChargeMetadata codChargeMetadata;
    /**
     * While this is null, both subscriber methods return without doing anything, so it must be set
     * before events matter.
     */
    public PaymentParameters paymentParameters;

    public PaymentBreakupViewHolder(@NonNull View itemView) {
        super(itemView);
        // Registration runs once per holder at creation, not on each bind.
        EventBus.getInstance().registerUnManagedObject(this);
        Context context = itemView.getContext();
        priveWidget = itemView.findViewById(AppResources.IdRes.priveWidget);
        earnedRewardPointsLayout = itemView.findViewById(AppResources.IdRes.earnedRewardPointsLayout);
        RecyclerView invoiceItemsRecyclerView = itemView.findViewById(AppResources.IdRes.recyclerViewPaymentMethods);
        paymentBreakupLayout = itemView.findViewById(AppResources.IdRes.relativeLayoutPaymentBreakup);
        expandCollapseImage = itemView.findViewById(AppResources.IdRes.imageViewExpandCollapse);
        bagTotalText = itemView.findViewById(AppResources.IdRes.textViewBagTotal);
        bagTotalHiddenText = itemView.findViewById(AppResources.IdRes.tvBagTotalHidden);
        priceDetailsLabel = itemView.findViewById(AppResources.IdRes.priceDetailsLabel);
        payYouLabel = itemView.findViewById(AppResources.IdRes.payYouLabel);
        savingText = itemView.findViewById(AppResources.IdRes.tv_saving);
        earnedRewardPointsText = itemView.findViewById(AppResources.IdRes.tv_earned_reward_points);
        hiddenView = itemView.findViewById(AppResources.IdRes.hidden_view);
        invoiceItemsAdapter = new InvoiceItemAdapter();
        invoiceItemsRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        invoiceItemsRecyclerView.setAdapter(invoiceItemsAdapter);
        paymentMethodKeyTracker = new HashMap();
        //activity should always have context of type AppCompatActivity,hence Direct casting is safe here.
        paymentViewModel = new ViewModelProvider((AppCompatActivity) PaymentExtKt.findContext(context)).get(PaymentSheetViewModel.class);
    }

    @Subscribe
    public void OnExpandCollapseEvent(ExpandCollapseEvent us) {
        // Ignores events that carry no payment method, and any that arrive before
        // paymentParameters is set.
        if (us != null && us.getAllPaymentMethod() != null && invoiceItemsAdapter != null && paymentParameters != null) {
            ArrayList<InvoiceItem> invoiceItems;
            String paymentMethodKey = us.getAllPaymentMethod().getPaymentMethod().getPaymentMethodKey();
            // Items are built for every event, so an already-expanded method still gets a fresh
            // list and fresh totals.
            invoiceItems = CommonUtils.getInvoiceItemsV2(paymentParameters, getAmountAndTitle());
            // Only a newly expanded method can trigger the analytics call below.
            if (!us.isAlreadyExpanded()) {
                invoiceItems = !"cc".equalsIgnoreCase(us.getAllPaymentMethod().getPaymentMethod().getPaymentMethodKey()) && !"dc".equalsIgnoreCase(us.getAllPaymentMethod().getPaymentMethod().getPaymentMethodKey()) ?
                        CommonUtils.getInvoiceItemsV2(paymentParameters, getAmountAndTitle()) :
                        CommonUtils.getInvoiceItemsV2(paymentParameters, getAmountAndTitle());

                // Reports a click at most once per key per holder, and never for the SIMPL,
                // CRED_PAY or ZEST_MONEY keys. For example, expanding the same method twice tracks
                // one click.
                if (!paymentMethodKeyTracker.containsKey(paymentMethodKey) &&
                        !paymentMethodKey.equals(PaymentMethods.SIMPL.getPaymentMethodKey()) &&
                        !paymentMethodKey.equals(PaymentMethods.CRED_PAY.getPaymentMethodKey()) &&
                        !paymentMethodKey.equals(PaymentMethods.ZEST_MONEY.getPaymentMethodKey())) {
                    // Only the presence of the key is checked; the stored value is never read.
                    paymentMethodKeyTracker.put(paymentMethodKey, "");
                    PaymentEventsExecutor.getInstance().trackOnPaymentMethodClick(paymentMethodKey, us.isEmiEnabled());
                }
            }
            double amount = paymentParameters.getAmount();
            // The absolute value of the parameters amount plus the view model amount. For example,
            // 500.0 plus 40.0 gives 540.0. An amount of -100.0 with a view model amount of 0 or
            // less gives 100.0, because getAmountAndTitle adds nothing in that case.
            String formattedBagTotal = CommonUtils.formatCurrency(Math.abs(getAmountAndTitle().first + amount));
            bagTotalText.setText(formattedBagTotal);
            double hiddenAmount = paymentParameters.getAmount();
            // Repeats the same sum, so after this handler both total texts show the same figure.
            String formattedHiddenBagTotal = CommonUtils.formatCurrency(Math.abs(getAmountAndTitle().first + hiddenAmount));
            bagTotalHiddenText.setText(formattedHiddenBagTotal);
            // Replaces the whole list and redraws every row; no per-item change is computed.
            invoiceItemsAdapter.items = invoiceItems;
            invoiceItemsAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void OnCardOfferUpdate(PaymentBreakUpCardOfferEvent us) {
        if (us != null && invoiceItemsAdapter != null && paymentParameters != null) {
            us.getOfferMessage();
            // A card offer change rebuilds the items and totals the same way an expansion does,
            // but never calls analytics.
            invoiceItemsAdapter.items = CommonUtils.getInvoiceItemsV2(paymentParameters, getAmountAndTitle());
            invoiceItemsAdapter.notifyDataSetChanged();

            double amount = paymentParameters.getAmount();
            String formattedBagTotal = CommonUtils.formatCurrency(Math.abs(getAmountAndTitle().first + amount));
            bagTotalText.setText(formattedBagTotal);
            double hiddenAmount = paymentParameters.getAmount();
            String formattedHiddenBagTotal = CommonUtils.formatCurrency(Math.abs(getAmountAndTitle().first + hiddenAmount));
            bagTotalHiddenText.setText(formattedHiddenBagTotal);
        }
    }

    /**
     * Gets the amount and title.
     *
     * @return Pair of amount and title.
     */
    @NonNull
    public Pair<Double, String> getAmountAndTitle() {
        if (paymentViewModel != null) {
            //noinspection CastCanBeRemovedNarrowingVariableType
            Double amount = (Double) paymentViewModel.getMutableAmount().getValue();
            // A null or non-positive amount gives (0.0, ""), so callers can add first without a
            // null check. For example, 40.0 gives (40.0, the COD title), or (40.0, "") when
            // codChargeMetadata is null, while -5.0 gives (0.0, "").
            return amount != null && amount > 0 ? new Pair<>(amount, codChargeMetadata != null ? codChargeMetadata.getTitle() : "") : new Pair<>(0.0, "");
        }
        // Same zero pair as the non-positive case, so callers treat a missing view model as no
        // extra amount.
        return new Pair<>(0.0, "");
    }
}
