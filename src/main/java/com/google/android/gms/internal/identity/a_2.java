/*
 * Minimal IInterface base that keeps the constructor's IBinder and returns it from asBinder; f
 * builds on it.
 */
package com.google.android.gms.internal.identity;

import android.os.IBinder;
import android.os.IInterface;

public class a_2 implements IInterface
{
    public final IBinder a;
    
    public a_2(final IBinder binder) {
        this.a = binder;
    }
    
    @Override
    public final IBinder asBinder() {
        return this.a;
    }
}
