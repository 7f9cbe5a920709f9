package com.fsn.payments.infrastructure.navigation.container;

import android.view.MenuItem;

/**
 * Each fragment hosted by a payment container tells it about its toolbar, menu, results and back
 * handling. onBackPressed returns true when the container may close.
 */
public interface FragmentContainerSettings {
    boolean hasToolbar();

    boolean hasBackArrow();

    String getToolbarTitle();

    int getMenuResource();

    boolean onActivityResults();

    void onMenuItemClicked(MenuItem item);

    boolean onBackPressed();
}
