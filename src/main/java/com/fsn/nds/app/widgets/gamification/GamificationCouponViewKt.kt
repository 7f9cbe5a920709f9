/*
 * Renders a three-slot welcome-reward coupon strip in Jetpack Compose, in two layouts, driven by a
 * CouponDataSource and its gamification config. Each entry point may first hide itself for
 * returning logged-in users. It then derives a slot position from guest status, remaining time and
 * the stored status or id, looks up the matching coupon detail, and turns the position into three
 * assets with buildCouponItems. Per slot, the assets choose an availed badge, a locked or
 * unavailable image, or an animated Lottie slot, and a text row shows either the fallback message
 * or the coupon's description and name beside a copy or login button. The V2 layout keeps the
 * selected coupon, pointer position and animation-completed flag in remembered state handed to its
 * click actions, while the older layout recomputes its detail on each composition. Both query the
 * GamificationEvent callback during composition, and its Boolean answer feeds the Lottie autoplay
 * and start-progress arguments.
 */
package com.fsn.nds.app.widgets.gamification

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fsn.nds.R
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.modules.authentication.v2.viewmodel.CouponDataSource
import com.fsn.nds.app.objects.RemoteConfig.CouponGamificationConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.ui.commonviews.NfLottieAnimationView
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.app.ui.utils.AsyncSvgImageView
import com.fsn.nds.app.ui.utils.parseColor
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import com.fsn.nds.infrastructure.swatch.local.compose.typography.TypographyTokens

/**
 * Newer layout. Inside one Box it stacks a bordered white card, a pointer arrow, a gradient text
 * row and the row of coupon slots, the last painted on top because later Box children draw over
 * earlier ones. The remembered states selectedCoupon, arrowPosition and hasAnimationCompleted are
 * read by the text row and arrow and handed to the slot click actions. callback is invoked during
 * composition in the Lottie slot, not only on events, so it runs again on every recomposition of
 * that slot.
 */
