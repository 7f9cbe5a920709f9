/*
 * Holds one Runnable whose int taskType selects which of eighteen unrelated jobs run() performs
 * (cases 0 to 17), with any other value falling to the default callback registration. All jobs
 * read the same three Object fields, cast to whatever types their branch expects, so the
 * constructor caller must pair each taskType with arguments of exactly those types or the branch
 * fails with a ClassCastException when it runs. Jobs include positioning views, replaying
 * lifecycle callbacks, loading cached settings from SharedPreferences, calling a bound analytics
 * service, preprocessing events, sending a report and then sleeping, and registering a
 * state-change callback. Three private helpers hold the longer jobs and are reached only through
 * run().
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.clevertap.android.sdk.customviews.CloseImageView;
import com.clevertap.android.sdk.s0;
import com.clevertap.android.sdk.u0;
import com.facebook.internal.g0;
import com.facebook.internal.h0;
import com.facebook.internal.k0;
import com.facebook.internal.l0;
import com.facebook.internal.t1;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.w2;
import com.google.android.gms.common.api.internal.x2;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.internal.measurement.m0;
import com.google.android.gms.internal.measurement.n2;
import com.google.android.gms.internal.measurement.x0;
import com.google.android.gms.internal.measurement.zzd;
import com.google.android.gms.measurement.internal.b6;
import com.google.android.gms.measurement.internal.c4;
import com.google.android.gms.measurement.internal.c5;
import com.google.android.gms.measurement.internal.d4;
import com.google.android.gms.measurement.internal.e3;
import com.google.android.gms.measurement.internal.e4;
import com.google.android.gms.measurement.internal.e5;
import com.google.android.gms.measurement.internal.k7;
import com.google.android.gms.measurement.internal.l3;
import com.google.android.gms.measurement.internal.l4;
import com.google.android.gms.measurement.internal.m7;
import com.google.android.gms.measurement.internal.n3;
import com.google.android.gms.measurement.internal.n6;
import com.google.android.gms.measurement.internal.r4;
import com.google.android.gms.measurement.internal.r7;
import com.google.android.gms.measurement.internal.t4;
import com.google.android.gms.measurement.internal.w5;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzas;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzgv;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;
import com.google.common.base.t0;
import com.google.firebase.crashlytics.internal.common.v;

import io.grpc.internal.e1;
import io.grpc.internal.f1;
import io.grpc.internal.t5;
import io.grpc.y;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nothing is reset after run(), so running the same instance again repeats the same job with the
 * same arguments.
 */
public final class j implements Runnable {
    /**
     * Picks the switch branch in run(); it is public and not final, so it can be changed between
     * construction and run().
     */
    public int taskType;
    /**
     * The meaning of this and the next two fields depends on taskType; for task 17, for example,
     * tertiaryArg is the sender, primaryArg the report and secondaryArg the completion source.
     */
    public final Object tertiaryArg;
    public final Object primaryArg;
    public final Object secondaryArg;

    /**
     * The parameter order is tertiary, primary, type, secondary, which does not match the order of
     * the fields, so callers must follow this order and not the field order.
     */
    public j(Object tertiary, Object primary, int i, Object secondary) {
        this.taskType = i;
        this.tertiaryArg = tertiary;
        this.primaryArg = primary;
        this.secondaryArg = secondary;
    }

        /**
         * Task 17. Hands the report and completion source to sender.b, sets sender.i.b back to 0,
         * and then blocks the current thread for a delay of 60000 / field a times field b raised
         * to the result of method a(), capped at 3600000 ms. For example, with field a = 10, field
         * b = 2 and a() = 3, the delay is 6000 * 8 = 48000 ms, logged as "48.00 s".
         */
        private void reportWithBackoff() {
            com.google.firebase.crashlytics.internal.send.c sender = (com.google.firebase.crashlytics.internal.send.c) this.tertiaryArg;
            v report = (v) this.primaryArg;
            com.google.android.gms.tasks.k tcs = (com.google.android.gms.tasks.k) this.secondaryArg;
            sender.b(report, tcs);
            sender.i.b.set(0);
            // Field a and method a() are separate members of sender; if field a is 0, the double
            // division gives Infinity, and the one-hour cap below then bounds the delay when the
            // power is positive.
            double factor = 60000.0 / sender.a;
            double pow = Math.pow(sender.b, sender.a());
            // 3600000 ms is one hour, the largest delay this method will sleep.
            double min = Math.min(3600000.0, factor * pow);
            // Locale.US keeps a dot as the decimal separator, and the division by 1000 turns
            // milliseconds into seconds for the log only.
            com.google.firebase.crashlytics.internal.e.b.b("Delay for: " + String.format(Locale.US, "%.2f", Double.valueOf(min / 1000.0)) + " s for report: " + report.c(), null);
            try {
                // The cast truncates any fractional milliseconds, and an interrupt simply ends the
                // wait early without any error reaching the caller.
                Thread.sleep((long) min);
                return;
            } catch (InterruptedException unused) {
                return;
            }
        }

