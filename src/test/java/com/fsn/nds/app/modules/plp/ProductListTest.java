package com.fsn.nds.app.modules.plp;

import static com.fsn.nds.app.modules.cart.CartTest.texts;
import static com.fsn.nds.app.modules.cart.CartTest.waitFor;
import static com.fsn.nds.app.modules.search.SearchTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.modules.filters.v2.adapters.FilterListAdapter;
import com.fsn.nds.app.modules.filters.v2.widgets.PriceRangeView;
import com.fsn.nds.app.objects.PriceRange;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.app.routes.containers.ToolbarFragmentContainerActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * A category's list shows its products' cards; a sort by price reorders them and a brand filter narrows them, both on
 * the server; the filter screen reopens with the brand picked, asks before dropping a change, and its Clear All lifts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp") // tall enough to show every card of a list
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProductListTest {

    @Test
    public void categoryListSortsAndFilters() throws Exception {
        StartApp.startServer();
        Activity home = StartApp.follow(StartApp.launch(), false);
        // As the home feed's "view all" of a category opens its list.
        Activity list = StartApp.open(ScreenRouter.createProductListingIntent(home, "women", "w1-topRightAction", "Widget", EventTracker.PageType.Homepage));
        View screen = list.getWindow().getDecorView();
        waitFor(() -> inOrder(screen, "Floral Wrap Dress", "Linen Button Shirt", "High Rise Denim Jeans"));
        String shown = texts(screen);
        assertTrue(shown, inOrder(screen, "Floral Wrap Dress", "Linen Button Shirt", "High Rise Denim Jeans") && shown.contains("1,749") && shown.contains("Meadow Lane"));
        // The tiles read without blank lines, a tile's brand under its picture.
        View tiles = list.findViewById(R.id.r_product_list), picture = list.findViewById(R.id.img_product), brand = list.findViewById(R.id.txt_designer_name);
        assertFalse(texts(tiles), ("\n" + texts(tiles)).contains("\n\n"));
        int[] b = new int[2], p = new int[2];
        brand.getLocationOnScreen(b);
        picture.getLocationOnScreen(p);
        assertTrue(picture.isShown() && picture.getHeight() > 0 && b[1] >= p[1] + picture.getHeight());

        // Sort: the sort sheet's "Price Low To High".
        list.findViewById(R.id.layout_sort_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Price Low To High") != null);
        ((View) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Price Low To High").getParent()).performClick();
        waitFor(() -> inOrder(screen, "Linen Button Shirt", "Floral Wrap Dress", "High Rise Denim Jeans"));
        assertTrue(texts(screen), inOrder(screen, "Linen Button Shirt", "Floral Wrap Dress", "High Rise Denim Jeans"));

        // Filter: the filter screen lists the server's brands; Meadow Lane applied leaves its two products.
        list.findViewById(R.id.layout_filter_btn).performClick();
        android.content.Intent filterIntent = next(ToolbarFragmentContainerActivity.class);
        Activity filters = StartApp.open(filterIntent);
        waitFor(() -> withText(filters.getWindow().getDecorView(), "Meadow Lane") != null);
        withText(filters.getWindow().getDecorView(), "Meadow Lane").performClick();
        filters.findViewById(R.id.btn_save).performClick();
        shadowOf(list).receiveResult(filterIntent, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        waitFor(() -> inOrder(screen, "Linen Button Shirt", "Floral Wrap Dress") && !texts(screen).contains("High Rise Denim Jeans"));
        shown = texts(screen);
        assertFalse(shown, shown.contains("High Rise Denim Jeans"));
        assertTrue(shown, shown.contains("Floral Wrap Dress") && shown.contains("Linen Button Shirt"));
        assertEquals("1", ((TextView) list.findViewById(R.id.txt_filter_count)).getText().toString());

        // The filter screen reopens with the brand picked; a change left by Cancel asks first, and its Cancel keeps the list.
        list.findViewById(R.id.layout_filter_btn).performClick();
        Activity again = StartApp.open(next(ToolbarFragmentContainerActivity.class));
        waitFor(() -> withText(again.getWindow().getDecorView(), "Meadow Lane") != null);
        assertTrue(again.findViewById(R.id.btn_clear_all).isShown());
        again.findViewById(R.id.btn_clear_all).performClick();
        waitFor(() -> !again.findViewById(R.id.btn_clear_all).isShown());
        again.findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_apply) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        waitFor(again::isFinishing);
        assertTrue(again.isFinishing());
        StartApp.settle(500);

        // Clear All and Apply: the list shows every product again and the badge goes.
        list.findViewById(R.id.layout_filter_btn).performClick();
        android.content.Intent clearIntent = next(ToolbarFragmentContainerActivity.class);
        Activity cleared = StartApp.open(clearIntent);
        waitFor(() -> cleared.findViewById(R.id.btn_clear_all).isShown());
        cleared.findViewById(R.id.btn_clear_all).performClick();
        waitFor(() -> !cleared.findViewById(R.id.btn_clear_all).isShown());
        cleared.findViewById(R.id.btn_save).performClick();
        shadowOf(list).receiveResult(clearIntent, shadowOf(cleared).getResultCode(), shadowOf(cleared).getResultIntent());
        waitFor(() -> texts(screen).contains("High Rise Denim Jeans"));
        assertTrue(texts(screen), inOrder(screen, "Linen Button Shirt", "Floral Wrap Dress", "High Rise Denim Jeans"));
        assertFalse(list.findViewById(R.id.txt_filter_count).isShown());
    }

    /** A price range applied, then changed and applied again, is picked once, with the new bounds, and its row shows them. */
    @Test
    public void aPriceRangeAppliedAgainReplacesTheOldOne() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        FilterListAdapter adapter = new FilterListAdapter(LayoutInflater.from(context));
        PriceRange price = new Gson().fromJson("{\"id\":7,\"min\":0,\"max\":5000}", PriceRange.class);
        FrameLayout parent = new FrameLayout(context);
        View row = adapter.createRangeView(null, parent, price);
        PriceRangeView range = row.findViewById(R.id.layout_price_range);
        range.setSelectedMinValue(500);
        range.setSelectedMaxValue(2000);
        assertTrue(row.findViewById(R.id.btn_apply).isEnabled());
        row.findViewById(R.id.btn_apply).performClick();
        range.setSelectedMinValue(1000);
        range.setSelectedMaxValue(3000);
        row.findViewById(R.id.btn_apply).performClick();
        assertEquals(1, adapter.selectedValues.size());
        PriceRange picked = (PriceRange) adapter.selectedValues.values().iterator().next();
        assertEquals(1000, picked.getMin());
        assertEquals(3000, picked.getMax());
        adapter.createRangeView(row, parent, price);
        assertEquals(1000, range.getMin());
        assertEquals(3000, range.getMax());
    }

    /** Whether the screen shows all the texts, in this order. */
    static boolean inOrder(View screen, String... texts) {
        String shown = texts(screen);
        int at = -1;
        for (String text : texts) if ((at = shown.indexOf(text, at + 1)) < 0) return false;
        return true;
    }

    /** The shown TextView under the view whose text is the given one. */
    public static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
