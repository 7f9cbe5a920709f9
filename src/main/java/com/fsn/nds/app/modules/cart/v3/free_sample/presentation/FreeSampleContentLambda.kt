/*
 * One callback class serves several unrelated screens, and the kind value picks the job. Its three
 * untyped fields hold different things for each kind and are only cast when invoke runs. Kind 3
 * reads a text layout result. Every other kind fills a lazy list through populateLazyColumn.
 * Callers must pass the argument types that match the kind, or the casts throw ClassCastException
 * at invocation rather than at construction.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.presentation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import android.view.View
import androidx.compose.ui.text.TextLayoutResult
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.model.FreeSampleDataDTOList
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.model.FreeSampleProductData
import com.fsn.imagesearch.ComposeLambda
import com.fsn.nds.app.modules.authentication.nupi.presentation.variantb.ScreenContentLambda
import com.fsn.nds.app.modules.cart.v3.coupon.model.PaymentOffers
import com.fsn.nds.app.modules.cart.v3.view.fragment.OffersIndexLambda
import com.fsn.nds.app.modules.cart.v3.view.fragment.PaymentOfferDetailsBottomSheet
import com.fsn.nds.app.modules.cart.v3.view.fragment.PaymentOfferItemContent
import com.fsn.nds.app.modules.cart.v3.view.fragment.PaymentOfferItemsLambda
import com.fsn.nds.app.modules.orders.OrderScreenAction
import com.fsn.nds.app.modules.orders.v3.presentation.IndexedItemKeys
import com.fsn.nds.app.modules.orders.v3.presentation.ItemContentTypeLambda
import com.fsn.nds.app.modules.orders.v3.presentation.OrderConfirmationItemRenderer
import com.fsn.nds.app.modules.orders.v3.presentation.OrderConfirmationViewModel
import com.fsn.nds.app.ui.commonviews.LazyItemContent
import com.fsn.nds.app.ui.commonviews.ListItemMapper
import com.fsn.nds.app.ui.commonviews.NoOpResultFunction
import kotlin.jvm.internal.Lambda

/**
 * Shared lambda whose behaviour depends on [kind]: kind 3 handles a text layout result,
 * every other kind fills a LazyColumn.
 */
