/*
 * Data binding base for the offer details sheet. A subclass supplies the root and ten child views,
 * and the constructor hands the root to ViewDataBinding and keeps each view in a final field, in
 * argument order. It has no inflate or bind method of its own.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the offer details sheet (dialog_offer_details).
 */
public abstract class LayoutBestPriceBottomsheetBinding extends ViewDataBinding {
    public final Button btnClose;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView imgClose;
    public final ImageView imgOffer;
    /**
     * A constraint Group, so setting its visibility changes every view it references at once
     * rather than one view.
     */
    public final Group offerHeaderGrp;
    public final AppCompatTextView tvHeader;
    public final TextView txtDeltaMsg;
    public final MaterialTextView txtDescription;
    public final MaterialTextView txtTitle;
    public final MaterialTextView txtValidity;

    /**
     * Several parameters share a type, such as the two ImageViews and the three MaterialTextViews.
     * Passing them out of order still compiles but fills the wrong fields.
     */
    public LayoutBestPriceBottomsheetBinding(Object _bindingComponent, View _root
        , Button btnClose
        , CoordinatorLayout coordinatorLayout
        , ImageView imgClose
        , ImageView imgOffer
        , Group offerHeaderGrp
        , AppCompatTextView tvHeader
        , TextView txtDeltaMsg
        , MaterialTextView txtDescription
        , MaterialTextView txtTitle
        , MaterialTextView txtValidity) {
        // Zero local fields: nothing in this binding is observed for changes.
        super(_bindingComponent, _root, 0);
        this.btnClose = btnClose;
        this.coordinatorLayout = coordinatorLayout;
        this.imgClose = imgClose;
        this.imgOffer = imgOffer;
        this.offerHeaderGrp = offerHeaderGrp;
        this.tvHeader = tvHeader;
        this.txtDeltaMsg = txtDeltaMsg;
        this.txtDescription = txtDescription;
        this.txtTitle = txtTitle;
        this.txtValidity = txtValidity;
    }
}
