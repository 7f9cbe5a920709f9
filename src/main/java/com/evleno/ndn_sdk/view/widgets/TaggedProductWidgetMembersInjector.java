/*
 * Implements the dagger.g interface for NdnTaggedProductWidget with an empty body.
 */
package com.evleno.ndn_sdk.view.widgets;

public final class TaggedProductWidgetMembersInjector implements dagger.g<NdnTaggedProductWidget> {
}
