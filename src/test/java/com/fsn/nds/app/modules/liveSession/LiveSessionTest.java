/*
 * A Robolectric test opens a community live-session link through the app's deep-link routing and
 * checks that the session screen's web view loads that link. It then fetches the same path from
 * the stub server and checks that the served page names the session and one of its products.
 */
package com.fsn.nds.app.modules.liveSession;

import static com.fsn.nds.app.modules.cart.CartTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.routes.deeplink.DeeplinkTest;
import com.fsn.nds.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A "community" link to a live session on the shop's web opens LiveSessionContainerActivity, whose web view loads the session's page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LiveSessionTest {

    @Test
    public void liveLinkLoadsTheSessionsPage() throws Exception {
        StubServer server = StartApp.startServer();
        StartApp.follow(StartApp.launch(), false);
        // The screen reached by routing the link is opened as the activity under test.
        Activity live = StartApp.open(DeeplinkTest.route("https://www.shop.example/live/denim-week?dl_type=community",
                LiveSessionContainerActivity.class.getName()));
        WebView web = live.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // startsWith lets the loaded URL carry more after the link's own query.
        assertTrue(url, url.startsWith("https://www.shop.example/live/denim-week?dl_type=community"));
        // The page the server serves there: the session and its products.
        String page;
        try (InputStream in = new URL(server.url(url.substring("https://www.shop.example/".length()))).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("Denim Week Live") && page.contains("High Rise Denim Jeans"));
    }
}
