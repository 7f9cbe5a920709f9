/*
 * Draws the cart's coupon offers section in Compose and reports every tap to the caller as an
 * ActionBean through the action callback, keeping no state of its own. CouponViewV3 picks one of
 * three layouts from the CouponListItem. With no coupon code it shows a single Apply-coupon row.
 * With a code and couponApplied false it shows a savings message plus an Apply button; otherwise
 * it shows the same message plus Remove. Both coded layouts end with a divider and a
 * View-all-coupons row, and GetMsgTextView draws the message line inside whichever Row calls it.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.coupon

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.model.CouponListItem
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.app.utils.ComposeUtils
import com.fsn.nds.app.utils.compose.noRippleClickable
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

/**
 * Recomposes from the coupon argument alone, so the caller must pass a new CouponListItem after
 * applying or removing a coupon for the layout to change.
 */
@Composable
fun CouponViewV3(coupon: CouponListItem, action: (action: ActionBean) -> Unit) {
        // The heading and the bordered box stack top-down inside fixed 20dp side padding, 24dp top
        // padding and 12dp bottom padding.
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 12.dp),
        ) {
                Text(
                    text = stringResource(id = R.string.coupon_offers),
                    style = SwatchTheme.typography.title,
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                )

                // Box height follows the same empty-code test as the branch below, and the two
                // must stay in step: 48dp holds the single row, 96dp the message row plus the
                // View-all row. A null coupon, a null code and "" all count as empty via the ?: ""
                // fallback, while a code of only spaces does not and gets the 96dp layout. The
                // dotted-border drawable is stretched with FillBounds over the whole box on top of
                // the solid 1dp outline.
                Column(
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(
                            height = (if (TextUtils.isEmpty(coupon.coupon?.couponCode ?: "")) 48 else 96)
                                .dp
                        )
                        .border(
                            width = 1.dp,
                            color = SwatchTheme.colors.outline,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .paint(painterResource(R.drawable.ic_dotted_border), contentScale = ContentScale.FillBounds)
                ) {
                    // Repeats the height test on purpose so content and box size agree; changing
                    // one check without the other clips or leaves gaps.
                    if (TextUtils.isEmpty(coupon.coupon?.couponCode ?: "")) {
                        // The row fills the full 48dp box, so a tap anywhere in it sends
                        // OPEN_COUPON, which carries no coupon because none is available yet.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .padding(horizontal = 12.dp)
                                .fillMaxWidth()
                                .fillMaxHeight()
                                .noRippleClickable { action(ActionBean(ActionBean.ActionTypeBean.OPEN_COUPON)) }
                        ) {
                            // The tint recolours the drawable with the theme icon colour.
                            Image(
                                painter = painterResource(id = R.drawable.ic_offer_percentage),
                                contentDescription = "coupon",
                                modifier = Modifier
                                    .size(24.dp),
                                contentScale = ContentScale.Fit,
                                colorFilter = ColorFilter.tint(color = SwatchTheme.colors.iconTint)
                            )
                            // weight(1f) takes all width left after the two icons, which pushes
                            // the chevron to the far right.
                            Text(
                                text = stringResource(id = R.string.apply_coupon),
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = 8.dp)
                                    .wrapContentHeight(),
                                style = SwatchTheme.typography.body
                            )

                            Image(
                                painter = painterResource(id = R.drawable.ic_chevron_right),
                                contentDescription = "coupon",
                                modifier = Modifier
                                    .size(16.dp),
                                alignment = Alignment.CenterEnd,
                                colorFilter = ColorFilter.tint(color = SwatchTheme.colors.iconTint)
                            )
                        }
                    } else {
                        // Built once before the Available/Applied branch so both rows show the
                        // same text. Only the leading label depends on couponApplied.
                        val annotatedString = buildAnnotatedString {
                            // Only an explicit true gives the "saved" label. A missing coupon
                            // reads as "save".
                            append(if (coupon.coupon?.couponApplied == true) stringResource(id = R.string.saved_label) else stringResource(
                                id = R.string.save
                            ))
                            // Only the amount gets the success colour; the label and the code
                            // around it keep the Text's body style.
                            withStyle(
                                style = SwatchTheme.typography.body.toSpanStyle()
                                    .copy(color = AppColors.success)
                            ) {
                                // A null discount shows 0, and toInt drops any fraction, so a
                                // discount of 149.9 reads as 149 after the rupee sign.
                                append(" \u20B9${coupon.coupon?.discount?.toInt() ?: 0}")
                            }
                            // The code sits in literal double quotes. With a null coupon this
                            // branch is not reached, because the empty-code test above sends it to
                            // the first layout.
                            append(" with \"${coupon.coupon?.couponCode ?: ""}\"")
                        }
                        //Coupon Available state
                        if (coupon.coupon?.couponApplied == false) {
                            // Shown only when couponApplied is false.
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier
                                    .padding(12.dp)
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                            ) {
                                // Same tinted offer icon as the empty-code row, marking a coupon
                                // that can still be applied.
                                Image(
                                    painter = painterResource(id = R.drawable.ic_offer_percentage),
                                    contentDescription = "coupon",
                                    modifier = Modifier
                                        .size(24.dp),
                                    contentScale = ContentScale.Fit,
                                    colorFilter = ColorFilter.tint(color = SwatchTheme.colors.iconTint)
                                )
                                // The Row's own scope is passed in because weight is only defined
                                // on RowScope. The message then fills the space between the icon
                                // and the fixed-width button.
                                GetMsgTextView(annotatedString, this)
                                // Fixed 67x28dp so the button keeps its size however long the
                                // message is. Border and background come before the 6dp top
                                // padding, so they cover the whole box while the padding only
                                // moves the text down inside it.
                                Text(
                                    text = stringResource(id = R.string.apply),
                                    modifier = Modifier
                                        .width(67.dp)
                                        .height(28.dp)
                                        .border(
                                            width = 1.dp, color = SwatchTheme.colors.outline,
                                            shape = RoundedCornerShape(1.dp)
                                        )
                                        .background(
                                            color = SwatchTheme.colors.buttonBackground,
                                            shape = RoundedCornerShape(1.dp)
                                        )
                                        .padding(top = 6.dp)
                                        .noRippleClickable {
                                            // The coupon is passed with the action so the handler
                                            // knows which one to apply.
                                            action(ActionBean(ActionBean.ActionTypeBean.APPLY_COUPON, coupon))
                                        }
                                    ,
                                    style = SwatchTheme.typography.button,
                                    textAlign = TextAlign.Center,
                                )

                            }

                            //Coupon Applied state
                        } else {
                            // Reached when couponApplied is true or the coupon is missing, so that also shows
                            // the Remove action.
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier
                                    .padding(12.dp)
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                            ) {
                                // No colour filter here, so the success icon keeps its own
                                // drawable colours.
                                Image(
                                    painter = painterResource(id = R.drawable.ic_success),
                                    contentDescription = stringResource(id = R.string.coupon_label),
                                    modifier = Modifier
                                        .size(24.dp),
                                    contentScale = ContentScale.Fit
                                )

                                // Same message and weighting as the Available row. The 64dp Remove
                                // label gets the leftover width after it.
                                GetMsgTextView(annotatedString, this)
                                // Remove uses the accent colour instead of a bordered button, and
                                // its width is fixed so a long message ellipsizes instead of
                                // squeezing it.
                                Text(
                                    text = stringResource(id = R.string.remove),
                                    modifier = Modifier
                                        .width(64.dp)
                                        .wrapContentHeight()
                                        .noRippleClickable {
                                            // The current coupon is sent with REMOVE_COUPON so the
                                            // handler can identify what to take off.
                                            action(ActionBean(ActionBean.ActionTypeBean.REMOVE_COUPON, coupon))
                                        },
                                    style = SwatchTheme.typography.button.copy(
                                        color = SwatchTheme.colors.accent
                                    ),
                                )
                            }
                        }
                        //View All Coupons
                        HorizontalDivider(
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp))
                        // This Row has no fillMaxWidth, so only the text and chevron width, not
                        // the full line, reacts to taps. It sends the same OPEN_COUPON action as
                        // the empty-code row.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .noRippleClickable { action(ActionBean(ActionBean.ActionTypeBean.OPEN_COUPON)) }
                        ) {
                            Text(
                                text = stringResource(R.string.view_all_coupons),
                                modifier = Modifier
                                    .padding(start = 12.dp, top = 12.dp, end = 8.dp, bottom = 12.dp)
                                    .wrapContentWidth()
                                    .wrapContentHeight(),
                                style = SwatchTheme.typography.body
                            )

                            // Unlike the chevron in the empty-code row, this one is not tinted and
                            // uses the 16dp-specific drawable.
                            Image(
                                painter = painterResource(id = R.drawable.ic_chevron_right_16dp),
                                contentDescription = stringResource(id = R.string.coupon_label),
                                modifier = Modifier
                                    .size(16.dp),
                                alignment = Alignment.CenterEnd
                            )

                        }
                    }
                }
        }
}

/**
 * Takes the caller's RowScope as a plain parameter rather than as a receiver, and brings it in
 * with with(rowScope) to reach weight.
 */
@Composable
fun GetMsgTextView(text: AnnotatedString, rowScope: RowScope){
    // Capped at one line with an ellipsis, so a long coupon code trims the end of the message
    // instead of growing the row beyond the box height.
    Text(
        text = text,
        modifier = with(rowScope) { Modifier.weight(1f) }
            .padding(start = 8.dp)
            .wrapContentHeight(),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = SwatchTheme.typography.body,
    )
}
