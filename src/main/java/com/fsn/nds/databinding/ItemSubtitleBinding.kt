/*
 * Binds a nullable Boolean selected onto the title text of an image-and-text item. When selected,
 * the title uses the App_subtitleSmall appearance without all caps; otherwise it uses
 * App_labelSmall in all caps. setSelected marks bit 0x1 and invalidateAll marks bit 0x2, each
 * under a lock, and requests a rebind; executeBindings takes and clears those bits and restyles
 * the title.
 */
package com.fsn.nds.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.fsn.nds.R
import com.google.android.material.imageview.ShapeableImageView

class ItemSubtitleBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    bindings: Array<out Any?>,
) : ImageTextBinding(
    _bindingComponent,
    _root,
    bindings[2] as ShapeableImageView,
    bindings[3] as TextView,
    bindings[1] as TextView,
) {
    @JvmField
    var _dirtyFlags: Long = -0x1

    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        title.setTag(null)
        setRootTag(_root)
        // Makes the first pass style the title as unselected even if setSelected is never called.
        invalidateAll()
    }

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds),
    )

    public override fun setSelected(selected: Boolean?) {
        this.selected = selected
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x1
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        // The flags are snapshotted and zeroed under the lock, so a concurrent setSelected
        // schedules a fresh pass.
        synchronized(this) {
            dirtyFlags = _dirtyFlags
            _dirtyFlags = 0
        }
        val selected = this.selected
        val changedFlags = dirtyFlags and 0x3L
        val selectedSelectedBooleanUnbox: Boolean
        val selectedSelectedInverse: Boolean
        if (changedFlags != 0L) {
            // safeUnbox turns null into false, so null and false style the title the same way.
            selectedSelectedBooleanUnbox = ViewDataBinding.safeUnbox(selected)
            selectedSelectedInverse = !selectedSelectedBooleanUnbox
        } else {
            selectedSelectedBooleanUnbox = false
            selectedSelectedInverse = false
        }
        if (changedFlags != 0L) {
            // For example, selected true gives no all caps and App_subtitleSmall, while false or
            // null gives all caps and App_labelSmall.
            if (ViewDataBinding.getBuildSdkInt() >= 14) {
                title.setAllCaps(selectedSelectedInverse)
            }
            title.setTextAppearance(
                if (selectedSelectedBooleanUnbox) R.style.App_subtitleSmall else R.style.App_labelSmall
            )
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
                // Replaces any pending 0x1 bit, which is harmless because either bit runs the same
                // restyle.
                _dirtyFlags = 0x2L
        }
        requestRebind()
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
            // Id 21 is the only variable this binding accepts; any other id returns false.
            if (21 == variableId) {
                setSelected(variable as Boolean?)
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
            sViewsWithIds.put(R.id.img_item, 2)
            sViewsWithIds.put(R.id.txt_subtitle, 3)
        }
    }
}
