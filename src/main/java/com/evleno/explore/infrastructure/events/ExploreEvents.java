/*
 * Final class in the events package that declares no members.
 */
package com.evleno.explore.infrastructure.events;

public final class ExploreEvents {
}
