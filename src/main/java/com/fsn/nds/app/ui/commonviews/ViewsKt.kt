/*
 * Reusable Jetpack Compose pieces for the app's screens: a Lottie player, a loading-aware button,
 * bottom-sheet containers, a drawable-based checkbox, an animated page indicator, a quantity
 * stepper, single-select and charge lists, an IME-covering spacer and an error-aware text field.
 * Almost every component is stateless. The caller passes in the current value and gets changes
 * back through callbacks, so nothing changes on screen until the caller recomposes with the new
 * value. Several components are built from others here: sheets use TopView, lists use their item
 * rows, and PageIndicator repeats PageIndicatorView. Colours and type come from SwatchTheme and
 * AppColors.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fsn.nds.R
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.cart.v3.model.OfferLabelDetails
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.app.ui.theme.AppShapes
import com.fsn.nds.app.ui.utils.PlaceholderTransformation
import com.fsn.nds.app.ui.utils.rememberImeHeight
import com.fsn.nds.app.ui.utils.rememberImeState
import com.fsn.nds.formatDecimal
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

/**
 * Plays a Lottie composition from a raw resource when rawRes is non-null, otherwise from url. The
 * internal progress always runs with isPlaying = initialAutoPlay and iterations =
 * finishRequestOnComplete. When onStart is supplied, it only replaces the progress that is drawn.
 * The internal progress still drives playAnimation and the finish check.
 */
@Composable
fun NfLottieAnimationView(
    modifier: Modifier = Modifier, rawRes: Int? = null, url: String = "",
    onFinished: () -> Unit = {}, finishRequestOnComplete: Int, initialAutoPlay: Boolean = true,
    onStart: (() -> Float)? = null, playAnimation: ((Float) -> Unit)? = null,
    animationSpeed: Float = 1f
) {
    val composition = rememberLottieComposition(
        if (rawRes != null) LottieCompositionSpec.RawRes(rawRes) else LottieCompositionSpec.Url(url)
    )

    val progress = animateLottieCompositionAsState(
        composition = composition.value,
        isPlaying = initialAutoPlay,
        iterations = finishRequestOnComplete
    )

    // The caller's onStart lambda is read on every frame as the drawn progress, so the caller
    // fully controls where the animation sits.
    onStart?.let {
        LottieAnimation(
            composition = composition.value,
            progress = { onStart.invoke() },
            modifier = modifier
        )
    } ?: run {
        LottieAnimation(
            composition = composition.value,
            progress = { progress.value },
            modifier = modifier
        )
    }

    // Finishing is detected when internal progress equals exactly 1f, or when onStart's value
    // truncates to 1. For example, 0.99 truncates to 0 and does not count, while 1.0 does. Because
    // the key is Unit, onFinished runs once each time this branch enters composition, and again if
    // the condition drops and later returns.
    if (progress.value == 1f || (onStart != null && onStart.invoke().toInt() == 1)) {
        LaunchedEffect(Unit) {
            onFinished.invoke()
        }
    }

    // Runs during composition rather than in an effect, so it fires on every recomposition with
    // the latest internal progress. Reading progress.value above makes that happen on each
    // animation frame.
    playAnimation?.invoke(progress.value)
}

/**
 * enabled defaults to false, so callers must pass true for the button to be pressable. While
 * isLoading is true, clicks are swallowed by the lambda but the button keeps its enabled look. A
 * fixed 30dp spinner replaces the label.
 */
@Composable
fun NfRoundedCornerButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    isLoading: Boolean = false,
    textStyle: TextStyle = SwatchTheme.typography.buttonText,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = SwatchTheme.colors.textPrimary,
        disabledContentColor = SwatchTheme.colors.contentInverse
    ),
    shape: RoundedCornerShape = AppShapes.smallShape,
    onClick: () -> Unit
) {
    Button(
        enabled = enabled,
        modifier = modifier,
        onClick = { if (!isLoading) onClick() },
        shape = shape,
        colors = colors,
    ) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            when {
                isLoading -> {
                    CircularProgressIndicator(modifier = Modifier.size(30.dp))
                }

                else -> {
                    Text(text = text, modifier = Modifier.padding(vertical = 4.dp), style = textStyle)
                }
            }
        }
    }
}

@Composable
fun NfBottomSheetContainer(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    content: @Composable () -> Unit
) {
    // The caller's modifier is appended after the built-in background, clip and padding, so
    // anything it adds applies inside the 20dp/16dp padding.
    Surface(
        modifier = Modifier
            .background(Color.White, AppShapes.cardShape)
            .clip(AppShapes.cardShape)
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .then(modifier)
    ) {
        Column {
            TopView(onIconClicked = onClose)
            content()
        }
    }
}

/**
 * Sheet container whose top bar is drawn by the caller.
 */
