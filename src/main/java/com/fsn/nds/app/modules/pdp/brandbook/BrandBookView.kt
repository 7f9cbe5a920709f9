/*
 * Builds a brand section out of composables. `display` is the entry point: it reads two flags from
 * BrandBookViewModel, then lays out, in order, an optional ratings message, an optional education
 * nudge, a header with name, expandable description and image, and finally widgets picked from the
 * BrandBook list by their widgetType. Every user action goes out through a single two-argument
 * clickListener, and the first argument tells them apart: (null, null) comes from the image and
 * from "read more", (context, null) from "Learn More", and (item, null) from a brand info card.
 * ExpandableText measures its own layout and the size of its label, then trims the last line so
 * the label can sit on it.
 */
package com.fsn.nds.app.modules.pdp.brandbook

import android.graphics.Color
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.fsn.nds.R
import com.fsn.nds.app.objects.BrandBook
import com.fsn.nds.app.objects.BrandBookItems
import com.fsn.nds.app.objects.Designer
import com.fsn.nds.app.utils.colorAttribute
import com.fsn.nds.app.utils.compose.noRippleClickable
import com.fsn.nds.app.ui.composeScrollbar.scrollbar as ComposeScrollbar
import com.fsn.nds.app.ui.composeScrollbar.thumbSize as scrollbarThumbSize
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import com.fsn.nds.infrastructure.swatch.local.compose.color.defaultSwatchColors

/**
 * Only the designer decides whether anything beyond the background Column is drawn. The list only
 * controls whether the nudge and the widgets appear.
 */
@Composable
fun display(
    designer: Designer?,
    list: List<BrandBook>?,
    brandBookViewModel: BrandBookViewModel,
    clickListener: (Any?, Any?) -> Unit
) {
    // Both flags are read through .value during composition. educationShown controls both the
    // nudge and the header slide, and clickHandled controls the ratings message.
    val eligible = brandBookViewModel.educationShown.value
    val clicked = brandBookViewModel.clickHandled.value
    // Animates over 500 ms toward 0.dp while educationShown is true and toward -100.dp otherwise.
    // When the flag turns true after having been false, the value runs from -100 to 0, so the
    // header slides down 100 dp into place. If the flag is already true on first composition, the
    // animation starts at its target and nothing moves.
    val slideOffset = animateDpAsState(
        targetValue = if (eligible) 0.dp else (-100).dp,
        animationSpec = tween(500)
    )
    // Keyed on list, so a new list instance gets a fresh false flag. The review tags loop below is
    // the only code that sets it to true.
    val hasBook = remember(list) { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .wrapContentSize()
            .background(SwatchTheme.colors.sectionBackground)
    ) {
        if (designer != null) {
            if (clicked) {
                // The message wording is chosen from hasBook as it stands when this line runs.
                addRatingsMsg(hasBook.value)
            }

            if (!list.isNullOrEmpty()) {
                // This is only the list condition. addUserEducationNudge checks educationShown
                // again itself and draws nothing when it is false.
                addUserEducationNudge(clickListener, brandBookViewModel)
            }

            Spacer(modifier = Modifier.height(20.dp))

            // The offset is applied only while eligible. When the flag is false the header sits at
            // its normal place, even though slideOffset is then moving toward -100.dp.
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .let { mod ->
                        if (eligible) mod.offset(y = slideOffset.value) else mod
                    },
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    modifier = Modifier
                        .padding(PaddingValues(horizontal = 16.dp))
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // weight(1f) gives this text column all the width left after the 64 dp image
                    // column, and the 16 dp end padding keeps a gap between the two.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                    ) {
                        // A null name still renders, showing only the "About " prefix.
                        Text(
                            text = "About ${designer.name ?: ""}",
                            modifier = Modifier.fillMaxWidth(),
                            style = SwatchTheme.typography.title.copy(color = SwatchTheme.colors.primary),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )

                        // Collapses to two lines. Its "read more" sends the same (null, null) pair
                        // as a tap on the image, so the listener cannot tell the two apart.
                        ExpandableText(
                            text = designer.description ?: stringResource(id = R.string.about_brand_empty_description),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
                            maxLines = 2,
                            clickListener = clickListener
                        )
                    }
                    Column {
                        // If the URL fails to load, the placeholder drawable is shown. The 20 dp
                        // clip and the border use the same shape so that their corners line up.
                        AsyncImage(
                            model = designer.imageUrl,
                            contentDescription = null,
                            modifier = Modifier
                                .size(64.dp)
                                .clip(RoundedCornerShape(20.dp))
                                .border(
                                    width = 1.dp,
                                    color = SwatchTheme.colors.divider,
                                    shape = RoundedCornerShape(20.dp)
                                )
                                .clickable { clickListener(null, null) },
                            error = painterResource(R.drawable.ic_about_designer_placeholder),
                            contentScale = ContentScale.Fit
                        )
                    }
                }

                // Widgets are grouped by type, not by position. For example, a list ordered
                // [review_tags_widget, horizontal_widget] still draws the horizontal row first.
                // Each matching entry with a non-empty items list gets its own row, and entries
                // whose items are null or empty are skipped.
                list?.filter { it.widgetType.equals("horizontal_widget", ignoreCase = true) }
                    ?.forEach { item ->
                        item.items?.takeIf { it.isNotEmpty() }?.let { add ->
                            addBrandInfoWidget(add, clickListener)
                        }
                    }

                list?.filter { it.widgetType.equals("review_tags_widget", ignoreCase = true) }
                    ?.forEach { item ->
                        item.items?.takeIf { it.isNotEmpty() }?.let {
                            // This state is written while composing, after addRatingsMsg above has
                            // already read it. The write triggers another composition, so the
                            // review wording appears on the following frame. A new list starts
                            // it at false again.
                            hasBook.value = true
                            addReviewTagsWidget(item)
                        }
                    }

                Spacer(modifier = Modifier.height(20.dp))

                // Closes the section. The divider lives inside the offset column, so it slides
                // together with the header.
                addHorizontalDivider()
            }
        }
    }
}

