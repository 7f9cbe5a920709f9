/*
 * A toolbar container that always shows the cart and shows search on every instance except a
 * WishlistActivity.
 */
package com.fsn.nds.app.routes.containers;

import com.fsn.nds.app.modules.wishlist.WishlistActivity;

public class ToolbarFragmentContainerMenuActivity extends ToolbarFragmentContainerActivity {


    @Override
    public boolean shouldShowSearch() {
        return !(this instanceof WishlistActivity);
    }

    @Override
    public boolean shouldShowCart() {
        return true;
    }
}
