package com.fsn.nds.app.modules.home;

import android.view.View;

import io.reactivex.functions.Consumer;

public final class HomeHeaderVisibilityConsumer implements Consumer<Boolean> {

    public final AbstractHomeFragment fragment;
    public final boolean searchVisible;
    public final boolean categoryVisible;

    public HomeHeaderVisibilityConsumer(final AbstractHomeFragment fragment, final boolean searchVisible,
                                        final boolean categoryVisible) {
        this.fragment = fragment;
        this.searchVisible = searchVisible;
        this.categoryVisible = categoryVisible;
    }

    /**
     * Expanded with search: the header search appears and both logos hide, and
     * setMenuItemVisible(true) runs only when category is also visible. Without search, either
     * state just calls setMenuItemVisible(true).
     */
    @Override
    public final void accept(final Boolean isExpanded) {
        // toggle
        final AbstractHomeFragment fragment = this.fragment;
        final boolean expanded = isExpanded;
        final boolean searchVisible = this.searchVisible;
        final boolean categoryVisible = this.categoryVisible;
        if (expanded) {
            if (searchVisible) {
                if (categoryVisible) {
                    fragment.setMenuItemVisible(true);
                }
                fragment.searchActionInHeader.setVisibility(View.VISIBLE);
                fragment.imgLogo.setVisibility(View.GONE);
                fragment.priveLogo.setVisibility(View.GONE);
            }
            else {
                fragment.setMenuItemVisible(true);
            }
        }
        else {
            // Collapsed with search: with category, search moves from the content to the container
            // and setMenuItemVisible(false) runs, its only false call; without category, the logos
            // return.
            if (searchVisible) {
                if (categoryVisible) {
                    fragment.searchActionInContent.setVisibility(View.GONE);
                    fragment.searchContainer.setVisibility(View.VISIBLE);
                    fragment.setMenuItemVisible(false);
                }
                else {
                    fragment.searchActionInHeader.setVisibility(View.GONE);
                    fragment.imgLogo.setVisibility(View.VISIBLE);
                    // When privLogoEnabled is false this logo is not touched and keeps its previous
                    // visibility.
                    if(fragment.privLogoEnabled) {
                        fragment.priveLogo.setVisibility(View.VISIBLE);
                    }
                }
            }
            else {
                fragment.setMenuItemVisible(true);
            }
        }
    }
}
