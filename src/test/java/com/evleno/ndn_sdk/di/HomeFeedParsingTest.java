package com.evleno.ndn_sdk.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.evleno.ndn_sdk.server_response.HomeApiResponse;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The home feed's reply as the SDK's Retrofit Gson parses it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeFeedParsingTest {

    private final Gson gson = new GsonProvider(new AppModule()).get();

    @Test
    public void inventoriesKeepTheirWidgetsAndUnknownTypesStayUnknown() {
        HomeApiResponse response = gson.fromJson("{\"code\":200,\"status\":\"success\",\"result\":{"
                + "\"inventory_data\":["
                + "{\"inventory_id\":\"11\",\"position\":\"0\",\"widget_data\":{\"wid\":\"w1\",\"wtype\":\"CAROUSEL\","
                + "\"children\":[{},{}]}},"
                + "{\"inventory_id\":\"12\",\"widget_data\":{\"wid\":\"w2\",\"wtype\":\"HOLOGRAM\"}},"
                + "{\"inventory_id\":\"13\",\"widget_data\":{\"wid\":\"w3\",\"wtype\":\"\"}}],"
                + "\"remaining_inventories_ids\":[7,8]}}", HomeApiResponse.class);

        assertEquals(200, response.getCode());
        assertEquals(3, response.inventoryData.size());
        InventoryItem banner = (InventoryItem) response.inventoryData.get(0);
        assertEquals("11", banner.getInventoryId());
        assertEquals(WidgetType.Banner, banner.getWidgetData().getWidgetType());
        assertEquals(2, banner.getWidgetData().getChildren().size());
        assertEquals("w1", banner.getJsonData().getAsJsonObject("widget_data").get("wid").getAsString());
        assertSame(WidgetType.UNKNOWN, ((InventoryItem) response.inventoryData.get(1)).getWidgetData().getWidgetType());
        assertSame(WidgetType.EMPTY, ((InventoryItem) response.inventoryData.get(2)).getWidgetData().getWidgetType());
        assertEquals(Arrays.asList(7, 8), response.remainingInventoriesIds);
    }

    @Test
    public void aResultArrayIsTheInventoryListAndAMissingResultLeavesItEmpty() {
        HomeApiResponse list = gson.fromJson("{\"result\":[{\"inventory_id\":\"5\",\"widget_data\":{\"wtype\":\"IMAGE\"}}]}",
                HomeApiResponse.class);
        assertEquals(WidgetType.FullWidthImage, ((InventoryItem) list.inventoryData.get(0)).getWidgetData().getWidgetType());
        assertNull(list.remainingInventoriesIds);

        HomeApiResponse failed = gson.fromJson("{\"code\":500,\"status\":\"error\",\"msg\":\"down\"}", HomeApiResponse.class);
        assertEquals(500, failed.getCode());
        assertEquals("down", failed.getMsg());
        assertNull(failed.inventoryData);
    }
}
