/*
 * Serves FiltersFragment as two callbacks. As an item listener it selects the filter named by a
 * clicked item's action data, and as an RxJava Consumer it puts a new list of filter values into
 * the child adapter.
 */
package com.fsn.nds.app.modules.filters.v2.fragments;

import com.fsn.nds.app.objects.Filter;
import com.fsn.nds.app.objects.FilterValueWrapper;
import com.fsn.nds.app.utils.ItemEventListener;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class FiltersResultCallback implements Consumer, ItemEventListener {
    public final FiltersFragment fragment;

    public FiltersResultCallback(FiltersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(int position, Object data) {
        // The position is ignored, and an item that is null or has no action data does nothing.
        Filter filter = (Filter) data;

        if (filter != null && filter.getActionData() != null) {
            fragment.selectFilterByKey(filter.getActionData());
        }
    }

    @Override
    public void accept(Object o) throws Exception {
        // The emitted values replace the adapter's filter values outright and the whole list is redrawn.
        List<FilterValueWrapper> filters = (List<FilterValueWrapper>) o;
        fragment.childAdapter.filters = filters;
        fragment.childAdapter.notifyDataSetChanged();
    }
}
