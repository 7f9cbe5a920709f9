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
        binding.switchOptions.btActionButton.setEnabled(true);

        EventBus.getInstance().registerUnManagedObject(this);
        // isBound becomes true only after bus registration.
        isBound = true;
    }

    /**
     * Three states. Collapsed shows the collapsed container and the add-money link. Expanded
     * without details hides the link, checkbox and button. Expanded with details shows all three
     * and turns the arrow.
     */
    public void updateVisibility() {
        if (isExpanded) {
            binding.containerCollapsed.setVisibility(View.GONE);
            binding.containerExpand.setVisibility(View.VISIBLE);
            if (isDetailsExpanded) {
                binding.walletAddMoneyLinkText.setVisibility(View.VISIBLE);
                binding.switchOptions.containerCheckbox.setVisibility(View.VISIBLE);
                binding.switchOptions.btActionButton.setVisibility(View.VISIBLE);

                AppCompatImageViewExt.animateArrowOnExpandCollapse(binding.containerExpand, true);
                // Sent on every call made in the expanded-with-details state.
                EventBus.getInstance().send(new CollapsePaymentMethodEvent(true));
            } else {
                binding.walletAddMoneyLinkText.setVisibility(View.GONE);
                binding.switchOptions.containerCheckbox.setVisibility(View.GONE);
                binding.switchOptions.btActionButton.setVisibility(View.GONE);
                AppCompatImageViewExt.animateArrowOnExpandCollapse(binding.containerExpand, false);
            }
        } else {
            binding.containerCollapsed.setVisibility(View.VISIBLE);
            binding.containerExpand.setVisibility(View.GONE);
            binding.walletAddMoneyLinkText.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onCollapseNykaaWalletEvent(CollapseNykaaWalletEvent event) {
        // Collapses details only when three things hold: the checkbox is showing, the event asks
        // to collapse, and the method was not expanded by default. The action button's visibility
        // is left as is.
        if (binding.switchOptions.containerCheckbox.getVisibility() == View.VISIBLE && event.isToCollapse() && !event.isPaymentMethodExpandedByDefault()) {
            isDetailsExpanded = false;
            binding.walletAddMoneyLinkText.setVisibility(View.GONE);
            binding.switchOptions.containerCheckbox.setVisibility(View.GONE);
            AppCompatImageViewExt.animateArrowOnExpandCollapse(binding.containerExpand, false);
        }


    }

    @Subscribe
    public void onWalletOTPStatusChanged(SCWalletOTPChanged event) {
        // A null event counts as not unverified, so the error view is hidden.
        boolean isOtpNotVerifiedAndErrorMessagePresent = (event != null && !event.isVerified());
        // The error shows only for an unverified OTP with a non-empty message; every other case
        // hides it.
        if (isOtpNotVerifiedAndErrorMessagePresent && (event != null && !TextUtils.isEmpty(event.getErrorMessages()))) {
            binding.tvNykaaWalletOtpErrorMessage.setText(event.getErrorMessages());
            binding.tvNykaaWalletOtpErrorMessage.setVisibility(View.VISIBLE);
        } else {
            binding.tvNykaaWalletOtpErrorMessage.setVisibility(View.GONE);
        }
    }

}
