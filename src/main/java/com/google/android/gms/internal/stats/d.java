/*
 * Empty interface with no members, usable only as a type marker.
 */
package com.google.android.gms.internal.stats;

public interface d
{
}
