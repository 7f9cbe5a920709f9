/*
 * Non-instantiable holder of one mutable static reference, null until assigned.
 */
package com.google.android.gms.maps;

public final class b
{
    public static com.google.android.gms.maps.internal.a_2 a;
    
    private b() {
    }
}
