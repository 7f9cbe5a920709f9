/*
 * A debounced click handler that opens the fragment's search page. All three actionId branches
 * make the same call, so the id does not change behaviour.
 */
package com.fsn.nds.app.modules.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SearchClickListener extends DebouncingOnClickListener {
    public final int actionId;
    public final AbstractHomeFragment fragment;

    /**
     * ButterKnife's DebouncingOnClickListener calls this only for clicks it does not filter as
     * rapid repeats, so a quick double tap opens search once.
     */
    @Override
    public final void doClick(View view) {
        int actionId = this.actionId;
        AbstractHomeFragment abstractHomeFragment = this.fragment;
        switch (actionId) {
            case 0:
                abstractHomeFragment.openSearchPage();
                return;
            case 1:
                abstractHomeFragment.openSearchPage();
                return;
            default:
                abstractHomeFragment.openSearchPage();
                return;
        }
    }

    public SearchClickListener(AbstractHomeFragment abstractHomeFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = abstractHomeFragment;
    }
}
