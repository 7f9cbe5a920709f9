/*
 * Empty member-injector class typed to NdnPageFragment through dagger.g.
 */
package com.evleno.ndn_sdk.view;

public final class NdnPageFragmentMembersInjector implements dagger.g<NdnPageFragment> {
}
