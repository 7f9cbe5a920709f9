/*
 * Names the two explore product actions: add to bag and notify me.
 */
package com.fsn.nds.app.explore;

public enum ExploreAction {
    AddToBag,
    NotifyMe
}
