/*
 * Empty interface with no members, so implementing types gain no methods.
 */
package com.evleno.explore.view.fragment;

public interface ExploreMarker {
}
