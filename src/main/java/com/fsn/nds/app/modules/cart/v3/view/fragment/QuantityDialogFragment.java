/*
 * Quantity picker for one cart item. It offers quantities from 1 up to a limit and retitles the
 * picker with unit and total MRP as options are chosen. When an option is cleared, it sends the
 * new quantity with the item's JSON back to the target fragment through onActivityResult, then
 * dismisses.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment;

import android.app.Activity;
import android.content.Intent;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.infrastructure.api.GsonHelper;

import java.util.ArrayList;
import java.util.List;

public class QuantityDialogFragment extends AbstractEditProductItemFragment {

    public static final int REQUEST_CODE = 0;

    @Override
    public final void setupContent() {
        if (cartItem != null) {
            // The limit is the smaller of getDeliveryDays() cast to int and getPosition(); for
            // example, 5 and 3 give the options 1 to 3.
            final int qtyLimit = Math.min((int) cartItem.getDeliveryDays(), cartItem.getPosition());
            binding.optionsPicker.setOptions(String.valueOf(cartItem.getQuantity()), getQuantities(qtyLimit));
        }
        binding.iconView.setOnClickListener(new com.cashfree.pg.ui.hidden.checkout.dialog.ClickHandler(this, 29));
    }

    private ArrayList<String> getQuantities(int qtyLimit) {
        ArrayList<String> options = new ArrayList<>();
        // A limit of zero or less yields an empty option list.
        for (int i = 1; i <= qtyLimit; i++) {
            options.add(String.valueOf(i));
        }
        return options;
    }

    @Override
    public final void onOptionSelected(final String item) {
        if (cartItem != null) {
            final int quantity = Integer.parseInt(item);
            final double unitPrice = cartItem.getMrp();
            // The int quantity is widened to double before multiplying, so 3 at 199.5 gives 598.5;
            // both amounts are shown with formatDecimal after a rupee sign.
            final double totalPrice = quantity * unitPrice;
            binding.optionsPicker.setTitle(getContext().getString(
                    R.string.cart_v3_qty_multiplier,
                    quantity,
                    "₹" + AppUtils.formatDecimal(unitPrice),
                    "₹" + AppUtils.formatDecimal(totalPrice)));
        }
    }

    @Override
    public final void onOptionCleared(String item) {
        // parseInt throws NumberFormatException for a non-numeric item.
        int selectedOption = Integer.parseInt(item);
        // Choosing the current quantity, or having no item, only dismisses; without a target
        // fragment the result is dropped and the dialog still dismisses.
        if (cartItem != null && cartItem.getQuantity() != selectedOption) {
            Intent intent = new Intent();
            intent.putExtra("RESULT", GsonHelper.getInstance().gson.toJson(cartItem));
            intent.putExtra("Qty", selectedOption);
            if (getTargetFragment() != null){
                // The target gets RESULT_OK with the item as JSON under RESULT and the new
                // quantity under Qty.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);

            }
            dismissAllowingStateLoss();
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final String getTitle() {
        return getString(R.string.cart_v3_title_change_qty_dialog);
    }
}
