/*
 * Re-invokes one of fourteen composable calls from a single stored receiver, with kind choosing
 * the call. Kinds 0 to 12 each map to one call, and any other value falls to GetHeaderText on a
 * CouponDataSource. The receiver is kept as Any? and cast in invoke, so its class must match the
 * kind it was built with.
 */
package com.fsn.imagesearch.views

import androidx.compose.runtime.Composer
import com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.component.AddressListHeader
import com.fsn.nds.app.modules.authentication.v2.view.activity.RevampedOnBoardingActivity
import com.fsn.nds.app.modules.authentication.v2.viewmodel.CouponDataSource
import com.fsn.nds.app.modules.cart.fragments.CartChangeQtyBottomSheet
import com.fsn.nds.app.modules.cart.v3.view.fragment.CartFreeSampleBottomSheet
import com.fsn.nds.app.modules.cart.v3.view.fragment.ConvenienceChargeBreakupBottomSheetFragment
import com.fsn.nds.app.modules.orders.v3.presentation.DeliveryDetailComponent
import com.fsn.nds.app.modules.orders.v3.presentation.FooterComponent
import com.fsn.nds.app.modules.pdp.brandbook.addReviewTagsWidget
import com.fsn.nds.app.modules.pdp.dialogs.BrandBookUserEducationDialog
import com.fsn.nds.app.modules.pdp.dialogs.HiddenGemsBottomSheet
import com.fsn.nds.app.modules.plp.dialogs.PLPZoomViewBlurredDialogFragment
import com.fsn.nds.app.modules.plp.view.itemPriceView
import com.fsn.nds.app.objects.BrandBook
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.nds.app.widgets.gamification.GetHeaderText
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda shared by several composables taking one value; [kind] selects which one is recomposed.
 */
internal class ComposableRouteLambda(
    val receiver: Any?,
    val changedFlags: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The casts to () -> Unit and (Any?) -> Unit check no parameter types at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // A receiver of the wrong class for the kind throws ClassCastException before the
        // composable runs; for example, kind 6 needs a ShippingAddress.
        when (kind) {
            0 -> (receiver as ImageSearchEducationModalFragment).imageItem()
            1 -> (receiver as () -> Unit).AddressListHeader()
            2 -> (receiver as RevampedOnBoardingActivity).Container()
            3 -> (receiver as CartChangeQtyBottomSheet).ErrorItemView()
            // Kinds 4 and 5 both call a method named renderSheet, each on its own bottom sheet
            // fragment class.
            4 -> (receiver as CartFreeSampleBottomSheet).renderSheet()
            5 -> (receiver as ConvenienceChargeBreakupBottomSheetFragment).renderSheet()
            6 -> (receiver as ShippingAddress).DeliveryDetailComponent()
            7 -> (receiver as (Any?) -> Unit).FooterComponent()
            8 -> (receiver as BrandBook).addReviewTagsWidget()
            9 -> (receiver as BrandBookUserEducationDialog).bottomSheetDialogContent()
            10 -> (receiver as HiddenGemsBottomSheet).BottomSheetDialogContent()
            11 -> (receiver as PLPZoomViewBlurredDialogFragment).Content()
            // Kind 12 is the last numbered case, so 13 and above reach the else branch.
            12 -> (receiver as Product).itemPriceView()
            else -> (receiver as CouponDataSource).GetHeaderText()
        }
    }
}