@Composable
fun GamificationCouponComponentV2(
    interactionLocation: String,
    userDataViewModel: CouponDataSource,
    onClick: () -> Unit = {},
    callback: (GamificationEvent) -> Boolean
) {
    // observeAsState subscribes this composable to the LiveData, so each new UPS emission
    // recomposes it; value is null until the first emission.
    val upsStatus = userDataViewModel.upsApiCompletedLiveData.observeAsState().value
    // consume() is called on every composition that sees a non-null wrapper; isUpsStatus stays
    // null when nothing was emitted, and only an explicit false can hide the strip below.
    val isUpsStatus = upsStatus?.consume()
    val context = LocalContext.current
    // Guest status is read from the User singleton on each composition and decides the -2
    // position, the button label and the guest lookup in the Lottie slot.
    val isGuestUser = User.getInstance(context).isGuestUser()
    // Returning logged-in users are hidden when the UPS result is false
    if (!isGuestUser && !User.getInstance(context).isNewUser() && isUpsStatus == false) return
    // Any positive remainingTime counts as a running wait; zero or negative enables the copy/login
    // button and puts a Lottie asset in the current slot.
    val hasRemainingTime = userDataViewModel.remainingTime > 0

    // couponId is the slot position used below: -2 for guests; during a wait, the slot after
    // couponStatus (null counts as 0), so couponStatus 1 gives 2; otherwise the stored couponId,
    // with null read as 0. Values other than -2, 0, 1 and 2 fall into the else branches of
    // buildCouponItems and GetPointerArrowImage, which treat them like the first slot.
    val couponId = if (isGuestUser) -2 else {if (hasRemainingTime) (userDataViewModel.couponStatus ?: 0) + 1 else userDataViewModel.couponId ?: 0}
    // remember has no key, so the detail looked up on first composition is kept even if couponId
    // changes later; only writes to this state replace it.
    val selectedCoupon =
        remember { mutableStateOf(userDataViewModel.findCouponDetail(userDataViewModel.gamificationConfig?.couponMapping, couponId)) }


    // Rebuilt on every composition and always three entries; buildCouponItems decides which slot
    // gets which asset.
    val couponItems =
        buildCouponItems(couponId, userDataViewModel.gamificationConfig?.assetConfig, hasRemainingTime)

    // Outer container
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Shows the configured header, or "Welcome Reward" when the config or its headerText is
        // null.
        GetHeaderText(userDataViewModel = userDataViewModel)
        // The 24dp gap separates the header from the stacked card area below.
        Spacer(modifier = Modifier.height(24.dp))

        // The first colour tints the top of the text-row gradient and the pointer arrow, the
        // second the bottom of the gradient; each falls back to its own constant when the list is
        // null or too short, so a one-entry list still yields a pair.
        val backgroundColors = userDataViewModel.gamificationConfig?.assetConfig?.backgroundColors
        val colors = Pair(
            backgroundColors?.takeIf { it.isNotEmpty() }?.get(0)?.let { it.parseColor() } ?: Color(0x14947CFA),
            backgroundColors?.takeIf { it.size > 1 }?.get(1)?.let { it.parseColor() } ?: Color(0x14FFFFFF)
        )

        // Children are layered, not laid out in sequence: card, arrow, text column and slot row
        // all start at the Box top and are shifted only by their own top padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The 30dp top padding comes before background and border, so the white bordered card
            // covers only the lower 70dp of its 100dp height, and the 64dp slot row overlaps its
            // top edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .padding(top = 30.dp)
                    .background(Color.White, RoundedCornerShape(8.dp))
                    .border(
                        width = 1.dp,
                        color = SwatchTheme.colors.neutralSecondary,
                        shape = RoundedCornerShape(8.dp)
                    ),
            )

            // Initialised from couponId once; like selectedCoupon it ignores later couponId
            // changes, and in the shown code it is handed only to LockedStateClickAction.
            val arrowPosition = remember { mutableStateOf(couponId) }

            // Starts false. While false, the text row shows description and name with the copy
            // button; once true it shows the locked text when the coupon has one and hides the
            // button. In the shown code only LockedStateClickAction receives it.
            val hasAnimationCompleted = remember {

                mutableStateOf(false)
            }

            // Reading the state here subscribes this composable, so a new arrowPosition moves the
            // pointer on the next recomposition.
            GetPointerArrowImage(
                arrowPosition = arrowPosition.getIntValueFromState(),
                colors.first
            )

            // The 80dp top padding places this row just under the pointer, which starts at 72dp;
            // white is painted behind the row so the gradient is drawn over white rather than over
            // the card below.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 80.dp)
                    .background(color = Color.White)
                    .align(Alignment.TopStart)
            ) {
                // Gradient row with the offer text and the copy button
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp)
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(
                                    colors.first,
                                    colors.second
                                )
                            ),
                            RoundedCornerShape(2.dp)
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Traced for description "Flat 10%" and name "WELCOME": during a wait only the
                    // fallback message; before completion "Flat 10% - " bold plus "WELCOME"
                    // regular; after completion the locked text alone if set, else "Flat 10% - "
                    // with no name. Missing fields become empty strings, so a null detail yields
                    // just " - ".
                    val annotatedText = buildAnnotatedString {
                        withStyle(
                            SwatchTheme.typography.bodyBold.copy(color = AppColors.primary).toSpanStyle()
                        ) {
                            if (hasRemainingTime) {
                                append(userDataViewModel.gamificationConfig?.fallbackMessage.orEmpty())
                            } else if (hasAnimationCompleted.value &&
                                !TextUtils.isEmpty(selectedCoupon.value?.lockedCouponText)
                            ) {
                                // The emptiness check reads selectedCoupon.value directly and this
                                // line reads the same value through getCouponDetailFromState.
                                append(getCouponDetailFromState(selectedCoupon)?.lockedCouponText.orEmpty())
                            } else {
                                append(
                                    getCouponDetailFromState(selectedCoupon)?.couponDescription.orEmpty() + " - "
                                )
                            }
                        }

                        if (!hasRemainingTime) {
                            withStyle(
                                SwatchTheme.typography.bodyRegular.copy(color = AppColors.primary).toSpanStyle()
                            ) {
                                // The name span is added only before completion, so the completed
                                // state never shows the coupon name.
                                if (!hasAnimationCompleted.value) append(getCouponDetailFromState(selectedCoupon)?.couponName.orEmpty())
                            }
                        }
                    }

                    // weight(2f) gives the text all width left after the button and spacers; it
                    // wraps to at most two lines, then ends with an ellipsis.
                    Text(
                        text = annotatedText,
                        modifier = Modifier.weight(2f).padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                        textAlign = TextAlign.Start,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )

                    // The button exists only while no wait is running and the animation has not
                    // completed.
                    if (!hasRemainingTime && !hasAnimationCompleted.value) {
                        Spacer(modifier = Modifier.width(12.dp))
                        // Labelled "Copy Code" for logged-in users and "Login" for guests, on a
                        // 32dp-high filled background.
                        Text(
                            text = if (isGuestUser.not()) "Copy Code" else "Login",
                            modifier = Modifier
                                .height(32.dp)
                                .background(
                                    color = SwatchTheme.colors.buttonColor,
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                                .clickable(
                                    onClick = remember(
                                        isGuestUser.not(),
                                        selectedCoupon,
                                        interactionLocation,
                                        couponId,
                                        callback
                                    ) {
                                        // remember rebuilds this handler only when one of its keys
                                        // changes. selectedCoupon is keyed as the state holder,
                                        // whose identity stays fixed, so new coupon values do not
                                        // rebuild it; the holder, not its current value, is passed
                                        // in.
                                        CouponCopyClickAction(
                                            isLoggedIn = isGuestUser.not(),
                                            interactionLocation = interactionLocation,
                                            couponId = couponId,
                                            callback = { callback(it) },
                                            selectedCoupon = selectedCoupon
                                        )
                                    }
                                ),
                            style = SwatchTheme.typography.paragraphBold.copy(color = Color.White)
                        )
                    }

                    // Trailing 16dp gap matching the text's 16dp start padding.
                    Spacer(modifier = Modifier.width(16.dp))
                }
            }

            // Coupon items
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                // Each slot gets its position 0 to 2, used for its order label, its click action
                // and its coupon lookup.
                couponItems.forEach { item ->
                    val index = couponItems.indexOf(item)
                    // Image and Lottie slots are clickable and carry an order label; Static slots
                    // show the availed badge and take no clicks; any other asset type draws
                    // nothing.
                    when (item) {
                        is GamificationAsset.ImageAsset -> {
                            // LockedStateClickAction is called during composition and its result
                            // becomes the click handler; it is handed the three remembered states
                            // that the text row and pointer read.
                            Box(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .height(64.dp)
                                    .clickable(
                                        onClick = LockedStateClickAction(
                                            index,
                                            userDataViewModel,
                                            couponId,
                                            interactionLocation,
                                            hasAnimationCompleted,
                                            arrowPosition,
                                            selectedCoupon
                                        )
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                // The offer icon with lock
                                getOrderText(index)
                                // The 16dp lock sits over the top-right corner of the 64dp frame,
                                // above the order circle.
                                Image(
                                    painter = painterResource(id = R.drawable.ic_lock),
                                    contentDescription = "locked",
                                    modifier = Modifier
                                        .size(16.dp)
                                        .align(Alignment.TopEnd),
                                )

                                // Offer bubble text
                                val detailByIndex =
                                    userDataViewModel.findCouponDetail(
                                        userDataViewModel.gamificationConfig?.couponMapping,
                                        couponItems.indexOf(item)
                                    )
                                // The bubble is drawn only when the detail for this position has
                                // non-empty offerBubbleText, aligned to the bottom of the 64dp
                                // frame.
                                if (!detailByIndex?.offerBubbleText.isNullOrEmpty()) {
                                    // buildOfferBubbleText bolds the part before " off"; fontSize
                                    // 8.sp is passed separately from the style.
                                    Text(
                                        buildOfferBubbleText(
                                            detailByIndex?.offerBubbleText.orEmpty()
                                        ),
                                        modifier = Modifier
                                            .wrapContentSize()
                                            .align(Alignment.BottomCenter)
                                            .background(
                                                SwatchTheme.colors.primary,
                                                RoundedCornerShape(4.dp)
                                            )
                                            .padding(horizontal = 7.dp, vertical = 2.dp),
                                        fontSize = 8.sp,
                                        textAlign = TextAlign.Center,
                                        maxLines = 1,
                                        style = SwatchTheme.typography.bodyBold.copy(color = SwatchTheme.colors.primaryOnColor)
                                    )
                                }
                            }
                        }

                        is GamificationAsset.LottieAsset -> {
                            // Same clickable frame as the image slot; buildCouponItems puts a
                            // Lottie asset only in the current slot and only when no wait is
                            // running.
                            Box(
                                modifier =
                                Modifier
                                    .wrapContentWidth()
                                    .height(64.dp)
                                    .clickable(
                                        onClick = LockedStateClickAction(
                                            index,
                                            userDataViewModel,
                                            couponId,
                                            interactionLocation,
                                            hasAnimationCompleted,
                                            arrowPosition,
                                            selectedCoupon
                                        )
                                    ),
                                contentAlignment = Alignment.Center
                            ) {

                                // The order label is drawn first and the 56dp Lottie, scaled to
                                // 0.8, is drawn over it.
                                getOrderText(index)
                                // Held per slot in composition, so it is lost when the slot leaves
                                // composition and starts false again when it returns.
                                val isAnimationRunning = remember { mutableStateOf(false) }

                                // onGloballyPositioned runs after any layout that may have moved
                                // this node. isAnimationRunning lets onClick fire once while the
                                // item stays attached, like the one-shot guard in
                                // UnlockedCouponComponent. callback(GamificationEvent.Accepted) is
                                // invoked twice on every recomposition, once each for isPlaying
                                // and isFinished. Its result stops playback and selects the
                                // finished progress provider.
                                NfLottieAnimationView(
                                    rawRes = R.raw.shine,
                                    modifier = Modifier
                                        .size(56.dp)
                                        .scale(0.8f)
                                        .onGloballyPositioned { coordinates ->
                                            if (coordinates.isAttached) {
                                                if (!isAnimationRunning.value) {
                                                    isAnimationRunning.value = true
                                                    // onClick is this component's own parameter, empty
                                                    // by default, so the caller is notified on first
                                                    // placement without any tap.
                                                    onClick()
                                                }
                                            } else {
                                                // Stop Lottie when view is detached (removed from composition)
                                                isAnimationRunning.value = false
                                            }

                                        },
                                    finishRequestOnComplete = Int.MAX_VALUE,
                                    initialAutoPlay = isAnimationRunning.value && !callback(GamificationEvent.Accepted),
                                    onStart = if (callback(GamificationEvent.Accepted)) { { 1f } } else if (!isAnimationRunning.value) { { 0f } } else null,
                                )
                                // Unlike the image slot, guests look up detail -2 here, read
                                // through the application context's User rather than LocalContext;
                                // logged-in users use the slot position.
                                val detailByIndex =
                                    userDataViewModel.findCouponDetail(
                                        userDataViewModel.gamificationConfig?.couponMapping,
                                        if (User.getInstance(NDSApplication.getAppContext()).isGuestUser()) -2 else couponItems.indexOf(item)
                                    )
                                if (!detailByIndex?.offerBubbleText.isNullOrEmpty()) {
                                    // Same bubble styling as the image slot.
                                    Text(
                                        buildOfferBubbleText(detailByIndex?.offerBubbleText.orEmpty()),
                                        modifier = Modifier
                                            .wrapContentSize()
                                            .align(Alignment.BottomCenter)
                                            .background(
                                                SwatchTheme.colors.primary,
                                                RoundedCornerShape(4.dp)
                                            )
                                            .padding(horizontal = 7.dp, vertical = 2.dp),
                                        fontSize = 8.sp,
                                        textAlign = TextAlign.Center,
                                        maxLines = 1,
                                        style = SwatchTheme.typography.bodyBold.copy(color = SwatchTheme.colors.primaryOnColor)
                                    )
                                }
                            }
                        }

                        is GamificationAsset.StaticAsset -> {
                            // Fixed 56x64 frame: the circle is at the top and the "Availed" label
                            // at the bottom.
                            Box(
                                modifier = Modifier
                                    .width(56.dp)
                                    .height(64.dp)
                            ) {

                                // Outer 56dp circle with a 2dp primary ring and white fill,
                                // holding the filled tick disc.
                                Box(
                                    modifier = Modifier
                                        .clip(CircleShape)
                                        .size(56.dp)
                                        .border(
                                            2.dp,
                                            SwatchTheme.colors.primary,
                                            CircleShape
                                        )
                                        .background(Color.White, CircleShape)
                                        .align(Alignment.TopCenter),

                                    ) {
                                    // 32dp primary disc centred in the circle.
                                    Box(
                                        modifier = Modifier
                                            .background(
                                                SwatchTheme.colors.primary,
                                                CircleShape
                                            )
                                            .size(32.dp)
                                            .align(Alignment.Center),
                                    ) {
                                        // The tick is tinted with primaryOnColor so it reads
                                        // against the primary disc.
                                        Image(
                                            painter = painterResource(id = R.drawable.ic_nykaa_tv_tick),
                                            contentDescription = "Availed",
                                            modifier = Modifier
                                                .size(16.dp)
                                                .align(Alignment.Center),
                                            colorFilter = ColorFilter.tint(SwatchTheme.colors.primaryOnColor),
                                        )
                                    }

                                }

                                // "Availed" text
                                Text(
                                    text = "Availed",
                                    modifier = Modifier
                                        .wrapContentSize()
                                        .align(Alignment.BottomCenter)
                                        .background(
                                            SwatchTheme.colors.primary,
                                            RoundedCornerShape(4.dp)
                                        )
                                        .padding(horizontal = 7.dp, vertical = 2.dp),
                                    fontSize = 8.sp,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center,
                                    maxLines = 1,
                                    style = SwatchTheme.typography.bodyBold.copy(color = SwatchTheme.colors.primaryOnColor)
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}

/**
 * Header line used by the V2 layout; the older layout draws the same Text inline.
 */
@Composable
fun GetHeaderText(userDataViewModel: CouponDataSource) {
    Text(
        text = userDataViewModel.gamificationConfig?.headerText ?: "Welcome Reward",
        modifier = Modifier.fillMaxWidth(),
        style = SwatchTheme.typography.heading2Bold.copy(color = AppColors.primary)
    )
}

/**
 * Positions the tooltip pointer under slot arrowPosition. The Image fills the width with 72dp top
 * padding, and its alignment moves the drawable to start, centre or end, with 30dp inset on the
 * outer cases. It is tinted with the first background colour, the same colour as the top of the
 * gradient row.
 */
@Composable
fun GetPointerArrowImage(arrowPosition: Int, tint: Color) {
    val textAlignment = when (arrowPosition) {
        // -2 (guest), 0 and any unmatched value all point at the first slot.
        0, -2 -> Modifier
            .fillMaxWidth()
            .padding(start = 30.dp, top = 72.dp)

        // Middle slot: no side inset, centred.
        1 -> Modifier
            .fillMaxWidth()
            .padding(top = 72.dp)

        // Last slot: 30dp end inset, end-aligned.
        2 -> Modifier
            .fillMaxWidth()
            .padding(top = 72.dp, end = 30.dp)

        else -> Modifier
            .fillMaxWidth()
            .padding(start = 30.dp, top = 72.dp)
    }

    Image(
        painter = painterResource(id = R.drawable.ic_tooltip_pointer),
        contentDescription = "",
        modifier = textAlignment,
        alignment = when (arrowPosition) {
            // The alignment cases mirror the padding cases above, so they must be changed
            // together.
            0, -2 -> Alignment.BottomStart
            1 -> Alignment.BottomCenter
            2 -> Alignment.BottomEnd
            else -> Alignment.BottomStart
        },
        colorFilter = ColorFilter.tint(tint)
    )
}


/**
 * Older layout: a clipped gradient card with a divider image chosen by couponId, a 32dp text row,
 * and a row of 36dp icons laid over the card's top edge. Outside UnlockedCouponComponent nothing
 * is remembered, so the detail and text follow couponId on each composition. The copy button
 * appears whenever no wait is running, with no completion state.
 */
@Composable
fun GamificationCouponComponent(
    interactionLocation: String,
    userDataViewModel: CouponDataSource,
    onClick: () -> Unit = {},
    callback: (GamificationEvent) -> Boolean,

) {
    val progress = userDataViewModel.gamifyCouponAvailableLiveData.observeAsState().value
    val upsStatus = userDataViewModel.upsApiCompletedLiveData.observeAsState().value
    // As in V2, only an explicit false result can hide the strip.
    val isUpsStatus = upsStatus?.consume()

    val context = LocalContext.current
    // Inverse of V2's isGuestUser; the couponId formula below is the same, with the guest case
    // written last.
    val isLoggedIn = !User.getInstance(context).isGuestUser()
    // Returning logged-in users are hidden when the UPS result is false
    if (isLoggedIn && !User.getInstance(context).isNewUser() && isUpsStatus == false) return
    val hasRemainingTime = userDataViewModel.remainingTime > 0

    // Examples: logged in, remainingTime 0, couponId null gives 0; logged in, wait running,
    // couponStatus 0 gives 1; a guest gives -2 whatever the timer.
    val couponId =
        if (isLoggedIn) if (hasRemainingTime) (userDataViewModel.couponStatus ?: 0) + 1 else userDataViewModel.couponId ?: 0 else -2


    // Looked up again on every composition, unlike V2's remembered state.
    val selectedCoupon =
        userDataViewModel.findCouponDetail(userDataViewModel.gamificationConfig?.couponMapping, couponId)

    val couponItems =
        buildCouponItems(couponId, userDataViewModel.gamificationConfig?.assetConfig, hasRemainingTime)

    // Outer container
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top
    ) {
        // Same header text and fallback as GetHeaderText.
        Text(
            text = userDataViewModel.gamificationConfig?.headerText ?: "Welcome Reward",
            modifier = Modifier.fillMaxWidth(),
            style = SwatchTheme.typography.heading2Bold.copy(color = AppColors.primary)
        )
        Spacer(modifier = Modifier.height(24.dp))

        val backgroundColors = userDataViewModel.gamificationConfig?.assetConfig?.backgroundColors
        // Same two-colour fallback pair as in V2.
        val colors = Pair(
            backgroundColors?.takeIf { it.isNotEmpty() }?.get(0)?.let { it.parseColor() } ?: Color(0x14947CFA),
            backgroundColors?.takeIf { it.size > 1 }?.get(1)?.let { it.parseColor() } ?: Color(0x14FFFFFF)
        )

        // The card starts 18dp down, so the 36dp icon row at the Box top overlaps its top edge by
        // 18dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Layered background with gradient and image
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 18.dp)
                    .clip(shape = RoundedCornerShape(12.dp))
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                colors.first,
                                colors.second
                            )
                        ),
                        RoundedCornerShape(2.dp)
                    ),

                ) {
                // The 30dp spacer keeps the divider below the icons: they end 36dp from the Box
                // top and the spacer ends at 48dp.
                Spacer(Modifier.height(30.dp))
                // The divider drawable follows couponId: 1 and 2 have their own, while -2, 0 and
                // any other value share the first one. FillBounds stretches it to the padded
                // width.
                Image(
                    painter = when (couponId) {
                        1 -> painterResource(id = R.drawable.horizontal_divider_second_coupon)
                        2 -> painterResource(id = R.drawable.horizontal_divider_third_coupon)
                        -2, 0 -> painterResource(id = R.drawable.horizontal_divider_first_coupon)
                        else -> painterResource(id = R.drawable.horizontal_divider_first_coupon)
                    },
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    contentScale = ContentScale.FillBounds
                )

                // Row with the offer text and the copy button
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .height(32.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {


                    // Simpler than V2: during a wait only the fallback message; otherwise
                    // "description - " bold in the divider colour followed by the name. There is
                    // no locked-text case.
                    val annotatedText = buildAnnotatedString {
                        withStyle(
                            SwatchTheme.typography.heading1Bold.copy(color = AppColors.divider).toSpanStyle()
                        ) {
                            if (hasRemainingTime) {
                                append(userDataViewModel.gamificationConfig?.fallbackMessage.orEmpty())
                            } else {
                                append(selectedCoupon?.couponDescription.orEmpty() + " - ")
                            }
                        }

                        if (!hasRemainingTime) {
                            withStyle(
                                SwatchTheme.typography.paragraphRegular.copy(color = AppColors.primary).toSpanStyle()
                            ) {
                                // A null detail leaves both spans empty apart from " - ".
                                append(selectedCoupon?.couponName.orEmpty())

                            }
                        }
                    }
                    // Takes the width left after the button and spacer, wrapping to at most two
                    // lines.
                    Text(
                        text = annotatedText,
                        modifier = Modifier.weight(2f),
                        textAlign = TextAlign.Start,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )

                    // Button shown whenever no wait is running; guests see "Login".
                    if (!hasRemainingTime) {
                        Spacer(modifier = Modifier.width(12.dp))
                        // The handler comes from a CouponCopyClickAction call with different
                        // parameter names that takes the detail value, not a state holder; it is
                        // not remembered, so it is rebuilt on every composition.
                        Text(
                            text = if (isLoggedIn) "Copy Code" else "Login",
                            modifier = Modifier
                                .fillMaxHeight()
                                .border(
                                    width = 1.dp,
                                    color = AppColors.secondary,
                                    shape = RoundedCornerShape(2.dp),
                                )
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                                .clickable(
                                    onClick = CouponCopyClickAction(
                                        isLoggedIn = isLoggedIn,
                                        couponDetail = selectedCoupon,
                                        location = interactionLocation,
                                        couponId = couponId,
                                        onCallback = { callback(it) }
                                    )
                                ),
                            style = SwatchTheme.typography.subHeadingMedium.copy(color = AppColors.primary)
                        )
                    }
                }
            }

            // Pixel size for the SVG image: 36dp at density 2.625 is 94.5px, truncated by toInt to
            // 94.
            val imageSizePx = with(LocalDensity.current) { 36.dp.toPx() }.toInt()

            // Coupon items
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {


                // The order of couponItems is the visual order; SpaceBetween puts the three 36dp
                // items at the start, centre and end of the padded row.
                couponItems.forEach { item ->
                    when (item) {
                        is GamificationAsset.LottieAsset -> {
                            // The current slot when no wait is running.
                            UnlockedCouponComponent(item, callback, onClick)
                        }

                        is GamificationAsset.StaticAsset, is GamificationAsset.ImageAsset -> {
                            // Static and Image assets share this branch and differ only in resUrl;
                            // the same drawable is passed for both drawable arguments.
                            AsyncSvgImageView(
                                Modifier.size(36.dp),
                                item.resUrl,
                                imageSizePx,
                                imageSizePx,
                                R.drawable.placeholder_n,
                                R.drawable.placeholder_n
                            )
                        }

                        else -> {}
                    }
                }

            }
        }


    }
}

