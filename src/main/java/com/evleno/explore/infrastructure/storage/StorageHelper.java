/*
 * Final class that declares no fields, methods or constructors.
 */
package com.evleno.explore.infrastructure.storage;

public final class StorageHelper {}
