/*
 * Two Robolectric tests run the app against the stub server started at the top of each test. The
 * first opens a Shop tab landing page straight from its intent and waits for the category
 * carousel's pager to fill. It then taps the first tile, checks the product-list intent it starts
 * and checks the header that list shows. The second reaches the same kind of page through the
 * bottom bar's Categories tab and checks that the page's own app bar is hidden. Both lean on pager
 * and find, which search the view tree depth-first and return null until the wanted view exists,
 * so waitFor can poll them.
 */
package com.fsn.nds.app.modules.home.shop;

import static com.fsn.nds.app.modules.cart.CartTest.texts;
import static com.fsn.nds.app.modules.cart.CartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evleno.ndn_sdk.view.widgets.NdnCarouselView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.modules.home.shop.v4.fragments.LandingPageFragment;
import com.fsn.nds.app.modules.home.shop.v4.fragments.ShopFragment;
import com.fsn.nds.app.modules.home.widgets.HomeFragment;
import com.fsn.nds.app.modules.plp.ProductListActivity;
import com.fsn.nds.app.routes.AppScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** CategoryActivity shows a Shop tab page's categories from the server; a category's tile opens its product list, headed by its name. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CategoryTest {

    @Test
    public void shopPageShowsItsCategoriesAndOpensTheirList() throws Exception {
        // The stub server is started before the launch, so the app's requests have a server to
        // answer them.
        StartApp.startServer();
        Activity splash = StartApp.launch();
        // The Women page of the Shop tab, opened as its landing tiles open a page (HomeFragment, NativeLandingPage).
        Activity screen = StartApp.open(AppScreen.MegaMenuLandingPageScreen.getIntent(splash)
                .putExtras(HomeFragment.createPageTypeBundle("nf-women-shop")));
        View decor = screen.getWindow().getDecorView();
        // pager returns null until the carousel, its ViewPager2 and that pager's adapter all
        // exist, and a count above zero means the server's page has been bound.
        waitFor(() -> pager(decor) != null && pager(decor).getAdapter().getItemCount() > 0);
        // Fetched again here because the wait's lambda keeps nothing.
        ViewPager2 pager = pager(decor);
        // shop.json's women-shop page: the Women and Accessories categories.
        assertTrue(texts(decor), texts(decor).contains("Shop by category"));
        // Two pages in the pager, one per category of the women-shop page.
        assertEquals(2, pager.getAdapter().getItemCount());

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        ((RecyclerView) pager.getChildAt(0)).getChildAt(0).performClick();
        // The loop above drained the activities already started, so the next screen started is the
        // one the first tile's click starts.
        Intent next = StartApp.waitForNextScreen(10_000);
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
        // The tile hands its category on as this extra, here the women category's id.
        assertEquals("women", next.getStringExtra("ProductListFragment.categoryId"));
        // The list is headed by the category's name, from the server's answer.
        Activity list = StartApp.open(next);
        // The header is filled only once the server's answer arrives, so it is polled rather than
        // read at once.
        waitFor(() -> ((TextView) list.findViewById(R.id.tv_brand_name)).getText().toString().equals("Women"));
        assertEquals("Women", ((TextView) list.findViewById(R.id.tv_brand_name)).getText().toString());
    }

    /** A Shop tab page (LandingPageFragment) shows its categories under the tab's bar and tabs, with no header of its own. */
    @Test
    public void shopTabPageShowsNoHeaderOfItsOwn() throws Exception {
        StartApp.startServer();
        Activity home = StartApp.follow(StartApp.launch(), false);
        BottomNavigationView nav = home.findViewById(R.id.bottom_nav_view);
        // Index 2 is the bottom bar's third item, and its view is looked up by that item's id. The
        // title check below makes sure that index is the Categories tab.
        View categories = nav.findViewById(nav.getMenu().getItem(2).getItemId());
        assertEquals("Categories", nav.getMenu().getItem(2).getTitle().toString());
        assertTrue(categories.isShown() && categories.isEnabled());
        categories.performClick();
        View decor = home.getWindow().getDecorView();
        waitFor(() -> texts(decor).contains("Shop by category"));
        // get() throws if no ShopFragment is attached, which fails the test.
        Fragment shop = ((FragmentActivity) home).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShopFragment).findFirst().get();
        // Of the Shop fragment's children, only the landing page whose view is shown is taken, so
        // a page that is not on screen is skipped.
        Fragment page = shop.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LandingPageFragment && f.getView().isShown()).findFirst().get();
        // GONE and not merely INVISIBLE: the bar takes no room above the categories.
        assertEquals(View.GONE, page.getView().findViewById(R.id.appbar).getVisibility());
    }

    /** The page's category carousel (the SDK's NdnCarouselView), once drawn. */
    static ViewPager2 pager(View decor) {
        NdnCarouselView carousel = find(decor, NdnCarouselView.class);
        ViewPager2 pager = carousel == null ? null : find(carousel, ViewPager2.class);
        // A pager without an adapter counts as not drawn yet, so callers get null and keep
        // waiting.
        return pager == null || pager.getAdapter() == null ? null : pager;
    }

    /**
     * Pre-order, depth-first search that checks the view itself before its children and returns
     * the first match in child order.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        // Neither this view nor any view beneath it is of the type.
        return null;
    }
}
