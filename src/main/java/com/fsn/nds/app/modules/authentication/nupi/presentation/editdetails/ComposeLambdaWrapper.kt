/*
 * Holds one of several composable calls in a single class, picked by an integer variant and fed
 * from two untyped arguments. Each constructor stores its arguments, and invoke casts primary and
 * secondary to the types that the chosen composable expects. Callers must pair each variant with
 * matching argument types, because a mismatch only fails as a ClassCastException when invoke runs.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fsn.nds.app.modules.authentication.v2.view.activity.NupiFullScreenActivity
import com.fsn.nds.app.modules.dynamicoffers.presentation.CouponResult
import com.fsn.nds.app.modules.dynamicoffers.presentation.OfferStatusView
import com.fsn.nds.app.modules.orders.v3.presentation.DeliveryDetailComponentWithBackground
import com.fsn.nds.app.modules.plp.view.PlpZoomDialogViews
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.Qna
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.nds.app.ui.commonviews.NfTrailingIcon
import com.fsn.nds.app.widgets.alteration.AlterationInfoView
import com.fsn.nds.app.widgets.widget.ConstrainedColumn

/**
 * primary is a Modifier in every variant except 5, where it is the click lambda.
 */
class ComposeLambdaWrapper private constructor(
    val variant: Int,
    val changed: Int,
    val defaultFlags: Int,
    val primary: Any?,
    val secondary: Any?
) {

    /**
     * Always builds variant 5; secondary is the icon's text and primary its click action.
     */
    constructor(
        changed: Int,
        secondary: String,
        primary: () -> Unit,
        defaultFlags: Int
    ) : this(5, changed, defaultFlags, primary, secondary)

    /**
     * This constructor and the next differ only in whether the Modifier or the other value comes
     * first; both keep the caller's variant.
     */
    constructor(
        primary: Modifier,
        secondary: Any?,
        changed: Int,
        defaultFlags: Int,
        variant: Int
    ) : this(variant, changed, defaultFlags, primary, secondary)

    constructor(
        secondary: Any?,
        primary: Modifier,
        changed: Int,
        defaultFlags: Int,
        variant: Int
    ) : this(variant, changed, defaultFlags, primary, secondary)

    @Composable
    operator fun invoke() {
        // Variants 0 and 1 call container composables on the activity held in secondary, passing
        // primary as the Modifier.
        when (variant) {
            0 -> {
                val host = this.secondary as EditUserDetailsActivity
                host.EditScreenContainer(this.primary as Modifier)
            }

            1 -> {
                val host = this.secondary as NupiFullScreenActivity
                host.Container(this.primary as Modifier)
            }

            2 -> {
                OfferStatusView(
                    this.primary as Modifier,
                    this.secondary as CouponResult
                )
            }

            3 -> {
                DeliveryDetailComponentWithBackground(
                    this.secondary as ShippingAddress,
                    this.primary as Modifier
                )
            }

            4 -> {
                PlpZoomDialogViews.viewSimilarProductCard(
                    this.primary as Modifier,
                    this.secondary as Product
                )
            }

            5 -> {
                // Here [changed] holds the icon's first argument
                NfTrailingIcon(
                    changed,
                    this.secondary as String,
                    this.primary as () -> Unit
                )
            }

            6 -> {
                AlterationInfoView.AlterationQnaView(
                    this.primary as Modifier,
                    this.secondary as Qna
                )
            }

            else -> {
               // Any variant above 6, or below 0, falls through to here, so secondary must be
               // composable content for the column.
               ConstrainedColumn(this.primary as Modifier, this.secondary as @Composable () -> Unit
               )
            }
        }
    }
}
