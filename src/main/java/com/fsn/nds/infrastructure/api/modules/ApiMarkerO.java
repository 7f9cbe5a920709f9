/*
 * Empty marker interface with no members and nothing to implement.
 */
package com.fsn.nds.infrastructure.api.modules;

public interface ApiMarkerO {}
