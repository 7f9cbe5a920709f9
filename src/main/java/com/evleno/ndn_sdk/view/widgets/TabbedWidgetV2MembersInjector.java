/*
 * Implements the dagger.g interface for NdnTabbedWidgetV2 with an empty body.
 */
package com.evleno.ndn_sdk.view.widgets;

public final class TabbedWidgetV2MembersInjector implements dagger.g<NdnTabbedWidgetV2> {
}
