/*
 * Binds the bottom sheet fragment's title, subtitle, price, proceed button and banner from the
 * inflated sheet. It also attaches click listeners to the proceed button and to a separate
 * view-details button that has no field on the fragment. unbind clears the five fields and both
 * listeners, and it may run only once. Any missing id fails binding with the quoted description.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.PriceView;
import com.fsn.nds.app.widgets.bannerview.MediaBannerView2;

public class ProductDescriptionBottomSheetDialogFragment_ViewBinding implements Unbinder {
    public ProductDescriptionBottomSheetDialogFragment target;

    /**
     * Both click targets are held only so unbind can remove their listeners.
     */
    public View addToBagView;

    public View viewDetailsView;

    @UiThread
    public ProductDescriptionBottomSheetDialogFragment_ViewBinding(final ProductDescriptionBottomSheetDialogFragment target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtSubTitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_sub_title, "field 'txtSubTitle'"), R.id.txt_sub_title, "field 'txtSubTitle'", TextView.class);
        target.priceView = Utils.castView(Utils.findRequiredView(source, R.id.price_view, "field 'priceView'"), R.id.price_view, "field 'priceView'", PriceView.class);
        view = Utils.findRequiredView(source, R.id.btn_proceed, "field 'btnProceed' and method 'onAddToBagClick'");
        target.btnProceed = Utils.castView(view, R.id.btn_proceed, "field 'btnProceed'", TextView.class);
        addToBagView = view;
        // Both buttons get a BottomSheetClickListener for the fragment; the two listeners differ
        // only by the index 0 or 1 passed with it.
        view.setOnClickListener(new BottomSheetClickListener(target, 0));
        target.bannerView = Utils.castView(Utils.findRequiredView(source, R.id.banner_view, "field 'bannerView'"), R.id.banner_view, "field 'bannerView'", MediaBannerView2.class);
        view = Utils.findRequiredView(source, R.id.btn_view_details, "method 'onViewDetailsClick'");
        viewDetailsView = view;
        view.setOnClickListener(new BottomSheetClickListener(target, 1));
    }

    @Override
    public final void unbind() {
        ProductDescriptionBottomSheetDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields are cleared, so a repeated unbind hits the check
        // above.
        this.target = null;

        target.txtTitle = null;
        target.txtSubTitle = null;
        target.priceView = null;
        target.btnProceed = null;
        target.bannerView = null;

        addToBagView.setOnClickListener(null);
        addToBagView = null;
        viewDetailsView.setOnClickListener(null);
        viewDetailsView = null;
    }
}
