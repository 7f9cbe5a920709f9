/*
 * Binds an inflated payment dialog layout by mapping its views into an eleven-slot array and
 * handing the text views to DialogBindingBase. On each bind pass it sizes the primary and
 * secondary buttons and sets the primary button text, choosing a compact or wide layout from the
 * enabled variable and the screen width. Setters and invalidateAll set bits in mDirtyFlags under a
 * lock and request a rebind. executeBindings then takes and clears those bits and applies the
 * changes only when bit 0x1 or 0x2 is set.
 */
package `in`.pellalor.pgwrapper.databinding

import android.content.res.Resources
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import `in`.pellalor.pgwrapper.AppResources.IdResources
import `in`.pellalor.pgwrapper.AppResources.StringResources

class PaymentDialogBinding : DialogBindingBase {

    companion object {

        /**
         * The base class inflates the layout, and the cast throws if it returns a binding of
         * another class.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PaymentDialogBinding =
            DialogBindingBase.inflate(inflater, parent, attachToParent) as PaymentDialogBinding

        /**
         * Maps view ids to their slots in the bindings array for mapBindings; slots 3 to 10 are
         * views found by id.
         */
        private var sViewsWithIds: SparseIntArray? = null

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds!!.put(IdResources.handle, 3)
            sViewsWithIds!!.put(IdResources.document_pencil_iv, 4)
            sViewsWithIds!!.put(IdResources.dialog_title, 5)
            sViewsWithIds!!.put(IdResources.dialog_sub_title, 6)
            sViewsWithIds!!.put(IdResources.divider, 7)
            sViewsWithIds!!.put(IdResources.buttonContainer, 8)
            sViewsWithIds!!.put(IdResources.startGuideline, 9)
            sViewsWithIds!!.put(IdResources.endGuideline, 10)
        }
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first bind pass
     * clears the flags.
     */
    private var mDirtyFlags = -1L

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 11, null, sViewsWithIds)
    )

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any>
    ) : super(
        bindingComponent, root,
        bindings[1] as AppCompatTextView,
        bindings[2] as AppCompatTextView,
        bindings[6] as AppCompatTextView,
        bindings[5] as AppCompatTextView,
    ) {
        this.secondaryBtn.tag = null
        this.primaryBtn.tag = null
        (bindings[0] as androidx.constraintlayout.widget.ConstraintLayout).tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks everything as stale and bit 0x1 is set by setEnabled; both fall inside
            // the 0x3 mask that executeBindings tests.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 28 is the same id that setEnabled notifies. Any other id returns false and changes
        // nothing, and for id 28 the value must be a non-null Boolean.
        if (28 == variableId) {
            setEnabled(variable as Boolean)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setEnabled(enabled: Boolean) {
        // The field is written before the dirty bit, so a bind pass triggered by that bit reads
        // the new value.
        mEnabled = enabled
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(28)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are copied and cleared under the lock, so changes made during the pass set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val enabled = mEnabled
        var matchConstraintPercentWidthOfButtonContainer = 0F
        var matchConstraintPercentWidthOfPrimaryBtn = 0F
        var primaryBtnText: String = ""
        // Screen width in dp, taken from the system display metrics rather than the window. For
        // example, 1080 px at density 2.75 gives about 393, which counts as wide, while 1000 px at
        // density 3.0 gives about 333, which forces the compact layout.
        val columnsCount = (Resources.getSystem().displayMetrics.widthPixels / Resources.getSystem().displayMetrics.density)
        // Compact layout when enabled or on screens narrower than 380dp
        val layoutFlag =
            if (dirtyFlags and 0x3L != 0L) enabled || columnsCount < 380 else false
        if (dirtyFlags and 0x3L != 0L) {
            dirtyFlags = dirtyFlags or if (enabled) 0x20L else 0x10L
            if (layoutFlag) {
                dirtyFlags = dirtyFlags or 0x8L
                dirtyFlags = dirtyFlags or 0x80L
                dirtyFlags = dirtyFlags or 0x200L
            } else {
                dirtyFlags = dirtyFlags or 0x4L
                dirtyFlags = dirtyFlags or 0x40L
                dirtyFlags = dirtyFlags or 0x100L
            }
        }
        if (dirtyFlags and 0x3L != 0L) {
            // Widths are fractions of the parent. The compact layout gives both buttons 0.422;
            // otherwise the primary button gets 0.578 and the secondary 0.267. For example,
            // enabled false on a 393 dp screen gives 57.8 and 26.7 percent, with the
            // continue_with_payment_text label.
            matchConstraintPercentWidthOfPrimaryBtn =
                if (layoutFlag) {
                    0.422F
                } else {
                    0.578F
                }
            matchConstraintPercentWidthOfButtonContainer =
                if (layoutFlag) {
                    0.422F
                } else {
                    0.267F
                }
            primaryBtnText =
                if (layoutFlag) {
                    primaryBtn.resources.getString(StringResources.continue_text)
                } else {
                    primaryBtn.resources.getString(StringResources.continue_with_payment_text)
                }
        }
        if (dirtyFlags and 0x3L != 0L) {
            // The casts require both buttons to sit directly in a ConstraintLayout, and assigning
            // layoutParams back is what makes each view request a new layout.
            val primaryBtnParams = primaryBtn.layoutParams as ConstraintLayout.LayoutParams
            primaryBtnParams.matchConstraintPercentWidth = matchConstraintPercentWidthOfPrimaryBtn
            primaryBtn.layoutParams = primaryBtnParams
            TextViewBindingAdapter.setText(primaryBtn, primaryBtnText)
            val secondaryBtnParams = secondaryBtn.layoutParams as ConstraintLayout.LayoutParams
            secondaryBtnParams.matchConstraintPercentWidth = matchConstraintPercentWidthOfButtonContainer
            secondaryBtn.layoutParams = secondaryBtnParams
        }
    }

}
