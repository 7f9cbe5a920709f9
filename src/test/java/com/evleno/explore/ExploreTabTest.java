package com.evleno.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.nds.StartApp;
import com.fsn.nds.app.explore.notification.presentation.ExploreNotificationBottomSheet;
import com.fsn.nds.app.explore.views.ExploreTransparentActivity;
import com.fsn.nds.app.modules.cart.CartTest;
import com.fsn.nds.app.modules.home.HomeActivity;
import com.fsn.nds.infrastructure.RemoteConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The explore feed on the home screen's Explore tab. A class of its own, so that it runs in a JVM of its
 * own: the explore SDK keeps its singletons (config, the host's view model store) for the JVM, and the feed's view
 * models left by ExploreFeedTest's screens would stand in for the tab's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ExploreTabTest {

    /**
     * The home screen's Explore tab shows the explore feed's posts, not the home feed; its bell opens the notification
     * sheet, whose switch turns the user's live notifications on at the server.
     */
    @Test
    public void theExploreTabShowsThePostsAndItsBellOpensTheNotificationSheet() throws Exception {
        StartApp.startServer();
        // The shop's remote config shows the bell in the explore tab's toolbar.
        RemoteConfigManager.getDefaults().put("explore_general", "{\"enableToolbarBellIcon\":true}");
        HomeActivity home = (HomeActivity) StartApp.follow(StartApp.launch(), false);
        ExploreFeedTest.signIn();
        home.bottomNavigationView.setSelectedItemId("explore".hashCode());
        CartTest.waitFor(() -> ExploreFeedTest.texts(home).containsAll(List.of("Sunny day dress", "Tote for the beach")));
        List<String> feed = ExploreFeedTest.texts(home);
        assertTrue(feed.toString(), feed.contains("Sunny day dress") && feed.contains("Tote for the beach"));
        home.notificationButton.performClick();
        AppCompatActivity bell = (AppCompatActivity) ExploreFeedTest.loaded(StartApp.waitForNextScreen(10_000));
        assertTrue(bell instanceof ExploreTransparentActivity);
        ExploreNotificationBottomSheet sheet = (ExploreNotificationBottomSheet) bell.getSupportFragmentManager().findFragmentByTag("");
        List<String> words = ExploreFeedTest.texts(sheet.getBinding().getRoot(), new ArrayList<>());
        assertTrue(words.toString(), words.contains("Notifications") && words.contains("Turn on notifications"));
        assertFalse(sheet.getBinding().toggleSwitch.isChecked());
        sheet.getBinding().toggleSwitch.performClick();
        StartApp.settle(3_000);
        assertEquals("1", StartApp.startServer().shop().liveNotification("tok-5001-asha"));
    }

}
