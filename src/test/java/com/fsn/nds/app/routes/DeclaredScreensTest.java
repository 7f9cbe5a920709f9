package com.fsn.nds.app.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.fsn.nds.StartApp;
import com.fsn.nds.app.modules.notifications.FCM.FirebaseInstanceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

/** Job 22: every screen that the app's router names, and its push service, is declared for the system to start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeclaredScreensTest {

    @Test
    public void theRoutersScreensAndThePushServiceResolve() throws Exception {
        StartApp.startServer();
        Activity splash = StartApp.launch();
        PackageManager packages = splash.getPackageManager();

        List<String> undeclared = new ArrayList<>();
        for (AppScreen screen : AppScreen.values()) {
            Intent intent = screen.getIntent(splash);
            if (packages.resolveActivity(intent, 0) == null) undeclared.add(screen.name());
        }
        assertTrue("not in the manifest: " + undeclared, undeclared.isEmpty());

        ResolveInfo push = packages.resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(splash.getPackageName()), 0);
        assertNotNull(push);
        assertEquals(FirebaseInstanceService.class.getName(), push.serviceInfo.name);
    }
}
