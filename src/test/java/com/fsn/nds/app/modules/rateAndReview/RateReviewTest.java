package com.fsn.nds.app.modules.rateAndReview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.modules.address.AddressTest;
import com.fsn.nds.app.modules.authentication.OtpLoginTest;
import com.fsn.nds.app.modules.pdp.ProductDescriptionActivity;
import com.fsn.nds.app.modules.plp.ProductListTest;
import com.fsn.nds.app.routes.AppScreen;
import com.fsn.nds.app.routes.deeplink.DeeplinkTest;
import com.fsn.nds.app.utils.activities.NdsBaseActivity;
import com.fsn.nds.app.routes.containers.ToolbarFragmentContainerActivity;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.infrastructure.utils.AppFlags;
import com.fsn.nds.stubserver.StubServer;
import com.fsn.rateandreview.ui.RateAndReviewImageActivity;
import com.fsn.rateandreview.ui.review_gallery.ReviewImageGalleryActivity;
import com.fsn.rateandreview.ui.review_list.fashion.FashionReviewListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

/**
 * The account page's "Rate & Review" list (RateReviewListScreen) shows the products of the signed-in
 * user's delivered order (shop.json order ORD-7001: products 1001 and 3002) as waiting for a rating.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
// The tests share one stand-in server: the dress's first rating (deliveredProductsWaitForARating) comes before its
// written review.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RateReviewTest {

    @Before
    @After
    public void fresh() throws Exception {
        OtpLoginTest.forgetSession();
        // Each test's app is a new session, in which home counts its visit for the review nudge.
        AppFlags.productFeedbackFlag = false;
        RemoteConfigManager.getDefaults().remove("rateAndReviewConfig");
        // The shop's remote config turns the product page's review section on (as in ProductPageTest).
        RemoteConfigManager.getDefaults().put("pdpConfig", "{\"showReviewSection\": true}");
    }

    @Test
    public void aReviewFormWithoutServerQuestionsOpensThePictureQuestion() throws Exception {
        RemoteConfigManager.getDefaults().put("rateAndReviewConfig", "{\"reviewCollectionNudge\": true}");
        StubServer server = StartApp.startServer();
        // The shop asks no questions of its products for a while: its questionnaire keeps only its tags.
        JsonElement asked = server.shop().setReviewQuestions(new JsonArray());
        try {
            StartApp.launch();
            OtpLoginTest.signIn(StartApp.open(StartApp.waitForNextScreen(30_000)), server);
            FragmentManager fragments = ((FragmentActivity) StartApp.follow(StartApp.launch(), false)).getSupportFragmentManager();
            OtpLoginTest.waitFor(() -> nudge(fragments) != null && nudge(fragments).getView() != null);
            tapShown(nudge(fragments).getView().findViewById(R.id.img_4));
            Activity form = StartApp.open(next(ToolbarFragmentContainerActivity.class));
            ViewGroup questions = form.findViewById(R.id.rReviewQuestions);

            // The form opens on its own first question, the picture question, with its Skip and Add photo.
            OtpLoginTest.waitFor(() -> question(questions, "That's wonderful! Would you like to share a picture?") != null);
            View picture = question(questions, "That's wonderful! Would you like to share a picture?");
            assertTrue("no picture question in " + AddressTest.texts(questions), picture != null);
            List<String> shown = AddressTest.texts(picture);
            assertTrue("shown: " + shown, shown.contains("Skip") && shown.contains("Add photo"));
            View skip = picture.findViewById(R.id.btnQSkip);
            assertTrue(skip.isShown() && skip.isEnabled());
        } finally {
            server.shop().setReviewQuestions(asked);
        }
    }

    @Test
    public void deliveredProductsWaitForARating() throws Exception {
        RemoteConfigManager.getDefaults().put("rateAndReviewConfig", "{\"reviewCollectionNudge\": true}");
        List<String> shown;
        StubServer server = StartApp.startServer();
        StartApp.launch();
        Activity onboarding = StartApp.open(StartApp.waitForNextScreen(30_000));
        OtpLoginTest.signIn(onboarding, server);

        // The app started again opens home, which asks the signed-in user to rate a delivered product (the config's
        // review nudge): the sheet's fourth star opens the written review's form, which names the product and its brand
        // and opens its questions.
        FragmentManager fragments = ((FragmentActivity) StartApp.follow(StartApp.launch(), false)).getSupportFragmentManager();
        OtpLoginTest.waitFor(() -> nudge(fragments) != null && nudge(fragments).getView() != null);
        nudge(fragments).getView().findViewById(R.id.img_4).performClick();
        Activity form = StartApp.open(next(ToolbarFragmentContainerActivity.class));
        ViewGroup container = form.findViewById(R.id.reviewContainer);
        OtpLoginTest.waitFor(() -> AddressTest.texts(container).contains("Meadow Lane"));
        shown = AddressTest.texts(container);
        assertTrue("shown: " + shown, shown.contains("Meadow Lane") && shown.contains("Floral Wrap Dress")
                && shown.contains("How was the quality?"));

        // The intent the account page's REVIEWS item builds (AccountItemClickHandler).
        Activity list = StartApp.open(AppScreen.RateReviewListScreen.getIntent(onboarding)
                .putExtras(NdsBaseActivity.addPreviousPage(EventTracker.PageType.AccountPage)));
        OtpLoginTest.waitFor(() -> AddressTest.texts(list.getWindow().getDecorView()).contains("Classic Steel Watch"));
        shown = AddressTest.texts(list.getWindow().getDecorView());
        assertTrue("shown: " + shown, shown.contains("Floral Wrap Dress") && shown.contains("Classic Steel Watch"));
        assertTrue("shown: " + shown, !shown.contains("Leather Tote Bag"));

        // A tap on the dress's fourth star: the server keeps it as Asha's review of the dress.
        tap(row(list.getWindow().getDecorView(), "Floral Wrap Dress").findViewById(R.id.rating_bar), 0.7f);
        OtpLoginTest.waitFor(() -> server.shop().reviewsGiven("1001", "5001").size() == 1);
        assertEquals(4, server.shop().reviewsGiven("1001", "5001").get(0).getAsJsonObject().get("rating").getAsInt());

        // The dress's page counts it.
        Activity page = StartApp.open(DeeplinkTest.route("https://www.shop.example/p/1001", ProductDescriptionActivity.class.getName()));
        OtpLoginTest.waitFor(() -> AddressTest.texts(page.getWindow().getDecorView()).contains("1 Ratings"));
        shown = AddressTest.texts(page.getWindow().getDecorView());
        assertTrue("shown: " + shown, shown.contains("1 Ratings") && shown.contains("4.0"));
    }

    @Test
    public void writtenReviewFromHomesNudgeIsSubmittedAndListed() throws Exception {
        RemoteConfigManager.getDefaults().put("rateAndReviewConfig", "{\"reviewCollectionNudge\": true}");
        StubServer server = StartApp.startServer();
        StartApp.launch();
        OtpLoginTest.signIn(StartApp.open(StartApp.waitForNextScreen(30_000)), server);
        FragmentManager fragments = ((FragmentActivity) StartApp.follow(StartApp.launch(), false)).getSupportFragmentManager();
        OtpLoginTest.waitFor(() -> nudge(fragments) != null && nudge(fragments).getView() != null);
        tapShown(nudge(fragments).getView().findViewById(R.id.img_4));
        Activity form = StartApp.open(next(ToolbarFragmentContainerActivity.class));
        ViewGroup questions = form.findViewById(R.id.rReviewQuestions);
        OtpLoginTest.waitFor(() -> ProductListTest.withText(questions, "Good") != null);

        // "Good" answers the quality question; the picture question opens below it with its Skip and Add photo.
        tapShown(ProductListTest.withText(questions, "Good"));
        OtpLoginTest.waitFor(() -> question(questions, "That's wonderful! Would you like to share a picture?") != null);
        View picture = question(questions, "That's wonderful! Would you like to share a picture?");
        List<String> shown = AddressTest.texts(picture);
        assertTrue("shown: " + shown, shown.contains("Skip") && shown.contains("Add photo"));

        // Its Skip closes it and opens the rating question, with the nudge's four stars, which the fourth confirms.
        tapShown(picture.findViewById(R.id.btnQSkip));
        OtpLoginTest.waitFor(() -> question(questions, "How would you rate your purchase?") != null);
        View star = question(questions, "How would you rate your purchase?").findViewById(R.id.star4);
        assertTrue(star.isShown() && star.isEnabled());
        tap(star, 0.5f);

        // A tag and its Next open the title and description question.
        OtpLoginTest.waitFor(() -> ProductListTest.withText(questions, "Good fabric") != null);
        tapShown(ProductListTest.withText(questions, "Good fabric"));
        View tags = question(questions, "Thank you! What was awesome?");
        OtpLoginTest.waitFor(() -> tags.findViewById(R.id.btnNextQ).isShown());
        assertEquals("Next", ((TextView) tags.findViewById(R.id.btnNextQ)).getText().toString());
        tapShown(tags.findViewById(R.id.btnNextQ));
        OtpLoginTest.waitFor(() -> question(questions, "Share your feedback") != null);
        View feedback = question(questions, "Share your feedback");
        type(feedback.findViewById(R.id.etReviewTitle), "Lovely dress");
        type(feedback.findViewById(R.id.etReviewDescription), "Soft and true to size.");
        tapShown(feedback.findViewById(R.id.btnSubmit));

        // The server keeps Asha's review of the dress, with its four stars, title and text, in the dress's reviews.
        OtpLoginTest.waitFor(() -> written(server).size() == 1);
        assertEquals(1, written(server).size());
        JsonObject review = written(server).get(0);
        assertEquals(4, review.get("rating").getAsInt());
        assertEquals("Soft and true to size.", review.get("description").getAsString());
    }

    @Test
    public void productPagesReviewsAreReadAllAndTheirImagesOpen() throws Exception {
        StartApp.startServer();
        StartApp.follow(StartApp.launch(), false);
        Activity page = StartApp.open(DeeplinkTest.route("https://www.shop.example/p/1002", ProductDescriptionActivity.class.getName()));
        OtpLoginTest.waitFor(() -> AddressTest.texts(page.getWindow().getDecorView()).contains("3 Ratings"));

        // "Read all reviews": the shirt's reviews, newest first, the written ones with their titles and texts.
        page.findViewById(R.id.btnReadAllReviews).performClick();
        Intent all = next(FashionReviewListActivity.class);
        assertEquals(FashionReviewListActivity.class.getName(), all.getComponent().getClassName());
        Activity list = StartApp.open(all);
        OtpLoginTest.waitFor(() -> AddressTest.texts(list.getWindow().getDecorView()).contains("Good fit"));
        List<String> shown = AddressTest.texts(list.getWindow().getDecorView());
        assertTrue("shown: " + shown, shown.indexOf("Kavya") < shown.indexOf("Meera") && shown.contains("Good fit")
                && shown.contains("Fits well, a little long."));

        // The image of Asha's review on the page opens the gallery of the reviews' images, whose image opens its
        // full-screen page.
        ViewGroup images = page.findViewById(R.id.reviewImagesList);
        OtpLoginTest.waitFor(() -> images.getChildCount() > 0);
        images.getChildAt(0).performClick();
        Intent gallery = next(ReviewImageGalleryActivity.class);
        assertEquals(ReviewImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        Activity galleryScreen = StartApp.open(gallery);
        ViewGroup grid = galleryScreen.findViewById(R.id.rv_image_list);
        // Its first row is the loading footer until the images come.
        OtpLoginTest.waitFor(() -> grid.getChildCount() > 0 && grid.getChildAt(0).findViewById(R.id.img) != null);
        grid.getChildAt(0).performClick();
        Intent pages = next(RateAndReviewImageActivity.class);
        assertEquals(RateAndReviewImageActivity.class.getName(), pages.getComponent().getClassName());
        Activity pagesScreen = StartApp.open(pages);
        // Its page fills the pager (the image over the review's details).
        ViewGroup pager = pagesScreen.findViewById(R.id.viewPager2);
        OtpLoginTest.waitFor(() -> pagesScreen.findViewById(R.id.imageView) != null);
        View imagePage = ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
        assertEquals(pager.getHeight(), imagePage.getHeight());
        assertTrue(pagesScreen.findViewById(R.id.imageView).getHeight() > 0);
        // It shows the image's review: Asha's title and text.
        shown = AddressTest.texts(imagePage);
        assertTrue("shown: " + shown, shown.contains("Asha") && shown.contains("\"Lovely fabric\"")
                && shown.contains("Soft linen, true to size."));
    }

    /** The next screen of this class that the app starts (another it starts meanwhile, as the home screen, is passed over). */
    static Intent next(Class<?> screen) throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Intent next = StartApp.waitForNextScreen(5_000);
            if (next == null || screen.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    /** Home's review nudge, once it shows. */
    static RateReviewBottomSheet nudge(FragmentManager fragments) {
        for (Fragment f : fragments.getFragments()) if (f instanceof RateReviewBottomSheet) return (RateReviewBottomSheet) f;
        return null;
    }

    /** The list's row that shows the text. */
    static View row(View root, String text) {
        ViewGroup rows = root.findViewById(R.id.recycler);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AddressTest.texts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** Asha's reviews of the dress titled "Lovely dress". */
    static List<JsonObject> written(StubServer server) {
        List<JsonObject> written = new java.util.ArrayList<>();
        for (JsonElement r : server.shop().reviewsGiven("1001", "5001")) {
            if (r.getAsJsonObject().has("title") && "Lovely dress".equals(r.getAsJsonObject().get("title").getAsString())) written.add(r.getAsJsonObject());
        }
        return written;
    }

    /** The review form's question row that shows the text, or null. */
    static View question(ViewGroup questions, String text) {
        for (int i = 0; i < questions.getChildCount(); i++) {
            if (AddressTest.texts(questions.getChildAt(i)).contains(text)) return questions.getChildAt(i);
        }
        return null;
    }

    /** A finger's tap on the view at this fraction of its width. */
    static void tap(View view, float across) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() * across, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Types into the field, which a tap has focused, as the keyboard does. */
    static void type(EditText field, String text) {
        assertTrue(field + " shown", field.isShown() && field.isEnabled());
        field.requestFocus();
        field.setText(text);
    }

    /** A finger's tap on the control, which must be shown and enabled. */
    static void tapShown(View control) {
        assertTrue(control + " shown", control.isShown() && control.getWidth() > 0);
        assertTrue(control + " enabled", control.isEnabled());
        control.performClick();
    }
}
