/*
 * Binds one CartFinalPriceState onto a price-summary row: the state's title goes on
 * strikePriceText and its priceText value on discountText, both get strike-through together,
 * priceText shows only for better deals, the divider shows only for the YOU_PAY breakup type, and
 * the breakup type's margins go on all three texts. setPriceState and invalidateAll set bits in
 * _dirtyFlags under a lock and request a rebind. executeBindings later takes and clears those bits
 * under the same lock and recomputes every view value from the current state. setVariable routes
 * variable id 47 to setPriceState.
 */
package com.fsn.nds.databinding

import android.graphics.Paint
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.view.adapter.CartFinalPriceState
import com.fsn.nds.app.modules.cart.v3.view.adapter.PriceBreakupType
import com.fsn.nds.app.modules.cart.v3.view.utils.ViewMarginUtils

class CartFinalPriceBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    bindings: Array<out Any?>,
) : PriceSummaryBinding(
    _bindingComponent,
    _root,
    bindings[3] as TextView,
    bindings[4] as TextView,
    bindings[2] as TextView,
) {
    @JvmField
    var _dirtyFlags: Long = -0x1

    @JvmField
    val dividerView: View = bindings[1] as View

    init {
        // Views bound only by id; their types are still checked
        bindings[6] as View
        bindings[5] as Guideline
        (bindings[0] as ConstraintLayout).setTag(null)
        dividerView.setTag(null)
        priceText.setTag(null)
        strikePriceText.setTag(null)
        discountText.setTag(null)
        setRootTag(_root)
        // Forces a first full pass even if setPriceState is never called, so the views get the
        // null-state defaults.
        invalidateAll()
    }

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds),
    )

    public override fun setPriceState(priceState: CartFinalPriceState?) {
        // The state is stored before the dirty bit is set, so the pass that requestRebind
        // schedules reads the new value.
        this.priceState = priceState
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x1
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        // The flags are read and zeroed in one locked step. A setter that races with this pass
        // sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = _dirtyFlags
            _dirtyFlags = 0
        }
        val priceState = this.priceState
        // Either the setter bit or the invalidate bit triggers the same full recompute, because
        // priceState is the only variable.
        val changedFlags = dirtyFlags and 0x3L
        var priceStateBreakupType: PriceBreakupType? = null
        var priceStateBreakupText: String? = null
        var dividerViewVisibility: Int = 0
        val priceStateDiscountAmount: String?
        val priceTextVisibility: Int
        val priceStateTextBottomMargin: Int
        val priceStateIsStrikeOff: Boolean
        val priceStateTextTopMargin: Int
        if (changedFlags != 0L) {
            val priceStateIsBetterDeal: Boolean
            if (priceState != null) {
                // read priceState.breakupType
                priceStateBreakupType = priceState.breakupType
                // read priceState.priceText (the amount)
                priceStateDiscountAmount = priceState.priceText
                // read priceState.title
                priceStateBreakupText = priceState.title
                // read priceState.isBetterDeal
                priceStateIsBetterDeal = priceState.isBetterDeal
                // read priceState.isStrikeOff
                priceStateIsStrikeOff = priceState.isStrikeOff
            } else {
                // With a null state, both texts are cleared, strike-through is removed, and
                // priceText is hidden. The margins become 0, and the divider is hidden because a
                // null type is not YOU_PAY.
                priceStateDiscountAmount = null
                priceStateBreakupText = null
                priceStateIsStrikeOff = false
                priceStateIsBetterDeal = false
            }
            if (changedFlags != 0L) {
                dirtyFlags =
                    dirtyFlags or (if (priceStateIsBetterDeal) 0x8L else 0x4L)
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                dirtyFlags =
                    dirtyFlags or (if (priceStateIsStrikeOff) 0x20L else 0x10L)
            }
            val isPriceStateSizePriceStateTypeYOU_PAY = PriceBreakupType.YOU_PAY == priceStateBreakupType
            // For example, isBetterDeal true gives VISIBLE and false gives GONE. Only priceText's
            // visibility depends on it.
            priceTextVisibility = (if (priceStateIsBetterDeal) View.VISIBLE else View.GONE)
            if ((dirtyFlags and 0x3L) != 0L) {
                dirtyFlags =
                    dirtyFlags or (if (isPriceStateSizePriceStateTypeYOU_PAY) 0x80L else 0x40L)
            }
            // The same top and bottom margins are applied to priceText, strikePriceText and
            // discountText.
            if (priceStateBreakupType != null) {
                // read priceState.breakupType.bottomMargin
                priceStateTextBottomMargin = priceStateBreakupType.bottomMargin
                // read priceState.breakupType.topMargin
                priceStateTextTopMargin = priceStateBreakupType.topMargin
            } else {
                priceStateTextTopMargin = 0
                priceStateTextBottomMargin = 0
            }
            // dividerViewVisibility starts at 0, which is View.VISIBLE. Only a YOU_PAY type keeps
            // that value; any other type, or null, hides the divider.
            if (!isPriceStateSizePriceStateTypeYOU_PAY) {
                dividerViewVisibility = View.GONE
            }
        } else {
            // These defaults are never applied, because the block that writes to the views checks
            // the same 0x3 mask.
            priceStateDiscountAmount = null
            priceStateTextTopMargin = 0
            priceStateIsStrikeOff = false
            priceTextVisibility = 0
            priceStateTextBottomMargin = 0
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            dividerView.setVisibility(dividerViewVisibility)
            priceText.setVisibility(priceTextVisibility)
            ViewMarginUtils.setBottomMargin(
                priceStateTextBottomMargin,
                priceText
            )
            ViewMarginUtils.setTopMargin(
                priceStateTextTopMargin,
                priceText
            )
            // strikePriceText shows the state's title, while discountText shows the state's
            // priceText amount.
            TextViewBindingAdapter.setText(strikePriceText, priceStateBreakupText)
            ViewMarginUtils.setBottomMargin(
                priceStateTextBottomMargin,
                strikePriceText
            )
            ViewMarginUtils.setTopMargin(
                priceStateTextTopMargin,
                strikePriceText
            )
            // OR-ing or AND-NOT-ing the flag changes only the strike-through bit and keeps the
            // TextView's other paint flags. Both texts follow the same isStrikeOff value.
            if (priceStateIsStrikeOff) {
                strikePriceText.setPaintFlags(
                    (strikePriceText.getPaintFlags()) or (Paint.STRIKE_THRU_TEXT_FLAG)
                )
            } else {
                strikePriceText.setPaintFlags(
                    (strikePriceText.getPaintFlags()) and (Paint.STRIKE_THRU_TEXT_FLAG.inv())
                )
            }
            TextViewBindingAdapter.setText(discountText, priceStateDiscountAmount)
            ViewMarginUtils.setBottomMargin(
                priceStateTextBottomMargin,
                discountText
            )
            ViewMarginUtils.setTopMargin(
                priceStateTextTopMargin,
                discountText
            )
            if (priceStateIsStrikeOff) {
                discountText.setPaintFlags(
                    (discountText.getPaintFlags()) or (Paint.STRIKE_THRU_TEXT_FLAG)
                )
            } else {
                discountText.setPaintFlags(
                    (discountText.getPaintFlags()) and (Paint.STRIKE_THRU_TEXT_FLAG.inv())
                )
            }
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Returns true while any bit is pending, which includes right after construction.
            if (_dirtyFlags != 0L)  {
                return true
            }
            return false
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of OR-ing drops a pending 0x1. executeBindings treats both
                // bits alike, so nothing is skipped.
                _dirtyFlags = 0x2L
        }
        requestRebind()
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
            // Returns false for any other id, telling the caller this binding has no such
            // variable.
            if (47 == variableId) {
                setPriceState(variable as CartFinalPriceState?)
            }
            else {
                variableSet = false
            }
        return variableSet
    }

    public override fun onFieldChange(localFieldId: Int, variable: Any?, fieldId: Int): Boolean {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.gl_vertical, 5)
            sViewsWithIds.put(R.id.bottomMargin, 6)
        }
    }
}
