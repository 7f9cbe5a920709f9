/*
 * Routes a Boolean result to one of two receivers, chosen by the kind given at construction. Kind
 * 0 treats holder as a ProductDescriptionFragment and extra as a name. On success it flips the
 * fragment's followed flag, ends loading, resets the button label and icon, and shows a toast with
 * the name only when the new state is followed; on failure it only ends loading. Any other kind
 * passes extra as a Product, along with the result, to a ProductViewHolder's onWishlistToggled.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.utils.BooleanCallback;
import com.fsn.nds.app.utils.DialogToastUtils;

public final class FollowCallback implements BooleanCallback {
    public final int kind;
    public final Object holder;
    public final Object extra;

    /**
     * holder and extra must have the types that kind selects in onResult, or the casts there throw
     * ClassCastException.
     */
    public FollowCallback(int kind, Object holder, Object extra) {
        this.kind = kind;
        this.holder = holder;
        this.extra = extra;
    }

    @Override
    public final void onResult(final Boolean success) {
        int kind = this.kind;
        Object extra = this.extra;
        Object holder = this.holder;
        switch (kind) {
            case 0:
                ProductDescriptionFragment fragment = (ProductDescriptionFragment) holder;
                String name = (String) extra;
                boolean similarEnabled = ProductDescriptionFragment.isSimilarWidgetEnabled;
                fragment.getClass();
                // Unboxing the Boolean here means a null result throws NullPointerException.
                if (!success) {
                    fragment.setFollowLoading(false);
                } else {
                    fragment.setBrandFollowed(!fragment.isBrandFollowed());
                    fragment.setFollowLoading(false);
                    fragment.btnFollow.setText(R.string.follow);
                    // The icon is chosen from the flipped state read back from the fragment, so
                    // setBrandFollowed must run before this line.
                    fragment.btnFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(fragment.isBrandFollowed() ? R.drawable.ic_success_pink : R.drawable.ic_plus_pink_rounded, 0, 0, 0);
                    if (fragment.isBrandFollowed()) {
                        DialogToastUtils.showIconToast(fragment.requireContext(), fragment.getString(R.string.message_follow_success, name), R.drawable.ic_tick_green_, 0);
                    }
                }
                break;
            default:
                ((ProductListAdapter.ProductViewHolder) holder).onWishlistToggled((Product) extra, success);
                break;
        }
    }
}
