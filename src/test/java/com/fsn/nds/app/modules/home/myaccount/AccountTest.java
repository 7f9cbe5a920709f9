package com.fsn.nds.app.modules.home.myaccount;

import static com.fsn.nds.app.modules.cart.CartTest.texts;
import static com.fsn.nds.app.modules.cart.CartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.view.widgets.NdnCarouselView;
import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.modules.authentication.OtpLoginTest;
import com.fsn.nds.app.modules.home.HomeActivity;
import com.fsn.nds.app.modules.home.myaccount.myprofile.model.ProfileInputItem;
import com.fsn.nds.app.modules.home.myaccount.myprofile.view.adapter.viewholder.ProfileInputViewHolder;
import com.fsn.nds.app.modules.home.myaccount.myprofile.view.fragment.MyProfileFragment;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.routes.AppScreen;
import com.fsn.nds.app.utils.activities.NdsBaseActivity;
import com.fsn.nds.app.widgets.BaseView;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The account page's "My profile" (MyProfileActivity) shows the signed-in user's details from the server;
 * an edited name is saved there, and a date of birth that the server refuses leaves the profile as it was.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AccountTest {

    @Before
    @After
    public void fresh() throws Exception {
        OtpLoginTest.forgetSession();
        // Each test's app start registers the remote config's defaults, with the test's own, as a new process does.
        RemoteConfigManager.initialized = false;
    }

    @Test
    public void profileShowsTheUserAndSavesAnEdit() throws Exception {
        StubServer server = StartApp.startServer();
        StartApp.launch();
        Activity onboarding = StartApp.open(StartApp.waitForNextScreen(30_000));
        OtpLoginTest.signIn(onboarding, server);

        // The intent the account page's MYPROFILE item builds (AccountItemClickHandler).
        Activity screen = StartApp.open(AppScreen.MyProfileFragment.getIntent(onboarding)
                .putExtras(NdsBaseActivity.addPreviousPage(EventTracker.PageType.AccountPage)));
        View shown = screen.getWindow().getDecorView();
        waitFor(() -> texts(shown).contains("Asha Rao"));
        assertTrue(texts(shown), texts(shown).contains("Asha Rao"));

        // What the name row hands on as it is edited, then a tap on "Update Details".
        MyProfileFragment profile = (MyProfileFragment) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host).getChildFragmentManager().getPrimaryNavigationFragment();
        profile.onFieldChanged(row(profile, 3), "Asha Menon");
        update(profile);
        waitFor(() -> "Menon".equals(customer(server).get("lastname").getAsString()));
        assertEquals("Menon", customer(server).get("lastname").getAsString());
        waitFor(() -> texts(shown).contains("Asha Menon"));
        assertTrue(texts(shown), texts(shown).contains("Asha Menon"));

        // A date of birth in the future (what the date picker hands on) is refused by the server: the screen shows
        // the error and nothing is saved.
        profile.profileViewModel.setDob(2999, 0, 1);
        update(profile);
        waitFor(() -> profile.baseView.getCurrentState() == BaseView.ViewState.EMPTY_STATE);
        assertEquals(BaseView.ViewState.EMPTY_STATE, profile.baseView.getCurrentState());
        assertFalse(customer(server).has("dob"));
    }

    /** The Account tab's Profile, its Gender row's picker and Update Details: the server keeps the picked gender. */
    @Test
    public void profileSavesAPickedGender() throws Exception {
        StubServer server = StartApp.startServer();
        StartApp.launch();
        OtpLoginTest.signIn(StartApp.open(StartApp.waitForNextScreen(30_000)), server);
        Activity screen = openAccountRow(StartApp.follow(StartApp.launch(), false), "Profile");
        RecyclerView rows = viewOf(screen.findViewById(R.id.base_view), RecyclerView.class);
        waitFor(() -> genderRow(rows) != null);
        StartApp.show(screen, 92);
        tapShown(genderRow(rows).findViewById(R.id.foreground));

        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Select gender"));
        RecyclerView genders = viewOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> rowShowing(genders, "Female") != null);
        tapShown(rowShowing(genders, "Female"));
        waitFor(() -> texts(genderRow(rows)).contains("Female"));
        StartApp.show(screen, 93);

        update(rows);
        waitFor(() -> customer(server).has("gender"));
        assertEquals("female", customer(server).get("gender").getAsString());
        // The profile reloaded from the save's answer shows it.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && texts(rows).contains("Female"));
        assertTrue(texts(rows), texts(rows).contains("Female"));
    }

    /** The profile's shown gender row (input type 4). */
    static View genderRow(RecyclerView rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = rows.getChildViewHolder(rows.getChildAt(i));
            if (holder instanceof ProfileInputViewHolder && ((ProfileInputViewHolder) holder).item.getInputType() == 4) return holder.itemView;
        }
        return null;
    }

    /** The account page's Address Book lists the user's saved addresses; a row's Edit opens its form, Add address the empty one. */
    @Test
    public void addressBookListsTheSavedAddresses() throws Exception {
        StubServer server = StartApp.startServer();
        StartApp.launch();
        Activity onboarding = StartApp.open(StartApp.waitForNextScreen(30_000));
        OtpLoginTest.signIn(onboarding, server);

        // The intent the account page's ADDRESS item builds (AccountItemClickHandler).
        Activity book = StartApp.open(AppScreen.MyAddressListScreen.getIntent(onboarding)
                .putExtras(NdsBaseActivity.addPreviousPage(EventTracker.PageType.AccountPage)));
        View shown = book.getWindow().getDecorView();
        waitFor(() -> texts(shown).contains("Asha Rao"));
        assertTrue(texts(shown), texts(shown).contains("Asha Rao") && texts(shown).contains("Addresses"));

        // A row's Edit opens the address's edit form.
        ((android.view.ViewGroup) book.findViewById(R.id.r_address_list)).getChildAt(0).findViewById(R.id.btn_edit).performClick();
        Activity edit = StartApp.open(StartApp.waitForNextScreen(20_000));
        assertEquals("Asha Rao", ((com.fsn.nds.app.modules.address.v3.view.widget.AddressField) edit.findViewById(R.id.af_name)).getText());

        book.findViewById(R.id.btn_add_address).performClick();
        Activity form = StartApp.open(StartApp.waitForNextScreen(20_000));
        assertTrue(texts(form.getWindow().getDecorView()), form.findViewById(R.id.af_pin_code).isShown()
                && texts(form.getWindow().getDecorView()).contains("Add address"));
    }

    /** The guest's "My Brightwear" row (page type nf-select-your-store) opens a page of the shop's stores as tiles. */
    @Test
    public void myBrightwearShowsTheStores() throws Exception {
        StartApp.startServer();
        Activity home = StartApp.follow(StartApp.launch(), false);
        Activity page = openAccountRow(home, "My Brightwear");
        // shop.json's select-your-store page: the shop's stores as the tiles of its carousel.
        View shown = page.getWindow().getDecorView();
        waitFor(() -> viewOf(shown, NdnCarouselView.class) != null && viewOf(shown, NdnCarouselView.class).adapter.getItemCount() == 3);
        assertTrue(texts(shown), texts(shown).contains("Shop by category"));
        StringBuilder tiles = new StringBuilder();
        for (Object tile : viewOf(shown, NdnCarouselView.class).adapter.items) tiles.append(((ProductTile) tile).getTitle()).append(' ');
        assertEquals("Women Men Accessories ", tiles.toString());
    }

    /** The guest's "Privacy Policy" and "Help Center" rows each open a web screen on the shop's page that the stand-in serves. */
    @Test
    public void policyAndHelpRowsOpenTheShopsPages() throws Exception {
        StartApp.startServer();
        Activity home = StartApp.follow(StartApp.launch(), false);
        for (String row : new String[] {"Privacy Policy", "Help Center"}) {
            WebView web = openAccountRow(home, row).findViewById(R.id.webView);
            waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
            String page = new String(new URL(shadowOf(web).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("<h1>" + row + "</h1>"));
        }
    }

    /**
     * From the app's start, the signed-in shopper whom the server's attributes name a Privé gold member gets
     * home's Privé gold logo, and, having an order, the account page's Orders row with its recent orders widget.
     */
    @Test
    public void priveLogoAndOrdersWidgetFromTheServer() throws Exception {
        // The shop's remote config shows the Privé logo and the Orders row's widget (the stand-in has no server to fetch it from).
        java.util.Map<String, Object> defaults = RemoteConfigManager.getDefaults();
        String config = (String) defaults.get("accountListConfigNewUI"), logoConfig = (String) defaults.get("enablePriveLogo");
        JsonObject menu = JsonParser.parseString(config).getAsJsonObject();
        JsonObject orders = menu.getAsJsonArray("accountItemList").get(0).getAsJsonObject().getAsJsonArray("sectionList").get(0).getAsJsonObject();
        orders.addProperty("isOrderWidgetEnabled", true);
        orders.addProperty("orderWidgetUrl", "https://www.shop.example/my/orders");
        orders.addProperty("apiCacheDurationInSeconds", 300);
        defaults.put("accountListConfigNewUI", menu.toString());
        defaults.put("enablePriveLogo", "{\"enabled\": true}");
        try {
            StubServer server = StartApp.startServer();
            StartApp.launch();
            OtpLoginTest.signIn(StartApp.open(StartApp.waitForNextScreen(30_000)), server);
            HomeActivity home = (HomeActivity) StartApp.follow(StartApp.launch(), false);
            android.widget.ImageView logo = home.findViewById(R.id.priveLogo);
            waitFor(logo::isShown);
            assertTrue(logo.isShown() && ((android.graphics.drawable.BitmapDrawable) logo.getDrawable()).getBitmap().sameAs(
                    android.graphics.BitmapFactory.decodeResource(home.getResources(), R.drawable.ic_prive_gold_logo)));

            tapShown(home.findViewById("account".hashCode()));
            RecyclerView list = home.findViewById(R.id.rv_accounts_items);
            waitFor(() -> list.getChildCount() > 2 && rowTitled(list, "Orders").findViewById(R.id.webview).isShown());
            assertTrue(texts(list), rowTitled(list, "Orders").findViewById(R.id.webview).isShown());
            android.webkit.WebView widget = viewOf(rowTitled(list, "Orders").findViewById(R.id.webview), android.webkit.WebView.class);
            waitFor(() -> widget != null && org.robolectric.Shadows.shadowOf(widget).getLastLoadedUrl() != null);
            assertEquals("https://www.shop.example/my/orders", org.robolectric.Shadows.shadowOf(widget).getLastLoadedUrl());
        } finally {
            defaults.put("accountListConfigNewUI", config);
            defaults.put("enablePriveLogo", logoConfig);
        }
    }

    /** A tap on the bottom bar's Account tab (its menu item's id is the tab's hash key), then on the row showing the title: the screen it opens. */
    public static Activity openAccountRow(Activity home, String title) throws Exception {
        tapShown(home.findViewById("account".hashCode()));
        RecyclerView rows = home.findViewById(R.id.rv_accounts_items);
        waitFor(() -> rowShowing(rows, title) != null);
        // The footer's rows (secondaryItemList) sit in its own grid.
        RecyclerView grid = rowShowing(rows, title).findViewById(R.id.rv_grid_items);
        tapShown(grid == null ? rowShowing(rows, title) : rowShowing(grid, title));
        return StartApp.open(StartApp.waitForNextScreen(10_000));
    }

    /** A finger's tap: only on a control that is shown and enabled. */
    public static void tapShown(View control) {
        assertTrue(control + " shown and enabled", control != null && control.isShown() && control.isEnabled());
        control.performClick();
    }

    /** The list's row that shows the text; while none does, the list is scrolled on. */
    public static View rowShowing(RecyclerView rows, String text) {
        if (rows == null || !rows.isShown()) return null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        rows.scrollBy(0, rows.getHeight() / 2);
        return null;
    }

    static <T extends View> T viewOf(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (!(view instanceof android.view.ViewGroup)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = viewOf(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The account tab as laid out shows the user's greeting above the number signed in with, each
     * row's title above its subtitle; the footer's Logout and its confirmation sign the user out.
     */
    @Test
    public void accountPageIsLaidOutAndItsLogoutSignsOut() throws Exception {
        // The menu's rows with an icon show their subtitles only when expanded: the shop's config gives Orders none.
        String config = (String) RemoteConfigManager.getDefaults().get("accountListConfigNewUI");
        JsonObject menu = JsonParser.parseString(config).getAsJsonObject();
        menu.getAsJsonArray("accountItemList").get(0).getAsJsonObject().getAsJsonArray("sectionList").get(0)
                .getAsJsonObject().remove("iconUrl");
        RemoteConfigManager.getDefaults().put("accountListConfigNewUI", menu.toString());
        HomeActivity home;
        StubServer server;
        try {
            server = StartApp.startServer();
            StartApp.launch();
            Activity onboarding = StartApp.open(StartApp.waitForNextScreen(30_000));
            OtpLoginTest.signIn(onboarding, server);
            home = (HomeActivity) StartApp.follow(StartApp.launch(), false);
        } finally {
            RemoteConfigManager.getDefaults().put("accountListConfigNewUI", config);
        }
        // A tap on the Account tab (its menu item's id is the tab's hash key).
        tapShown(home.findViewById("account".hashCode()));
        RecyclerView list = home.findViewById(R.id.rv_accounts_items);
        waitFor(() -> list.getChildCount() > 2 && texts(list).contains("Logged in via"));
        StartApp.show(home, 90);

        View header = list.getChildAt(0);
        assertBelow(header.findViewById(R.id.tv_user_name), header.findViewById(R.id.tv_email_phone));
        View row = rowTitled(list, "Orders");
        assertBelow(row.findViewById(R.id.tv_title), row.findViewById(R.id.tv_sub_title));

        // The footer's Logout, at the end of the list, scrolled into sight as a finger does, and the dialog's Proceed.
        waitFor(() -> {
            list.scrollBy(0, list.getHeight() / 2);
            View end = list.findViewById(R.id.tv_logout);
            Rect seen = new Rect();
            return end != null && end.getGlobalVisibleRect(seen) && seen.height() == end.getHeight();
        });
        StartApp.show(home, 91);
        TextView logout = list.findViewById(R.id.tv_logout);
        assertEquals("Logout", logout.getText().toString());
        assertTrue(logout.isShown() && logout.isEnabled());
        logout.performClick();
        View proceed = ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive);
        // Proceed, as laid out in the dialog, is a button a finger can hit (48dp high at least).
        waitFor(() -> proceed.getHeight() > 0);
        assertTrue(proceed.isShown() && proceed.isEnabled() && proceed.getHeight() >= 48 * proceed.getResources().getDisplayMetrics().density);
        String token = User.getInstance(home).getAcessToken();
        proceed.performClick();
        waitFor(() -> !User.getInstance(home).isRegisteredUser());
        assertFalse(User.getInstance(home).isRegisteredUser());
        // The server ended the session, so the old token is refused.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url("rest/appapi/V1/getCustomer")).openConnection();
        c.setRequestProperty("Authorization", "token " + token);
        assertEquals(401, c.getResponseCode());
    }

    /** The row of the account list whose title reads the given text. */
    static View rowTitled(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_title);
            if (text != null && title.contentEquals(text.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title + " in " + texts(list));
    }

    /** Both texts are shown with their words, the second wholly below the first (their rectangles on the screen don't meet). */
    static void assertBelow(View first, View second) {
        assertTrue(first.isShown() && second.isShown());
        int[] a = new int[2], b = new int[2];
        first.getLocationOnScreen(a);
        second.getLocationOnScreen(b);
        Rect top = new Rect(a[0], a[1], a[0] + first.getWidth(), a[1] + first.getHeight());
        Rect below = new Rect(b[0], b[1], b[0] + second.getWidth(), b[1] + second.getHeight());
        assertTrue(top + " over " + below, !top.isEmpty() && !below.isEmpty() && !Rect.intersects(top, below) && below.top >= top.bottom);
    }

    static ProfileInputItem row(MyProfileFragment profile, int inputType) {
        for (Object item : profile.adapter.items) {
            if (item instanceof ProfileInputItem && ((ProfileInputItem) item).getInputType() == inputType) return (ProfileInputItem) item;
        }
        throw new AssertionError("no row " + inputType);
    }

    /** A tap on the "Update Details" row, scrolled into sight. */
    static void update(MyProfileFragment profile) throws InterruptedException {
        update(profile.getContentBinding().recyclerView);
    }

    static void update(RecyclerView rows) throws InterruptedException {
        waitFor(() -> rowShowing(rows, "Update Details") != null && rowShowing(rows, "Update Details").isEnabled());
        tapShown(rowShowing(rows, "Update Details"));
    }

    /** The signed-in user's record as the server's getCustomer answers it. */
    static JsonObject customer(StubServer server) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url("rest/appapi/V1/getCustomer")).openConnection();
            c.setRequestProperty("Authorization", "token " + User.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getAcessToken());
            try (InputStreamReader in = new InputStreamReader(c.getInputStream())) {
                return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("response").getAsJsonObject("user");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
