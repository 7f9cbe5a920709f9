/*
 * Fixed JSON strings are parsed through the Gson that GsonProvider builds from AppModule, held in
 * one field that every test uses. The tests cover how inventory items and their widget types come
 * out, and the two shapes of "result": an object with inventory_data, or a bare array. They also
 * cover a reply with no result and nested style values. Two more checks cover the SDK's remote
 * config, which merges named flags over its defaults and reports bad JSON, and the resize address
 * built for feed images.
 */
package com.evleno.ndn_sdk.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.imageloader.ImageUrls;
import com.evleno.ndn_sdk.config.NdnSdkRemoteConfig;
import com.evleno.ndn_sdk.ng.utility.DisplayUtils;
import com.evleno.ndn_sdk.server_response.HomeApiResponse;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.StyleEntry;
import com.evleno.ndn_sdk.server_response.WidgetStyle;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home feed's reply as the SDK's Retrofit Gson parses it, and the SDK's remote config read with that Gson. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeFeedParsingTest {

    /**
     * The SDK's own provider, so the tests exercise the Gson setup it builds rather than a plain
     * Gson.
     */
    private final Gson gson = new GsonProvider(new AppModule()).get();

    @Test
    public void inventoriesKeepTheirWidgetsAndUnknownTypesStayUnknown() {
        // The three items carry the wtypes CAROUSEL, HOLOGRAM and an empty string, to cover a
        // known type, an unnamed type and an empty one.
        HomeApiResponse response = gson.fromJson("{\"code\":200,\"status\":\"success\",\"result\":{"
                + "\"inventory_data\":["
                + "{\"inventory_id\":\"11\",\"position\":\"0\",\"widget_data\":{\"wid\":\"w1\",\"wtype\":\"CAROUSEL\","
                + "\"children\":[{},{}]}},"
                + "{\"inventory_id\":\"12\",\"widget_data\":{\"wid\":\"w2\",\"wtype\":\"HOLOGRAM\"}},"
                + "{\"inventory_id\":\"13\",\"widget_data\":{\"wid\":\"w3\",\"wtype\":\"\"}}],"
                + "\"remaining_inventories_ids\":[7,8]}}", HomeApiResponse.class);

        assertEquals(200, response.getCode());
        assertEquals(3, response.inventoryData.size());
        // The list's element type is wider than InventoryItem, so each item is cast.
        InventoryItem banner = (InventoryItem) response.inventoryData.get(0);
        assertEquals("11", banner.getInventoryId());
        // The wire value CAROUSEL maps to WidgetType.Banner, so a constant's name need not match
        // its wire string.
        assertEquals(WidgetType.Banner, banner.getWidgetData().getWidgetType());
        assertEquals(2, banner.getWidgetData().getChildren().size());
        // The item keeps its raw JSON, so the original widget_data can still be read back.
        assertEquals("w1", banner.getJsonData().getAsJsonObject("widget_data").get("wid").getAsString());
        // HOLOGRAM names no known type and becomes UNKNOWN, while the empty wtype of the next item
        // becomes EMPTY.
        assertSame(WidgetType.UNKNOWN, ((InventoryItem) response.inventoryData.get(1)).getWidgetData().getWidgetType());
        assertSame(WidgetType.EMPTY, ((InventoryItem) response.inventoryData.get(2)).getWidgetData().getWidgetType());
        assertEquals(Arrays.asList(7, 8), response.remainingInventoriesIds);
    }

    @Test
    public void aResultArrayIsTheInventoryListAndAMissingResultLeavesItEmpty() {
        // Here "result" is an array, which becomes the inventory list directly.
        HomeApiResponse list = gson.fromJson("{\"result\":[{\"inventory_id\":\"5\",\"widget_data\":{\"wtype\":\"IMAGE\"}}]}",
                HomeApiResponse.class);
        assertEquals(WidgetType.FullWidthImage, ((InventoryItem) list.inventoryData.get(0)).getWidgetData().getWidgetType());
        // This shape carries no remaining ids, so the field stays null.
        assertNull(list.remainingInventoriesIds);

        // An error reply with no result keeps its code and msg but leaves inventoryData null, not
        // an empty list.
        HomeApiResponse failed = gson.fromJson("{\"code\":500,\"status\":\"error\",\"msg\":\"down\"}", HomeApiResponse.class);
        assertEquals(500, failed.getCode());
        assertEquals("down", failed.getMsg());
        assertNull(failed.inventoryData);
    }

    /** A tab's borders take a fractional alpha, as the feed's other alphas do, and the reply still parses. */
    @Test
    public void aBorderWithAFractionalAlphaParses() {
        HomeApiResponse response = gson.fromJson("{\"result\":[{\"inventory_id\":\"5\",\"widget_data\":{\"wtype\":\"IMAGE\","
                + "\"parameters\":{\"styles\":[{\"name\":\"tabs\",\"style\":{"
                + "\"selectedBorder\":{\"alpha\":0.5},\"unselectedBorder\":{\"alpha\":0.25}}}]}}}]}", HomeApiResponse.class);
        // The style sits at widget_data.parameters.styles[0].style.
        WidgetStyle style = ((StyleEntry) ((InventoryItem) response.inventoryData.get(0)).getWidgetData()
                .getParameters().getStyles().get(0)).getStyle();
        // A delta of 0 is enough because 0.5 and 0.25 are exact binary fractions.
        assertEquals(0.5, style.getSelectedBorder().getAlpha(), 0);
        assertEquals(0.25, style.getUnselectedBorder().getAlpha(), 0);
    }

    @Test
    public void theSdkRemoteConfigKeepsItsDefaultsForWhatItDoesNotName() {
        // A one-element array, so the lambda below sees each new value assigned between calls.
        String[] json = {null};
        // Answers only the key "ndnSdkRemoteConfig"; every other key gets null.
        NdnSdk.UrlResolver remoteConfig = key -> "ndnSdkRemoteConfig".equals(key) ? json[0] : null;
        List<Throwable> errors = new ArrayList<>();
        // Records reported errors and ignores network failures, so the last assertion can count
        // the errors.
        NdnSdk.ErrorCallbacks callbacks = new NdnSdk.ErrorCallbacks() {
            @Override public void onError(Throwable tr) { errors.add(tr); }
            @Override public void onNetworkFailure(com.evleno.ndn_sdk.ng.model.NetworkCallFailure failure) { }
        };
        // Missing: the defaults.
        assertSame(NdnSdkRemoteConfig.DEFAULT, DisplayUtils.loadRemoteConfig(remoteConfig, gson, callbacks));
        // One flag named: it is read, the others keep their defaults.
        json[0] = "{\"productWidgetV3\":true}";
        // Only productWidgetV3 is named, so every other flag keeps its default value.
        NdnSdkRemoteConfig merged = DisplayUtils.loadRemoteConfig(remoteConfig, gson, callbacks);
        assertEquals(Boolean.TRUE, merged.isProductWidgetV3Enable());
        assertFalse(merged.getV2ImpressionFixEnableForSlidingWidgetV2() || merged.getV2ImpressionFixEnableForCarouselWidgetV2());
        // Bad JSON: the defaults, and the error is reported.
        json[0] = "{\"productWidgetV3\":";
        // Truncated JSON yields the very DEFAULT instance. Exactly one error is counted because
        // the two earlier calls reported none.
        assertSame(NdnSdkRemoteConfig.DEFAULT, DisplayUtils.loadRemoteConfig(remoteConfig, gson, callbacks));
        assertEquals(1, errors.size());
    }

    /** A feed image whose address already has a query gets the resize as one more parameter, not a second query. */
    @Test
    public void aResizedImageKeepsItsQuery() {
        // The address already has "?v=2", so the resize is appended with "&"; width 300 and height
        // 200 appear as h-200,w-300.
        assertEquals("https://img.example/a.jpg?v=2&tr=h-200,w-300,cm-pad_resize,f-webp",
                ImageUrls.buildResizeUrl(300, 200, "https://img.example/a.jpg?v=2"));
    }
}
