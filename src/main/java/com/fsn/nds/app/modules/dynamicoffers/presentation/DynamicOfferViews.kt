/*
 * Compose pieces for a dynamic offer popup: a header with stretched background art, a dismiss
 * icon, title and subtitle; a layered placeholder image; a dashed coupon box that reports its text
 * layout to the caller; and a countdown footer. Countdown values live in CountdownViewModel.
 * TimerView reads its three LiveData streams and starts the countdown once it enters composition.
 * OfferTimerBottomView wraps TimerView under an "Expires in" label, and TimerView lays out
 * TimerCell boxes split by colons.
 */
package com.fsn.nds.app.modules.dynamicoffers.presentation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.app.ui.commonviews.VerticalSpacer
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.app.ui.utils.composedOnClick
import com.fsn.nds.app.ui.utils.customDashedBorder
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

@Composable
internal fun OfferDetailTopView(
    title: String,
    subtitle: String,
    @DrawableRes iconRes: Int,
    onDismissCtaClicked: () -> Unit
) {
    // The background image uses matchParentSize, so the Column alone sets the Box size and the
    // image stretches to cover it.
    Box(contentAlignment = Alignment.Center) {
        // Background Image
        Image(
            painter = painterResource(id = R.drawable.dynamic_coupon_bg),
            contentDescription = "",
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds // Stretches the image to fill the whole box
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            VerticalSpacer(height = 16.dp)
            // align(Alignment.End) with 16dp end padding pins the icon to the top-right, and a
            // click only forwards to onDismissCtaClicked.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = "Cross Icon",
                modifier = Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.End)
                    .composedOnClick(onClick = { onDismissCtaClicked.invoke() })
            )
            // The title is capped at 2 lines and the subtitle at 3, both ending in an ellipsis, so
            // long server text cannot grow the header without limit.
            Text(
                modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp),
                text = title,
                style = SwatchTheme.typography.titleStyle.copy(color = SwatchTheme.colors.titleText),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            Text(
                modifier = Modifier.padding(start = 12.dp, top = 4.dp, end = 12.dp),
                text = subtitle,
                style = SwatchTheme.typography.subtitleStyle.copy(color = SwatchTheme.colors.subtitleText),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            VerticalSpacer(height = 34.dp)
        }
    }
}

@Composable
internal fun OfferHeaderImage(modifier: Modifier = Modifier) {
    // Both images are centered, and the second is drawn over the first at a fixed 56dp whatever
    // the size of the background image.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(id = R.drawable.offer_img_bg),
            contentDescription = "Offer Image background",
        )
        Image(
            painter = painterResource(id = R.drawable.dynamic_coupon_popup_placeholder),
            contentDescription = "Offer Image background",
            modifier = Modifier.size(56.dp)
        )
    }
}

/**
 * onTextMultilineChanged receives the TextLayoutResult from each text layout pass, so the caller
 * can read line count or overflow and adapt its own layout. The text is capped at 2 lines.
 */
@Composable
internal fun OfferInfoView(modifier: Modifier = Modifier, offerValue: String, onTextMultilineChanged: (multiline: TextLayoutResult?) -> Unit) {
    // Order matters here. The 7dp horizontal padding sits outside the background, so it stays
    // unpainted. The width is at least 154dp even for short offers. Fill and dashed border both
    // use a 4dp corner so their outlines match.
    // The border is drawn in pixels.
    val density = LocalDensity.current
    val offerCoupon = modifier
        .padding(horizontal = 7.dp)
        .wrapContentWidth()
        .widthIn(min = 154.dp)
        .background(SwatchTheme.colors.offerBackground, shape = RoundedCornerShape(4.dp))
        .customDashedBorder(
            color = SwatchTheme.colors.dashedBorder,
            strokeWidth = with(density) { 1.dp.toPx() },
            cornerRadius = with(density) { 4.dp.toPx() },
            dashLengths = floatArrayOf(7f, 7f)
        )
    // This padding comes after the border in the chain, so it pads the text inside the dashed
    // outline rather than widening the gap outside it.
    Box(
        modifier = offerCoupon.padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        // With wrapContentWidth and a 154dp minimum, a short offer still gets a 154dp coupon, and
        // longer text widens the box up to the space it is given.
        Text(
            text = offerValue,
            textAlign = TextAlign.Center,
            maxLines = 2,
            onTextLayout = { onTextMultilineChanged(it) },
            style = SwatchTheme.typography.infoStyle.copy(color = AppColors.background)
        )
    }
}

