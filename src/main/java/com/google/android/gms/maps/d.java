package com.google.android.gms.maps;

/**
 * Interface with no members beyond the empty nested a_2.
 */
public interface d
{
    interface a_2
    {
    }
}
