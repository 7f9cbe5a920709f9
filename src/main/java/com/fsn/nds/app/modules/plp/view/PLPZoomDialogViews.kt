/*
 * Compose views for a product zoom dialog: product text with an optional struck-through price, and
 * a strip of similar products that appears once related products have loaded. SimilarProductsView
 * observes the view model's LiveData and turns it into a local showState flag. That flag drives
 * three fixed-height AnimatedVisibility slots: an empty header, the product row and the page
 * indicator. The row and the indicator share one LazyListState: the row scrolls it with a snap
 * fling, and a derived state reads its layout to pick the highlighted dot. Clicks go back through
 * callbacks with the card's index or the given vertical scroll position.
 */
package com.fsn.nds.app.modules.plp.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.State
import com.fsn.nds.app.objects.NamedProductList
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.withStyle
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalDensity
import coil.compose.AsyncImage
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.modules.plp.dialogs.PLPZoomViewBlurredDialogFragment
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.ui.commonviews.VerticalSpacer
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

/**
 * Lays out title, subtitle and discounted price as single-line ellipsized texts, then adds the
 * original-price line only when a discount is present.
 */
@Composable
fun ItemInfoView(modifier: Modifier, product: Product) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
       Text(
           text = product.title,
           color = SwatchTheme.colors.textColor,
           style = SwatchTheme.typography.titleStyle,
           overflow = TextOverflow.Ellipsis,
           maxLines = 1
       )

        VerticalSpacer(height = 2.dp)

        Text(
            text = product.subTitle,
            color = SwatchTheme.colors.textColor,
            style = SwatchTheme.typography.subtitleStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        VerticalSpacer(height = 8.dp)

        // The discounted price is converted to Float, formatted by AppUtils.formatNumber and
        // prefixed with the rupee sign.
        Text(
            text =  "₹" + AppUtils.formatNumber(product.discountedPrice.toFloat()),
            style = SwatchTheme.typography.priceStyle.copy(color = SwatchTheme.colors.textColor),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // A null discount, or exactly "0" or "0.0", hides the line; any other string, such as
        // "0.00", still shows it.
        product.discount?.let { discount ->
            if (!discount.equals("0", ignoreCase = true)
                && !discount.equals("0.0", ignoreCase = true)) {
                ItemPriceView(product)
            }
        }
    }
}

/**
 * Builds one Text from two spans: the original price in the strike colour with a line through it,
 * then " <discount>% Off" in the discount colour. For example, discount "20" ends the text with "
 * 20% Off".
 */
