/*
 * Empty final class with no members or behaviour of its own.
 */
package com.google.android.gms.maps;

public final class a_2
{
}