/**
 * Draws the slot's SVG icon with a 24dp Lottie centred over it. The first placement calls onClick
 * once and sets isClicked; on the next composition initialAutoPlay becomes true if
 * callback(Accepted) returns false. There is no reset on detachment, so onClick fires again only
 * if this composable leaves composition and returns.
 */
@Composable
fun UnlockedCouponComponent(
    item: GamificationAsset.LottieAsset,
    callback: (GamificationEvent) -> Boolean,
    onClick: () -> Unit = {}
) {
    val isClicked = remember { mutableStateOf(false) }
    Box(
        modifier = Modifier.size(36.dp),
        contentAlignment = Alignment.Center
    ) {
        // Same 36dp-to-pixel conversion as the parent row.
        val imageSizePx = with(LocalDensity.current) { 36.dp.toPx() }.toInt()
        AsyncSvgImageView(
            Modifier.size(36.dp),
            item.resUrl,
            imageSizePx,
            imageSizePx,
            R.drawable.placeholder_n,
            R.drawable.placeholder_n
        )


        // onFinished reports Accepted when the animation ends. During composition the callback
        // result also sets the start: true gives progress { 1f } and no autoplay; false gives { 0f
        // } before first placement and null afterwards.
        NfLottieAnimationView(
            modifier = Modifier
                .size(24.dp)
                .onGloballyPositioned {
                    // onGloballyPositioned runs again after later layouts; the flag limits onClick
                    // to one call.
                    if (isClicked.value.not()) {
                        isClicked.value = true
                        onClick()
                    }

                },
            url = item.lottie,
            onFinished = { callback(GamificationEvent.Accepted) },
            finishRequestOnComplete = 1,
            initialAutoPlay = isClicked.value && !callback(GamificationEvent.Accepted),
            onStart = if (callback(GamificationEvent.Accepted)) { { 1f } } else if (!isClicked.value) { { 0f } } else null,
        )
    }

}

