/*
 * Declares a final class with no members, so it can't be subclassed and holds nothing.
 */
package com.evleno.ndn_sdk.utility;

public final class EmptyHolder {}