@Composable
fun NfBottomSheetContainer(
    topBarContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Unlike the other overload, this one adds no background, clip or padding, so the caller's
    // topBarContent and modifier supply all styling.
    Surface(modifier = Modifier.fillMaxWidth().then(modifier)) {
        Column {
            topBarContent()
            content()
        }
    }
}

/**
 * ContentScale.None draws the drawable at its intrinsic size, and the whole image is the click
 * target.
 */
@Composable
fun NfTrailingIcon(
    @DrawableRes res: Int,
    contentDesc: String,
    onIconClicked: () -> Unit
) {
    Image(
        painter = painterResource(res),
        contentDescription = contentDesc,
        modifier = Modifier.clickable(onClick = onIconClicked),
        contentScale = ContentScale.None
    )
}

@Composable
fun NfCheckbox(
    @DrawableRes res: Int,
    @DrawableRes resUnchecked: Int,
    @DrawableRes resDisabled: Int,
    checked: Boolean = false,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier
) {
    // A checked box shows res when enabled and resDisabled otherwise. An unchecked box shows
    // resUnchecked.
    val checkBoxRes = when {
        !checked -> resUnchecked
        enabled -> res
        else -> resDisabled
    }
    Image(
        painter = painterResource(checkBoxRes), contentDescription = null, modifier = modifier.clickable {
            // A click only ever reports true, and only from an enabled, unchecked box. Tapping a
            // checked box never unchecks it here, so unchecking has to come from the caller
            // changing checked.
            if (enabled && !checked) onCheckedChange.invoke(true)
        }
    )
}

@Composable
fun PageIndicator(
    count: Int,
    modifier: Modifier = Modifier,
    selected: Int = 0,
    spacing: Dp = 3.dp,
    animationDuration: Int = 300
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spacing)
    ) {
        // One indicator per index from 0 until count. A selected value outside that range leaves
        // every dot unselected, and a count of 0 gives an empty row.
        repeat(count) { index ->
            PageIndicatorView(isSelected = index == selected, animationDuration = animationDuration)
        }
    }
}

/**
 * Each indicator animates its colour and width over animationDuration ms. The selected one targets
 * unSelectedLength for its width, and the unselected one targets selectedLength. With the
 * defaults, a selected item is an 18dp × 6dp pill and an unselected one is a 6dp circle. Height is
 * always selectedLength. The corner radius equals that height, which is more than half of it, so
 * the ends stay fully rounded while the width animates.
 */
@Composable
fun PageIndicatorView(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    selectedColor: Color = SwatchTheme.colors.indicatorActive,
    unSelectedColor: Color = SwatchTheme.colors.indicatorInactive,
    selectedLength: Dp = 6.dp,
    unSelectedLength: Dp = 18.dp,
    animationDuration: Int = 300
) {
    val color = animateColorAsState(
        targetValue = if (isSelected) selectedColor else unSelectedColor,
        animationSpec = tween(durationMillis = animationDuration),
        label = ""
    )
    val width = animateDpAsState(
        targetValue = if (isSelected) unSelectedLength else selectedLength,
        animationSpec = tween(durationMillis = animationDuration),
        label = ""
    )
    Canvas(
        modifier = modifier
            .size(width = width.value, height = selectedLength),
        onDraw = {
            drawRoundRect(
                color = color.value,
                topLeft = Offset.Zero,
                cornerRadius = CornerRadius(selectedLength.toPx(), selectedLength.toPx()),
                size = Size(width.value.toPx(), selectedLength.toPx())
            )
        },
    )
}

/**
 * The stepper never stores the quantity. It emits quantity ± 1 and relies on the caller to pass
 * the new value back in. Minus fires only above minimum and plus only below maximum. For example,
 * with quantity 3 and maximum 3, plus does nothing. With quantity 5 and maximum 3, minus still
 * emits 4.
 */
@Composable
fun QuantityStepper(quantity: Int, minimum: Int = 0, maximum: Int, onQtyChanged: (Int) -> Unit) {
    Row(
        modifier = Modifier
            .height(36.dp)
            .width(78.dp)
            .background(color = SwatchTheme.colors.surfaceSubtle, shape = RoundedCornerShape(40.dp))
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceAround
    ) {
        // The three equal 0.3f weights split the fixed 78dp width, less 16dp of padding, into
        // thirds.
        IconButton(
            onClick = { if (quantity > minimum) onQtyChanged((quantity - 1)) },
            modifier = Modifier.weight(0.3f),
            content = {
                Text(text = "−")
            }
        )
        Text(
            text = quantity.toString(),
            modifier = Modifier.weight(0.3f),
            style = SwatchTheme.typography.headingSmall.copy(color = SwatchTheme.colors.textPrimary),
            textAlign = TextAlign.Center
        )
        IconButton(
            onClick = { if (quantity < maximum) onQtyChanged((quantity + 1)) },
            modifier = Modifier.weight(0.3f),
            content = {
                Text(text = "+")
            }
        )
    }
}

