/*
 * Re-invokes one of ten composable calls from a stored receiver and argument, with kind choosing
 * the call. Kinds 0 to 8 each map to one call, and every other value, negative ones included,
 * falls to ProductHighlights. Both values are held as Any? and cast back in invoke, so whoever
 * builds the lambda must pair kind with values of the matching types.
 */
package com.fsn.imagesearch.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.fsn.imagesearch.SearchErrorStyleProvider
import com.fsn.nds.app.modules.authentication.v2.view.activity.RevampedOnBoardingActivity
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.TncPrivacyClickableText
import com.fsn.nds.app.modules.cart.v3.model.CouponListItem
import com.fsn.nds.app.modules.cart.v3.model.ProductHighlightData
import com.fsn.nds.app.modules.cart.v3.view.widget.coupon.CouponContent
import com.fsn.nds.app.modules.cart.v3.view.widget.coupon.CouponMessageText
import com.fsn.nds.app.modules.orders.v3.presentation.OrderDetailsBottomSheet
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookViewModel
import com.fsn.nds.app.modules.pdp.brandbook.addBrandInfoWidget
import com.fsn.nds.app.modules.pdp.brandbook.addUserEducationNudge
import com.fsn.nds.app.modules.plp.view.itemInfoView
import com.fsn.nds.app.objects.Order
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.widgets.widget.ProductHighlights
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda shared by several composables taking two values; [kind] selects which one is recomposed.
 */
internal class ComposableDispatchLambda(
    val changedFlags: Int,
    val receiver: Any?,
    val argument: Any?,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Casts to function types and to List<Nothing> cannot check parameter or element types at
     * runtime, so a mismatched lambda or list passes here and fails only where it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // A receiver or argument of the wrong class for the chosen kind throws ClassCastException
        // before any composable runs.
        when (kind) {
            0 -> (receiver as ImageSearchEducationModalFragment).contentItem(argument as SearchErrorStyleProvider)
            1 -> (receiver as RevampedOnBoardingActivity).BackgroundImage(argument as Modifier)
            2 -> (receiver as () -> Unit).TncPrivacyClickableText(argument as () -> Unit)
            3 -> CouponContent(receiver as CouponListItem, argument as (Any?) -> Unit)
            // Here the AnnotatedString is the receiver of CouponMessageText and the RowScope is
            // passed as its argument.
            4 -> (receiver as AnnotatedString).CouponMessageText(argument as RowScope)
            5 -> (receiver as OrderDetailsBottomSheet).itemListContent(argument as Order)
            6 -> (receiver as List<Nothing>).addBrandInfoWidget(argument as (Any?, Any?) -> Unit)
            7 -> (receiver as (Any?, Any?) -> Unit).addUserEducationNudge(argument as BrandBookViewModel)
            8 -> (receiver as Modifier).itemInfoView(argument as Product)
            else -> (receiver as ProductHighlightData).ProductHighlights(argument as () -> Unit)
        }
    }
}
