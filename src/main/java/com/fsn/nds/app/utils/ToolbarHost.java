/*
 * Contract for a screen that hosts a toolbar: navigating up, setting up or attaching a toolbar,
 * returning it, setting its title, secondary title and subtitle, and hiding or showing it.
 */
package com.fsn.nds.app.utils;

import androidx.appcompat.widget.Toolbar;

public interface ToolbarHost {

    boolean onNavigateUp();

    void setupToolbar(final Toolbar toolbar);

    void attachToolbar(final Toolbar toolbar);

    Toolbar getToolbar();

    void setTitle(String text);

    void setSecondaryTitle(String text);

    void setSubtitle(String subtitle);

    void hideToolbar();

    void showToolbar();
}
