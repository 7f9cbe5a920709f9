/*
 * Size picker for one cart item. handleBundle builds a map from size name to the item's selectable
 * variants plus the item itself. setupContent lists the in-stock size names with the current size
 * preselected. When an option is cleared, the chosen variant's product id and a capped quantity
 * are sent with the item's JSON to the target fragment, and the dialog closes. onOptionCleared
 * relies on handleBundle having already filled the map.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment;

import android.app.Activity;
import android.content.Intent;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.model.CartSelectableItem;
import com.fsn.nds.infrastructure.api.GsonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SizeDialogFragment extends AbstractEditProductItemFragment {

    public static final int REQUEST_CODE = 0;
    public String currencySymbol;

    /**
     * Keyed by size name: a later entry with the same name replaces an earlier one, and the item
     * itself is put last, so it wins for its own size.
     */
    public HashMap<String, Object> sizeProductMap;

    @Override
    public final void setupContent() {
        currencySymbol = "₹";
        binding.optionsPicker.setItemBackgroundDrawableRes(R.drawable.ic_v3_black_rounded_rect_16);
        binding.optionsPicker.setItemForegroundDrawableRes(R.drawable.ic_v3_border_pink_rounded_rect_16);

        if (cartItem != null && cartItem.getAttributes() != null) {
            ArrayList<String> sizes = new ArrayList<>();
            for (CartSelectableItem element : (List<CartSelectableItem>) cartItem.getAttributes()) {
                // Null and out-of-stock variants are not offered, though handleBundle still maps
                // the out-of-stock ones.
                if (element != null && !element.isOutOfStock()) {
                    sizes.add(element.getSizeName());
                }
            }

            binding.optionsPicker.setOptions(cartItem.getSizeName(), sizes);
        }
        binding.iconView.setOnClickListener(new ViewClickListener(this,0));
    }

    @Override
    public final void onOptionSelected(final String item) {
        if (cartItem != null) {
            final double unitPrice = cartItem.getMrp();
            // The title always shows the current item's MRP, not the chosen variant's.
            binding.optionsPicker.setTitle(getContext().getString(
                    R.string.cart_v3_size_selector_title, currencySymbol + AppUtils.formatDecimal(unitPrice)));
        }
    }

    @Override
    public final void handleBundle() {
        super.handleBundle();
        sizeProductMap = new HashMap<>();
        if (cartItem != null && cartItem.getAttributes() != null && !cartItem.getAttributes().isEmpty()) {
            for (CartSelectableItem element : (List<CartSelectableItem>) cartItem.getAttributes()) {
                if (element != null) {
                    sizeProductMap.put(element.getSizeName(), element);
                }
            }
            // This put runs only when attributes are non-empty, so with no attributes the map
            // stays empty.
            sizeProductMap.put(cartItem.getSizeName(), cartItem);
        }
    }

    @Override
    public final void onOptionCleared(String item) {
        // Dismisses without a result when there is no item, no choice, or the current size,
        // compared ignoring case.
        if (cartItem == null || item == null || item.equalsIgnoreCase(cartItem.getSizeName())) {
            dismissAllowingStateLoss();
            return;
        }
        Intent intent = null;
        final CartSelectableItem selected = (CartSelectableItem) sizeProductMap.get(item);
        // For a size missing from the map, intent stays null, and the target is still called with
        // RESULT_OK and that null intent.
        if (selected != null) {
            intent = new Intent();
            intent.putExtra("RESULT", GsonHelper.getInstance().gson.toJson(cartItem));
            intent.putExtra("PRODUCT_ID", selected.getProductId());
            // The quantity is capped by the new variant's getDeliveryDays() cast to int: a current
            // quantity of 4 and a variant value of 2 send 2.
            intent.putExtra("Qty", Math.min(cartItem.getQuantity(), (int) selected.getDeliveryDays()));
        }
        if (getTargetFragment() != null){
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);

        }
        dismissAllowingStateLoss();
    }

    @Override
    public final String getTitle() {
        return getString(R.string.cart_v3_title_change_size_dialog);
    }
}
