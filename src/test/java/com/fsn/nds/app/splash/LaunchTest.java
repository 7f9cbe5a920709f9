package com.fsn.nds.app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.modules.authentication.v2.view.activity.OnBoardingActivity;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.infrastructure.RemoteConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Map;

/** From the launcher, the app's own flow (splash, onboarding's Skip as a guest) reaches the home screen. */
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

    @Test
    public void withTheRevampOffTheClassicOnboardingShowsItsBannerAndLeadsToHome() throws Exception {
        StartApp.startServer();
        Map<String, Object> defaults = RemoteConfigManager.getDefaults();
        String appConfig = (String) defaults.get("appConfig");
        defaults.put("appConfig", appConfig.replace("}", ", \"enableRevampedOnBoardingScreen\": false}"));
        // A new process reads the stored user (none is stored) and registers the config's defaults afresh: what an
        // earlier test in this JVM left in memory is dropped.
        java.lang.reflect.Field cached = User.class.getDeclaredField("mInstance");
        cached.setAccessible(true);
        cached.set(null, null);
        RemoteConfigManager.initialized = false;
        RemoteConfigManager.objectCache.clear();
        try {
            StartApp.launch();
            Activity onboarding = StartApp.open(StartApp.waitForNextScreen(30_000));
            assertEquals(OnBoardingActivity.class, onboarding.getClass());

            // The banner pager's page fills it, and the sign-in button shows.
            ViewPager2 pager = onboarding.findViewById(R.id.banner_view);
            RecyclerView pages = (RecyclerView) pager.getChildAt(0);
            assertTrue(pages.getChildCount() > 0);
            assertEquals(pager.getHeight(), pages.getChildAt(0).getHeight());
            assertTrue(pager.getHeight() > 0);
            assertEquals(View.VISIBLE, onboarding.findViewById(R.id.btnActionPrimary).getVisibility());

            assertTrue(StartApp.isHome(StartApp.follow(onboarding, false)));
        } finally {
            defaults.put("appConfig", appConfig);
        }
    }
}
