package com.fsn.nds.app.modules.authentication.v2.view;

/**
 * Marker interface for views that verify a user identifier.
 */

public interface IdentityVerifiable
{
}
