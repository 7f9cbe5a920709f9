/*
 * Callback stub that handles transaction code 2 by unpacking a result code and an optional Bundle
 * from the parcel. It takes a PendingIntent from the bundle, pairs it with the code in a
 * ConnectionResult, and branches on that result's n() check. Each branch sets a message naming its
 * step, and its catch block logs that message under AddressClientImpl with the SendIntentException
 * or CanceledException. A completed branch writes a no-exception reply and reports the call
 * handled, while any other code is reported unhandled.
 */
package com.google.android.gms.internal.identity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AndroidException;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.q;

public abstract class zzh extends zzb implements d
{
    @Override
    public final boolean q(final int code, final Parcel data, final Parcel reply) {
        if (code == 2) {
            // Parcel layout is read in order: the int result code, an int presence marker, then
            // the Bundle only when the marker is non-zero.
            final int resultCode = data.readInt();
            final Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            // b.a is a blank final set in a static block, not a compile-time constant, so reading
            // it forces b's static initialiser to run here.
            final int ignored = b.a;
            // A zero marker means no bundle follows.
            final Bundle bundle = (data.readInt() == 0) ? null : creator.createFromParcel(data);
            // A result code of 1 copies the bundle's extras into a new Intent instead of going on
            // to build a ConnectionResult.
            if (resultCode == 1) {
                new Intent().putExtras(bundle);
                throw null;
            }
            PendingIntent pendingIntent;
            // Without a bundle the pending intent stays null, so the ConnectionResult carries only
            // the code.
            if (bundle != null) {
                pendingIntent = (PendingIntent)bundle.getParcelable("com.google.android.gms.identity.intents.EXTRA_PENDING_INTENT");
            }
            else {
                pendingIntent = null;
            }
            final ConnectionResult connectionResult = new ConnectionResult(resultCode, pendingIntent);
            done: {
                AndroidException ex;
                String message;
                failed: {
                    // The result of n() picks which step is attempted and which message is logged
                    // if that step fails.
                    if (connectionResult.n()) {
                        message = "Exception starting pending intent";
                        try {
                            // Lets the catch below name this checked exception.
                            if (false) {
                                throw (IntentSender.SendIntentException)null;
                            }
                            // n() is checked again inside the try; if it is false here, the block
                            // exits straight to writing the reply.
                            if (!connectionResult.n()) {
                                break done;
                            }
                            final PendingIntent resolution = connectionResult.c;
                            q.i(resolution);
                            resolution.getIntentSender();
                        }
                        catch (final IntentSender.SendIntentException e) {
                            ex = e;
                            break failed;
                        }
                        throw null;
                    }
                    message = "Exception setting pending result";
                    try {
                        // Lets the catch below name this checked exception.
                        if (false) {
                            throw (PendingIntent.CanceledException)null;
                        }
                        new Intent();
                    }
                    catch (final PendingIntent.CanceledException e) {
                        ex = e;
                        break failed;
                    }
                    throw null;
                }
                // Both catch paths end here, logging the caught exception with the message that
                // was set before its try block.
                Log.w("AddressClientImpl", message, ex);
            }
            // The early exit and the logging path both meet here, so the reply gets its
            // no-exception header before true is returned.
            reply.writeNoException();
            return true;
        }
        // Codes other than 2 return false, leaving the transaction unhandled.
        return false;
    }
}