/**
 * Maps a slot position to three assets in visual order. Slots before the position get StaticAsset
 * with the expired image; the slot at the position gets a LottieAsset when no wait is running, or
 * an unavailable ImageAsset during one; later slots get unavailable ImageAssets. Missing config or
 * fields become empty strings, never null. Example: couponId 1 with no wait gives Static, Lottie,
 * Image.
 */
fun buildCouponItems(
    couponId: Int,
    assets: CouponGamificationConfig.AssetConfig?,
    hasRemainingTime: Boolean
): List<GamificationAsset> {
    return when (couponId) {
        // -2 (guest) and 0 share the first-slot layout; the else branch repeats it for any other
        // value.
        0, -2 -> listOf(
            if (hasRemainingTime) GamificationAsset.ImageAsset(assets?.unavailableCoupon.orEmpty())
            else GamificationAsset.LottieAsset(
                resUrl = assets?.availableCouponLottie.orEmpty(),
                lottie = assets?.availableCoupon.orEmpty()
            ),
            GamificationAsset.ImageAsset(assets?.unavailableCoupon.orEmpty()),
            GamificationAsset.ImageAsset(assets?.unavailableCoupon.orEmpty())
        )

        // Second slot current: one availed badge before it, one unavailable slot after.
        1 -> listOf(
            GamificationAsset.StaticAsset(assets?.expiredCoupon.orEmpty()),
            if (hasRemainingTime) GamificationAsset.ImageAsset(assets?.unavailableCoupon.orEmpty())
            else GamificationAsset.LottieAsset(
                resUrl = assets?.availableCouponLottie.orEmpty(),
                lottie = assets?.availableCoupon.orEmpty()
            ),
            GamificationAsset.ImageAsset(assets?.unavailableCoupon.orEmpty())
        )

        // Last slot current: both earlier slots are availed and none follow.
        2 -> listOf(
            GamificationAsset.StaticAsset(assets?.expiredCoupon.orEmpty()),
            GamificationAsset.StaticAsset(assets?.expiredCoupon.orEmpty()),
            if (hasRemainingTime) GamificationAsset.ImageAsset(assets?.unavailableCoupon.orEmpty())
            else GamificationAsset.LottieAsset(
                resUrl = assets?.availableCouponLottie.orEmpty(),
                lottie = assets?.availableCoupon.orEmpty()
            )
        )

        else -> listOf(
            if (hasRemainingTime) GamificationAsset.ImageAsset(assets?.unavailableCoupon.orEmpty())
            else GamificationAsset.LottieAsset(
                resUrl = assets?.availableCouponLottie.orEmpty(),
                lottie = assets?.availableCoupon.orEmpty()
            ),
            GamificationAsset.ImageAsset(assets?.unavailableCoupon.orEmpty()),
            GamificationAsset.ImageAsset(assets?.unavailableCoupon.orEmpty())
        )
    }
}


