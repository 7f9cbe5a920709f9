/*
 * Binder stub for the address callbacks descriptor, which its constructor attaches to itself.
 * onTransact checks the interface token for user-range codes and then calls q, the hook that
 * subclasses override; this base q handles nothing and returns false.
 */
package com.google.android.gms.internal.identity;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zzb extends Binder implements IInterface
{
    @Override
    public final IBinder asBinder() {
        return this;
    }
    
    @Override
    public final boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        boolean handled;
        // Codes above the user range are left to Binder itself.
        if (code > 16777215) {
            handled = super.onTransact(code, data, reply, flags);
        }
        else {
            // enforceInterface throws if the parcel's token differs from the attached descriptor,
            // so a mismatched user-range call never reaches q.
            data.enforceInterface(this.getInterfaceDescriptor());
            handled = false;
        }
        if (handled) {
            return true;
        }
        // Reached for every user-range code and for any system code that Binder left unhandled.
        return this.q(code, data, reply);
    }
    
    public boolean q(final int code, final Parcel data, final Parcel reply) {
        return false;
    }
    
    public zzb() {
        this.attachInterface(this, "com.google.android.gms.identity.intents.internal.IAddressCallbacks");
    }
}
