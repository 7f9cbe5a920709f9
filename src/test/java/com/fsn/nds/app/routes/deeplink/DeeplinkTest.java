package com.fsn.nds.app.routes.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;

import com.fsn.nds.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Job 20: a link to the shop's web opens the app's router, which hands it to its navigator; the navigator resolves
 * it (on the server for a web path, from the link's own parameters for a native link) and opens the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeeplinkTest {
    private static final String PDP = "com.fsn.nds.app.modules.pdp.ProductDescriptionActivity";
    private static final String PLP = "com.fsn.nds.app.modules.plp.ProductListActivity";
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

    /** Opens the link as the system does and follows the router's screens until one of the target class starts. */
    private static Intent route(String url, String target) throws Exception {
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