/**
 * Draws nothing unless educationShown is true, so a caller only has to check the list.
 */
@Composable
fun addUserEducationNudge(clickListener: (Any?, Any?) -> Unit, brandBookViewModel: BrandBookViewModel) {
    val visible = brandBookViewModel.educationShown.value

    if (!visible) return

    val context = LocalContext.current
    // zIndex 1 makes this column draw above its siblings in the parent Column. While the header is
    // shifted up by slideOffset, it passes beneath the banner instead of over it.
    Column(
        modifier = Modifier
            .zIndex(1f)
            .padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.linearGradient(
                        colors = listOf(SwatchTheme.colors.gradientStart, SwatchTheme.colors.primary),
                        start = Offset.Zero,
                        end = Offset.Infinite
                    )
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "✨ Introducing BrandBook ✨",
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 16.dp,
                    end = 0.dp,
                    bottom = 4.dp
                ),
                style = SwatchTheme.typography.headline.copy(
                    color = SwatchTheme.colors.onGradientPrimary
                ),
                maxLines = 1
            )

            Text(
                text = "Confident shopping with detailed brand insights",
                modifier = Modifier
                    .padding(top = 0.dp, bottom = 4.dp),
                style = SwatchTheme.typography.label.copy(
                    color = SwatchTheme.colors.onGradientSecondary
                ),
                maxLines = 1
            )

            Text(
                text = "Learn More",
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .noRippleClickable {
                        // This is the only call in the section that passes a Context as the first
                        // argument.
                        clickListener(context, null)
                    },
                style = SwatchTheme.typography.label.copy(
                    color = SwatchTheme.colors.onGradientPrimary
                ),
                textDecoration = TextDecoration.Underline,
                maxLines = 1
            )
        }

        // The pointer image is placed directly below the gradient banner, inside the same centred
        // column.
        Image(
            painter = painterResource(id = R.drawable.ic_primary_pointer),
            contentDescription = "user nudge"
        )
    }
}

