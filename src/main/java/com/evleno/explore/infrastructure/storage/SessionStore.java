/*
 * Empty marker type for session storage, implemented by SessionPreferencesProvider.
 */
package com.evleno.explore.infrastructure.storage;

public interface SessionStore {}