@Composable
fun VerticalSpacer(height: Dp) {
    Spacer(modifier = Modifier.height(height))
}

@Composable
fun HorizontalSpacer(width: Dp) {
    Spacer(modifier = Modifier.width(width))
}

@Composable
fun TopView(modifier: Modifier = Modifier, onIconClicked: () -> Unit) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Padding comes before clickable, so only the icon itself, not its 20dp/16dp margin,
        // responds to taps.
        Image(
            painter = painterResource(R.drawable.ic_cross_filled_dark),
            contentDescription = "close button",
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .clickable(onClick = onIconClicked),
            alignment = Alignment.CenterStart,
            contentScale = ContentScale.None
        )
    }
}

/**
 * Selection is shown case-insensitively, but the click check uses case-sensitive inequality. For
 * example, with selectedField "red" and data "Red", the row looks selected and a tap still calls
 * onItemSelected("Red"). With an exact match, a tap does nothing. Background comes before padding,
 * so the highlight fills the padded row. The selectable modifier comes after padding, so only the
 * inner area is tappable.
 */
@Composable
fun SingleSelectItem(data: String, selectedField: String, onItemSelected: (String) -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(if (selectedField.equals(data, true)) SwatchTheme.colors.surfaceSelected else SwatchTheme.colors.surfaceDefault)
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .selectable(
                selected = selectedField.equals(data, true),
                onClick = { if (selectedField != data) onItemSelected(data) },
                role = Role.RadioButton
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = data,
            style = SwatchTheme.typography.bodyLarge.copy(color = SwatchTheme.colors.textPrimary),
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        Icon(
            painter = painterResource(
                id = if (selectedField.equals(data, true)) R.drawable.ic_rounded_pink_tick
                else R.drawable.ic_radio_off
            ),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }
}

@Composable
fun SingleSelectList(
    modifier: Modifier = Modifier, data: List<String>, selectedField: String, onItemSelected: (String) -> Unit
) {
    // Rows are identified by position only. Duplicate strings each render, and every duplicate
    // matching selectedField is highlighted.
    LazyColumn(modifier = modifier) {
        items(data) { item ->
            SingleSelectItem(data = item, selectedField = selectedField, onItemSelected = onItemSelected)
        }
    }
}

@Composable
fun StructuredSheet(
    topSection: @Composable () -> Unit, modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The top section is always laid out above the content in a plain top-start Column, with no
    // scrolling or spacing added.
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        topSection.invoke()
        content.invoke()
    }
}

@Composable
fun ChargeItem(cartCurrency: String, charge: OfferLabelDetails) {
    Row(
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp, alignment = Alignment.Top), modifier = Modifier.weight(3f).padding(end = 12.dp)) {
            // A null label triggers a non-local return from ChargeItem, since Column is inline.
            // The subtext and the price Text are then never emitted, leaving only the row's
            // padding.
            charge.label?.let {
                Text(text = it, overflow = TextOverflow.Ellipsis, maxLines = 1, style = SwatchTheme.typography.bodyRegular.copy(color = AppColors.primary))
            } ?: run {
                return
            }
            charge.subtext?.let {
                Text(text = it, style = SwatchTheme.typography.captionRegular.copy(color = AppColors.divider))
            }
        }

        val context = LocalContext.current
        // discountAmount must be non-null for any charge with a label, because the !! operator
        // throws otherwise. R.string.price receives the currency first and the formatted amount
        // second. The 3f to 0.5f weights give the label column six sevenths of the width left
        // after padding.
        Text(
            text = context.getString(R.string.price, cartCurrency, charge.discountAmount!!.formatDecimal()),
            modifier = Modifier.weight(0.5f),
            textAlign = TextAlign.Right,
            style = SwatchTheme.typography.bodyRegular.copy(color = AppColors.primary)
        )
    }
}

@Composable
fun ConvenienceChargesList(maxHeight: Dp, currency: String, convenienceCharges: List<OfferLabelDetails>) {
    // Height is capped at maxHeight. Charges beyond that scroll inside the list instead of growing
    // the sheet.
    LazyColumn(
        modifier = Modifier.heightIn(max = maxHeight)
    ) {
        items(convenienceCharges) {
            ChargeItem(currency, it)
        }
    }
}

@Composable
fun TextViewBoxLeftAndRightText(
    leftText: String, rightText: String,
    leftTextModifier: Modifier = Modifier,
    rightTextModifier: Modifier = Modifier,
    leftTextStyle: TextStyle = LocalTextStyle.current,
    rightTextStyle: TextStyle = LocalTextStyle.current,
    topPadding: Int = 0
) {
    // SpaceBetween pins the two texts to opposite edges. topPadding is a plain Int converted to
    // dp.
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = topPadding.dp),
        horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = leftText, leftTextModifier, style = leftTextStyle)
        Text(text = rightText, rightTextModifier, style = rightTextStyle)
    }
}