/**
 * Draws a 56dp white circle with an outline border and a two-line label, the ordinal over "Order";
 * the 14dp top padding pushes the text toward the middle.
 */
@Composable
fun getOrderText(index: Int) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .clip(CircleShape)
            .border(2.dp, AppColors.outline, CircleShape)
            .background(Color.White, CircleShape)
            .size(56.dp)
            .padding(start = 0.dp, top = 14.dp, end = 0.dp, bottom = 0.dp)
    ) {

        Text(
            text = when (index) {
                // Any index other than 1 or 2, including -1, reads "1st".
                1 -> "2nd"
                2 -> "3rd"
                else -> "1st"
            },
            style = SwatchTheme.typography.heading1Bold.copy(letterSpacing = TypographyTokens.letterSpacing),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        )
        // Small second line under the ordinal, in the same heading style at 8.sp.
        Text(
            text = "Order",
            fontSize = 8.sp,
            textAlign = TextAlign.Center,
            maxLines = 1,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            style = SwatchTheme.typography.heading1Bold
        )
    }
}


/**
 * Reading value during composition subscribes the caller to later writes of the state.
 */
fun getCouponDetailFromState(state: MutableState<CouponGamificationConfig.CouponDetail?>) =
    state.value

/**
 * Same for the Int pointer state read by GetPointerArrowImage.
 */
