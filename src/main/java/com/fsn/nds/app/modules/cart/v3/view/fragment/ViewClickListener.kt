/*
 * Serves as one click handler for many unrelated screens. The type code fixed at construction
 * picks a branch, and that branch casts target to the single type it expects, so a listener built
 * with a mismatched target fails with ClassCastException on its first click. Branches either close
 * a dialog, sheet or popup, start navigation from a fragment, or pass the tapped adapter position
 * and item to a listener. Most holder branches read adapterPosition at click time and treat -1 as
 * a holder no longer bound, dropping the tap.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.content.Intent
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.PopupWindow
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.modules.cart.v3.view.widget.optionpicker.view.OptionViewHolder
import com.fsn.nds.app.modules.cart.v3.view.widget.optionpicker.view.OptionsPicker
import com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.newux.CollapsablePaymentBreakUpView
import com.fsn.nds.app.modules.cart.v3.view.widget.productwidget.ProductWidgetItemView
import com.fsn.nds.app.modules.cart.v3.view.widget.quickview.ProductHighlightViewHolder
import com.fsn.nds.app.modules.checkout.PaymentAwaitFragment
import com.fsn.nds.app.modules.coupon.CouponAdapter
import com.fsn.nds.app.modules.createLook.CreateLookDialogFragment
import com.fsn.nds.app.modules.filters.v1.adapters.FilterParentAdapter
import com.fsn.nds.app.modules.filters.v2.adapters.FilterTitleAdapter
import com.fsn.nds.app.modules.filters.v2.widgets.MultiSelectFilterGuides
import com.fsn.nds.app.modules.filters.v3.adapters.CheckBoxViewHolder
import com.fsn.nds.app.modules.filters.v3.adapters.CountViewHolder
import com.fsn.nds.app.modules.filters.v3.adapters.MessageViewHolder
import com.fsn.nds.app.modules.giftcard.adapters.GiftCardRecipientAdapter
import com.fsn.nds.app.modules.giftcard.fragments.GiftCardSuccessFragment
import com.fsn.nds.app.modules.home.AbstractHomeFragment
import com.fsn.nds.app.modules.home.BottomNavigationController
import com.fsn.nds.app.modules.home.adapters.HomeBannerAdapter
import com.fsn.nds.app.modules.home.adapters.HomeSectionAdapter
import com.fsn.nds.app.modules.plp.adapter.FilterGuidesAdapter
import com.fsn.nds.app.objects.Filter
import com.fsn.nds.app.objects.FilterValue
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.infrastructure.utils.error.ErrorReportingHandler
import java.util.ArrayList

class ViewClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                target as SizeDialogFragment
                SizeDialogFragment.REQUEST_CODE
                // dismissAllowingStateLoss lets the tap close the dialog even after the host has
                // saved its state, where plain dismiss would throw.
                target.dismissAllowingStateLoss()
            }
            1 -> {
                target as InternationalNaProductsDialog
                InternationalNaProductsDialog.REQUEST_CODE
                // The products string goes back to the target fragment as a result, with result
                // code -1 (Activity.RESULT_OK) and the string under "RESULT". It is sent only when
                // both a target fragment and the string exist, and the dialog closes in every
                // case.
                if (target.arguments != null) {
                    val products = target.arguments!!.getString(
                        "InternationalNAProductsListDialogFragment.products", null
                    )
                    if (target.targetFragment != null && products != null) {
                        val intent = Intent()
                        intent.putExtra("RESULT", products)
                        val targetFragment = target.targetFragment
                        targetFragment!!.onActivityResult(target.targetRequestCode, -1, intent)
                    }
                }
                target.dismiss()
            }
            2 -> {
                target as ItemRemoveConfirmationBottomsheet
                target.dismiss()
            }
            3 -> {
                target as PaymentOfferDetailsBottomSheet
                target.dismissAllowingStateLoss()
            }
            4 -> {
                target as ProductDescriptionBottomSheet
                // dismissAction is set before dismiss() so it is already in place when the sheet's
                // dismissal runs.
                target.dismissAction =
                    ProductDescriptionBottomSheet.Action.Dismiss(true, 14)
                target.dismiss()
            }
            5 -> {
                target as OptionsPicker
                target.listener?.let {
                    it.onOptionCleared(
                        target.adapter.selectedOption ?: return
                    )
                }
            }
            6 -> {
                target as OptionViewHolder
                OptionViewHolder.VIEW_TYPE
                val pos = target.adapterPosition
                val adapter = target.adapter
                val option = adapter.options[pos] as String
                // A tap on the option already selected changes nothing. A new one is stored and
                // reported to the listener, and every row is rebound so all of them reflect the
                // new selection.
                if (adapter.selectedOption != option) {
                    adapter.selectedOption = option
                    val listener = adapter.listener
                    listener?.onOptionSelected(option)
                    adapter.notifyDataSetChanged()
                }
            }
            7 -> {
                target as CollapsablePaymentBreakUpView
                // A visible collapsed label means the view is collapsed, so a
                // click expands it and reports 0; otherwise it collapses and reports -1.
                if (target.collapsedPriceLabel.visibility == View.VISIBLE) {
                    target.expand()
                    val expandListener = target.expandListener
                    expandListener?.onExpandChanged(0)
                } else {
                    target.collapse()
                    val expandListener2 = target.expandListener
                    expandListener2?.onExpandChanged(-1)
                }
            }
            8 -> {
                target as ProductWidgetItemView
                val listener = target.widgetListener
                val widgetName = target.widgetName
                // Only a bound item at a real position is reported: items of type Simple go to
                // onSimpleProductClick and every other type to onProductClick, both with the
                // widget name.
                if (target.boundData != null && target.position != -1) {
                    if (target.item.type === Product.ProductType.Simple) {
                        listener.onSimpleProductClick(target.item, widgetName)
                    } else {
                        listener.onProductClick(target.item, widgetName)
                    }
                }
            }
            9 -> {
                target as ProductHighlightViewHolder
                // -1 means the holder is detached, so a late tap is dropped instead of reporting a
                // stale row.
                if (target.adapterPosition > -1) {
                    target.onItemClick(target.adapterPosition)
                }
            }
            // kind 10: dead kind, no caller builds it; QuickViewListHolder handles its own tap (adapter.notifyItemClicked)
            11 -> {
                target as PopupWindow
                target.dismiss()
            }
            12 -> {
                target as PaymentAwaitFragment
                // A detached fragment has no activity to build the intent from, so the tap is
                // ignored then.
                if (target.activity != null) {
                    val intent = ScreenRouter.createHomeReinitializedIntent(
                        target.activity, PageType.PaymentAwaitPage, true
                    )
                    target.startActivity(intent)
                }
            }
            13 -> {
                target as CouponAdapter.CouponViewHolder
                throw NullPointerException()
            }
            14 -> {
                target as CreateLookDialogFragment
                CreateLookDialogFragment.isFirstToolTip
                target.hideToolTip(true)
            }
            15 -> {
                target as FilterParentAdapter.FilterViewHolder
                FilterParentAdapter.FilterViewHolder.VIEW_TYPE
                target.adapterPosition
                target.parent
            }
            16 -> {
                target as FilterTitleAdapter.TitleViewHolder
                FilterTitleAdapter.TitleViewHolder.DEFAULT_VALUE
                val pos2 = target.adapterPosition
                val adapter2 = target.parent
                // Taps on a detached holder or on the title already selected are dropped, and only
                // a newly chosen title reaches the helper with its position and Filter.
                if (pos2 != -1) {
                    if (pos2 != adapter2.selectedPosition) {
                        val helper = adapter2.helper
                        helper?.onEvent(pos2, adapter2.items[pos2] as Filter)
                    }
                } else {
                    adapter2
                }
            }
            // kind 17: dead kind, no caller builds it; FilterGuides.Adapter.ViewHolder handles its own click (notifyItemClicked)
            18 -> {
                target as MultiSelectFilterGuides
                MultiSelectFilterGuides.DEFAULT_INDEX
                val listener2 = target.multiItemListener
                // The listener gets the adapter's full current selection, not the tapped item
                // alone.
                if (listener2 != null) {
                    listener2.onSelectionChanged(
                        (target.adapter as FilterGuidesAdapter).selectedItems
                    )
                }
            }
            19 -> {
                target as MessageViewHolder
                MessageViewHolder.VIEW_TYPE
                val pos3 = target.adapterPosition
                val adapter3 = target.adapter
                if (pos3 > -1) {
                    // Checking itemCount as well keeps getItemAt within range if the list shrank
                    // after layout. Only Filter items are passed on, with -1 in place of a
                    // position.
                    if (pos3 < adapter3.getItemCount() && adapter3.filterCallback != null) {
                        val item = adapter3.getItemAt(pos3)
                        if (item is Filter) {
                            adapter3.filterCallback!!.onEvent(-1, item)
                        }
                    }
                } else {
                    adapter3
                }
            }
            20 -> {
                (target as CheckBoxViewHolder).checkBox.performClick()
            }
            21 -> {
                target as CountViewHolder
                CountViewHolder.VIEW_TYPE
                val pos4 = target.adapterPosition
                val adapter4 = target.adapter
                if (pos4 > -1) {
                    if (pos4 < adapter4.itemCount) {
                        val headerCount = adapter4.headerCount
                        val expandedParents = adapter4.expandedParents
                        // Rows before headerCount show the expanded parents in order, so a header
                        // tap picks that ancestor, while later rows are the current level's
                        // values.
                        val parent = if (pos4 < headerCount) {
                            expandedParents[pos4] as FilterValue
                        } else {
                            adapter4.getItemAt(pos4) as FilterValue
                        }
                        // Expanded state is keyed by hashCode, so a value's hashCode must stay
                        // stable while it is expanded.
                        val hash = parent.hashCode()
                        val index = ArrayList<Any>()
                        var path = index as List<Any>
                        val expandedValues = adapter4.expandedValues
                        // If the value is already expanded, this tap collapses back to the level
                        // shown before the value was opened; otherwise it opens the value one
                        // level deeper.
                        if (expandedValues.containsKey(hash)) {
                            if (!adapter4.pathStack.isEmpty()) {
                                var someValue: Pair<FilterValue, List<FilterValue>>
                                // pathStack holds the newest level first. Entries are popped until
                                // the tapped parent's own entry, clearing each from the expanded
                                // maps and keeping the list saved when that level was entered.
                                // Example: at root R, open A (stack [(A,R)]), then open its child
                                // B (stack [(B, A's values), (A,R)]); tapping header A pops B,
                                // then A, and the items go back to R.
                                do {
                                    someValue = adapter4.pathStack.removeFirst()
                                    expandedValues.remove(someValue.first.hashCode())
                                    expandedParents.remove(someValue.first)
                                    path = someValue.second as List<Any>
                                } while (!adapter4.pathStack.isEmpty() && parent != someValue.first)
                            }
                            expandedValues.remove(hash)
                        } else {
                            // Opening saves the current list with the parent so a later collapse
                            // can restore it, then shows the parent's filterValues.
                            adapter4.pathStack.addFirst(Pair.create(parent, adapter4.items as List<FilterValue>))
                            expandedValues.put(hash, parent)
                            expandedParents.add(parent)
                            index.addAll(parent.filterValues)
                        }
                        adapter4.items = path
                        // The whole list changes, so every row is rebound.
                        adapter4.notifyDataSetChanged()
                    }
                } else {
                    adapter4
                }
            }
            22 -> {
                target as com.fsn.nds.app.modules.filters.v3.adapters.FilterParentAdapter.ParentViewHolder
                val pos5 = target.adapterPosition
                val adapter5 = target.parent
                if (pos5 != -1) {
                    // As with the title holder, only a tap on a different, still bound parent row
                    // reaches eventListener with its position and Filter.
                    if (pos5 != adapter5.selectedPosition) {
                        val listener3 = adapter5.eventListener
                        listener3?.onEvent(pos5, adapter5.items[pos5] as Filter)
                    }
                } else {
                    adapter5
                }
            }
            // kind 23: dead kind, no caller builds it; it only toggled RecipientAmountAdapter.isSplitAmount/onAmountChanged (exist nowhere)
            24 -> {
                target as GiftCardRecipientAdapter
                val listener4 = target.listener
                // Nothing happens when no listener is attached.
                listener4?.onAddRecipient()
            }
            25 -> {
                target as GiftCardSuccessFragment
                GiftCardSuccessFragment.DEFAULT_INDEX
                // The tap goes through the fragment's own onBackPressed handling.
                target.onBackPressed()
            }
            26 -> {
                target as AbstractHomeFragment
                // homeViewModel must be set or the !! throws. TextUtils.isEmpty treats null as
                // empty, so a missing action type is reported as an error instead of opening the
                // Prive landing page. Otherwise the page opens with the current page and
                // "homePageTopNav" as its source.
                val actionType = target.homeViewModel!!.getActionTypeForPrive()
                if (!TextUtils.isEmpty(actionType)) {
                    val intent2 = ScreenRouter.createPriveLandingIntent(
                        target.activity, actionType!!, target.currentPage, false, "homePageTopNav"
                    )
                    target.startActivity(intent2)
                } else {
                    ErrorReportingHandler.reportError(
                        RuntimeException("Action not found for Prive logo")
                    )
                }
            }
            27 -> {
                target as BottomNavigationController
                // Closes the tooltip only when one exists, so a null popup makes the tap a no-op.
                target.tooltipPopup?.dismiss()
            }
            28 -> {
                target as HomeSectionAdapter.PlaceholderHolder
                target.adapterPosition
                throw NullPointerException()
            }
            else -> {
                target as HomeBannerAdapter.BannerBaseHolder
                val pos6 = target.adapterPosition
                if (pos6 != -1) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
        }
    }
}
