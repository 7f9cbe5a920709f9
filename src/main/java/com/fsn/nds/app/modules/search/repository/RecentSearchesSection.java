/*
 * Search-screen section for recent searches. It has component type 1, a fixed title, a delete icon
 * as its action and no action title. getItems returns the list passed to the constructor itself.
 */
package com.fsn.nds.app.modules.search.repository;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.search.model.SearchComponent;

import java.util.ArrayList;
import java.util.List;

public final class RecentSearchesSection implements SearchComponent {

    public final List items;

    public RecentSearchesSection(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getComponentType() {
        return 1;
    }

    @Override
    public final int getActionIcon() {
        return R.drawable.ic_delete_pink;
    }

    @Override
    public final String getActionTitle() {
        return null;
    }

    @Override
    public final String getTitle() {
        return "Your recent searches";
    }

    @Override
    public final List getItems() {
        return this.items;
    }
}