@Composable
fun addHorizontalDivider() {
    // The padding comes before the background, so the 1 dp grey line is inset 16 dp on each side
    // instead of spanning the full width.
    Box(
        modifier = Modifier
            .height(1.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .background(SwatchTheme.colors.divider)
    )
}

/**
 * If items is null, nothing is drawn, not even the title. If items is empty, only the card with
 * its title appears. `display` calls this only with a non-empty list.
 */
@Composable
fun addReviewTagsWidget(book: BrandBook) {
    book.items?.let { items ->
        Box(modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp)) {
            Column(
                modifier = Modifier
                    .background(defaultSwatchColors().cardBackground)
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = book.title ?: "",
                    modifier = Modifier.height(26.dp),
                    style = SwatchTheme.typography.label.copy(color = SwatchTheme.colors.titleText),
                    maxLines = 1
                )

                if (items.isNotEmpty()) {
                    val lazyListState = rememberLazyListState()
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        state = lazyListState,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // The first and last chips get an extra 8 dp on their outer side. With
                        // three tags, index 0 gets start 8 dp and index 2 gets end 8 dp. A single
                        // tag gets both.
                        itemsIndexed(items) { index, item ->
                            Box(
                                modifier = Modifier
                                    .padding(
                                        start = if (index == 0) 8.dp else 0.dp,
                                        top = 0.dp,
                                        end = if (index == items.size - 1) 8.dp else 0.dp,
                                        bottom = 8.dp
                                    )
                                    .clip(shape = RoundedCornerShape(8.dp))
                                    .background(color = SwatchTheme.colors.bodyText)
                                    .height(28.dp)
                                    .padding(horizontal = 8.dp, vertical = 4.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = item.title ?: "",
                                    style = SwatchTheme.typography.caption.copy(color = SwatchTheme.colors.divider)
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    // itemCount is captured when the collector below starts. Because that effect
                    // is keyed only on lazyListState, the count it compares against stays the same
                    // for the life of that state.
                    val itemCount = items.size
                    // Starts false, so no scrollbar appears before the first layout pass reports
                    // how many chips are visible.
                    var showScrollbar by remember { mutableStateOf(false) }

                    // 使用 LaunchedEffect 来更新滚动条可见性状态
                    androidx.compose.runtime.LaunchedEffect(lazyListState) {
                        // Emits again whenever the number of visible chips changes. For example,
                        // with six tags and four on screen the scrollbar shows, and when all six
                        // fit it is hidden.
                        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo.size }
                            .collect { visibleCount -> showScrollbar = visibleCount < itemCount }
                    }

                    if (showScrollbar) {
                        // The thumb size comes from the imported helper, based on the list state
                        // and the item count.
                        val thumbSize = scrollbarThumbSize(lazyListState, itemCount)

                        // The track is 50 dp wide and padded by the system bar insets, then by 2
                        // dp horizontally. The fill and the rounded shape are drawn after that
                        // padding.
                        val scrollbarModifier = Modifier
                            .width(50.dp)
                            .windowInsetsPadding(WindowInsets.systemBars)
                            .padding(horizontal = 2.dp)
                            .background(
                                color = ComposeColor(Color.parseColor("#BDC6CE")),
                                shape = RoundedCornerShape(16.dp)
                            )

                        // The arguments are positional: state, track modifier, thumb size,
                        // orientation, then the thumb colour. Reordering them changes what each
                        // one means to the helper.
                        ComposeScrollbar(
                            lazyListState,
                            scrollbarModifier,
                            thumbSize,
                            Orientation.Horizontal,
                            ComposeColor(Color.parseColor("#798590"))
                        )
                    }
                }
            }
        }
    }
}

/**
 * Both texts share the same first sentence. The second sentence mentions customer reviews only
 * when a review tags widget has set hasBook. The block ends with its own divider to separate it
 * from the nudge or header below.
 */
@Composable
fun addRatingsMsg(hasBook: Boolean) {
    val baseMessage = "Eyeing this product but missing reviews? Know more about the brand below before making a decision."
    val reviewMessage = "Eyeing this product but missing reviews? See what customers are saying about this brand below before making a decision."
    
    val displayMessage = if (hasBook) reviewMessage else baseMessage

    Spacer(modifier = Modifier.height(4.dp))
    Text(
        text = displayMessage,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp),
        style = SwatchTheme.typography.caption.copy(color = SwatchTheme.colors.bodyText)
    )
    Spacer(modifier = Modifier.height(20.dp))

    addHorizontalDivider()
}

/**
 * Shows text collapsed to maxLines with a "... read more" label sitting on the last visible line.
 * Tapping the label expands the text for good. The position of the label comes from the text's own
 * layout, measured after the first frame.
 */