fun MutableState<Int>.getIntValueFromState(): Int = value

/**
 * The presence check and the split both look for " off", ignoring case. The text before the first
 * " off" is bold, followed by a plain " off" and the rest of the text. For example, "20% off
 * today" renders as bold "20%" plus " off today".
 */
fun buildOfferBubbleText(offerBubbleText: String): AnnotatedString {
    // TextUtils.isEmpty is true for null or length 0; in that case an empty AnnotatedString is
    // returned.
    return if (!TextUtils.isEmpty(offerBubbleText)) {

        // Only the first match is used: "10% off, 5% off" bolds only "10%".
        val indexOfOff = offerBubbleText.indexOf(" off", ignoreCase = true)
        if (indexOfOff >= 0) {
            buildAnnotatedString {
                // The text before the first " off"
                withStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold)
                ) {
                    append(offerBubbleText.substring(0, indexOfOff))
                }
                append(" off") // Append normal text
                // Traced for "20% OFF now": the match is at 3, "20%" is bold, a lowercase " off"
                // replaces the matched " OFF", and the substring from 3+4=7 adds " now", so the
                // original case of the word is not kept.
                append(offerBubbleText.substring(indexOfOff + " off".length))
            }
        } else {

            // No " off" in the text: the whole string is shown unstyled.
            buildAnnotatedString {
                append(offerBubbleText) // Append normal text
            }
        }
    } else {

        buildAnnotatedString { append("") } // Empty text if the input is empty
    }
}
