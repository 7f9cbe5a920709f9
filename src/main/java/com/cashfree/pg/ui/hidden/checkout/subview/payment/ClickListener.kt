/*
 * Handles clicks for several lists and views through four untyped slots (holder, item, data,
 * extra) whose meaning depends on kind. Kind 0 marks a net-banking bank as selected and arms the
 * pay button. Kind 2 applies a price-range filter to the adapter's selection map and notifies its
 * listeners. Kind 3 and every unmatched kind, including 1, forward a "helpful" vote on a review
 * with "add" or "remove" and the holder's adapter position. The slot order differs between kind 3
 * and the fallback, so callers must fill the slots in the order the matching branch reads them.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment

import android.graphics.Color
import android.view.View
import com.cashfree.pg.core.api.utils.AnalyticsUtil
import com.cashfree.pg.core.hidden.analytics.UserEvents
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentOption
import com.fsn.nds.app.modules.filters.v2.adapters.FilterListAdapter
import com.fsn.nds.app.modules.filters.v2.adapters.FilterListAdapter.SelectionListener.SelectionAction
import com.fsn.nds.app.modules.filters.v2.widgets.PriceRangeView
import com.fsn.nds.app.objects.Filter
import com.fsn.nds.app.objects.FilterValueWrapper
import com.fsn.nds.app.objects.PriceRange
import com.fsn.rateandreview.models.ReviewData
import com.fsn.rateandreview.ui.review_list.ReviewViewHolder
import com.fsn.rateandreview.ui.review_list.fashion.ReviewViewHolder as FashionReviewViewHolder
import com.google.android.material.card.MaterialCardView

/**
 * All slots are nullable Any?. A cast to a non-null type throws when the slot is null, and a cast
 * to the wrong type throws when the slot holds another type.
 */
class ClickListener(
    val holder: Any?,
    val item: Any?,
    val data: Any?,
    val extra: Any?,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val view = holder as NetBankingPaymentView
                val appTag = item as NetBankingPaymentView.AppTag
                val rootView = data as MaterialCardView
                val paymentOption = extra as PaymentOption?
                view.updateSelection(appTag.code)
                // The stroke color comes from a theme color string; Color.parseColor throws
                // IllegalArgumentException if that string is malformed.
                rootView.strokeColor = Color.parseColor(view.theme.getNavigationBarBackgroundColor())
                AnalyticsUtil.addEvent(UserEvents.cfevent_payment_method_select, NetBankingParams(paymentOption))
                // The chosen AppTag is stored on the pay button's tag, and the button is enabled
                // once a bank has been picked here.
                val payButton = view.payButton
                payButton.tag = appTag
                payButton.isEnabled = true
            }

            2 -> {
                val adapter = holder as FilterListAdapter
                val priceRange = item as PriceRangeView
                val filterValueWrapper = data as FilterValueWrapper<*>

                // The range is normalised before min and max are read, so the pairs below reflect
                // the adjusted range.
                priceRange.enforceDistinctRange()
                val actual = Pair(
                    priceRange.actualMin,
                    priceRange.actualMax
                )
                val value = Pair(
                    priceRange.min,
                    priceRange.max
                )

                if (filterValueWrapper.filterType == Filter.FilterType.RANGE) {
                    val selected = adapter.selectedValues
                    // action stays null when no earlier entry existed and the range equals the
                    // full range, and the listener then receives null.
                    var action: SelectionAction? = null
                    // The range is stored under the wrapper's hashCode, so the wrapper's old entry is
                    // found and replaced by the next apply.
                    if (selected.containsKey(filterValueWrapper.hashCode())) {
                        selected.remove(filterValueWrapper.hashCode())
                        action = SelectionAction.DESELECT
                    }
                    val range = PriceRange(value.first, value.second)
                    // Pair equality compares both ends. With actual (0, 5000) and value (0, 5000),
                    // any old entry is only removed and the action is DESELECT. With value (500,
                    // 2000), the range is stored and the action is SELECT.
                    if (value != actual) {
                        selected.put(filterValueWrapper.hashCode(), range)
                        action = SelectionAction.SELECT
                    }
                    adapter.lastSelected = filterValueWrapper
                    adapter.selectionListener?.onSelectionChanged(
                        action, filterValueWrapper,
                        selected
                    )
                }
                // This runs on every kind-2 click, whatever the filter type, and only after the
                // selection listener has been called.
                adapter.clearListener?.onClear()
            }

            3 -> {
                val reviewViewHolder = holder as ReviewViewHolder
                // Unchecked cast: the map is keyed by review id, and true means the review is
                // already marked helpful.
                val reviewId = item as Map<Int?, Boolean?>
                val reviewItem = data as ReviewData
                val helpfulActionClick = extra as Function3<ReviewData?, String?, Int?, Unit?>
                // A review whose id maps to true sends "remove". An absent id, or one mapped to
                // false or null, sends "add".
                helpfulActionClick.invoke(
                    reviewItem, if (reviewId[reviewItem.id] != true) "add" else "remove", reviewViewHolder.adapterPosition
                )
            }

            else -> {
                // Here the review is the first slot and the view holder the second, the reverse of
                // kind 3's order.
                val reviewData = holder as ReviewData?
                val reviewViewHolder1 = item as FashionReviewViewHolder
                val reviewId = data as Map<Int?, Boolean?>
                val helpfulActionClick = extra as Function3<ReviewData?, String?, Int?, Unit?>
                // A null review sends nothing.
                reviewData?.let {
                    helpfulActionClick.invoke(
                        it, if (reviewId[it.id] != true) "add" else "remove", reviewViewHolder1.adapterPosition
                    )
                }
            }

        }
    }
}
