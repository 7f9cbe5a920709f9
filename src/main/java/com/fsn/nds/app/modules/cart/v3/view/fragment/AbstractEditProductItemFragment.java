/*
 * Base bottom sheet for editing a cart product through an options picker. onCreate applies the
 * bottom-sheet style and reads the product from the arguments. onCreateView inflates the picker
 * layout and keeps its binding. onViewCreated then sets the title, registers this fragment as the
 * picker's click listener and calls setupContent. The lifecycle methods are final, so subclasses
 * plug in only through getTitle, setupContent and the OptionPickerListener callbacks, and by the
 * time setupContent runs they can rely on cartItem and binding having been assigned.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.model.CartProduct;
import com.fsn.nds.app.modules.cart.v3.object.CartItem2;
import com.fsn.nds.app.modules.cart.v3.view.widget.optionpicker.OptionPickerListener;
import com.fsn.nds.databinding.OptionsPickerBinding;
import com.fsn.nds.infrastructure.api.GsonHelper;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class AbstractEditProductItemFragment extends BottomSheetDialogFragment implements OptionPickerListener {
    /**
     * Argument key under which callers pass the product as a JSON string, parsed into cartItem by
     * handleBundle.
     */
    protected static final String PRODUCT_ITEM = "AbstractEditProductItemFragment.productItem";
    public OptionsPickerBinding binding;
    public CartProduct cartItem;

    public abstract String getTitle();

    public void handleBundle() {
        // Without arguments cartItem stays null, and setupContent implementations see that null.
        if (getArguments() != null) {
            this.cartItem = (CartProduct) GsonHelper.getInstance().gson.fromJson(getArguments().getString(PRODUCT_ITEM, ""), CartItem2.class);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes.
        setStyle(0, R.style.BottomSheetDialog);
        handleBundle();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        OptionsPickerBinding inflate = DataBindingUtil.inflate(layoutInflater, R.layout.cart_v3_fragment_edit_product_item, viewGroup, true, DataBindingUtil.getDefaultComponent());
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.binding.titleView.setText(getTitle());
        this.binding.optionsPicker.setOptionsClickListener(this);
        setupContent();
    }

    public abstract void setupContent();
}
