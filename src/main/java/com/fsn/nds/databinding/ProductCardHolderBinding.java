package com.fsn.nds.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view.ProductCardView;

/**
 * Base of the binding for a container holding one product card. The subclass passes the views in.
 */
public abstract class ProductCardHolderBinding extends ViewDataBinding {
    public final ProductCardView productCardView;

    public ProductCardHolderBinding(Object bindingComponent, View root, ProductCardView productCardView) {
        super(bindingComponent, root, 0);
        this.productCardView = productCardView;
    }
}