@Composable
fun ExpandableText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    clickListener: (args: Any?, args1: Any?) -> Unit
) {
    // This state, isExpanded and ellipsisOffset are keyed on text, so a new string starts
    // collapsed and untrimmed. layoutResult and containerSize are not keyed and keep their last
    // values.
    var truncatedText by remember(text) { mutableStateOf<String?>(null) }

    var isExpanded by remember(text) { mutableStateOf(false) }

    var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

    var containerSize by remember { mutableStateOf<IntSize?>(null) }

    var ellipsisOffset by remember(text) { mutableStateOf<Offset?>(null) }

    // Reruns whenever a new layout or label size arrives, so the trim is computed once both
    // measurements exist.
    LaunchedEffect(
        text,
        isExpanded,
        layoutResult,
        containerSize,
    ) {
        // Trim the last visible line so that " read more" fits after it
        val layout = layoutResult ?: return@LaunchedEffect
        val readMoreSize = containerSize ?: return@LaunchedEffect
        // Once truncatedText is set, the shorter string lays out again and triggers this effect.
        // This guard then stops it from trimming a second time.
        if (isExpanded || truncatedText != null || !layout.hasVisualOverflow) return@LaunchedEffect
        // layoutResult survives a text change, so a layout left over from the previous string is
        // ignored until the new text has been measured.
        if (layout.layoutInput.text.text != text) return@LaunchedEffect
        // This is the index of the last visible line. With maxLines 2 and a layout of two lines,
        // it is 1. A layout with no lines gives -1, and the effect stops.
        val lastLine = minOf(maxLines, layout.lineCount) - 1
        if (lastLine < 0) return@LaunchedEffect
        val lineStart = layout.getLineStart(lastLine)
        // Steps back one character at a time until the label fits after the cut point. Example:
        // with a width of 300 px, a label of 90 px and the line ending at x 280, characters are
        // dropped until x is at most 210. The loop stops at the start of the line if the label
        // never fits.
        var end = layout.getLineEnd(lastLine, visibleEnd = true)
        while (end > lineStart &&
            layout.getHorizontalPosition(end, true) + readMoreSize.width > layout.size.width
        ) {
            end--
        }
        // The Text below now shows only this prefix, and the overlaid label stands in for the
        // rest.
        truncatedText = text.substring(0, end)
        // The values are in pixels: x is where the trimmed text ends and y is the top of the last
        // line. They are converted to dp before being used as an offset.
        ellipsisOffset = Offset(layout.getHorizontalPosition(end, true), layout.getLineTop(lastLine))
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        val displayText = truncatedText ?: text
        Text(
            text = displayText,
            style = SwatchTheme.typography.body.copy(
                color = SwatchTheme.colors.bodyText
            ),
            maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { layoutResult = it }
        )

        // The label is removed once the text is expanded. It returns only when text changes,
        // because only then is isExpanded reset.
        if (!isExpanded) {
            val density = LocalDensity.current
            // The dots use the body colour. " read more" takes the colour from colorAttribute()
            // through the text style.
            val truncatedAnnotated = buildAnnotatedString {
                withStyle(style = SpanStyle(color = SwatchTheme.colors.bodyText)) {
                    append("...")
                }
                append(" read more")
            }
            // Until an offset is known, the label stays at the top-left, invisible through alpha
            // 0, and ignores taps. It is still composed so that its measured size can fill
            // containerSize. If the text never overflows, it stays that way.
            val ellipsisModifier =
                if (ellipsisOffset != null) {
                    Modifier.offset(
                        x = with(density) { ellipsisOffset!!.x.toDp() },
                        y = with(density) { ellipsisOffset!!.y.toDp() }
                    )
                } else {
                    Modifier
                }
            Text(
                text = truncatedAnnotated,
                modifier = ellipsisModifier
                    .noRippleClickable {
                        // A tap counts only after the trim has placed the label. Expanding clears
                        // the trim, and only then notifies the listener with (null, null).
                        if (ellipsisOffset != null) {
                            isExpanded = true
                            truncatedText = null
                            clickListener(null, null)
                        }
                    }
                    .alpha(if (ellipsisOffset != null) 1f else 0f),
                onTextLayout = { containerSize = it.size },
                style = SwatchTheme.typography.body.copy(color = colorAttribute())
            )
        }
    }
}

/**
 * Lays out a horizontal row of cards, each 164 dp wide. The first card gets 16 dp at the start,
 * and every card gets 16 dp at the end.
 */
@Composable
fun addBrandInfoWidget(list: List<BrandBookItems>, clickListener: (args: Any?, args1: Any?) -> Unit) {
    LazyRow(
        modifier = Modifier.padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 0.dp),
    ) {
        items(list.size) { index ->
            val item = list[index]
            Column(
                modifier = Modifier
                    .padding(start = if (index == 0) 16.dp else 0.dp, end = 16.dp)
                    .width(164.dp)
                    .clickable {
                        // Passes the tapped BrandBookItems as the first argument, so the listener
                        // can tell a card tap apart from the (null, null) taps.
                        clickListener.invoke(item, null)
                    }
            ) {
                Image(
                    modifier = Modifier.size(74.dp).clip(shape = RoundedCornerShape(size = 20.dp)),
                    painter = rememberAsyncImagePainter(item.icon),
                    contentDescription = null,
                )

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = item.title ?: "",
                    style = SwatchTheme.typography.label.copy(
                        color = SwatchTheme.colors.titleText
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                Spacer(modifier = Modifier.height(4.dp))

                // A fixed caption with no click handler of its own. Taps on it reach the listener
                // through the card's clickable column.
                Text(
                    text = "...read more",
                    style = SwatchTheme.typography.body.copy(
                        color = colorAttribute()
                    )
                )
            }
        }
    }
}
