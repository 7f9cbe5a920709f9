package com.fsn.nds.app.modules.search;

import static com.fsn.nds.app.modules.cart.CartTest.texts;
import static com.fsn.nds.app.modules.cart.CartTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.modules.plp.ProductListActivity;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.app.modules.search.view.v2.activities.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** From the home screen's search bar, a typed query gets the server's suggestions; submitted, its results list only the matching products. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SearchTest {

    @Test
    public void querySuggestsAndListsMatchingProducts() throws Exception {
        StartApp.startServer();
        Activity home = StartApp.follow(StartApp.launch(), false);
        home.findViewById(R.id.action_search_box).performClick();
        SearchActivity search = (SearchActivity) StartApp.open(next(SearchActivity.class));

        search.searchView.searchField.setText("shirt");
        waitFor(() -> texts(search.getWindow().getDecorView()).contains("Oxford Cotton Shirt"));
        String suggestions = texts(search.getWindow().getDecorView());
        assertTrue(suggestions, suggestions.contains("Oxford Cotton Shirt") && suggestions.contains("Linen Button Shirt"));

        // The keyboard's search key submits the query.
        search.searchView.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = StartApp.open(next(ProductListActivity.class));
        waitFor(() -> texts(results.getWindow().getDecorView()).contains("Linen Button Shirt"));
        String shown = texts(results.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Oxford Cotton Shirt") && shown.contains("Linen Button Shirt") && shown.contains("1,329"));
        assertFalse(shown, shown.contains("Slim Fit Chinos") || shown.contains("Floral Wrap Dress"));
    }

    /** A query that matches no product (here from a link's search term, submitted at once) leads to the empty results state. */
    @Test
    public void unmatchedQueryShowsNoResults() throws Exception {
        StartApp.startServer();
        Activity home = StartApp.follow(StartApp.launch(), false);
        StartApp.open(ScreenRouter.createSearchIntent(home, "velvet", true, null));
        Activity results = StartApp.open(next(ProductListActivity.class));
        View screen = results.getWindow().getDecorView();
        String noResults = results.getString(R.string.no_search_results_title);
        waitFor(() -> texts(screen).contains(noResults));
        assertTrue(texts(screen), texts(screen).contains(noResults) && !texts(screen).contains("Price:"));
    }

    /** The next screen of the given class that the app starts (others, such as the permission prompt, are passed over). */
    public static Intent next(Class<? extends Activity> type) throws InterruptedException {
        for (Intent next; (next = StartApp.waitForNextScreen(30_000)) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) return next;
        }
        throw new AssertionError("no " + type.getSimpleName() + " opened");
    }
}
