/*
 * Adapter that implements the internal j lifecycle interface for a fragment by forwarding each
 * call to a remote internal c delegate. Every call that takes a Bundle builds a fresh one and
 * passes it with the caller's bundle to p0.b. The delegate gets only that fresh bundle, and
 * afterward p0.b runs again with the two swapped. Inflaters, parents and activities are wrapped in
 * ObjectWrapper for the delegate. Any RemoteException is rethrown as the unchecked
 * RuntimeRemoteException, so callers handle no checked exceptions.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.p0;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class e implements com.google.android.gms.maps.internal.j
{
    /**
     * The remote delegate that every lifecycle and bundle call below is forwarded to.
     */
    public final com.google.android.gms.maps.internal.c b;
    /**
     * The hosting fragment; only a(Bundle) reads it, for its MapOptions argument.
     */
    public final Fragment a;
    
    public e(final Fragment fragment, final com.google.android.gms.maps.internal.c delegate) {
        this.b = delegate;
        com.google.android.gms.common.internal.q.i(fragment);
        this.a = fragment;
    }
    
    @Override
    public final void a(final Bundle bundle) {
        try {
            // The delegate gets this fresh bundle, never the caller's; p0.b is called with the
            // caller's bundle first and, after the delegate returns, with the two swapped.
            final Bundle bundle2 = new Bundle();
            p0.b(bundle, bundle2);
            final Bundle arguments = this.a.getArguments();
            // Only when the fragment has arguments containing MapOptions is that entry passed to
            // p0.c for the fresh bundle; otherwise nothing is added before the delegate call.
            if (arguments != null && arguments.containsKey("MapOptions")) {
                p0.c(bundle2, "MapOptions", arguments.getParcelable("MapOptions"));
            }
            this.b.a(bundle2);
            p0.b(bundle2, bundle);
        }
        catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }
    
    @Override
    public final View h(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        try {
            final Bundle bundle2 = new Bundle();
            p0.b(bundle, bundle2);
            // The inflater and parent go to r wrapped in ObjectWrapper, and the IObjectWrapper it
            // returns is passed to ObjectWrapper.v and the result cast to View.
            final IObjectWrapper r = this.b.r(new ObjectWrapper<>(layoutInflater), new ObjectWrapper<>(viewGroup), bundle2);
            p0.b(bundle2, bundle);
            return (View)ObjectWrapper.v(r);
        }
        catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }
    
    @Override
    public final void onDestroy() {
        // Lifecycle forwarders like this one call the delegate directly and surface
        // RemoteException as RuntimeRemoteException.
        try {
            this.b.onDestroy();
        }
        catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }
    
    public final void b(final k callback) {
        try {
            // The callback is wrapped in a z with index 0 before being handed to the delegate's h.
            this.b.h(new z(callback, 0));
        }
        catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }
    
    @Override
    public final void g(final Activity activity, final Bundle bundle, final Bundle bundle2) {
        // Read before the try; getParcelable returns null when MapOptions is absent, and that null
        // is passed on to D unchanged.
        final GoogleMapOptions googleMapOptions = (GoogleMapOptions)bundle.getParcelable("MapOptions");
        try {
            final Bundle bundle3 = new Bundle();
            p0.b(bundle2, bundle3);
            // The activity is wrapped in ObjectWrapper, and the options travel alongside the fresh
            // bundle.
            this.b.D(new ObjectWrapper<>(activity), googleMapOptions, bundle3);
            p0.b(bundle3, bundle2);
        }
        catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }
    
    @Override
    public final void onLowMemory() {
        try {
            this.b.onLowMemory();
        }
        catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }
    
    @Override
    public final void onPause() {
        try {
            this.b.onPause();
        }
        catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }
    
    @Override
    public final void onResume() {
        try {
            this.b.onResume();
        }
        catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }
    
    @Override
    public final void c(final Bundle bundle) {
        try {
            // Same fresh-bundle round trip through p0.b as in a(Bundle), but without the
            // MapOptions step.
            final Bundle bundle2 = new Bundle();
            p0.b(bundle, bundle2);
            this.b.c(bundle2);
            p0.b(bundle2, bundle);
        }
        catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }
    
    @Override
    public final void onStart() {
        try {
            this.b.onStart();
        }
        catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }
    
    @Override
    public final void onStop() {
        try {
            this.b.onStop();
        }
        catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }
    
    @Override
    public final void f() {
        try {
            this.b.f();
        }
        catch (final RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }
}
