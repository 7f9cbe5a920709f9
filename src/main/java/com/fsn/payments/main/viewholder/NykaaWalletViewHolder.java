package com.fsn.payments.main.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.databinding.NykaaWalletBinding;
import com.fsn.payments.infrastructure.eventbus.EventBus;
import com.fsn.payments.infrastructure.eventbus.events.CollapseNykaaWalletEvent;
import com.fsn.payments.infrastructure.eventbus.events.CollapsePaymentMethodEvent;
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent;
import com.fsn.payments.infrastructure.eventbus.events.SCWalletOTPChanged;
import com.fsn.payments.infrastructure.util.PaymentExtKt;
import com.fsn.payments.infrastructure.util.extension.AppCompatImageViewExt;
import com.fsn.payments.viewmodel_v2.PaymentSheetViewModel;
import com.squareup.otto.Subscribe;

/**
 * ViewHolder for NykaaWallet Payment Type.
 */
@SuppressWarnings("WeakerAccess")
public final class NykaaWalletViewHolder extends RecyclerView.ViewHolder {

    public final static int viewType = 0;
    public final NykaaWalletBinding binding;
    public NykaaWalletCheckEvent pendingWalletCheckEvent;
    public boolean isExpanded = false;
    public boolean isDetailsExpanded = false;
    public boolean isVisibleByDefault = true;
    public boolean isBound = false;
    /** True until the adapter's first bind with the wallet selected has sent its check event. */
    public boolean isFirstBind = true;
    public boolean hasSufficientBalance = false;
    /** Set by the adapter when the balance covers the amount; the pay button pays only then. */
    public boolean isPayEnabled = false;
    //payment model
    public final PaymentSheetViewModel paymentViewModel;

    /**
     * The view model comes from an activity-scoped ViewModelProvider, so holders in the same
     * activity share one PaymentSheetViewModel instance.
     */
    public NykaaWalletViewHolder(NykaaWalletBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        //activity should always have context of type AppCompatActivity,hence Direct casting is safe here.
        paymentViewModel = new ViewModelProvider((AppCompatActivity) PaymentExtKt.findContext((binding.getRoot().getContext()))).get(PaymentSheetViewModel.class);


        // The action button starts enabled whatever its state in the layout.
        binding.linearLayoutPayButton.payButton.setEnabled(true);

        EventBus.getInstance().registerUnManagedObject(this);
        // isBound becomes true only after bus registration.
        isBound = true;
    }

    /**
     * Three states. Collapsed hides the wallet data. Expanded without details hides the checkbox
     * and pay button. Expanded with details shows both and turns the arrow.
     */
    public void updateVisibility() {
        if (isExpanded) {
            binding.walletData.setVisibility(View.VISIBLE);
            if (isDetailsExpanded) {
                binding.checkBoxNykaaWallet.setVisibility(View.VISIBLE);
                binding.linearLayoutPayButton.getRoot().setVisibility(View.VISIBLE);

                AppCompatImageViewExt.animateArrowOnExpandCollapse(binding.imageViewExpandCollapse, true);
                // Sent on every call made in the expanded-with-details state.
                EventBus.getInstance().send(new CollapsePaymentMethodEvent(true));
            } else {
                binding.checkBoxNykaaWallet.setVisibility(View.GONE);
                binding.linearLayoutPayButton.getRoot().setVisibility(View.GONE);
                AppCompatImageViewExt.animateArrowOnExpandCollapse(binding.imageViewExpandCollapse, false);
            }
        } else {
            binding.walletData.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onCollapseNykaaWalletEvent(CollapseNykaaWalletEvent event) {
        // Collapses details only when three things hold: the checkbox is showing, the event asks
        // to collapse, and the method was not expanded by default. The action button is hidden
        // along with the checkbox.
        if (binding.checkBoxNykaaWallet.getVisibility() == View.VISIBLE && event.isToCollapse() && !event.isPaymentMethodExpandedByDefault()) {
            isDetailsExpanded = false;
            binding.checkBoxNykaaWallet.setVisibility(View.GONE);
            binding.linearLayoutPayButton.getRoot().setVisibility(View.GONE);
            AppCompatImageViewExt.animateArrowOnExpandCollapse(binding.imageViewExpandCollapse, false);
        }


    }

    @Subscribe
    public void onWalletOTPStatusChanged(SCWalletOTPChanged event) {
        // A null event counts as not unverified, so the error view is hidden.
        boolean isOtpNotVerifiedAndErrorMessagePresent = (event != null && !event.isVerified());
        // The error shows only for an unverified OTP with a non-empty message; every other case
        // hides it.
        if (isOtpNotVerifiedAndErrorMessagePresent && (event != null && !TextUtils.isEmpty(event.getErrorMessages()))) {
            binding.textViewScCheckoutMsg.setText(event.getErrorMessages());
            binding.textViewScCheckoutMsg.setVisibility(View.VISIBLE);
        } else {
            binding.textViewScCheckoutMsg.setVisibility(View.GONE);
        }
    }

}
