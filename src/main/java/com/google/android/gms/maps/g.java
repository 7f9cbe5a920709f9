/*
 * Map fragment that hands its lifecycle to an f of type 0, which creates the remote map delegate
 * once an activity and a dynamic delegate are both available. Each callback forwards to an
 * inherited method of f, some wrapped in a dynamic d, e or g object passed to i. onInflate relaxes
 * StrictMode while it parses layout attributes into GoogleMapOptions, which are stored under the
 * MapOptions key.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@android.annotation.b
public final class g extends Fragment
{
    /**
     * Type 0 selects the map path in f.k, and passing this fragment lets the e wrapper read its
     * arguments later.
     */
    public final f a = new f(this, 0);
    
    @Override
    public final void onInflate(final Activity activity, final AttributeSet set, final Bundle bundle) {
        final f lazyMapDelegate = this.a;
        final StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        // The thread policy is relaxed to permitAll only around the inflate work and restored in
        // finally, even if parsing throws.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
        try {
            super.onInflate(activity, set, bundle);
            // j stores the activity and retries creation through f.k.
            lazyMapDelegate.j(activity);
            // The options parsed from the XML attributes go under MapOptions, the key that e's a
            // and g look up.
            final GoogleMapOptions n = GoogleMapOptions.n(activity, set);
            final Bundle arguments = new Bundle();
            arguments.putParcelable("MapOptions", n);
            lazyMapDelegate.i(bundle, new com.google.android.gms.dynamic.d(lazyMapDelegate, activity, arguments, bundle));
        }
        finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }
    
    @Override
    public final void setArguments(final Bundle arguments) {
        super.setArguments(arguments);
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final com.google.android.gms.dynamic.a_2 delegate = this.a;
        // Creation is routed through i together with the saved state bundle.
        delegate.i(bundle, new com.google.android.gms.dynamic.e(delegate, bundle));
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View b = this.a.b(layoutInflater, viewGroup, bundle);
        // A clickable view consumes touch events in onTouchEvent, so touches stop at the map view.
        b.setClickable(true);
        return b;
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Attaching supplies the activity that f.k needs alongside the dynamic delegate.
        this.a.j(activity);
    }
    
    @Override
    public final void onActivityCreated(final Bundle bundle) {
        if (bundle != null) {
            // Setting this class's loader lets the framework unmarshal this library's parcelables
            // from the saved state.
            bundle.setClassLoader(g.class.getClassLoader());
        }
        super.onActivityCreated(bundle);
    }
    
    @Override
    public final void onStart() {
        super.onStart();
        final com.google.android.gms.dynamic.a_2 delegate = this.a;
        // Start and resume forward after super, while stop, pause and both destroy steps forward
        // before super, mirroring the lifecycle order.
        delegate.i(null, new com.google.android.gms.dynamic.g(delegate, 0));
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        final com.google.android.gms.dynamic.a_2 delegate = this.a;
        delegate.i(null, new com.google.android.gms.dynamic.g(delegate, 1));
    }
    
    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        if (bundle != null) {
            // Same class loader step as in onActivityCreated, applied before super writes the
            // fragment's own state.
            bundle.setClassLoader(g.class.getClassLoader());
        }
        super.onSaveInstanceState(bundle);
        // The bundle reaches the delegate's f only after super has filled it.
        this.a.f(bundle);
    }
    
    @Override
    public final void onLowMemory() {
        // The inherited a is null until a delegate exists, so low-memory calls are dropped before
        // then.
        final com.google.android.gms.dynamic.b created = this.a.a;
        if (created != null) {
            created.onLowMemory();
        }
        super.onLowMemory();
    }
    
    @Override
    public final void onStop() {
        this.a.g();
        super.onStop();
    }
    
    @Override
    public final void onPause() {
        this.a.e();
        super.onPause();
    }
    
    @Override
    public final void onDestroyView() {
        this.a.d();
        super.onDestroyView();
    }
    
    @Override
    public final void onDestroy() {
        this.a.c();
        super.onDestroy();
    }
}
