/*
 * Dispatches debounced clicks to one ProductDescriptionFragment action chosen by the clickId given
 * at construction. Ids 1 and 2 both open the designer with the clicked view. Ids 3 and 4 both call
 * toggleWishListClick, while id 0 calls toggleWishListClickV2. Ids 5 to 8 map to view-similar, the
 * pin-code dialog, create-look and share, and any other id, including negative ones, falls through
 * to the size-reference action.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ProductClickListener extends DebouncingOnClickListener {
    public final int clickId;
    public final ProductDescriptionFragment fragment;

    public ProductClickListener(ProductDescriptionFragment fragment, int clickId) {
        super();
        this.clickId = clickId;
        this.fragment = fragment;
    }

    /**
     * The debouncing base class calls this only for clicks it lets through, so a repeat tap right
     * after another is dropped.
     */
    @Override
    public final void doClick(View view) {
        int clickId = this.clickId;
        ProductDescriptionFragment fragment = this.fragment;
        switch (clickId) {
            case 0:
                fragment.toggleWishListClickV2();
                break;
            case 1:
                fragment.onDesignerClick(view);
                break;
            case 2:
                fragment.onDesignerClick(view);
                break;
            case 3:
                fragment.toggleWishListClick();
                break;
            case 4:
                fragment.toggleWishListClick();
                break;
            case 5:
                fragment.onViewSimilarClick();
                break;
            case 6:
                fragment.showPincodeDialog();
                break;
            case 7:
                fragment.onCreateLookClick();
                break;
            case 8:
                fragment.onShareIconClicked();
                break;
            default:
                fragment.onReferSizeClick();
                break;
        }
    }
}
