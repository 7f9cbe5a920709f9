/*
 * Wires two click listeners to a layout's text view and button through reusable forwarder objects.
 * Setting either listener stores it, marks its dirty bit (0x1 for primary, 0x2 for secondary),
 * notifies observers and requests a rebind; invalidateAll marks 0x4. executeBindings takes and
 * clears the bits under the lock. For each view whose own bit or 0x4 is set, it attaches a
 * forwarder carrying the current listener, or null when that listener is null.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class MessageDialogBindingImpl extends ClickableTextBinding {

    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        // Only slots 3 to 5 are found by id. Slots 0 to 2 are tagged in the layout, which gives
        // the 6 slots passed to mapBindings.
        viewIndexMap.put(R.id.scrollView, 3);
        viewIndexMap.put(R.id.txtTitle, 4);
        viewIndexMap.put(R.id.txtMessage, 5);
    }
    /**
     * executeBindings creates each forwarder on first use and keeps it; later passes only swap the
     * listener inside it.
     */
    public PrimaryClickForwarder primaryForwarder;
    public SecondaryClickForwarder secondaryForwarder;
    /**
     * Bit 0x1 means the primary listener changed, 0x2 the secondary listener changed, and 0x4 a
     * full rebind. The value -1 reads as pending until construction ends.
     */
    public long dirtyFlags = -1L;

    public MessageDialogBindingImpl(@Nullable View bindingComponent, @NonNull DataBindingComponent _bindingComponent) {
        this(_bindingComponent, bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, bindingComponent, 6, null, viewIndexMap));
    }

    private MessageDialogBindingImpl(DataBindingComponent _bindingComponent, View bindingComponent, Object[] bindings) {
        // Slot 1 (a MaterialTextView) becomes textView and slot 2 (a Button) becomes actionButton.
        // executeBindings wires the negative click to the first and the positive click to the
        // second.
        super(_bindingComponent, bindingComponent, (MaterialTextView) bindings[1]
                , (Button) bindings[2]
                );
        this.textView.setTag(null);
        this.actionButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(bindingComponent);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 43 is the id of the negative click variable, 34 of the positive one
        if (43 == variableId) {
            // The value must be a View.OnClickListener or null; any other type fails the cast.
            setPrimaryClickListener((android.view.View.OnClickListener) variable);
        }
        else if (34 == variableId) {
            setSecondaryClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setPrimaryClickListener(@Nullable android.view.View.OnClickListener NegativeClick) {
        this.primaryClickListener = NegativeClick;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public final void setSecondaryClickListener(@Nullable android.view.View.OnClickListener PositiveClick) {
        this.secondaryClickListener = PositiveClick;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot then clear, so a listener set during this pass raises its bit again and is
            // applied on the next one.
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener negativeClick = primaryClickListener;
        android.view.View.OnClickListener positiveClick = secondaryClickListener;
        PrimaryClickForwarder primaryClickForwarder = null;
        SecondaryClickForwarder secondaryClickForwarder = null;

        // 0x5 selects the primary listener's bit plus the full-rebind bit, and 0x6 selects the
        // secondary's bit plus the same. Example: after only setSecondaryClickListener the flags
        // are 0x2, so only the button is rebound and the text view keeps its listener.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null listener leaves the local forwarder null, so the matching setOnClickListener
            // below clears the view's listener instead of attaching a forwarder.
            if(negativeClick != null) {
                primaryClickForwarder = ((primaryForwarder == null) ? (primaryForwarder = new PrimaryClickForwarder()) : primaryForwarder);
                primaryClickForwarder.listener = negativeClick;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if(positiveClick != null) {
                secondaryClickForwarder = ((secondaryForwarder == null) ? (secondaryForwarder = new SecondaryClickForwarder()) : secondaryForwarder);
                secondaryClickForwarder.listener = positiveClick;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Listeners are attached only after both forwarders are prepared; passing null here
            // removes any earlier listener.
            this.textView.setOnClickListener(primaryClickForwarder);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.actionButton.setOnClickListener(secondaryClickForwarder);
        }
    }

    // Forwards clicks on the lower text to the negative click listener.
    public static final class PrimaryClickForwarder implements View.OnClickListener {
        public View.OnClickListener listener;

        @Override
        public final void onClick(View view) {
            // The listener is set before this forwarder is attached, and the forwarder is only
            // attached when that listener is non-null.
            listener.onClick(view);
        }
    }

    // Forwards clicks on the button to the positive click listener.
    public static final class SecondaryClickForwarder implements View.OnClickListener {
        public View.OnClickListener listener;

        @Override
        public final void onClick(View view) {
            listener.onClick(view);
        }
    }

}
