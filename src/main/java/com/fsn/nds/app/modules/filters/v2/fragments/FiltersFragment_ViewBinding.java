/*
 * Binds the filters screen layout to FiltersFragment. It looks up each required view, stores typed
 * references in the fragment's fields and attaches a FiltersClickListener to each of the four
 * buttons. unbind reverses this by clearing the fragment's fields and the buttons' listeners, and
 * it may run only once per binding.
 */
package com.fsn.nds.app.modules.filters.v2.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.SearchBar;

public class FiltersFragment_ViewBinding implements Unbinder {
    public FiltersFragment target;

    /**
     * These are kept here so unbind can detach the listeners. btn_cancel has no fragment field, so
     * only this binding holds it.
     */
    public View btnSaveView;
    public View btnClearAllView;
    public View btnResetView;
    public View btnCancelView;

    @UiThread
    public FiltersFragment_ViewBinding(final FiltersFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing from the layout, and castView fails if the view
        // is not of the stated class, so a layout change shows up at binding time.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnDone' and method 'onApplyClick'");
        target.btnDone = Utils.castView(view, R.id.btn_save, "field 'btnDone'", Button.class);
        btnSaveView = view;
        // Listener indices must match FiltersClickListener's switch: 0 for save applies, 1 clears
        // all, 2 resets, and cancel uses 3, which falls to the default case.
        view.setOnClickListener(new FiltersClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.btn_clear_all, "field 'btnClearAll' and method 'clearAll'");
        target.btnClearAll = Utils.castView(view, R.id.btn_clear_all, "field 'btnClearAll'", TextView.class);
        btnClearAllView = view;
        view.setOnClickListener(new FiltersClickListener(target, 1));
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'resetSection'");
        target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", TextView.class);
        btnResetView = view;
        view.setOnClickListener(new FiltersClickListener(target, 2));
        target.recyclerViewParent = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view_parent, "field 'recyclerViewParent'"), R.id.recycler_view_parent, "field 'recyclerViewParent'", RecyclerView.class);
        target.childFilterList = Utils.castView(Utils.findRequiredView(source, R.id.child_filter_list, "field 'childFilterList'"), R.id.child_filter_list, "field 'childFilterList'", ExpandableListView.class);
        // Kept as a plain View, so no cast is needed.
        target.scrollbarDecorator = Utils.findRequiredView(source, R.id.scrollbar_decorator, "field 'scrollbarDecorator'");
        target.searchBar = Utils.castView(Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar'"), R.id.search_bar, "field 'searchBar'", SearchBar.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
        btnCancelView = view;
        view.setOnClickListener(new FiltersClickListener(target, 3));
    }

    @Override
    public void unbind() {
        // Held in a local so this.target can be nulled first; any later unbind then throws.
        FiltersFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the fragment's view fields are null, so code that uses them must not run
        // after unbinding.
        target.btnDone = null;
        target.btnClearAll = null;
        target.btnReset = null;
        target.recyclerViewParent = null;
        target.childFilterList = null;
        target.scrollbarDecorator = null;
        target.searchBar = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        btnClearAllView.setOnClickListener(null);
        btnClearAllView = null;
        btnResetView.setOnClickListener(null);
        btnResetView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
