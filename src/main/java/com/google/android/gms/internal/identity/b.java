/*
 * Non-instantiable holder of a constant a, set to zero in a static block.
 */
package com.google.android.gms.internal.identity;

public final class b
{
    public static final int a;
    
    static {
        a = 0;
        b.class.getClassLoader();
    }
    
    private b() {
    }
}
