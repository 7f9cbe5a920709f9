/*
 * Binds FiltersBottomSheetFragment's views in the Butter Knife style. The constructor finds each
 * required view in the source layout, stores it in the fragment's fields, and attaches
 * FilterClickListener instances with codes 0, 1 and 2 to the save, clear-all and cancel views.
 * unbind reverses this and can run only once per binding.
 */
package com.fsn.nds.app.modules.filters.v3.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.SearchBar;

public class FiltersBottomSheetFragment_ViewBinding implements Unbinder {
    public FiltersBottomSheetFragment target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the fragment's
     * fields are cleared.
     */
    public View saveButtonView;

    public View clearAllView;

    public View cancelView;

    @UiThread
    public FiltersBottomSheetFragment_ViewBinding(final FiltersBottomSheetFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description when the id is absent, so a layout
        // without btn_save fails at bind time.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnApplyFilters' and method 'onApplyClick'");
        target.btnApplyFilters = Utils.castView(view, R.id.btn_save, "field 'btnApplyFilters'", Button.class);
        saveButtonView = view;
        view.setOnClickListener(new FilterClickListener(target, 0));

        view = Utils.findRequiredView(source, R.id.btn_clear_all, "field 'btnClearAll' and method 'clearAll'");
        target.btnClearAll = Utils.castView(view, R.id.btn_clear_all, "field 'btnClearAll'", TextView.class);
        clearAllView = view;
        view.setOnClickListener(new FilterClickListener(target, 1));

        target.recyclerViewParent = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view_parent, "field 'recyclerViewParent'"), R.id.recycler_view_parent, "field 'recyclerViewParent'", RecyclerView.class);
        target.childFilterList = Utils.castView(Utils.findRequiredView(source, R.id.child_filter_list, "field 'childFilterList'"), R.id.child_filter_list, "field 'childFilterList'", RecyclerView.class);
        target.searchBar = Utils.castView(Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar'"), R.id.search_bar, "field 'searchBar'", SearchBar.class);
        target.txtNoSearchResult = Utils.castView(Utils.findRequiredView(source, R.id.txt_no_search_result, "field 'txtNoSearchResult'"), R.id.txt_no_search_result, "field 'txtNoSearchResult'", TextView.class);

        // Cancel has no fragment field and is wired only to a listener, so cancelView is its only
        // reference.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
        cancelView = view;
        view.setOnClickListener(new FilterClickListener(target, 2));
    }

    @Override
    public final void unbind() {
        FiltersBottomSheetFragment target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields leaves the fragment holding no views after unbind; reading them
        // later yields null.
        target.btnApplyFilters = null;
        target.btnClearAll = null;
        target.recyclerViewParent = null;
        target.childFilterList = null;
        target.searchBar = null;
        target.txtNoSearchResult = null;

        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
        clearAllView.setOnClickListener(null);
        clearAllView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
