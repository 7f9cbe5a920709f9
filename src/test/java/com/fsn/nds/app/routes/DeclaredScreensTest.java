/*
 * Checks that the manifest lets the system start every screen the router's AppScreen enum builds
 * an intent for, and the push-message service, and that the full-screen video activity shows the
 * title and subtitle it is given. The first test walks all AppScreen values, asks the package
 * manager to resolve each intent, and gathers the names of unresolved ones before asserting, then
 * resolves the messaging service within the app's own package. The second starts the video
 * activity directly with the extras a thumbnail tap would send, reads its two text views and
 * clicks close.
 */
package com.fsn.nds.app.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.evleno.ndn_sdk.view.video_widget.VideoDialogActivity;
import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.modules.notifications.FCM.FirebaseInstanceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

/** Every screen that the app's router names, and its push service, is declared for the system to start; the full-screen video opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeclaredScreensTest {

    @Test
    public void theRoutersScreensAndThePushServiceResolve() throws Exception {
        StartApp.startServer();
        Activity splash = StartApp.launch();
        PackageManager packages = splash.getPackageManager();

        // Names are collected rather than asserted one at a time, so a single run reports every
        // undeclared screen at once.
        List<String> undeclared = new ArrayList<>();
        for (AppScreen screen : AppScreen.values()) {
            Intent intent = screen.getIntent(splash);
            // resolveActivity returns null when no declared activity matches the intent.
            if (packages.resolveActivity(intent, 0) == null) undeclared.add(screen.name());
        }
        assertTrue("not in the manifest: " + undeclared, undeclared.isEmpty());

        // setPackage limits the lookup to this app, so another installed app handling the same
        // action cannot satisfy the check.
        ResolveInfo push = packages.resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(splash.getPackageName()), 0);
        assertNotNull(push);
        // Comparing class names proves the action reaches FirebaseInstanceService and not some
        // other service of the app.
        assertEquals(FirebaseInstanceService.class.getName(), push.serviceInfo.name);
    }

    @Test
    public void theFullScreenVideoOpensWithItsTitleAndCloses() throws Exception {
        StartApp.startServer();
        Activity home = StartApp.follow(StartApp.launch(), false);
        // The extras a video widget's thumbnail tap sends (NdnVideoWidget.launchFullScreen).
        Intent intent = new Intent(home, VideoDialogActivity.class)
                .putExtra("fullVideoUrl", "https://images.shop.example/v/1001.mp4")
                .putExtra("imageThumbnail", "https://images.shop.example/p/1001.jpg")
                .putExtra("width", 1080).putExtra("height", 540)
                .putExtra("title", "Floral Wrap Dress").putExtra("subtitle", "Meadow Lane");
        Activity video = StartApp.open(intent);
        assertEquals("Floral Wrap Dress", ((TextView) video.findViewById(R.id.tile_title)).getText().toString());
        assertEquals("Meadow Lane", ((TextView) video.findViewById(R.id.tile_sub_title)).getText().toString());
        video.findViewById(R.id.close).performClick();
        // isFinishing turns true as soon as finish is called, before the activity is destroyed, so
        // the close click must end the screen.
        assertTrue(video.isFinishing());
    }
}
