package com.fsn.nds.app.routes.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fsn.nds.AppUtils;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.analytics.AttributionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * A link to the shop's web opens the app's router, which hands it to its navigator; the navigator resolves
 * it (on the server for a web path, from the link's own parameters for a native link) and opens the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeeplinkTest {
    private static final String PDP = "com.fsn.nds.app.modules.pdp.ProductDescriptionActivity";
    private static final String PLP = "com.fsn.nds.app.modules.plp.ProductListActivity";
    private static final String ROUTERS = "com.fsn.nds.app.routes.deeplink.routers.";
    private static final String NAVIGATORS = "com.fsn.nds.app.routes.deeplink.navigators.";
    private static final String SEARCH = "com.fsn.nds.app.modules.search.view.v2.activities.SearchActivity";

    @Test
    public void linksOpenTheirScreens() throws Exception {
        StartApp.startServer();
        StartApp.follow(StartApp.launch(), false);

        // A web path: the server resolves p/{id} into the product's route.
        Intent product = route("https://www.shop.example/p/1001", PDP);
        assertEquals("1001", product.getStringExtra("product_id"));
        // A native link carries its route in its parameters.
        Intent list = route("https://www.shop.example/x?dl_type=category&category_id=men", PLP);
        assertNotNull(list.getExtras());
        // /dp/{term} is a search.
        route("https://www.shop.example/dp/shirt", SEARCH);
        // A Facebook app link goes through its own router and navigator to the same screens.
        Intent fromFacebook = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/p/1002"))
                .setClassName("com.fsn.nds", "com.fsn.nds.app.routes.deeplink.routers.FBDeeplinkRouterActivity");
        assertEquals("1002", route(fromFacebook, PDP).getStringExtra("product_id"));
    }

    /** A link's encoded query stays as it is when the router adds its source to it. */
    @Test
    public void anAddedSourceKeepsTheLinksEncodedQuery() {
        HashMap<String, String> source = new HashMap<>();
        source.put("source", "push note");
        assertEquals("https://www.shop.example/community?q=a%26b&source=push%20note",
                AppUtils.appendQueryParams("https://www.shop.example/community?q=a%26b", source));
    }

    @Test
    public void appsFlyerAndBranchLinksOpenTheirScreens() throws Exception {
        StartApp.startServer();
        StartApp.follow(StartApp.launch(), false);
        // A branch link: its router has no route of its own, so the navigator lands on the home screen.
        StartApp.open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.app.link/b1")).setClassName("com.fsn.nds", ROUTERS + "DeeplinkRouterActivity"));
        Activity navigator = StartApp.open(next(NAVIGATORS + "DeeplinkNavigatorActivity"));
        next(StartApp.HOME);
        assertTrue(navigator.isFinishing());
        // AppsFlyer's router hands the link to its navigator, whose router waits for the attribution data that the SDK
        // gives the app's listener: the link's parameters, the route in deeplink_url.
        String link = "https://shop.onelink.me/a1?deeplink_url=https%3A%2F%2Fwww.shop.example%2Fx%3Fdl_type%3Dproduct%26product_id%3D1003";
        StartApp.open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName("com.fsn.nds", ROUTERS + "AFDeeplinkRouterActivity"));
        navigator = StartApp.open(next(NAVIGATORS + "AFDeeplinkNavigatorActivity"));
        Map<String, String> attributes = new HashMap<>();
        attributes.put("link", link);
        attributes.put("deeplink_url", Uri.parse(link).getQueryParameter("deeplink_url"));
        AttributionListener.INSTANCE.onAppOpenAttribution(attributes);
        assertEquals("1003", next(PDP).getStringExtra("product_id"));
        assertTrue(navigator.isFinishing());
    }

    /** Waits until the app starts a screen of the target class, passing over the others. */
    private static Intent next(String target) throws Exception {
        for (int i = 0; i < 6; i++) {
            Intent next = StartApp.waitForNextScreen(30_000);
            assertNotNull("no screen opened before " + target, next);
            if (next.getComponent() != null && next.getComponent().getClassName().equals(target)) return next;
        }
        throw new AssertionError(target + " did not open");
    }

    /** Opens the link as the system does and follows the router's screens until one of the target class starts. */
    public static Intent route(String url, String target) throws Exception {
        return route(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), target);
    }

    private static Intent route(Intent link, String target) throws Exception {
        String url = link.getDataString();
        StartApp.open(link);
        for (int i = 0; i < 6; i++) {
            Intent next = StartApp.waitForNextScreen(30_000);
            assertNotNull("no screen opened for " + url, next);
            String name = next.getComponent() == null ? String.valueOf(next) : next.getComponent().getClassName();
            if (name.equals(target)) return next;
            if (name.contains(".routes.deeplink.")) StartApp.open(next);
        }
        throw new AssertionError(url + " did not open " + target);
    }
}