@Composable
internal fun OfferTimerBottomView(
    modifier: Modifier = Modifier,
    countdownViewModel: CountdownViewModel,
    endTimeSeconds: Long,
    showHours: Boolean,
    largeGap: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // largeGap picks a 38dp top gap instead of 26dp, so callers can shift the timer block
        // down.
        VerticalSpacer(height = if (largeGap) 38.dp else 26.dp)
        Text(
            text = "Expires in",
            style = SwatchTheme.typography.expiresStyle.copy(
                color = SwatchTheme.colors.subtitleText
            )
        )
        VerticalSpacer(height = 4.dp)
        TimerView(countdownViewModel, endTimeSeconds, showHours)
    }
}

@Composable
internal fun TimerCell(modifier: Modifier = Modifier, value: String, label: String) {
    // The value box and the label share a Box aligned to the bottom center. The value box keeps
    // 6dp of bottom padding outside its background, so the 26dp-wide label sits over its lower
    // edge.
    Box(contentAlignment = Alignment.BottomCenter) {
        // The background comes after the outer padding and before the inner padding. The fill
        // covers a 40dp square, and the digits start 10dp from its left and 6dp from its top.
        Text(
            modifier = modifier
                .padding(bottom = 6.dp)
                .size(40.dp)
                .background(SwatchTheme.colors.timerBackground, shape = RoundedCornerShape(4.dp))
                .padding(start = 10.dp, top = 6.dp)
                .clip(shape = RoundedCornerShape(4.dp)),
            text = value,
            style = SwatchTheme.typography.timerValueStyle.copy(color = SwatchTheme.colors.timerText)
        )

        Text(
            modifier = Modifier
                .width(26.dp)
                .background(SwatchTheme.colors.labelBackground, shape = RoundedCornerShape(4.dp))
                .clip(shape = RoundedCornerShape(4.dp))
                .padding(start = 4.dp, end = 4.dp, bottom = 2.dp),
            text = label,
            textAlign = TextAlign.Center,
            style = SwatchTheme.typography.timerLabelStyle.copy(
                color = SwatchTheme.colors.subtitleText,
            )
        )
    }
}

@Composable
internal fun TimerView(
    countdownViewModel: CountdownViewModel,
    endTimeSeconds: Long,
    showHours: Boolean
) {
    // observeAsState starts at null before the first emission, which is why each cell falls back
    // to "00".
    val seconds by countdownViewModel.secondsLiveData.observeAsState()
    val minutes by countdownViewModel.minutesLiveData.observeAsState()
    val hours by countdownViewModel.hoursLiveData.observeAsState()

    // Start countdown when composable enters the screen
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once per entry into composition. A later change to
        // endTimeSeconds or showHours does not restart the countdown. showHours is set before
        // startCountdown so the view model already has it when the countdown begins.
        countdownViewModel.showHours = showHours
        countdownViewModel.startCountdown(endTimeSeconds)
    }

    // UI Layout
    Row(verticalAlignment = Alignment.CenterVertically) {
        // With showHours false, both the hour cell and its colon are left out, so only minutes and
        // seconds appear.
        if (showHours) {
            TimerCell(value = hours ?: "00", label = "hr")
            // The 14dp bottom padding raises the colon to line up with the value boxes rather than
            // the labels below them.
            Text(
                modifier = Modifier.padding(start = 2.dp, end = 2.dp, bottom = 14.dp),
                text = ":",
                style = SwatchTheme.typography.separatorStyle.copy(color = SwatchTheme.colors.timerText)
            )
        }
        TimerCell(value = minutes ?: "00", label = "min")
        Text(
            modifier = Modifier.padding(start = 2.dp, end = 2.dp, bottom = 14.dp),
            text = ":",
            style = SwatchTheme.typography.separatorStyle.copy(color = SwatchTheme.colors.timerText)
        )
        TimerCell(value = seconds ?: "00", label = "sec")
    }
}
