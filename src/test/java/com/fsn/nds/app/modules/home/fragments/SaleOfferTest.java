package com.fsn.nds.app.modules.home.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.StartApp;
import com.fsn.nds.app.modules.cart.CartTest;
import com.fsn.nds.app.modules.home.HomeActivity;
import com.fsn.nds.infrastructure.RemoteConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Part 6, dynamic widgets: the home screen's Sale tab draws its offer page through the dynamic home page's widgets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SaleOfferTest {

    @Test
    public void theSaleTabShowsTheProductsOnSaleWithTheirDiscount() throws Exception {
        StartApp.startServer();
        // The shop's remote config names the bottom bar's tabs, among them the Sale tab.
        RemoteConfigManager.getDefaults().put("bottomNavigationConfig2", "{\"default\":{\"isEnabled\":true,\"items\":["
                + "{\"order\":0,\"id\":\"home\",\"title\":\"Home\"},{\"order\":1,\"id\":\"sale\",\"title\":\"Sale\"},"
                + "{\"order\":2,\"id\":\"account\",\"title\":\"Account\"}]}}");
        Activity home = StartApp.follow(StartApp.launch(), false);
        // A tap on the Sale tab (its menu item's id is the tab's hash key).
        ((HomeActivity) home).bottomNavigationView.setSelectedItemId("sale".hashCode());
        // shop.json's "saleOffer" page: a grid per category of its products sold below their price.
        StringBuilder seen = new StringBuilder();
        CartTest.waitFor(() -> {
            RecyclerView page = home.findViewById(com.fsn.nds.R.id.r_home_list);
            if (page == null) return false;
            seen.append(CartTest.texts(page));
            page.scrollBy(0, Math.max(page.getHeight() / 2, 1));
            return seen.indexOf("Harbour & Co Leather Tote Bag") >= 0;
        }, 40_000);
        String texts = seen.toString();
        for (String text : new String[] {"Meadow Lane Floral Wrap Dress", "30% off", "Northfold Oxford Cotton Shirt"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
        // Sold at its price: not on the page.
        assertFalse(texts, texts.contains("Linen Button Shirt"));
    }
}
