/*
 * Binds a nullable Boolean status onto the margins of a pincode entry container. The container
 * holds an icon, a button, a loader and several text views, which this binding only exposes. A
 * true status gives the container 16dp start and end margins and an 8dp bottom margin. A false or
 * null status gives 20dp start and end and 16dp bottom. setStatus and invalidateAll mark dirty
 * bits under a lock and request a rebind, and executeBindings clears the bits and writes the
 * margins.
 */
package com.fsn.nds.databinding

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.view.utils.ViewMarginUtils
import com.google.android.material.textview.MaterialTextView

class PincodeBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    bindings: Array<out Any?>,
) : LottieStatusBinding2(
    _bindingComponent,
    _root,
    bindings[4] as Button,
    bindings[0] as ConstraintLayout,
    bindings[1] as AppCompatImageView,
    bindings[5] as NykaaLottieAnimationLoader,
    bindings[3] as MaterialTextView,
    bindings[6] as MaterialTextView,
    bindings[2] as MaterialTextView,
) {
    @JvmField
    var _dirtyFlags: Long = -0x1

    init {
        container.setTag(null)
        setRootTag(_root)
        // Ensures the unselected-status margins are applied on the first pass even if setStatus is
        // never called.
        invalidateAll()
    }

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds),
    )

    public override fun setStatus(status: Boolean?) {
        // The value is stored before the dirty bit is set, so the scheduled pass reads it. Id 21
        // matches the id setVariable routes here.
        this.status = status
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x1
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = _dirtyFlags
            _dirtyFlags = 0
        }
        val status = this.status
        val changedFlags = dirtyFlags and 0x3L
        var containerLayoutParamsMarginsBottomDimen: Int
        val containerLayoutParamsMarginsStartEndDimen: Int
        if (changedFlags != 0L) {
            // safeUnbox maps null to false, so a null status gets the same margins as false.
            val statusSafeUnbox = ViewDataBinding.safeUnbox(status)
            if (changedFlags != 0L) {
                dirtyFlags = if (statusSafeUnbox) {
                    dirtyFlags or 0x8L or 0x20L
                } else {
                    dirtyFlags or 0x4L or 0x10L
                }
            }
            // Worked values: true gives start/end dp_16 and bottom dp_8, and false gives start/end
            // dp_20 and bottom dp_16.
            containerLayoutParamsMarginsBottomDimen = R.dimen.dp_16
            containerLayoutParamsMarginsStartEndDimen = (if (statusSafeUnbox)
                 R.dimen.dp_16
            else
                 R.dimen.dp_20)
            if (statusSafeUnbox) {
                containerLayoutParamsMarginsBottomDimen = R.dimen.dp_8
            }
        } else {
            containerLayoutParamsMarginsStartEndDimen = 0
            containerLayoutParamsMarginsBottomDimen = 0
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            val layoutParams = container.getLayoutParams()
            // If the container's layout params do not support margins, the start/end step is
            // skipped, but the bottom margin is still passed to ViewMarginUtils.
            val params = layoutParams as? ViewGroup.MarginLayoutParams
            params?.setMarginStart(
                container.getResources().getDimension(containerLayoutParamsMarginsStartEndDimen).toInt()
            )
            params?.setMarginEnd(
                container.getResources().getDimension(containerLayoutParamsMarginsStartEndDimen).toInt()
            )
            if (params != null) {
                // The params are reassigned so the container picks up the changed margins.
                container.setLayoutParams(params)
            }
            // Unlike the start/end margins, this call gets the dimension resource id itself, not a
            // pixel value.
            ViewMarginUtils.setBottomMargin(containerLayoutParamsMarginsBottomDimen,
                container)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (_dirtyFlags != 0L)  {
                return true
            }
            return false
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1 bit, which is harmless because either bit triggers the
                // same margin update.
                _dirtyFlags = 0x2L
        }
        requestRebind()
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
            if (21 == variableId) {
                setStatus(variable as Boolean?)
            }
            else {
                variableSet = false
            }
        return variableSet
    }

    public override fun onFieldChange(localFieldId: Int, variable: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.iv_fire_truck, 1)
            sViewsWithIds.put(R.id.tv_pincode_text, 2)
            sViewsWithIds.put(R.id.tv_address_line, 3)
            sViewsWithIds.put(R.id.btn_enter_pincode, 4)
            sViewsWithIds.put(R.id.loader, 5)
            sViewsWithIds.put(R.id.tv_edd_error, 6)
        }
    }
}
