package com.fsn.nds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.fsn.nds.infrastructure.api.Environment2;
import com.fsn.nds.stubserver.Shop;
import com.fsn.nds.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start command: does the host's part under Robolectric. It starts the stand-in shop server
 * (stubs/), points the app at it, then lets Robolectric create NDSApplication from the manifest and
 * starts the launcher activity; each screen the real flow reaches is printed and saved as
 * target/screens/NN-Name.png, until HomeActivity or MAX_SCREENS (on the sign-in screen it takes the
 * guest path, as a tap on Skip does). The application is created lazily,
 * so the settings are in place before its first network client is built.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {
    static final String LAUNCHER = "com.fsn.nds.app.splash.SplashScreenActivityV2";
    public static final String HOME = "com.fsn.nds.app.modules.home.HomeActivity";
    static final int MAX_SCREENS = 8;
    static final long WAIT_MILLIS = 30_000;

    private static StubServer server;

    @Test
    public void start() throws Exception {
        startServer();
        follow(launch(), true);
    }

    /**
     * Follows the screens the app starts, from the given one, until HomeActivity or MAX_SCREENS;
     * on a screen that waits for the user to sign in it takes the guest path, as a tap on Skip does.
     * Returns the last screen reached.
     */
    public static Activity follow(Activity screen, boolean save) throws Exception {
        int n = 1;
        if (save) show(screen, n);
        while (!isHome(screen) && n < MAX_SCREENS) {
            Intent next = waitForNextScreen(WAIT_MILLIS);
            if (next == null && skip(screen)) next = waitForNextScreen(WAIT_MILLIS);
            if (next == null) {
                System.out.println("stays on " + screen.getClass().getName());
                break;
            }
            screen = open(next);
            n++;
            // The home feed comes from the server after the screen opens, so it gets longer to load.
            if (isHome(screen)) settle(5_000);
            if (save) show(screen, n);
            else System.out.println("screen " + n + ": " + screen.getClass().getName());
        }
        return screen;
    }

    /** HomeActivity or its variant that the sign-in screens open (DeferredAppLinkAwareHomeActivity). */
    public static boolean isHome(Activity screen) {
        return com.fsn.nds.app.modules.home.HomeActivity.class.isInstance(screen);
    }

    /** Calls the screen's onSkipClicked(int), what its Skip button does; false when it has none. */
    static boolean skip(Activity screen) throws Exception {
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Method m = c.getDeclaredMethod("onSkipClicked", int.class);
                m.setAccessible(true);
                System.out.println("taps Skip on " + screen.getClass().getSimpleName());
                m.invoke(screen, 1);
                return true;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return false;
    }

    /**
     * Starts the stand-in server, once for the tests that share this class loader (the app's clients
     * keep the first address they are given), and points the app at it: the API base URL, and the
     * proxy for the hosts the code names.
     */
    public static synchronized StubServer startServer() throws Exception {
        if (server == null) {
            server = new StubServer(Shop.load()).start();
            server.install();
        }
        Environment2.Release.setBaseUrl(server.url(Shop.API));
        return server;
    }

    /**
     * Creates the application (from the manifest), starts the content providers that the manifest declares, as
     * the device does for an app's process, and sets up the launcher activity.
     */
    @SuppressWarnings("unchecked")
    public static Activity launch() throws Exception {
        // Frames come at the display's pace, as the clock advances, not at once whenever one is posted: a
        // repeating animation would otherwise never let the main looper go idle.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // Android's runtime always has a default handler for uncaught exceptions (it reports and ends the app); the
        // handlers that the app's libraries chain to it would otherwise exit the JVM.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        // A new process: ButterKnife's click debouncer starts enabled (the post that enables it again after a click is
        // dropped when a test ends, which would leave every later ButterKnife click in the JVM ignored).
        java.lang.reflect.Field debounced = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounced.setAccessible(true);
        debounced.setBoolean(null, true);
        Application app = RuntimeEnvironment.getApplication();
        // The device has no Play Store: Play's in-app update service can't be bound.
        shadowOf(app).declareActionUnbindable("com.google.android.play.core.install.BIND_UPDATE_SERVICE");
        // A device has its ANDROID_ID from its first boot.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5f3c0a9e1b2d4c6e");
        android.content.pm.PackageInfo info = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
        if (info.providers != null) {
            for (android.content.pm.ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(
                        (Class<? extends android.content.ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        }
        return open(new Intent(Intent.ACTION_MAIN).setClassName(app, LAUNCHER));
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new IllegalStateException("no activity of the app handles " + intent);
            name = info.activityInfo.name;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(2_000);
        return activity;
    }

    /**
     * Runs the main looper and lets the real background threads (RxJava io, Dispatchers.IO, OkHttp)
     * work, until the app starts another activity; null when none comes within the bound.
     */
    public static Intent waitForNextScreen(long millis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Intent next = nextOwnScreen(app);
            if (next != null) return next;
            step();
        }
        return null;
    }

    /** Lets the screen load for a while of real time, stopping early when another activity is started. */
    public static void settle(long millis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && peekOwnScreen(app) == null) step();
    }

    /** The next screen the app started; another app's (Play services' phone number picker, shown over the app on a device) is passed by. */
    static Intent nextOwnScreen(Application app) {
        return peekOwnScreen(app) == null ? null : shadowOf(app).getNextStartedActivity();
    }

    static Intent peekOwnScreen(Application app) {
        Intent next;
        while ((next = shadowOf(app).peekNextStartedActivity()) != null
                && next.getPackage() != null && !next.getPackage().equals(app.getPackageName())) {
            shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    private static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
    }

    /** Prints the screen's class name and saves what it shows as target/screens/NN-Name.png. */
    public static File show(Activity activity, int n) throws Exception {
        String name = activity.getClass().getSimpleName();
        View decor = activity.getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", n, name));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + n + ": " + activity.getClass().getName() + " -> " + png.getPath());
        return png;
    }
}