@Composable
fun CenteredTextWithPaddingAndBackground(text: String, backgroundColor: Color, topPadding: Int, bottomPadding: Int) {
    // Background is applied before the vertical padding, so the colour also fills the padded bands
    // above and below the text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(top = topPadding.dp, bottom = bottomPadding.dp)
    ) {
        Text(text = text, modifier = Modifier.align(Alignment.Center))
    }
}

/**
 * The spacer is shown only while the keyboard is visible, and it expands and shrinks with a
 * medium-stiffness spring. In the default case, with displayIncomingCall true, it is exactly the
 * keyboard height.
 */
@Composable
fun ImeCoveringSpacer(
    displayIncomingCall: Boolean = true,
    collectAsState: State<Event<Pair<Int, Int>?>>
) {
    val imeVisible = rememberImeState()
    val imeHeight by rememberImeHeight()

    // When displayIncomingCall is false, the height works out to screen height in px minus the
    // keyboard height, minus the event's first value (0 if absent), minus 64dp. For example, an
    // 800dp screen at density 2 gives 1600 px. With a 600 px keyboard and a first value of 300,
    // the result is 1600 − 600 − 300 − 128 = 572 px. imeHeight is treated as pixels throughout.
    val spacerHeight = if (!displayIncomingCall) with(LocalDensity.current) {
        val totalHeight = LocalConfiguration.current.screenHeightDp.dp.toPx().toInt() - imeHeight
        // The event is marked as handled, but its content is read either way
        val event = collectAsState.value
        event.hasBeenHandled = true
        totalHeight - (event.content?.first ?: 0) - 64.dp.toPx().toInt()
    } else 0

    AnimatedVisibility(
        visible = imeVisible.value,
        enter = expandVertically(spring(stiffness = Spring.StiffnessMedium)),
        exit = shrinkVertically(spring(stiffness = Spring.StiffnessMedium))
    ) {
        // A computed height of exactly 0 falls back to imeHeight, the same as the
        // displayIncomingCall case.
        Spacer(modifier = Modifier.height(with(LocalDensity.current) { (if (spacerHeight == 0) imeHeight else spacerHeight).toDp() }))
    }
}

/**
 * Error state is derived only from hint. A non-empty hint animates the container and text to the
 * error colours, sets isError, and shows the hint below in the error colour. The caller's modifier
 * goes to the TextField, not to the outer Column.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FloatingLabelTextField(
    text: String,
    label: String,
    placeholder: String,
    modifier: Modifier = Modifier,
    hint: String? = null,
    onValueChange: (String) -> Unit
) {
    val containerColor by animateColorAsState(
        targetValue = if (hint.isNullOrEmpty()) SwatchTheme.colors.surfaceSubtle else SwatchTheme.colors.surfaceError,
        label = ""
    )
    val textColor by animateColorAsState(
        targetValue = if (hint.isNullOrEmpty()) SwatchTheme.colors.textPrimary else SwatchTheme.colors.textError,
        label = ""
    )
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
        // The placeholder is drawn through PlaceholderTransformation only while text is empty.
        // After that the typed text is shown unchanged on a single line.
        TextField(
            value = text,
            onValueChange = { onValueChange(it) },
            modifier = modifier,
            textStyle = SwatchTheme.typography.bodyLarge.copy(color = textColor),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = containerColor,
                unfocusedContainerColor = containerColor,
                cursorColor = Color.Black,
                focusedIndicatorColor = AppColors.secondary,
                unfocusedIndicatorColor = SwatchTheme.colors.borderDefault,
                errorIndicatorColor = AppColors.secondary,
                focusedLabelColor = SwatchTheme.colors.textLabel,
                errorLabelColor = SwatchTheme.colors.textLabel,
                focusedPlaceholderColor = SwatchTheme.colors.contentInverse,
                unfocusedPlaceholderColor = SwatchTheme.colors.contentInverse
            ),
            label = {
                Text(text = label)
            },
            isError = !hint.isNullOrEmpty(),
            visualTransformation = if (text.isEmpty()) PlaceholderTransformation(placeholder) else VisualTransformation.None,
            singleLine = true
        )
        // The hint row is always laid out with at least 16dp height, even when hint is null and
        // shows "". A hint of up to two lines therefore appears without shifting content below by
        // that first 16dp.
        Text(
            text = hint ?: "",
            modifier = Modifier
                .defaultMinSize(minHeight = 16.dp)
                .padding(start = 20.dp, top = 4.dp),
            maxLines = 2,
            style = SwatchTheme.typography.captionRegular.copy(color = SwatchTheme.colors.textError)
        )
    }
}
