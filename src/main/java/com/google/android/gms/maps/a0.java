/*
 * zzbq subclass holding a callback of type l together with an integer index.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.zzbq;

public final class a0 extends zzbq
{
    public final int a;
    public final l b;
    
    public a0(final l callback, final int index) {
        this.a = index;
        this.b = callback;
    }
}
