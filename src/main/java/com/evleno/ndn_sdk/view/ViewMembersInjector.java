/*
 * Implements dagger.g for LandingFragment and declares no members of its own.
 */
package com.evleno.ndn_sdk.view;

public final class ViewMembersInjector implements dagger.g<LandingFragment> {
}