class FreeSampleContentLambda(
    private val kind: Int,
    private val index: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : Function1<Any?, Unit>, Lambda<Unit>(1) {

    /**
     * Kind 3. The first state is read as the overflow guard, the second is set to true on
     * overflow, and the third receives a character offset. Here index counts the lines allowed to
     * show.
     */
    constructor(index: Int, state: MutableState<*>, state1: MutableState<*>, state2: MutableState<*>) : this(
        3,
        index,
        state,
        state1,
        state2
    )

    /**
     * Kind 2. The view model goes in first, and the two functions go in second and third. They are
     * cast later to an order-action handler and a string-to-View lookup.
     */
    constructor(model: OrderConfirmationViewModel, function: Function1<*, *>, index: Int, function1: Function1<*, *>) : this(
        2,
        index,
        model,
        function,
        function1
    )

    /**
     * Generic form with the kind given by the caller. obj0, obj1 and obj2 land in first, second
     * and third. Kinds 0, 1 and the list fallback are built this way.
     */
    constructor(obj0: Any?, obj1: Any?, obj2: Function<*>, index: Int, kind: Int) : this(kind, index, obj0, obj1, obj2)

    override fun invoke(p1: Any?) {
        when (kind) {
            // With index 3 the stored offset is getLineEnd(2), the end of the third line. index
            // must be at least 1 so that the line asked for exists in the layout.
            3 -> {
                val result = p1 as TextLayoutResult
                val isOverflowing = first as MutableState<Boolean>
                // On first overflow, remember it and the end offset of the last allowed line
                if (!isOverflowing.value && result.hasVisualOverflow) {
                    (second as MutableState<Boolean>).value = true
                    (third as MutableState<Int>).value = result.getLineEnd(index - 1)
                }
            }

            else -> populateLazyColumn(p1 as LazyListScope)
        }
    }

    /**
     * Runs only for kinds other than 3. Each branch reinterprets first as the data, second as a
     * handler or value, and third as a callback.
     */
    private fun populateLazyColumn(scope: LazyListScope) {
        val i = index
        val data = first
        val onAction = second
        val cache = third
        when (kind) {
            0 -> {
                val sampleList = data as List<*>
                // Kind 0 emits one row per sample entry. SampleItemsLambda receives the whole
                // list, the map from second and the (product, index) callback from third, and
                // draws the entry at idx.
                scope.items(
                    count = sampleList.size,
                    itemContent = { idx ->
                        SampleItemsLambda(
                            sampleList as List<FreeSampleDataDTOList>,
                            onAction as MutableMap<String, Any>,
                            cache as (FreeSampleProductData?, Int?) -> Unit
                        )(this, idx)
                    }
                )
            }

            1 -> {
                // Kind 1 lays out an offer in a fixed order: a header row, then title,
                // description, summary rows, terms text, and finally the terms link.
                val offer = data as PaymentOffers.Offer
                scope.item(
                    content = composableLambdaInstance(
                        -971823360, true,
                        ScreenContentLambda(offer, 1)
                    ) as @Composable LazyItemScope.() -> Unit
                )
                // takeIf turns an empty string into null. So a missing or empty title adds no row,
                // and the same holds for description, tnc and tncLink below.
                val title = offer.title?.takeIf { it.isNotEmpty() }
                if (title != null) {
                    scope.item(
                        content = { PaymentOfferItemContent(title, 0) }
                    )
                }
                val description = offer.description?.takeIf { it.isNotEmpty() }
                if (description != null) {
                    scope.item(
                        content = { PaymentOfferItemContent(description, 1) }
                    )
                }
                // A null summary list becomes empty, so it adds no rows instead of failing.
                val summaryList = offer.offerSummary ?: emptyList()
                // No key is given, so rows are identified by position. OffersIndexLambda derives
                // each row's content type from the summary list, and second must be the
                // PaymentOfferDetailsBottomSheet that handles row actions.
                scope.items(
                    count = summaryList.size,
                    key = null,
                    contentType = OffersIndexLambda(summaryList),
                    itemContent = PaymentOfferItemsLambda(
                        summaryList,
                        onAction as PaymentOfferDetailsBottomSheet
                    )
                )
                val tnc = offer.tnc?.takeIf { it.isNotEmpty() }
                if (tnc != null) {
                    scope.item(
                        content = { PaymentOfferItemContent(tnc, 2) }
                    )
                }
                val tncLink = offer.tncLink?.takeIf { it.isNotEmpty() }
                if (tncLink != null) {
                    // The link row gets third as its callback, together with the link text and the
                    // index passed at construction.
                    scope.item(
                        content = composableLambdaInstance(
                            596630407, true,
                            ComposeLambda(cache as Function1<*, *>, tncLink, i)
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                }
            }

            // Kind 2 draws the view model's order items.
            2 -> {
                val model = data as OrderConfirmationViewModel
                val itemList = model.items
                // IndexedItemKeys gives each row a key from the item list, so rows keep their
                // identity when items shift. OrderConfirmationItemRenderer receives the list, the
                // action handler, the view lookup and the model, and draws the row at idx.
                scope.items(
                    count = itemList.size,
                    key = IndexedItemKeys(itemList),
                    contentType = ItemContentTypeLambda(itemList),
                    itemContent = { idx ->
                        OrderConfirmationItemRenderer(
                            itemList,
                            onAction as (OrderScreenAction) -> Unit,
                            cache as (String?) -> View?,
                            model
                        )(this, idx)
                    }
                )
            }

            else -> {
                // This fallback covers any kind besides 0, 1 and 2 that reaches here. second must
                // be a String (the currency symbol) and third a callback taking a String.
                val itemList = data as List<*>
                val currencySymbol = onAction as String
                val onClick = cache as Function1<*, *>
                // ListItemMapper gets this shared no-op result function and the list to compute
                // each row's content type. No key is given, so rows are tracked by position.
                val noOpResult = NoOpResultFunction
                scope.items(
                    count = itemList.size,
                    key = null,
                    contentType = ListItemMapper(noOpResult, itemList),
                    itemContent = { idx -> LazyItemContent(idx, itemList, currencySymbol, onClick as (String) -> Unit) }
                )
            }
        }
    }
}
