/*
 * Holds the views of the best offer details layout as typed fields, so callers do not repeat
 * lookups. inflate creates the view tree under an optional parent and hands it to bind. bind casts
 * the root to CoordinatorLayout and finds the eight child views by id once. The private
 * constructor only stores them. Every field is final, so a binding stays tied to the one tree it
 * was built from.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fsn.nds.R;

/**
 * Views of layout_best_offer_details, found by id once when bound.
 */
public final class LayoutBestOfferDetailsBinding implements ViewBinding {
    public final CoordinatorLayout rootLayout;
    public final FrameLayout container;
    public final NestedScrollView contentLayout;
    public final TextView howToGetText;
    public final TextView priceText;
    public final RecyclerView offersList;
    public final TextView rsPriceText;
    public final TextView saveText;
    public final TextView noteText;

    private LayoutBestOfferDetailsBinding(CoordinatorLayout rootLayout, FrameLayout container,
                                          NestedScrollView contentLayout, TextView howToGetText, TextView priceText,
                                          RecyclerView offersList, TextView rsPriceText, TextView saveText,
                                          TextView noteText) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.contentLayout = contentLayout;
        this.howToGetText = howToGetText;
        this.priceText = priceText;
        this.offersList = offersList;
        this.rsPriceText = rsPriceText;
        this.saveText = saveText;
        this.noteText = noteText;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with attachToRoot false so the parent still supplies layout params, then adds the
     * view itself only when asked. parent must be non-null when attachToParent is true, because
     * addView is called on it.
     */
    public static LayoutBestOfferDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_best_offer_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a CoordinatorLayout or the cast throws ClassCastException. An id missing
     * from the tree comes back null from findViewById, and that null is stored in the field.
     */
    public static LayoutBestOfferDetailsBinding bind(View root) {
        return new LayoutBestOfferDetailsBinding((CoordinatorLayout) root, root.findViewById(R.id.cl_container),
                root.findViewById(R.id.scroll_container), root.findViewById(R.id.txt_best_price_label),
                root.findViewById(R.id.tv_item_price), root.findViewById(R.id.rv_best_price_offers),
                root.findViewById(R.id.tv_discount_price), root.findViewById(R.id.tv_save_label),
                root.findViewById(R.id.tv_best_price_discount_note_label));
    }
}
