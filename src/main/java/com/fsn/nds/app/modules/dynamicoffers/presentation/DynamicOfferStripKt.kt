/*
 * Renders one dynamic-offer strip in Compose. The strip is a stretched background bar holding the
 * offer's title, a collapsible description and a status badge, with a 72dp image-and-timer badge
 * overlapping the bar's left edge. DynamicOfferStripView derives a CouponResult from four inputs:
 * the offer's expiry flag, the countdown's expired LiveData, the applied flag and the offer type.
 * That result drives OfferStatusView and decides whether the view-products action appears.
 * OfferImageTimerView starts the countdown on the same CountdownViewModel whose expiry the strip
 * observes, so one instance must be passed through. Taps reach the caller as SeeDetail or
 * ViewProduct through callback.
 */
package com.fsn.nds.app.modules.dynamicoffers.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fsn.nds.R
import com.fsn.nds.app.modules.dynamicoffers.model.Offer
import com.fsn.nds.app.ui.commonviews.HorizontalSpacer
import com.fsn.nds.app.ui.commonviews.NfCollapsedActionTextView
import com.fsn.nds.app.ui.commonviews.VerticalSpacer
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.app.ui.utils.composedOnClick
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

import kotlinx.coroutines.launch

/**
 * View offering contains tittle, subtitle and time left details to the user
 *
 * @param callback To perform the user action on the offer options
 * @param offerDetails Dynamic offer response object which includes all relevant sub object
 * @param isApplied Flag differentiate Offer with Applied States
 * @param bgColor Color of the view products action text
 * @param countdownViewModel Provides the countdown text and the expiry state of the offer
 *
 */
@Composable
fun DynamicOfferStripView(
    callback: (Offer, OfferAction) -> Unit,
    offerDetails: Offer,
    isApplied: Boolean = false,
    bgColor: Color = SwatchTheme.colors().surfaceColor,
    countdownViewModel: CountdownViewModel,
) {
    // observeAsState without an initial value yields null until the LiveData emits, and the `!=
    // true` check below treats that null as not yet expired.
    val timerFinished by countdownViewModel.isExpiredLiveData.observeAsState()
    // An ended offer or countdown is always shown as expired; unknown offer types too
    val couponResult: CouponResult =
        if (!offerDetails.isExpired && timerFinished != true) {
            // Applied takes priority over the offer type, so an applied offer never shows a code
            // or the no-code badge.
            if (isApplied) {
                CouponResult.Applied()
            } else {
                val offerType = offerDetails.type
                // The type match ignores case, so "OFFER" and "Coupon" select the same branches as
                // their lowercase forms.
                if (offerType.equals("offer", ignoreCase = true)) {
                    CouponResult.NoCodeRequired()
                } else if (offerType.equals("coupon", ignoreCase = true)) {
                    // A coupon without a code still gets the CouponCode status, carrying an empty
                    // string.
                    CouponResult.CouponCode(offerDetails.couponCode ?: "")
                } else {
                    CouponResult.Expired()
                }
            }
        } else {
            CouponResult.Expired()
        }
    Box(modifier = Modifier.fillMaxSize()) {
        // The 72dp minimum height matches the timer badge's size. The 36dp start padding is half
        // of 72, so the badge sits half outside and half over the bar.
        Box(
            modifier = Modifier
                .heightIn(min = 72.dp)
                .align(alignment = Alignment.CenterStart)
                .padding(start = 36.dp)
        ) {
            // matchParentSize makes the drawable follow the Row's measured size without taking
            // part in that measurement. FillBounds then stretches it to any text height.
            Image(
                painter = painterResource(id = R.drawable.bg_offer_floating_bar),
                modifier = Modifier
                    .matchParentSize()
                    .align(Alignment.CenterEnd),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            // IntrinsicSize.Min fixes the Row's height to its children's minimum intrinsic height.
            // This lets both children use fillMaxHeight, so the status column can push the action
            // text down to the bottom edge.
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the text all width left after the status column. The 44dp start
                // padding clears the badge's overlap: 36dp outside the bar leaves 36dp inside,
                // plus an 8dp gap.
                OfferDetailsTextView(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .padding(top = 12.dp, bottom = 12.dp, start = 44.dp, end = 8.dp),
                    title = offerDetails.title.orEmpty(),
                    description = offerDetails.description.orEmpty(),
                    seeDetailsClicked = {
                        callback(offerDetails, OfferAction.SeeDetail)
                    },
                )
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentWidth()
                        .padding(end = 8.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.End,
                ) {
                    OfferStatusView(
                        status = couponResult,
                        modifier = Modifier.padding(top = 1.dp)
                    )
                    // The weighted spacer absorbs the column's free height, keeping the badge at
                    // the top and the view-products text at the bottom.
                    Spacer(modifier = Modifier.weight(1f))

                    // isViewProducts is nullable, so null hides the action just as false does. An
                    // expired status also hides it, including the case where only the countdown
                    // has finished.
                    if (offerDetails.isViewProducts == true && couponResult !is CouponResult.Expired) {
                        Text(
                            stringResource(R.string.view_products),
                            style = SwatchTheme.typography().buttonStyle.copy(color = bgColor),
                            modifier = Modifier
                                .padding(bottom = 12.dp)
                                .composedOnClick {
                                    callback(offerDetails, OfferAction.ViewProduct)
                                },
                        )
                    }
                }
            }
        }

        // Declared after the bar so it is drawn on top of it. An offer without an expiry timestamp
        // passes 0 to the countdown.
        OfferImageTimerView(
            expiryTimestamp = offerDetails.expiryTimestamp ?: 0,
            modifier = Modifier.align(Alignment.CenterStart),
            countdownViewModel = countdownViewModel
        )
    }
}

