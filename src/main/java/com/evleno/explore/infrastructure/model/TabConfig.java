/*
 * Gson-mapped tab bar settings: whether tabs are enabled and scrollable, the style, the tab list
 * and a one-based default tab. prepareTabs must run before the tab list is relied on. Its first
 * call drops invalid tabs and those of source NDN_SDK that the network callback cannot resolve. It
 * then sorts the rest and renumbers their positions 1..n, and marks the work done in tabsPrepared.
 * getDefaultSelectedTab and getSelectedTab bound-check against whatever list is current.
 * createDefault gives a disabled configuration for which prepareTabs reports no tabs.
 */
package com.evleno.explore.infrastructure.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evleno.explore.ExploreCallbacks;
import com.evleno.explore.ExploreConfig;
import com.evleno.explore.utils.TrackingConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"CanBeFinal", "unused"})
public final class TabConfig implements Serializable {

    @SerializedName("enabled")
    @Expose
    private boolean enabled;

    @SerializedName("isScrollable")
    @Expose
    private boolean scrollable;

    // One-based index into dynamicTabs, so 1 is the first tab.
    @SerializedName("defaultSelectedTab")
    @Expose
    private int defaultSelectedTab;

    @SerializedName("dynamicTabs")
    @Expose
    private List<ExploreTab> dynamicTabs;

    // Look of the custom tab bar: 2 is a fixed bar, 3 spreads the tabs over the width, anything
    // else is the default spacing.
    @SerializedName("tabStyle")
    @Expose
    private int tabStyle;

    public boolean tabsPrepared;

    // enabled is false, so prepareTabs returns false for this instance even though the list is
    // non-null.
    public static TabConfig createDefault() {
        TabConfig defaultInstance = new TabConfig();
        defaultInstance.dynamicTabs = new ArrayList<>();
        defaultInstance.enabled = false;
        defaultInstance.scrollable = false;
        defaultInstance.defaultSelectedTab = 1;
        return defaultInstance;
    }


    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isScrollable() {
        return scrollable;
    }

    public final int getTabStyle() {
        return tabStyle;
    }

    public final List getDynamicTabs() {
        return dynamicTabs;
    }

    // Clamping checks the current list, so before prepareTabs it measures the unfiltered size.
    public final int getDefaultSelectedTab() {
        // Any out-of-range value is overwritten with 1 and kept. For example, 5 with three tabs
        // becomes 1. With an empty list the value is still 1, and getSelectedTab then returns
        // null.
        if (defaultSelectedTab < 1 || dynamicTabs == null || defaultSelectedTab > dynamicTabs.size()) {
            // server selection is out of bounds.
            defaultSelectedTab = 1;
        }
        return defaultSelectedTab;
    }

    /**
     * Returns the default selected tab
     */
    public final ExploreTab getSelectedTab() {
        // check bounds
        if (dynamicTabs != null && dynamicTabs.size() >= getDefaultSelectedTab()) {
            // Converts the one-based index to the list's zero-based index.
            return dynamicTabs.get(getDefaultSelectedTab() - 1);
        }
        return null;
    }

    // 0 for both a null and an empty list.
    public final int getTabCount() {
        return dynamicTabs != null && !dynamicTabs.isEmpty() ? dynamicTabs.size() : 0;
    }

    /**
     * Tests if the tabs are enabled in the options.
     * On the first call, drops invalid tabs and renumbers the remaining ones by position.
     *
     * @return If the tabs should be displayed
     */
    public final boolean prepareTabs() {
        // A disabled config or a missing list returns false without filtering, so tabsPrepared
        // stays false.
        if (enabled && dynamicTabs != null) {
            // Later calls skip straight to the size check on the already filtered list.
            if (!tabsPrepared) {
                List<ExploreTab> working = new ArrayList<>();
                for (ExploreTab dynamicTab : dynamicTabs) {
                    // A tab needs a non-null entry, a non-empty id and label, and a position of at
                    // least 1.
                    boolean tabValid = dynamicTab != null &&
                        !TextUtils.isEmpty(dynamicTab.getId())
                            && !TextUtils.isEmpty(dynamicTab.getLabel())
                            && dynamicTab.getPosition() > 0;
                    if (tabValid) {
                        boolean tabLinked = true;
                        // Tabs of this source also need a network callback whose findTabSource
                        // returns non-null for the tab's id, page data and page section. Without a
                        // callback, they are dropped.
                        if (dynamicTab.getType() == TrackingConstants.RecommendationSource.NDN_SDK) {
                            // SDK-sourced tabs are kept only when the network callback resolves them.
                            ExploreCallbacks.NetworkCallback network = ExploreConfig.instance.network;
                            tabLinked = network != null && !TextUtils.isEmpty(dynamicTab.getId())
                                    && network.findTabSource(
                                    dynamicTab.getId(),
                                    dynamicTab.getPageData(),
                                    dynamicTab.getPageSection()
                            ) != null;
                        }
                        tabValid = tabValid && tabLinked;
                        if (tabValid) {
                            working.add(dynamicTab);
                        }
                    }
                }
                // Every kept position is positive, so subtracting two of them cannot overflow.
                // Collections.sort is stable, so tabs with equal positions keep their list order.
                Collections.sort(working, (o1, o2) -> o1.getPosition() - o2.getPosition());
                // Renumbers by sorted order. Positions 3, 7, 10 become 1, 2, 3, and duplicates 2,
                // 2 become 1, 2.
                int i = 1;
                for (ExploreTab dynamicTab : working) {
                    // fix bad value
                    int pos = dynamicTab.getPosition();
                    if (pos != i) {
                        dynamicTab.setPosition(i);
                    }
                    i++;
                }
                // The filtered, renumbered list replaces the parsed one.
                dynamicTabs = working;
                tabsPrepared = true;
            }
            // True only if at least one tab survived filtering.
            return dynamicTabs.size() > 0;
        } else {
            return false;
        }
    }
}
