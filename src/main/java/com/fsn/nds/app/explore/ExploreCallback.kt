/*
 * Reports the result of a wishlist toggle to the screen that started it. The constructor pairs an
 * untyped target with a selector. onResult casts the target to the type that selector expects and
 * picks the added or removed message from the Boolean. A target whose type does not match its
 * selector throws ClassCastException.
 */
package com.fsn.nds.app.explore

import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.model.CartMessage
import com.fsn.nds.app.modules.cart.v3.view.fragment.CartFragment
import com.fsn.nds.app.modules.liveSession.LiveSessionWebFragment
import com.fsn.nds.app.modules.pdp.fragments.ProductDescriptionFragment
import com.fsn.nds.app.routes.deeplink.navigators.NotificationListNavigatorActivity
import com.fsn.nds.app.utils.BooleanCallback
import com.fsn.nds.app.utils.DialogToastUtils

// i selects which screen the wishlist result is reported to
class ExploreCallback(private val `object` : Any, private val i:Int) : BooleanCallback<Boolean> {
    override fun onResult(aBoolean: Boolean?) {
     when(i){
         0->{
             DialogToastUtils.showSnackbar(
                 (`object` as ExploreProductCarouselFragment).context,
                 (`object` as ExploreProductCarouselFragment).getString(if (aBoolean == true) {
                     R.string.msg_add_to_wishlist
                 } else {
                     R.string.msg_removed_from_wishlist
                 }
                 ), (`object` as ExploreProductCarouselFragment).rootLayout
             )
         }
         1->{
             (`object` as CartFragment).forwardCartError( CartMessage(
                 `object`.getString(
                     if (java.lang.Boolean.TRUE == aBoolean) {
                         R.string.msg_add_to_wishlist
                     } else {
                         R.string.msg_removed_from_wishlist
                     }
                 ), null, null, 3
             ))
         }
         2->{
             DialogToastUtils.showCenteredToast(
                 (`object` as LiveSessionWebFragment).context,
                 `object`.getString(if (aBoolean!!) {
                     R.string.msg_add_to_wishlist
                 } else {
                     R.string.msg_removed_from_wishlist
                 }
                 )            )
         }
         // Case 3 passes aBoolean on unchanged, including null; the default only closes the screen.
         3->{
             ProductDescriptionFragment.onWishlistStateChanged(`object` as ProductDescriptionFragment, aBoolean)
         }
         else->{
             (`object` as NotificationListNavigatorActivity).finish()
         }
     }
    }
}
