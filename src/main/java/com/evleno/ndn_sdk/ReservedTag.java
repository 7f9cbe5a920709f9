/*
 * Declares an empty final class that has no members.
 */
package com.evleno.ndn_sdk;

public final class ReservedTag {}
