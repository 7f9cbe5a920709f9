package com.fsn.nds.app.modules.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.StartApp;
import com.fsn.nds.app.modules.cart.CartTest;
import com.fsn.nds.app.widgets.BaseView;
import com.fsn.nds.stubserver.StubServer;
import com.evleno.ndn_sdk.ng.view.widget.NdnFashionProductWidgetV2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.HashSet;
import java.util.Set;

/** The home screen draws the widget sections that the shop's inventory feed serves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeFeedTest {

    @Test
    public void homeDrawsTheCategoryBannerAndAProductRowPerCategory() throws Exception {
        StartApp.startServer();
        // From the launcher, as a guest (onboarding's Skip), to the home screen.
        Activity home = StartApp.follow(StartApp.launch(), false);
        // shop.json: the category banner (CAROUSEL), a section of a type the SDK doesn't know (skipped), a group of
        // products with its footer (GROUP_WIDGET), then a PRODUCT_WIDGET_V2 row per category with its products; the
        // feed is scrolled down to the last one.
        StringBuilder seen = new StringBuilder();
        Set<Integer> colours = new HashSet<>();
        CartTest.waitFor(() -> {
            RecyclerView feed = home.findViewById(com.fsn.nds.R.id.recyclerView);
            for (int i = 0; i < feed.getChildCount(); i++) {
                seen.append(CartTest.texts(feed.getChildAt(i)));
                pictureColours(feed.getChildAt(i), colours);
            }
            feed.scrollBy(0, Math.max(feed.getHeight() / 2, 1));
            return seen.indexOf("Tempo\nClassic Steel Watch") >= 0 && colours.contains(0x9aa0a6);
        }, 40_000);
        String texts = seen.toString();
        // The product pictures come from the shop's image host, each in its product's colour (shop.json imageSearch):
        // the Classic Steel Watch's grey.
        assertTrue(colours.toString(), colours.contains(0x9aa0a6));
        // The group's tiles show the discounted price, the full price and the discount.
        for (String text : new String[] {"₹1749  ₹2499  30% Off", "Shop by category", "Weekend picks", "See all weekend picks", "Women",
                "Meadow Lane Floral Wrap Dress", "Men", "Northfold\nOxford Cotton Shirt", "Accessories", "Tempo\nClassic Steel Watch"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
        assertFalse(texts, texts.contains("Hologram Try-On"));
    }

    @Test
    public void aProductRowsTileShowsTheBrandNamePriceAndStruckMrp() throws Exception {
        StartApp.startServer();
        Activity home = StartApp.follow(StartApp.launch(), false);
        // shop.json: Meadow Lane's Floral Wrap Dress, ₹2499 sold at ₹1749 (30% off), in the Women row (PRODUCT_WIDGET_V2);
        // the feed is scrolled down to its tile.
        View[] tile = new View[1];
        CartTest.waitFor(() -> {
            RecyclerView feed = home.findViewById(com.fsn.nds.R.id.recyclerView);
            tile[0] = tileShowing(feed, "Floral Wrap Dress");
            if (tile[0] == null) feed.scrollBy(0, Math.max(feed.getHeight() / 3, 1));
            return tile[0] != null;
        }, 40_000);
        String texts = CartTest.texts(tile[0]);
        assertTrue(texts, texts.contains("Meadow Lane\nFloral Wrap Dress\n₹1,749\n₹2,499\n30% Off"));
        TextView mrp = tile[0].findViewById(com.evleno.ndn_sdk.R.id.labelText);
        assertTrue((mrp.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    /** The product tile (NdnFashionProductWidgetV2) in the view that shows exactly this text. */
    static View tileShowing(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            while (view != null && !(view instanceof NdnFashionProductWidgetV2)) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tileShowing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Adds the centre colour (RGB) of each picture the view shows. */
    static void pictureColours(View view, Set<Integer> colours) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            colours.add(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xffffff);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) pictureColours(((ViewGroup) view).getChildAt(i), colours);
        }
    }

    @Test
    public void theHomePageLoadEventReachesTheTrackerServer() throws Exception {
        StubServer server = StartApp.startServer();
        StartApp.follow(StartApp.launch(), false);
        // The tracker (Retina) batches the app's events while the app is in the foreground and posts them to its
        // host's v1/events/<store type> (TrackerEvents); the home screen's load is among them.
        java.util.function.BooleanSupplier homeLoadSent = () -> {
            for (JsonObject batch : server.shop().trackerBatches()) {
                for (JsonElement event : batch.getAsJsonArray("events")) {
                    JsonObject e = event.getAsJsonObject();
                    if ("page_load".equals(e.get("event_name").getAsString()) && e.has("page_name")
                            && "home".equals(e.get("page_name").getAsString()) && "fashion".equals(batch.get("store").getAsString())) return true;
                }
            }
            return false;
        };
        CartTest.waitFor(homeLoadSent, 60_000);
        assertTrue(server.shop().trackerBatches().toString(), homeLoadSent.getAsBoolean());
    }

    @Test
    public void aFailedFeedShowsTheErrorAndRetryLoadsThePage() throws Exception {
        StubServer server = StartApp.startServer();
        server.shop().setFeedDown(true);
        try {
            Activity home = StartApp.follow(StartApp.launch(), false);
            // The home page: the page around the first widget list of the screen (the other tabs' pages come after).
            View page = home.findViewById(com.fsn.nds.R.id.recyclerView);
            while (!(page instanceof BaseView)) page = (View) page.getParent();
            View shown = page;
            CartTest.waitFor(() -> CartTest.texts(shown).contains("Retry"));
            String texts = CartTest.texts(shown);
            // FallbackView's SomethingWentWrongRetry state: its title and the Retry action.
            assertTrue(texts, texts.contains(home.getString(com.fsn.nds.R.string.something_went_grong)) && texts.contains("Retry"));
            // Once the feed is back, Retry loads the page.
            server.shop().setFeedDown(false);
            ((BaseView) shown).fallbackView.tertiaryButton.performClick();
            CartTest.waitFor(() -> CartTest.texts(shown).contains("Shop by category"), 40_000);
            assertTrue(CartTest.texts(shown), CartTest.texts(shown).contains("Shop by category"));
        } finally {
            server.shop().setFeedDown(false);
        }
    }
}
