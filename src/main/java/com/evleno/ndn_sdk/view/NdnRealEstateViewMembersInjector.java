/*
 * Empty member-injector class typed to NdnRealEstateView through dagger.g.
 */
package com.evleno.ndn_sdk.view;

public final class NdnRealEstateViewMembersInjector implements dagger.g<NdnRealEstateView>
{
}
