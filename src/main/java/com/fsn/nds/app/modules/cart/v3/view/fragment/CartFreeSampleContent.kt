/*
 * Renders the body of the free-sample bottom sheet in Compose and picks one of two layouts from
 * the action id given at construction. The prompt layout reads the gift count from the sheet's
 * input. Its close icon dismisses the sheet, and each of its two buttons posts a fragment result
 * on the sheet's parent fragment manager before dismissing. Listeners registered there under the
 * "CartFreeSampleBottomSheet.cta" key read a CartFreeSampleBottomSheet.Result from the bundle and
 * learn which Action was chosen.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.app.ui.utils.composedOnClick
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

/**
 * A composable function object. actionId 0 renders the "proceed without freebies" prompt, and any
 * other value delegates to the sheet's own CartFreeSampleView.
 */
internal class CartFreeSampleContent(
    private val actionId: Int,
    private val sheet: CartFreeSampleBottomSheet
) : @Composable (() -> Unit) {

    @Composable
    override fun invoke() {
        // The branch is fixed for the object's lifetime because actionId is a constructor value.
        // Every non-zero id, including negative ones, goes to the else branch.
        when (actionId) {
            0 ->
                Column(
                    modifier = Modifier.background(color = Color.White),
                    verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Tapping the icon only dismisses the sheet and posts no fragment result, so a
                    // listener receives nothing on this path. ContentScale.None draws the icon at
                    // its own size.
                    Image(
                        painter = painterResource(id = R.drawable.ic_cross_filled_dark), // ← close icon
                        contentDescription = "close button",
                        modifier = Modifier.composedOnClick(onClick = { sheet.dismiss() }),
                        contentScale = ContentScale.None
                    )
                    Text(
                        text = "Proceed without freebies?",
                        modifier = Modifier.padding(top = 24.dp),
                        style = SwatchTheme.typography().title.copy(color = AppColors.primary)
                    )
                    // The wording switches to plural only when input is above 1: input 1 gives
                    // "You have 1 free gift available" and input 3 gives "3 free gifts". Input 0
                    // also stays singular.
                    Text(
                        text = "You have ${sheet.input} free ${ if (sheet.input > 1) "gifts" else "gift" } available",
                        modifier = Modifier.padding(top = 4.dp),
                        style = SwatchTheme.typography().body.copy(color = AppColors.divider)
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                    // Modifier order matters here. Border and clip come before the click handler,
                    // so the touch ripple is cut to the 2 dp rounded shape. Padding comes after
                    // it, so the padded area is part of the clickable region.
                    Text(
                        text = "Select ${if (sheet.input > 1) "Gifts" else "Gift"}", modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                width = 1.dp,
                                color = AppColors.outline,
                                shape = RoundedCornerShape(2.dp)
                            )
                            .clip(shape = RoundedCornerShape(2.dp))
                            .composedOnClick(onClick = {
                                sheet.parentFragmentManager.setFragmentResult("CartFreeSampleBottomSheet.cta", Bundle().apply {
                                    // The result is posted before dismiss(), so the parent
                                    // fragment manager is read while the sheet is still attached.
                                    // The listener then receives FreeSampleSelected under the
                                    // shared result key.
                                    putParcelable("CartFreeSampleBottomSheet.result",
                                        CartFreeSampleBottomSheet.Result(CartFreeSampleBottomSheet.Action.FreeSampleSelected)
                                    )
                                })
                                sheet.dismiss()
                            })
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        textAlign = TextAlign.Center,
                        style = SwatchTheme.typography().label.copy(color = AppColors.error)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Skip uses the same border, clip, click and padding order as the button
                    // above, but it is filled with AppColors.error and drawn with white text.
                    Text(
                        text = "Skip",
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                width = 1.dp,
                                color = AppColors.error,
                                shape = RoundedCornerShape(2.dp)
                            )
                            .clip(shape = RoundedCornerShape(2.dp))
                            .background(color = AppColors.error)
                            .composedOnClick(onClick = {
                                sheet.parentFragmentManager.setFragmentResult("CartFreeSampleBottomSheet.cta", Bundle().apply {
                                    // This uses the same result key and bundle key as the select
                                    // button and differs only in carrying SkipSelected, so a
                                    // listener tells the two choices apart by the Action alone.
                                    putParcelable("CartFreeSampleBottomSheet.result",
                                        CartFreeSampleBottomSheet.Result(CartFreeSampleBottomSheet.Action.SkipSelected)
                                    )
                                })
                                sheet.dismiss()
                            })
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        textAlign = TextAlign.Center,
                        style = SwatchTheme.typography().label.copy(color = Color.White)
                    )
                }
            else -> sheet.CartFreeSampleView()
        }
    }
}
