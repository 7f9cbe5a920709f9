/*
 * An abstract data-binding base for the best-price offer header row. The subclass finds the views
 * and passes them in, and this class keeps them as public final fields. inflate goes through
 * DataBindingUtil, which builds the generated subclass for list_item_best_price_header, so callers
 * get the concrete binding typed as this base.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fsn.nds.R;
import com.fsn.nds.app.widgets.timer.TimerTextView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the best price offer row's views (list_item_best_price_header) as final fields, set once in constructor argument order.
 */
public abstract class BestPriceHeaderBinding extends ViewDataBinding {
    // views
    public final View containerView;
    public final Button couponActionView;
    /**
     * A ConstraintLayout Group, so one visibility change shows or hides all the coupon views it
     * references.
     */
    public final Group couponLayout;
    public final ImageView offerIcon;
    public final MaterialTextView autoAppliedText;
    public final MaterialTextView couponCodeText;
    public final MaterialTextView descriptionText;
    public final MaterialTextView titleText;
    /**
     * A TimerTextView, the project's timer widget for the offer's expiry.
     */
    public final TimerTextView expiryTimer;
    public final MaterialTextView labelText;
    /**
     * Typed only as View, so callers can change visibility or click handling here but nothing
     * specific to a subclass.
     */
    public final View groupHeader;

    public BestPriceHeaderBinding(Object _bindingComponent, View _root
        , View containerView
        , Button couponActionView
        , Group couponLayout
        , ImageView offerIcon
        , MaterialTextView autoAppliedText
        , MaterialTextView couponCodeText
        , MaterialTextView descriptionText
        , MaterialTextView titleText
        , TimerTextView expiryTimer
        , MaterialTextView labelText
        , View groupHeader
        ) {
        // The 0 local fields means this base observes no fields; any bindings belong to the
        // subclass.
        super(_bindingComponent, _root, 0);
        this.containerView = containerView;
        this.couponActionView = couponActionView;
        this.couponLayout = couponLayout;
        this.offerIcon = offerIcon;
        this.autoAppliedText = autoAppliedText;
        this.couponCodeText = couponCodeText;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.expiryTimer = expiryTimer;
        this.labelText = labelText;
        this.groupHeader = groupHeader;
    }

    @NonNull
    public static BestPriceHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The root may be null; attachToRoot decides whether the new row is added to it.
        return DataBindingUtil.inflate(inflater, R.layout.list_item_best_price_header, root, attachToRoot);
    }
}
