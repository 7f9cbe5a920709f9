/*
 * Renders the cart free-sample screen with Jetpack Compose: a top bar, a vertical list of brands,
 * each with a horizontally scrolling row of sample cards, and a bottom Done button. Content and
 * BottomBar both collect the view model's itemsState flow and read freeSampleData, so both react
 * to the same Result: Content hides the list on Failure and BottomBar enables its button only on
 * Success. Each card's button hands its product to the caller's onClick with a null Int. The
 * caller's saveMap keeps each brand row's ScrollState between compositions. The product's
 * showProductStatus code picks the card button's colors, label and enabled state and whether the
 * "GIFT SELECTED" banner shows.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.presentation

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.model.FreeSampleDataDTOList
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.model.FreeSampleProductData
import com.fsn.nds.app.modules.cart.v3.free_sample.ui.theme.FreeSampleColors
import com.fsn.nds.app.modules.cart.v3.free_sample.ui.theme.FreeSampleTypography

@Composable
fun Content(
    viewModel: CartFreeSampleViewModel,
    saveMap: MutableMap<String,Any>,
    modifier: Modifier = Modifier,
    onClick: (FreeSampleProductData?, Int?) -> Unit
) {
    // Collection starts from a Loading value, so the list is drawn before the flow emits and
    // during loading or success; only a Failure result hides it.
    if (viewModel.itemsState.collectAsState(
        initial = Result.Loading<Boolean>()
    ).value !is Result.Failure<*>) {
            // If freeSampleData or its DTO list is null, nothing is drawn here, with no empty or
            // error placeholder.
            val list = viewModel.freeSampleData
            list?.let { data ->
                data.freeSamplesDataDTOList?.let { items ->
                    val lazyListState = rememberLazyListState()
                    // The caller's modifier is extended, not replaced, so size and white
                    // background are always added on top of whatever it carries.
                    LazyColumn(
                        state = lazyListState,
                        verticalArrangement = Arrangement.spacedBy(20.dp),
                        modifier = modifier
                            .fillMaxHeight()
                            .fillMaxWidth()
                            .background(Color.White),
                        contentPadding = PaddingValues(top = 20.dp, bottom = 40.dp)
                    ) {
                        // Keys are list positions, so they stay unique even when entries are
                        // equal or null. A null entry renders nothing.
                        items(
                            items.size,
                            { index -> index },
                            { index -> items[index] },
                            { index ->
                                val item = items[index]
                                item?.let {
                                    // The list position is passed down as well, because the brand
                                    // row uses it to build its saveMap key.
                                    VerticalBrandsFreeSampleItems(
                                        it,
                                        index,
                                        saveMap,
                                        onClick
                                    )
                                }
                            }
                        )


                    }
                }

            }

    }

}
@Composable
fun VerticalBrandsFreeSampleItems(
    brandSamples: FreeSampleDataDTOList,
    index: Int,
    saveMap: MutableMap<String, Any>,
    onClick: (FreeSampleProductData?, Int?) -> Unit
) {

    // A brand with no message or no products renders nothing. This check also lets the message
    // and productList be used as non-null below.
    if (brandSamples.freeSampleMessage.isNullOrEmpty().not() && brandSamples.freeSampleProductData.isNullOrEmpty().not())
        // Inside the column, the message sits above the row with a 20dp side inset, and the row's
        // first spacer repeats that 20dp so the cards line up with the text.
        Column(
            modifier = Modifier.fillMaxWidth(),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {


            Text(
                text = brandSamples.freeSampleMessage,

                style = FreeSampleTypography.headline,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp)

            )

            Spacer(
                modifier = Modifier.height(16.dp)
            )

            // Each brand row keeps its scroll position in saveMap
            val scrollState =
                saveMap["sampleScreen$index"] as ScrollState? ?: rememberScrollState()
            // Writing the state back means a brand that scrolls out of the LazyColumn and returns
            // finds its old offset in saveMap instead of a fresh remembered state. The key depends
            // only on position, so a brand shown at another index would pick up that index's saved
            // offset.
            saveMap["sampleScreen$index"] = scrollState
            // IntrinsicSize.Max makes the row as tall as its tallest card, so each card's
            // fillMaxHeight and weighted spacer push every button to the same bottom line.
            Row(
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .fillMaxWidth()
                    .horizontalScroll(scrollState),

                ) {

                // Each card is followed by a 12dp spacer, including the last one, so the scrolled
                // end has a 12dp gap.
                for (itemIndex in 0 until brandSamples.freeSampleProductData.size) {

                    // The leading spacer has no width of its own; its 20dp start padding alone
                    // gives the inset.
                    if (itemIndex == 0)
                        Spacer(
                            Modifier
                                .padding(start = 20.dp)
                                .fillMaxHeight()
                        )

                    // True only when claimedCount is set and equals eligibleCount: claimed 2 and
                    // eligible 2 gives true, claimed 1 and eligible 2 gives false, and a null
                    // claimedCount gives false. The value depends only on the brand, so every card
                    // in the row gets the same flag.
                    val isApplied = brandSamples.claimedCount?.let {
                        val selectedItemId = brandSamples.eligibleCount
                        selectedItemId == it
                    } ?: false
                    // The list is known non-empty here, because the check at the top of this
                    // function already ran.
                    FreeSampleItem(
                        item = brandSamples.freeSampleProductData.get(itemIndex),
                        onClick,
                        isApplied

                    )

                    Spacer(
                        Modifier
                            .fillMaxHeight()
                            .width(12.dp))

                }
            }
        }
}

@Composable
fun FreeSampleItem(
    item: FreeSampleProductData,
    onClick: (FreeSampleProductData?, Int?) -> Unit,
    isApplied: Boolean
) {

    // A Box is used so the selected banner drawn after the Column stacks on top of the card
    // instead of below it. The 152dp width matches the image.
    Box(modifier = Modifier
        .fillMaxHeight()
        .width(152.dp)) {
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.fillMaxHeight()



        ) {
            // FillBounds stretches the image to exactly 152 by 202dp, ignoring its aspect ratio.
            AsyncImage(
                model  = item.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = FreeSampleColors.SurfaceColor,
                        shape = RoundedCornerShape(2.dp)
                    )
                    .width(152.dp)
                    .height(202.dp),
                contentScale = ContentScale.FillBounds,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The brand title is upper-cased and cut to one line with an ellipsis. Its 4dp gap
            // below is only added when the title exists.
            item.brandTitle?.let {
                Text(
                    text = it.uppercase(),
                    style = FreeSampleTypography.description,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,

                    )

                Spacer(
                    modifier = Modifier.height(4.dp)
                )

            }
            // The name may take two lines before it is ellipsized, and it fills the card's width.
            if (item.name.isNullOrEmpty().not()) {

                Text(
                    modifier = Modifier.fillMaxWidth(fraction = 1.0f),
                    text = item.name,
                    style = FreeSampleTypography.tag,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )

                Spacer(
                    modifier = Modifier.height(4.dp)
                )

            }
            // The size tag wraps its content width, so a short pack size gives a small grey chip,
            // not a full-width bar.
            if (item.packSize.isNullOrEmpty().not()) {
                Box(
                    modifier =
                    Modifier
                        .wrapContentWidth()
                        .background(
                            shape = RoundedCornerShape(2.dp),
                            color = FreeSampleColors.ShadowColor
                        )
                        .padding(horizontal = 4.dp, vertical = 4.dp),
                    contentAlignment = Alignment.Center


                ) {


                    Text(
                        text = "Size: " + item.packSize,
                        style = FreeSampleTypography.tag
                    )

                }
            }

            // The weighted spacer takes whatever height the row gives beyond the content, at least
            // 8dp, pinning the button to the bottom of the card.
            Spacer(
                modifier = Modifier
                    .defaultMinSize(minHeight = 8.dp)
                    .weight(1f)
            )
            // A card without a productId or ruleId shows no button, so the user has no action on
            // it.
            if (item.productId.isNullOrEmpty().not() && item.ruleId != null) {
                ProductButton(
                    data = item,
                    onClick = onClick,
                    isApplied=isApplied
                )

            }

        }
        // status 2 marks a selected sample
        if (item.showProductStatus != null && item.showProductStatus == 2) {
            // Drawn after the Column, the banner overlaps the top of the image.
            GiftSelected()
        }

    }

}

@Composable
private fun ProductButton(
    data: FreeSampleProductData,
    onClick: (FreeSampleProductData?, Int?) -> Unit,
    isApplied: Boolean,
) {
    // Disabled when the status is 0, or when it is 1 and the brand's claims have reached its
    // eligible count. For example, claimed 2 of 2 with status 1 disables the button, while status
    // 2 under the same counts stays enabled so the gift can be removed.
    val isButtonDisabled = (isApplied &&
            data.showProductStatus != null &&
            data.showProductStatus == 1) || data.showProductStatus == 0

    // Three looks follow: disabled uses a warning background, a transparent border and
    // border-colored text. Status 2 uses a white background, an error-colored border and secondary
    // text. Anything else, null included, uses a success fill and border with white text.
    val backgroundColor = if (isButtonDisabled) FreeSampleColors.WarningColor else
        if (data.showProductStatus == null || data.showProductStatus != 2) FreeSampleColors.SuccessColor else Color.White
    val borderColor = if (isButtonDisabled) Color.Transparent else
        if (data.showProductStatus == null || data.showProductStatus != 2) FreeSampleColors.SuccessColor else FreeSampleColors.ErrorColor
    val textColor = if (isButtonDisabled) FreeSampleColors.BorderColor else
        if (data.showProductStatus == null || data.showProductStatus != 2) Color.White else FreeSampleColors.SecondaryText
    // The label depends only on status 2 versus anything else, so a disabled button still reads as
    // the select label.
    val text = if (data.showProductStatus == null || data.showProductStatus != 2) stringResource(R.string.select_gift) else stringResource(
        R.string.remove
    )

    // The click passes the whole product and a null Int. Deciding between select and remove is
    // left to the caller.
    Box(modifier = Modifier
        .height(32.dp)
        .fillMaxWidth()
        .background(
            shape = RoundedCornerShape(2.dp),
            color = backgroundColor
        )
        .border(
            shape = RoundedCornerShape(2.dp),
            width = 1.dp,
            color = borderColor
        )
        .clickable(
            !isButtonDisabled,
            onClick = { onClick.invoke(data, null) }
            )) {

        Text(
            text = text,
            color = textColor,
            style = FreeSampleTypography.discount,
            modifier = Modifier.fillMaxSize().padding(8.dp)
        )

    }

}

@Composable
private fun GiftSelected() {
    // The banner fills the card's 152dp width, with only its top corners rounded to match the
    // image edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                shape = RoundedCornerShape(topStart = 2.dp, topEnd = 2.dp),
                color = FreeSampleColors.AccentColor
            )
            .padding(vertical = 4.dp), contentAlignment = Alignment.Center
    ){

        Text(
            text = "GIFT SELECTED",
            color = Color.White,
            style = FreeSampleTypography.description
        )
    }

}

@Composable
fun BottomBar(viewModel: CartFreeSampleViewModel, onClick: () -> Unit) {
    // This is the same flow collection as in Content, starting from Loading, so both read the same
    // result.
    val result = viewModel.itemsState.collectAsState(
        initial = Result.Loading<Boolean>()
    ).value

    // The button is only shown after the view model flags that a cart refetch is needed, data is
    // present and the last result is not Failure. During Loading it is visible but does nothing
    // when tapped.
    if (viewModel.cartRefetchNeeded && result !is Result.Failure<*> && viewModel.freeSampleData != null) {
        // The clickable sits after the padding, so only the inner green area reacts to taps, not
        // the 20dp white margin.
        Box(modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.White
            )
            .padding(20.dp)
            .clickable(result is Result.Success<*>, onClick = { onClick() })
        ) {
            Text(
                text = "Done", color = Color.White,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        shape = RoundedCornerShape(2.dp),
                        color = FreeSampleColors.SuccessColor
                    )
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                textAlign = TextAlign.Center,
                style = FreeSampleTypography.subtext
            )

        }
    }

}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActionBar(viewModel: CartFreeSampleViewModel, onClick: () -> Unit) {
    Column(
        modifier = Modifier.background(
            color = Color.White
        ),
        verticalArrangement = Arrangement.Top
    ) {
        TopAppBar(
            title = {
                Row(
                    horizontalArrangement = Arrangement.Center,
                ) {

                    Text(
                        text = "Cart",
                        style = FreeSampleTypography.subtitle,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            },
            modifier = Modifier
                .height(56.dp)
                .padding(horizontal = 11.dp, vertical = 14.dp),
            navigationIcon = {
                Row(
                    modifier = Modifier.background(Color.Transparent),

                    ) {
                    // The back arrow calls the caller's onClick directly. The title is a fixed
                    // "Cart" and does not depend on the view model.
                    IconButton(onClick = onClick) {

                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "Back button"
                        )
                    }

                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White),
        )
        Divider(
            thickness = 1.dp,
            color = FreeSampleColors.ErrorColor
        )

    }
}
