package com.fsn.nds.app.modules.imageSearch;

import static com.fsn.nds.app.modules.cart.CartTest.texts;
import static com.fsn.nds.app.modules.cart.CartTest.waitFor;
import static com.fsn.nds.app.modules.search.SearchTest.next;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.modules.imageSearch.view.ImageSearchActivity;
import com.fsn.nds.app.modules.plp.ProductListActivity;
import com.fsn.nds.infrastructure.RemoteConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * From the home screen's camera action, a picture picked from the gallery is searched and its matching products are
 * listed; a picture that the server refuses closes the search.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h1600dp") // tall enough to show every card of a list
public class ImageSearchTest {

    @Test
    public void pickedImageListsMatchingProducts() throws Exception {
        // A denim-blue picture.
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(0x30, 0x4a, 0x78));
        search(picture);

        Activity results = StartApp.open(next(ProductListActivity.class));
        waitFor(() -> texts(results.getWindow().getDecorView()).contains("High Rise Denim Jeans"));
        String shown = texts(results.getWindow().getDecorView());
        assertTrue(shown, shown.contains("High Rise Denim Jeans"));
        assertFalse(shown, shown.contains("Floral Wrap Dress") || shown.contains("Linen Button Shirt"));
    }

    /** From the home screen's camera action, picks the picture from the gallery and searches it; returns the search screen. */
    static Activity search(Bitmap picture) throws Exception {
        // The shop's remote config shows the home screen's search bar, with its camera action.
        RemoteConfigManager.getDefaults().put("homeConfig", "{\"searchBarEnabled\": true, \"staticPlaceholder\": \"Search\"}");
        RemoteConfigManager.getDefaults().put("searchConfig", "{\"enableCustomSuggestions\": false, \"UIVersion\": \"v2\", \"cacheDuration\": \"24\","
                + " \"imageSearch\": {\"enabled\": true}}");
        StartApp.startServer();
        Activity home = StartApp.follow(StartApp.launch(), false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        View camera = home.findViewById(R.id.camera_icon_group);
        assertTrue(camera.isShown());
        camera.performClick();
        Activity search = StartApp.open(next(ImageSearchActivity.class));
        File file = new File(search.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        search.findViewById(R.id.ivThumbnail).performClick();
        ShadowActivity.IntentForResult picker;
        while ((picker = shadowOf(search).getNextStartedActivityForResult()) != null
                && !Intent.ACTION_OPEN_DOCUMENT.equals(picker.intent.getAction())) { }
        shadowOf(search).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> search.findViewById(R.id.cropImageView) != null
                && ((ImageView) search.findViewById(R.id.cropImageView)).getDrawable() != null);
        search.findViewById(R.id.btnSearch).performClick();
        return search;
    }

    @Test
    public void refusedUploadClosesTheSearch() throws Exception {
        // A noisy picture, too large for the server once compressed (over shop.json's imageSearch.maxBytes).
        int[] pixels = new java.util.Random(7).ints(500 * 500).map(c -> c | 0xff000000).toArray();
        Activity search = search(Bitmap.createBitmap(pixels, 500, 500, Bitmap.Config.ARGB_8888));
        // The failed search is reported (ShowErrors): the image search screen closes.
        waitFor(search::isFinishing);
        assertTrue(search.isFinishing());
    }
}
