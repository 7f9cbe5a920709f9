/*
 * Final class that declares no fields, methods or constructors.
 */
package com.evleno.explore.utils;

public final class PlaceholderUtils {
}
