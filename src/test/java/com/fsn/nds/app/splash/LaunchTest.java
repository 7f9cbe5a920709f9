package com.fsn.nds.app.splash;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fsn.nds.StartApp;
import com.fsn.nds.app.objects.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Job 1: from the launcher, the app's own flow (splash, onboarding's Skip as a guest) reaches the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LaunchTest {

    @Test
    public void theLauncherLeadsAGuestToTheHomeScreen() throws Exception {
        StartApp.startServer();
        Activity last = StartApp.follow(StartApp.launch(), false);

        assertTrue(last.getClass().getName(), StartApp.isHome(last));
        User user = User.getInstance(last);
        // The guest session is the one the server issued on guest/login.
        assertTrue(user.isGuestUser());
        assertTrue(user.getAcessToken(), user.getAcessToken().startsWith("guest-"));
    }
}