@Composable
fun OfferDetailsTextView(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    seeDetailsClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title is cut to two lines with an ellipsis, so long titles can't push the
        // description out of the bar.
        Text(
            title,
            style = SwatchTheme.typography().titleStyle.copy(
                color = SwatchTheme.colors().titleColor
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        // The description is shown collapsed, with a trailing "... see details" span. Tapping the
        // span calls seeDetailsClicked, which the strip maps to OfferAction.SeeDetail.
        NfCollapsedActionTextView(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 32.dp),
            text = description,
            style = SwatchTheme.typography().descriptionStyle.copy(
                color = SwatchTheme.colors().secondaryColor
            ),
            endClickableText = "... see details",
            endClickableStyle = SwatchTheme.typography().titleStyle.copy(
                color = SwatchTheme.colors().secondaryColor
            ).toSpanStyle(),
            textAlign = TextAlign.Start,
            onClicked = seeDetailsClicked
        )
    }
}


@Composable
fun OfferImageTimerView(
    modifier: Modifier = Modifier,
    expiryTimestamp: Long,
    countdownViewModel: CountdownViewModel
) {
    // Keyed on Unit, the countdown starts once when this view enters composition; a later change
    // of expiryTimestamp does not restart it. The inner launch runs in the effect's scope and is
    // cancelled when the view leaves composition.
    LaunchedEffect(key1 = Unit) {
        launch {
            countdownViewModel.startCountdown(expiryTimestamp)
        }
    }
    // Recomposes the timer text each time the view model emits a new time string.
    val timeState by countdownViewModel.timeStateFlow.collectAsState()
    Box(
        modifier = modifier
            .size(72.dp),
        contentAlignment = Alignment.Center
    ) {
        // Drawn first in the centred 72dp box, so the offer image and timer column sit over it.
        Image(
            painter = painterResource(R.drawable.offer_img_bg),
            contentDescription = "Offer Image background",

        )
        Column(
            modifier = Modifier.width(72.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.dynamic_offer_placeholder),
                modifier = Modifier.size(32.dp),
                contentDescription = "Offer Image",
            )
            VerticalSpacer(height = 4.dp)
            Text(
                text = timeState,
                textAlign = TextAlign.Center,
                style = SwatchTheme.typography().timerStyle.copy(color = AppColors.hint),
            )
        }
    }
}

@Composable
fun OfferStatusView(modifier: Modifier = Modifier, status: CouponResult) {
    // These when expressions have no else branch, so a new CouponResult subtype must be added to
    // both this mapping and the text colour below before the code compiles.
    val background: Color = when (status) {
        is CouponResult.NoCodeRequired, is CouponResult.CouponCode -> SwatchTheme.colors().couponColor
        is CouponResult.Applied -> SwatchTheme.colors().appliedColor
        is CouponResult.Expired -> SwatchTheme.colors().expiredColor
    }

    val textColor: Color = when (status) {
        is CouponResult.NoCodeRequired, is CouponResult.CouponCode -> SwatchTheme.colors().highlightColor
        is CouponResult.Applied -> AppColors.background
        is CouponResult.Expired -> SwatchTheme.colors().secondaryColor
    }
    // Only the bottom corners are rounded, so the badge's top edge stays square against the top of
    // the bar.
    val shape = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 0.dp,
        bottomEnd = 8.dp,
        bottomStart = 8.dp
    )

    // The background is applied before widthIn and padding, so it fills the whole capped, padded
    // badge. The clip uses the same shape so content stays inside the rounded corners.
    Box(
        modifier = modifier
            .background(
                color = background,
                shape = shape

            )
            .widthIn(max = 140.dp)
            .clip(shape)
            .padding(vertical = 4.dp, horizontal = 8.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the Applied status gets the check icon and its 5dp gap before the text.
            if (status is CouponResult.Applied) {
                Image(
                    painter = painterResource(id = R.drawable.ic_check_green_12),
                    contentDescription = null
                )
                HorizontalSpacer(width = 5.dp)
            }
            // The status text stays on one line and is ellipsized once the badge reaches its 140dp
            // width cap.
            Text(
                text = status.text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SwatchTheme.typography().statusStyle.copy(
                    color = textColor
                )
            )
        }
    }
}