    /**
     * Fixes the task type to 17 so that run() reaches reportWithBackoff.
     */
    public j(com.google.firebase.crashlytics.internal.send.c sender, v report, com.google.android.gms.tasks.k tcs) {
        this(sender, report, 17, tcs);
    }

    /**
     * Task 14. Fetches the app instance id through the service held by the n6 client and always
     * passes the outcome, possibly null, to the x0 receiver in secondaryArg; when consent for
     * analytics storage is denied, it clears the id cached in both w5.h and c4.g instead of
     * fetching.
     */
    private void resolveAppInstanceId() {
        n6 serviceClient = (n6) this.tertiaryArg;
        String appInstanceId = null;
        try {
            c4 settings = ((t4) serviceClient.b).h;
            t4.i(settings);
            // On this denied path appInstanceId stays null, so the receiver is given null.
            if (!settings.A().f(c5.ANALYTICS_STORAGE)) {
                n3 log = ((t4) serviceClient.b).i;
                t4.k(log);
                log.l.a("Analytics storage consent denied; will not get app instance id");
                w5 properties = ((t4) serviceClient.b).p;
                t4.j(properties);
                properties.h.set(null);
                c4 storedSettings = ((t4) serviceClient.b).h;
                t4.i(storedSettings);
                storedSettings.g.b(null);
            } else {
                e3 service = serviceClient.e_3;
                // With no e3 service on the client, only an error is logged and null is delivered.
                if (service == null) {
                    n3 log = ((t4) serviceClient.b).i;
                    t4.k(log);
                    log.g.a("Failed to get app instance id");
                } else {
                    com.google.android.gms.common.internal.q.i((zzq) this.primaryArg);
                    appInstanceId = service.h1((zzq) this.primaryArg);
                    // A null reply leaves both cached copies as they were, rather than clearing
                    // them.
                    if (appInstanceId != null) {
                        w5 properties = ((t4) serviceClient.b).p;
                        t4.j(properties);
                        properties.h.set(appInstanceId);
                        c4 storedSettings = ((t4) serviceClient.b).h;
                        t4.i(storedSettings);
                        storedSettings.g.b(appInstanceId);
                    }
                    // F() runs after every remote call that returns, even when that call returned
                    // null.
                    serviceClient.F();
                }
            }
        } catch (RemoteException e) {
            // If h1 throws, the id is still null; if a later step throws, the id already fetched
            // is still delivered in the finally block.
            n3 log = ((t4) serviceClient.b).i;
            t4.k(log);
            log.g.b("Failed to get app instance id", e);
        } finally {
            // The result is always delivered, even when no id could be fetched
            r7 utils = ((t4) serviceClient.b).l;
            t4.i(utils);
            utils.T(appInstanceId, (x0) this.secondaryArg);
        }
    }

