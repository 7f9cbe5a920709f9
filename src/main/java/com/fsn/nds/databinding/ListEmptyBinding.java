/*
 * Pairs a list RecyclerView with an empty-state text for one inflated row layout. inflate builds
 * the view tree, finds the two views with findViewById and wraps them in a private subclass that
 * has nothing to bind. No data-binding mapping or generated class is involved.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fsn.nds.R;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class ListEmptyBinding extends ViewDataBinding {

    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final RecyclerView listRecycler;
    public final MaterialTextView emptyText;

    public ListEmptyBinding(Object _bindingComponent, View _root,
        RecyclerView listRecycler, MaterialTextView emptyText) {
        super(_bindingComponent, _root, 0);
        this.listRecycler = listRecycler;
        this.emptyText = emptyText;
    }

    /** Inflates pdp_section_list_empty (PdpSectionAdapter rows); the views are bound by id, nothing is data-bound. */
    public static ListEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the row root itself rather than the parent,
        // and that root is what the binding needs. Attaching happens by hand only when the caller
        // asks for it.
        View root = inflater.inflate(R.layout.pdp_section_list_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new Impl(root, (RecyclerView) root.findViewById(R.id.list_recycler), (MaterialTextView) root.findViewById(R.id.empty_text));
    }

    private static final class Impl extends ListEmptyBinding {
        Impl(View root, RecyclerView listRecycler, MaterialTextView emptyText) {
            // No binding component is passed, because nothing is data-bound.
            super(null, root, listRecycler, emptyText);
        }

        @Override
        public void executeBindings() {
        }

        @Override
        public boolean hasPendingBindings() {
            // Always false: with no variables there is never pending work, and both invalidateAll
            // and executeBindings do nothing.
            return false;
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            return false;
        }
    }
}