@Composable
fun ItemPriceView(product: Product) {
    Text(
        text = buildAnnotatedString {
            withStyle(SwatchTheme.typography.priceStyle.copy(
                    color = SwatchTheme.colors.strikePriceColor,
                    textDecoration = TextDecoration.LineThrough
                ).toSpanStyle()) {
                    append("₹" + AppUtils.formatNumber(product.price.toFloat()))
            }

            withStyle(SwatchTheme.typography.subtitleStyle.copy(
                    color = SwatchTheme.colors.discountColor
                ).toSpanStyle()) {
                    append(" " + product.discount + "% Off")
            }
        },
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SimilarProductsView(
    modifier: Modifier = Modifier,
    viewModel: ProductViewModel,
    verticalScrollPosition: Int,
    onViewAllClicked: (Int) -> Unit,
    onSimilarItemClicked: (Product, Int) -> Unit,
    animateState: PLPZoomViewBlurredDialogFragment.PlpDialogState
) {
    // The initial values LOADING and an empty list keep the strip hidden until the LiveData emits.
    val relatedProductsLoadingState by viewModel.relatedProductsLoadingState.observeAsState(LoadingState.LOADING)
    val relatedProducts by viewModel.relatedProducts.observeAsState(emptyList())

    val listState = rememberLazyListState()
    // Items snap to the start of the list
    val snappingLayout = rememberSnapFlingBehavior(SnapLayoutInfoProvider(listState, SnapPosition.Start))
    // This local flag is shown or hidden by the two effects below and is read by all three
    // animated slots.
    var showState by remember { mutableStateOf(false) }

    // Runs again only when the loading state changes, and reads the product list as it is at that
    // moment. It checks that the outer list of named lists is non-empty, not that its first list
    // has products.
    LaunchedEffect(relatedProductsLoadingState) {
        showState = relatedProductsLoadingState != LoadingState.LOADING && relatedProducts.isNotEmpty()
    }

    // Closing the dialog clears the flag, so each slot plays its 250 ms fade-out.
    LaunchedEffect(animateState) {
        if (animateState == PLPZoomViewBlurredDialogFragment.PlpDialogState.CLOSE) {
            showState = false
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each slot has a fixed height, so its space stays reserved while hidden and the layout
        // does not shift when the content animates in; this header slot has no content.
        Column(Modifier.fillMaxWidth().height(32.dp)) {
            AnimatedVisibility(
                visible = showState,
                modifier = Modifier.fillMaxHeight(),
                enter = fadeIn(tween(400, easing = LinearEasing)),
                exit = fadeOut(tween(250, easing = LinearEasing))
            ) {
            }
        }

        // The slot is the row's 94 dp plus 8 dp. The row enters from a full width to the right on
        // a non-bouncy, low-stiffness spring.
        Column(Modifier.fillMaxWidth().height(94.dp + 8.dp)) {
            AnimatedVisibility(
                visible = showState,
                modifier = Modifier.fillMaxHeight(),
                enter = slideInHorizontally(
                    animationSpec = spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessLow),
                    initialOffsetX = { fullWidth -> fullWidth }
                ),
                exit = fadeOut(tween(250, easing = LinearEasing))
            ) {
                similarProductsList(
                    relatedProducts,
                    listState,
                    snappingLayout,
                    verticalScrollPosition,
                    onSimilarItemClicked,
                    onViewAllClicked
                )
            }
        }

        VerticalSpacer(height = 8.dp)

        // Index of the item the list is currently snapped to
        val density = LocalDensity.current
        val itemSpacing = 18.dp
        // Treats the next item as current once the first visible item has scrolled past half of
        // its size plus the spacing. For example, at density 1 a 248 dp card gives a threshold of
        // (248 + 18) / 2 = 133 px: offset -140 selects index + 1, while offset -100 keeps
        // firstVisibleItemIndex. The view-all tile is an item too, so the result can equal the
        // card count, which matches no dot.
        val currentOffset = remember(listState, itemSpacing) {
            derivedStateOf {
                val spacingPx = with(density) { itemSpacing.toPx() }
                val firstItem = listState.layoutInfo.visibleItemsInfo.firstOrNull()
                if (firstItem != null && -firstItem.offset > (firstItem.size + spacingPx) / 2) {
                    firstItem.index + 1
                } else {
                    listState.firstVisibleItemIndex
                }
            }
        }

        // Holds the 4 dp dots plus 2 dp of room.
        Column(Modifier.fillMaxWidth().height(4.dp + 2.dp)) {
            AnimatedVisibility(
                visible = showState,
                modifier = Modifier.fillMaxHeight(),
                enter = fadeIn(tween(400, easing = LinearEasing)),
                exit = fadeOut(tween(250, easing = LinearEasing))
            ) {
                pageIndicatorContent(relatedProducts, currentOffset, verticalScrollPosition)
            }
        }

        VerticalSpacer(height = 12.dp)
    }
}

/**
 * A clickable Surface filled with the text colour and with empty content; a tap only calls the
 * callback.
 */
@Composable
fun ViewAllView(modifier: Modifier = Modifier, onViewAllClicked: () -> Unit) {
    Surface(
        modifier = modifier.clickable {
            onViewAllClicked()
        },
        color = SwatchTheme.colors.textColor,
        content = {

        }
    )
}

/**
 * The image and the info column split the card width in a 74 : 174 ratio of their weights.
 */
@Composable
fun ViewSimilarProductCard(
    modifier: Modifier = Modifier,
    product: Product
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val imageShape = RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp)

        // Only the left corners are rounded so the image sits flush with the card's start edge.
        // The same placeholder is shown while loading and on error.
        AsyncImage(
            model = product.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight()
                .clip(shape = imageShape)
                .weight(74f),
            placeholder = painterResource(id = R.drawable.placeholder_n),
            error = painterResource(id = R.drawable.placeholder_n),
            contentScale = ContentScale.Crop
        )

        // The 7 dp end padding is applied outside the weight, and the 8 dp by 12 dp padding inside
        // it, around the text column.
        ItemInfoView(
            Modifier.padding(end = 7.dp).weight(174f).padding(horizontal = 8.dp, vertical = 12.dp),
            product
        )
    }
}

/**
 * The row of similar products (the first related list), snapping to the start, with the view-all
 * tile at its end. A card click passes its index in the row; view all passes the card's position.
 */
@Composable
private fun similarProductsList(
    relatedProducts: List<NamedProductList>,
    listState: LazyListState,
    flingBehavior: FlingBehavior,
    verticalScrollPosition: Int,
    onSimilarItemClicked: (Product, Int) -> Unit,
    onViewAllClicked: (Int) -> Unit
) {
    // Only the first named list is shown; with no lists the row holds just the view-all tile.
    val products: List<Product> = relatedProducts.firstOrNull()?.products ?: emptyList()
    LazyRow(
        modifier = Modifier.fillMaxWidth().height(94.dp),
        state = listState,
        flingBehavior = flingBehavior,
        horizontalArrangement = Arrangement.spacedBy(18.dp)
    ) {
        // The index is the card's position in this row, and it is passed back with the clicked
        // product.
        itemsIndexed(products) { index, product ->
            ViewSimilarProductCard(
                Modifier.width(248.dp).fillMaxHeight().clickable { onSimilarItemClicked(product, index) },
                product
            )
        }
        // The tile comes after every card, so in the list state its index equals products.size.
        item {
            ViewAllView(Modifier.width(94.dp).fillMaxHeight()) { onViewAllClicked(verticalScrollPosition) }
        }
    }
}

/**
 * One dot per card of the similar row; the dot of the card the row is snapped to is wider and
 * drawn in full colour.
 */
@Composable
private fun pageIndicatorContent(
    relatedProducts: List<NamedProductList>,
    currentOffset: State<Int>,
    verticalScrollPosition: Int
) {
    // Dots count only the cards of the first list, so the view-all tile has no dot.
    val count = relatedProducts.firstOrNull()?.products?.size ?: 0
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        for (index in 0 until count) {
            // Reading the State's value here subscribes this composable, so only the indicator
            // recomposes when the snapped index changes.
            val selected = index == currentOffset.value
            Box(
                Modifier
                    .padding(horizontal = 2.dp)
                    .size(width = if (selected) 12.dp else 4.dp, height = 4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(if (selected) SwatchTheme.colors.textColor else SwatchTheme.colors.textColor.copy(alpha = 0.3f))
            )
        }
    }
}