    @Override
    public final void run() {
        // Each case returns, throws or ends in a helper, so no case falls through into the next
        // one.
        switch (this.taskType) {
            case 0:
                // The component and binder are logged only when the MediaBrowserCompat.b flag is
                // set.
                if (MediaBrowserCompat.b) {
                    Log.d("MediaBrowserCompat", "MediaServiceConnection.onServiceConnected name=" + ((ComponentName) this.primaryArg) + " binder=" + ((IBinder) this.secondaryArg));
                    e.y(((k) this.tertiaryArg).b);
                    throw null;
                } else {
                    ((k) this.tertiaryArg).a("onServiceConnected");
                    throw null;
                }
            // Task 1. Creates the database helper on first use, then copies the stored profile for
            // the id in secondaryArg into the map s0.b.
            case 1:
                if (((s0) this.tertiaryArg).f == null) {
                    ((s0) this.tertiaryArg).f = new com.clevertap.android.sdk.db.d((Context) this.primaryArg, ((s0) this.tertiaryArg).c);
                }
                // Holding the map's own lock while filling it keeps other code that locks the same
                // map from seeing a half-inflated profile.
                synchronized (((s0) this.tertiaryArg).b) {
                    try {
                        JSONObject profile = ((s0) this.tertiaryArg).f.h((String) this.secondaryArg);
                        if (profile != null) {
                            Iterator<String> keys = profile.keys();
                            while (keys.hasNext()) {
                                // The try sits around each key, so one value that cannot be read
                                // is skipped while the remaining keys are still copied.
                                try {
                                    String next = keys.next();
                                    Object obj = profile.get(next);
                                    if (obj instanceof JSONObject) {
                                        ((s0) this.tertiaryArg).b.put(next, profile.getJSONObject(next));
                                    } else if (obj instanceof JSONArray) {
                                        ((s0) this.tertiaryArg).b.put(next, profile.getJSONArray(next));
                                    } else {
                                        // Only String values pass through e_3.a(value, key); a
                                        // null result keeps the stored string unchanged.
                                        if (obj instanceof String) {
                                            String resolved = ((s0) this.tertiaryArg).e_3.a((String) obj, next);
                                            if (resolved != null) {
                                                obj = resolved;
                                            }
                                        }
                                        ((s0) this.tertiaryArg).b.put(next, obj);
                                    }
                                } catch (JSONException unused) {
                                }
                            }
                            ((s0) this.tertiaryArg).d().p(((s0) this.tertiaryArg).c.a, "Local Data Store - Inflated local profile " + ((s0) this.tertiaryArg).b.toString());
                        }
                    } catch (Throwable unused2) {
                    }
                }
                return;
            // Task 2. Records the current thread id in the static s0.h_3 before running the
            // wrapped Runnable, then logs failures instead of rethrowing them.
            case 2:
                s0.h_3 = Thread.currentThread().getId();
                try {
                    ((s0) this.tertiaryArg).d().p(((s0) this.tertiaryArg).c.a, "Local Data Store Executor service: Starting task - " + ((String) this.primaryArg));
                    ((Runnable) this.secondaryArg).run();
                    return;
                } catch (Throwable th2) {
                    u0 logger = ((s0) this.tertiaryArg).d();
                    logger.a(((s0) this.tertiaryArg).c.a, "Executor service: Failed to complete the scheduled task", th2);
                    return;
                }
            // Task 3. Centers the close button on the top-right corner of the layout. Half the
            // button's width is used as the offset on both axes: with a width of 40, a layout
            // right of 300 and a top of 50, the button is placed at x = 280, y = 30.
            case 3:
                CloseImageView closeImageView = (CloseImageView) this.primaryArg;
                int measuredWidth = closeImageView.getMeasuredWidth() / 2;
                RelativeLayout relativeLayout = (RelativeLayout) this.secondaryArg;
                closeImageView.setX((float) (relativeLayout.getRight() - measuredWidth));
                closeImageView.setY((float) (relativeLayout.getTop() - measuredWidth));
                return;
            case 4:
                // When crashshield.b.b(this) returns true, the whole task is skipped; any
                // Throwable thrown inside is handed to crashshield.b.a instead of escaping run().
                if (!com.facebook.internal.instrument.crashshield.b.b(this)) {
                    try {
                        // Mode 0 opens the preference file as private to the app; key str holds
                        // the settings JSON cached by an earlier run.
                        SharedPreferences sharedPreferences = ((Context) this.primaryArg).getSharedPreferences("com.facebook.internal.preferences.APP_SETTINGS", 0);
                        String str = (String) this.secondaryArg;
                        String string = sharedPreferences.getString(str, null);
                        h0 appSettings = null;
                        // An absent or blank cached value skips parsing, and malformed JSON is
                        // only logged, so in both cases appSettings stays null.
                        if (!t1.w(string)) {
                            JSONObject jSONObject = null;
                            try {
                                jSONObject = new JSONObject(string);
                            } catch (JSONException e) {
                                t1.A("FacebookSDK", e);
                            }
                            if (jSONObject != null) {
                                appSettings = l0.d((String) this.tertiaryArg, jSONObject);
                            }
                        }
                        // Fresh settings for the app id are fetched on every run; when they arrive
                        // they are parsed and written back under the same key, and apply() saves
                        // them without blocking this thread.
                        JSONObject fetchedSettings = l0.a((String) this.tertiaryArg);
                        if (fetchedSettings != null) {
                            l0.d((String) this.tertiaryArg, fetchedSettings);
                            sharedPreferences.edit().putString(str, fetchedSettings.toString()).apply();
                        }
                        // The warning comes from the cached settings, not the freshly fetched
                        // ones, and the static flag l0.e makes it log at most once per process.
                        if (appSettings != null) {
                            String warning = appSettings.k;
                            if (!l0.e && warning != null && warning.length() > 0) {
                                l0.e = true;
                                Log.w("l0", warning);
                            }
                        }
                        g0.f((String) this.tertiaryArg);
                        com.facebook.appevents.internal.h.b();
                        com.facebook.appevents.internal.m.b();
                        // The status becomes SUCCESS only if l0.b now holds an entry for this app
                        // id, and ERROR otherwise.
                        l0.c.set(l0.b.containsKey((String) this.tertiaryArg) ? k0.SUCCESS : k0.ERROR);
                        l0.e();
                        return;
                    } catch (Throwable error) {
                        com.facebook.internal.instrument.crashshield.b.a(this, error);
                    }
                }
                return;
            // Task 5. Replays lifecycle callbacks on a callback added late, up to the state
            // counter b of the host fragment. For example, with b = 3 the callback gets d(saved
            // bundle), then h(), then f(); with b = 0 nothing is called.
            case 5:
                w2 lifecycleFragment = (w2) this.tertiaryArg;
                if (lifecycleFragment.b > 0) {
                    LifecycleCallback lifecycleCallback = (LifecycleCallback) this.primaryArg;
                    Bundle bundle = lifecycleFragment.c;
                    // The saved state is the sub-bundle stored under the key in secondaryArg, or
                    // null when the host has no saved bundle.
                    lifecycleCallback.d(bundle != null ? bundle.getBundle((String) this.secondaryArg) : null);
                }
                if (lifecycleFragment.b >= 2) {
                    ((LifecycleCallback) this.primaryArg).h();
                }
                if (lifecycleFragment.b >= 3) {
                    ((LifecycleCallback) this.primaryArg).f();
                }
                if (lifecycleFragment.b >= 4) {
                    ((LifecycleCallback) this.primaryArg).i();
                }
                if (lifecycleFragment.b >= 5) {
                    ((LifecycleCallback) this.primaryArg).e();
                    return;
                }
                return;
            // Task 6. Follows the same replay order as task 5, reading x1 as the state counter and
            // y1 as the saved bundle of the support fragment.
            case 6:
                x2 supportLifecycleFragment = (x2) this.tertiaryArg;
                if (supportLifecycleFragment.x1 > 0) {
                    LifecycleCallback callback = (LifecycleCallback) this.primaryArg;
                    Bundle savedBundle = supportLifecycleFragment.y1;
                    callback.d(savedBundle != null ? savedBundle.getBundle((String) this.secondaryArg) : null);
                }
                if (supportLifecycleFragment.x1 >= 2) {
                    ((LifecycleCallback) this.primaryArg).h();
                }
                if (supportLifecycleFragment.x1 >= 3) {
                    ((LifecycleCallback) this.primaryArg).f();
                }
                if (supportLifecycleFragment.x1 >= 4) {
                    ((LifecycleCallback) this.primaryArg).i();
                }
                if (supportLifecycleFragment.x1 >= 5) {
                    ((LifecycleCallback) this.primaryArg).e();
                    return;
                }
                return;
            // Task 7. It must run off the main thread and throws IllegalStateException if called
            // on it.
            case 7:
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    Log.e("Asserts", "checkNotMainThread: current thread " + Thread.currentThread() + " IS the main thread " + Looper.getMainLooper().getThread() + "!");
                    throw new IllegalStateException("LoadBitmapFromDiskRunnable can't be executed in the main thread");
                }
                Object descriptorObject = this.secondaryArg;
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) descriptorObject;
                // A null descriptor skips both decoding and closing.
                if (parcelFileDescriptor != null) {
                    try {
                        // An OutOfMemoryError during decoding is logged with the image URI, and
                        // the descriptor is still closed afterward.
                        BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
                    } catch (OutOfMemoryError oom) {
                        String valueOf = String.valueOf((Uri) this.primaryArg);
                        Log.e("ImageManager", "OOM while loading bitmap for uri: ".concat(valueOf), oom);
                    }
                    try {
                        ((ParcelFileDescriptor) descriptorObject).close();
                    } catch (IOException closeError) {
                        Log.e("ImageManager", "closed failed", closeError);
                    }
                }
                new CountDownLatch(1);
                ImageManager imageManager = (ImageManager) this.tertiaryArg;
                Object managerState = ImageManager.a;
                imageManager.getClass();
                throw null;
            // Task 8. Queries the referrer service for the package named in referrerConnection.a,
            // calling worker.u() both before and after the remote call.
            case 8:
                d4 referrerConnection = (d4) this.tertiaryArg;
                e4 referrerClient = referrerConnection.b;
                m0 referrerService = (m0) this.primaryArg;
                t4 measurement = referrerClient.a;
                r4 worker = measurement.j;
                t4.k(worker);
                worker.u();
                Bundle request = new Bundle();
                request.putString("package_name", referrerConnection.a);
                try {
                    // A null reply and any exception are both only logged; for an exception, only
                    // its message is logged.
                    if (referrerService.z1(request) == null) {
                        n3 log = measurement.i;
                        t4.k(log);
                        log.g.a("Install Referrer Service returned a null response");
                    }
                } catch (Exception referrerError) {
                    n3 log = measurement.i;
                    t4.k(log);
                    log.g.b("Exception occurred while retrieving the Install Referrer", referrerError.getMessage());
                }
                r4 workerAfter = measurement.j;
                t4.k(workerAfter);
                workerAfter.u();
                throw new IllegalStateException("Unexpected call on client side");
            // Task 9. Calls e() on the handler's k7 first, then picks n when
            // conditionalProperty.c.n() is null and q otherwise, each with the zzq app info.
            case 9:
                zzgv conditionalHandler = (zzgv) this.tertiaryArg;
                conditionalHandler.a.e();
                zzac conditionalProperty = (zzac) this.primaryArg;
                if (conditionalProperty.c.n() == null) {
                    conditionalHandler.a.n(conditionalProperty, (zzq) this.secondaryArg);
                    return;
                } else {
                    conditionalHandler.a.q(conditionalProperty, (zzq) this.secondaryArg);
                    return;
                }
            case 10:
                zzgv eventHandler = (zzgv) this.tertiaryArg;
                zzau event = (zzau) this.primaryArg;
                eventHandler.getClass();
                // Campaign events that came from the install referrer are renamed so they are not logged twice
                if ("_cmp".equals(event.a)) {
                    zzas eventParams = event.b;
                    // Events with no params, or an empty param bundle, skip the _cis check and
                    // keep their name.
                    if (eventParams != null && eventParams.a.size() != 0) {
                        String campaignSource = eventParams.a.getString("_cis");
                        if ("referrer broadcast".equals(campaignSource) || "referrer API".equals(campaignSource)) {
                            eventHandler.a.d().m.b("Event has been filtered ", event.toString());
                            event = new zzau("_cmpx", event.b, event.c, event.d);
                        }
                    }
                }
                String eventName = event.a;
                zzq appInfo = (zzq) this.secondaryArg;
                k7 scheduler = eventHandler.a;
                l4 configStore = scheduler.a;
                m7 converter = scheduler.g;
                k7.H(configStore);
                boolean hasEesConfig = false;
                String appId = appInfo.a;
                // An app id counts as having a config only when it is non-empty and its n2 entry
                // in configStore.i reports a non-zero s(); without one, the event goes straight to
                // s().
                if (!TextUtils.isEmpty(appId)) {
                    n2 config = (n2) configStore.i.get(appId);
                    if (config != null && config.s() != 0) {
                        hasEesConfig = true;
                    }
                }
                if (!hasEesConfig) {
                    eventHandler.s(event, appInfo);
                    return;
                }
                l3 verboseLog = scheduler.d().o;
                String configAppId = appInfo.a;
                verboseLog.b("EES config found for", configAppId);
                l4 engineStore = scheduler.a;
                k7.H(engineStore);
                com.google.android.gms.internal.measurement.t0 engine = null;
                // The engine is looked up in a second map, k; if an app has a config but no
                // engine, the unchanged event is sent.
                if (!TextUtils.isEmpty(configAppId)) {
                    engine = (com.google.android.gms.internal.measurement.t0) engineStore.k.get(configAppId);
                }
                if (engine != null) {
                    try {
                        com.google.android.gms.internal.measurement.c eesState = engine.c;
                        k7.H(converter);
                        // Params are converted with the flag true, and eesState is read before
                        // evaluation, so its edited event and its created list come from that
                        // reference.
                        HashMap params = m7.T(event.b.n(), true);
                        // The name is mapped through the e5 tables; an unmapped name, for example
                        // one missing from both, falls back to the original eventName.
                        String mappedName = b6.a(eventName, e5.c, e5.a);
                        if (mappedName == null) {
                            mappedName = eventName;
                        }
                        // When b returns false or throws zzd, control falls to the log line below
                        // and the original event is sent.
                        if (engine.b(new com.google.android.gms.internal.measurement.b(mappedName, event.d, params))) {
                            com.google.android.gms.internal.measurement.c currentState = engine.c;
                            // If the edited value differs from the original, the edited event
                            // replaces the original; otherwise the original is sent unchanged.
                            if (!currentState.b.equals(currentState.a)) {
                                scheduler.d().o.b("EES edited event", eventName);
                                k7.H(converter);
                                eventHandler.s(m7.M(eesState.b), appInfo);
                            } else {
                                eventHandler.s(event, appInfo);
                            }
                            // Created events are sent after the main event, each as a separate
                            // call to s() with the same app info.
                            if (!engine.c.c.isEmpty()) {
                                for (com.google.android.gms.internal.measurement.b created : (ArrayList<com.google.android.gms.internal.measurement.b>) eesState.c) {
                                    scheduler.d().o.b("EES logging created event", created.a);
                                    k7.H(converter);
                                    eventHandler.s(m7.M(created), appInfo);
                                }
                            }
                            return;
                        }
                    } catch (zzd unused4) {
                        scheduler.d().g.c(appInfo.b, eventName, "EES error. appId, eventName");
                    }
                    scheduler.d().o.b("EES was not applied to event", eventName);
                    eventHandler.s(event, appInfo);
                    return;
                }
                scheduler.d().o.b("EES not loaded for", configAppId);
                eventHandler.s(event, appInfo);
                return;
            // Task 11. Calls e() on the handler's k7, then passes the event and the String in
            // secondaryArg to j.
            case 11:
                zzgv eventByAppHandler = (zzgv) this.tertiaryArg;
                eventByAppHandler.a.e();
                eventByAppHandler.a.j((zzau) this.primaryArg, (String) this.secondaryArg);
                return;
            // Task 12. Calls e() first, then o(property.b, appInfo) when property.n() is null and
            // s(property, appInfo) otherwise.
            case 12:
                zzgv propertyHandler = (zzgv) this.tertiaryArg;
                propertyHandler.a.e();
                zzlk property = (zzlk) this.primaryArg;
                if (property.n() == null) {
                    propertyHandler.a.o(property.b, (zzq) this.secondaryArg);
                    return;
                } else {
                    propertyHandler.a.s(property, (zzq) this.secondaryArg);
                    return;
                }
            // Task 13. Has the same logic as task 14, but the id is handed back through the
            // AtomicReference, and its monitor is held so the finally block may call notify().
            case 13:
                AtomicReference atomicReference = (AtomicReference) this.primaryArg;
                synchronized (atomicReference) {
                    try {
                        c4 consentSettings = ((t4) ((n6) this.tertiaryArg).b).h;
                        t4.i(consentSettings);
                        if (consentSettings.A().f(c5.ANALYTICS_STORAGE)) {
                            n6 client = (n6) this.tertiaryArg;
                            e3 service = client.e_3;
                            // With no service, the reference keeps whatever value it held before,
                            // and the waiting thread is still woken.
                            if (service == null) {
                                n3 log = ((t4) client.b).i;
                                t4.k(log);
                                log.g.a("Failed to get app instance id");
                            } else {
                                com.google.android.gms.common.internal.q.i((zzq) this.secondaryArg);
                                ((AtomicReference) this.primaryArg).set(service.h1((zzq) this.secondaryArg));
                                String instanceId = (String) ((AtomicReference) this.primaryArg).get();
                                // The reference is set even to a null reply, but only a non-null
                                // id is copied into w5.h and c4.g.
                                if (instanceId != null) {
                                    w5 properties = ((t4) ((n6) this.tertiaryArg).b).p;
                                    t4.j(properties);
                                    properties.h.set(instanceId);
                                    c4 storedSettings = ((t4) ((n6) this.tertiaryArg).b).h;
                                    t4.i(storedSettings);
                                    storedSettings.g.b(instanceId);
                                }
                                ((n6) this.tertiaryArg).F();
                            }
                        } else {
                            n3 log = ((t4) ((n6) this.tertiaryArg).b).i;
                            t4.k(log);
                            log.l.a("Analytics storage consent denied; will not get app instance id");
                            w5 properties = ((t4) ((n6) this.tertiaryArg).b).p;
                            t4.j(properties);
                            properties.h.set(null);
                            c4 storedSettings = ((t4) ((n6) this.tertiaryArg).b).h;
                            t4.i(storedSettings);
                            storedSettings.g.b(null);
                            ((AtomicReference) this.primaryArg).set(null);
                        }
                    } catch (RemoteException remoteError) {
                        n3 log = ((t4) ((n6) this.tertiaryArg).b).i;
                        t4.k(log);
                        log.g.b("Failed to get app instance id", remoteError);
                    } finally {
                        // Wakes the thread waiting for the id on every path
                        ((AtomicReference) this.primaryArg).notify();
                    }
                }
                return;
            case 14:
                resolveAppInstanceId();
                return;
            // Task 15. Sends the Bundle in secondaryArg to the service together with the zzq app
            // info; a missing service or a RemoteException is only logged.
            case 15:
                Object appData = this.primaryArg;
                n6 defaultsClient = (n6) this.tertiaryArg;
                e3 defaultsService = defaultsClient.e_3;
                if (defaultsService == null) {
                    n3 log = ((t4) defaultsClient.b).i;
                    t4.k(log);
                    log.g.a("Failed to send default event parameters to service");
                    return;
                }
                try {
                    com.google.android.gms.common.internal.q.i((zzq) appData);
                    defaultsService.c1((Bundle) this.secondaryArg, (zzq) appData);
                    return;
                } catch (RemoteException sendError) {
                    n3 log = ((t4) defaultsClient.b).i;
                    t4.k(log);
                    log.g.b("Failed to send default event parameters to service", sendError);
                    return;
                }
            // Task 16. Forwards to positionBadge.
            case 16:
                positionBadge();
                return;
            case 17:
                reportWithBackoff();
                return;
            // Every taskType outside 0 to 17 lands here.
            default:
                addCallback();
                return;
        }
    }

    /**
     * Builds task 4; unlike the general constructor, it takes the context first and puts the app
     * id into tertiaryArg.
     */
    public j(Context context, String key, String appId) {
        this.taskType = 4;
        this.primaryArg = context;
        this.secondaryArg = key;
        this.tertiaryArg = appId;
    }

    /**
     * Default task. Registers the Runnable in primaryArg with the executor channel.i_3 on the f1
     * state holder channel.t, keyed to the y value in secondaryArg.
     */
    private void addCallback() {
        t5 channel = (t5) this.tertiaryArg;
        f1 stateManager = channel.t;
        Runnable command = (Runnable) this.primaryArg;
        Executor executor = channel.i_3;
        y source = (y) this.secondaryArg;
        stateManager.getClass();
        t0.i(command, "callback");
        t0.i(executor, "executor");
        t0.i(source, "source");
        // The e1 wrapper is built on both paths but is stored only when the command has to wait.
        e1 listener = new e1(command, executor);
        // Runs at once if the state already moved away from the source, else waits for the change
        if (((y) stateManager.b) != source) {
            executor.execute(command);
        } else {
            ((ArrayList) stateManager.a).add(listener);
        }
    }

    /**
     * Task 16. Passes the view in primaryArg and the FrameLayout in secondaryArg to h on the a_2
     * instance.
     */
    private void positionBadge() {
        ((com.google.android.material.badge.a_2) this.tertiaryArg).h((View) this.primaryArg, (FrameLayout) this.secondaryArg);
    }
}
