package com.fsn.nds.app.modules.notifications;

import static com.fsn.nds.app.modules.cart.CartTest.texts;
import static com.fsn.nds.app.modules.cart.CartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.modules.notifications.FCM.FirebaseInstanceService;
import com.fsn.nds.app.modules.pushoptin.PushOptInFragment;
import com.fsn.nds.app.routes.AppScreen;
import com.fsn.nds.app.utils.MenuHelperActivity;
import com.fsn.nds.app.utils.activities.NdsBaseActivity;
import com.fsn.nds.infrastructure.RemoteConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * The home screen asks for the notification permission (push opt-in); a push that FCM delivers to the app's
 * messaging service is listed in the notification centre, and a tap on it opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NotificationsTest {

    @Test
    public void pushIsListedAndOpensItsScreen() throws Exception {
        StartApp.startServer();
        Activity home = StartApp.follow(StartApp.launch(), false);
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions)
                .contains("android.permission.POST_NOTIFICATIONS"));
        push("product", "w-1", "Back in stock");

        ((MenuHelperActivity) home).openNotifications();
        Activity list = StartApp.open(StartApp.waitForNextScreen(10_000));
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("Back in stock"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("Floral Wrap Dress"));
        // The row's texts one under another: its date, then its title, then its text.
        View row = rows(list).getChildAt(0);
        View date = row.findViewById(R.id.txt_date), title = row.findViewById(R.id.txt_title), text = row.findViewById(R.id.txt_sub_title);
        assertTrue(date.getBottom() <= title.getTop() && title.getBottom() <= text.getTop());

        rows(list).getChildAt(0).performClick();
        Intent next = StartApp.waitForNextScreen(10_000);
        assertEquals("com.fsn.nds.app.modules.pdp.ProductDescriptionActivity", next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("product_id"));
    }

    /** A repeated message (same wzrk_id) and one without a type are not stored, so the list holds the first only. */
    @Test
    public void repeatedAndUntypedPushesAreNotListed() throws Exception {
        StartApp.startServer();
        Activity splash = StartApp.launch();
        push("product", "w-2", "Back in stock");
        push("product", "w-2", "Back in stock");
        push("", "w-3", "No type");

        // The intent the account page's notifications item builds (AccountItemClickHandler).
        Activity list = StartApp.open(AppScreen.NotificationScreen.getIntent(splash)
                .putExtras(NdsBaseActivity.addPreviousPage(EventTracker.PageType.AccountPage)));
        // The drops happen as the messages arrive: only the first one was ever stored.
        waitFor(() -> rows(list).getChildCount() > 0);
        assertEquals(1, rows(list).getChildCount());
        assertTrue(!texts(list.getWindow().getDecorView()).contains("No type"));
    }

    /** With the shop's push opt-in config on for home, the home screen shows its own opt-in sheet with that config's text. */
    @Test
    public void homeShowsThePushOptInSheet() throws Exception {
        RemoteConfigManager.getDefaults().put("pushOptInConfig", "{\"enabled\":true,\"home\":{\"enabled\":true,"
                + "\"title\":\"Never miss a drop\",\"repeatAfterDays\":1,\"delayToShowInMillis\":500}}");
        StartApp.startServer();
        FragmentActivity home = (FragmentActivity) StartApp.follow(StartApp.launch(), false);
        // The system's dialog for the notification permission that the home screen asks for pauses it; closing it resumes it.
        waitFor(() -> shadowOf(home).getLastRequestedPermission() != null);
        ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(home), "controller")).pause().resume();
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(PushOptInFragment.class::isInstance));
        PushOptInFragment sheet = (PushOptInFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(PushOptInFragment.class::isInstance).findFirst().get();
        assertEquals("Never miss a drop", ((PushOptInFragment.Input) sheet.requireArguments().getParcelable("PushOptInFragment.Input")).getTitle());
    }

    /** FCM hands a message to the service as the RECEIVE intent its receiver got, the data as extras. */
    static void push(String type, String id, String title) {
        Robolectric.setupService(FirebaseInstanceService.class).handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("type", type).putExtra("product_id", "1001").putExtra("wzrk_id", id)
                .putExtra("title", title).putExtra("sub_title", "Floral Wrap Dress"));
    }

    static RecyclerView rows(Activity list) {
        return ((ViewGroup) list.findViewById(com.fsn.nds.R.id.layout_content)).findViewById(com.fsn.nds.R.id.recycler_view);
    }
}
