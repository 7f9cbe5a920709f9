package com.fsn.nds.app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.fsn.nds.StartApp;
import com.fsn.nds.stubserver.StubServer;

import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Job 1, launch: NDSApplication, SplashScreenActivityV2, on to HomeActivity, against the stubs/ server. */
@Ignore("waits for NDSApplication, SplashScreenActivityV2 and HomeActivity to be on the build list")
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LaunchTest {

    @Test
    public void theLauncherReachesHome() throws Exception {
        StartApp.startServer();
        Activity last = StartApp.follow(StartApp.launch(), false);
        assertEquals("com.fsn.nds.app.modules.home.HomeActivity", last.getClass().getName());
    }

    @Test
    public void aRefusedCountryCallShowsTheSplashErrorView() throws Exception {
        StubServer server = StartApp.startServer();
        server.shop().blockCountry("IN");
        try {
            Activity splash = StartApp.launch();
            assertNull(StartApp.waitForNextScreen(5_000));
            assertTrue(shows(splash.getWindow().getDecorView(), "FallbackView"));
        } finally {
            server.shop().unblockCountry("IN");
        }
    }

    private static boolean shows(View view, String className) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view.getClass().getSimpleName().equals(className)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), className)) return true;
            }
        }
        return false;
    }
}
