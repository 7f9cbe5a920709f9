/*
 * Acts as a Boolean result callback bound to the product list fragment. Kind 0 flips the follow
 * state held in isLoadingTrending, updates the follow button's text and start icon to match, and
 * shows a success toast after a follow. Any other kind shows a centered wishlist toast chosen by
 * the result.
 */
package com.fsn.nds.app.modules.plp.fragments;

import com.fsn.nds.R;
import com.fsn.nds.app.utils.BooleanCallback;
import com.fsn.nds.app.utils.DialogToastUtils;

public final class WishlistFollowConsumer implements BooleanCallback {
    public final int kind;
    public final ProductListFragment fragment;

    public WishlistFollowConsumer(ProductListFragment productListFragment, int kind) {
        this.kind = kind;
        this.fragment = productListFragment;
    }

    @Override // com.fsn.nds.app.utils.BooleanCallback
    public final void onResult(Boolean bool) {
        int kind = this.kind;
        ProductListFragment productListFragment = this.fragment;
        switch (kind) {
            case 0:
                // Kind 0 ignores the result and flips the stored flag, so calls alternate between
                // states. For example, false becomes true, which gives the following text, the
                // tick icon and the toast.
                productListFragment.isLoadingTrending = !productListFragment.isLoadingTrending;
                productListFragment.btnFollow.setText(productListFragment.isLoadingTrending ? R.string.following : R.string.follow);
                productListFragment.btnFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(productListFragment.isLoadingTrending ? R.drawable.ic_tick : R.drawable.ic_plus_bold, 0, 0, 0);
                // Only a change to following shows a toast. A change back updates the button only.
                if (productListFragment.isLoadingTrending) {
                    DialogToastUtils.showIconToast(productListFragment.requireContext(), productListFragment.getString(R.string.message_follow_success, productListFragment.getEntityIdOrEmpty()), 0, 0);
                    return;
                }
                return;
            default:
                productListFragment.getClass();
                // Boolean.TRUE.equals treats null like false, so a null result shows the
                // removed-from-wishlist message.
                DialogToastUtils.showCenteredToast(productListFragment.requireContext(), productListFragment.getString(Boolean.TRUE.equals(bool) ? R.string.msg_add_to_wishlist : R.string.msg_removed_from_wishlist));
                return;
        }
    }
}
