package com.fsn.nds.app.modules.home;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fsn.nds.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 2: the home screen draws the widget sections that the shop's inventory feed serves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeFeedTest {

    @Test
    public void homeDrawsTheShopsSectionsWithTheirBannerAndProducts() throws Exception {
        // A crash on a background thread is recorded (and fails the test) instead of ending the test JVM; the main
        // thread's are printed (a main-thread coroutine hands its exception here; other ones fail where thrown).
        List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            if (thread != Looper.getMainLooper().getThread()) crashes.add(e);
        });
        // The category banner's images are fetched from the image host; the requests are noted.
        List<String> images = new java.util.concurrent.CopyOnWriteArrayList<>();
        StartApp.startServer().route("GET", "c/{file}", call -> {
            images.add(call.host + "/" + call.path);
            return new com.fsn.nds.stubserver.StubServer.Reply(404, "text/plain", "");
        });
        // From the launcher, as a guest (onboarding's Skip), to the home screen.
        Activity home = StartApp.follow(StartApp.launch(), false);
        List<String> texts = waitForText(home, "Tempo Classic Steel Watch", 40_000);
        System.out.println("home texts: " + texts + "\nimages: " + images);
        // shop.json: the category banner's section, then one product section per category, in the catalog's order,
        // each showing its own products (a tile's title is the brand and the product's name).
        assertOrder(texts, "Shop by category", "Women", "Meadow Lane Floral Wrap Dress", "Men", "Northfold Oxford Cotton Shirt",
                "Accessories", "Tempo Classic Steel Watch");
        assertTrue(images.toString(), images.stream().anyMatch(path -> path.endsWith("c/women.jpg")));
        assertTrue("crashed: " + crashes, crashes.isEmpty());
    }

    static void assertOrder(List<String> texts, String... expected) {
        int last = -1;
        for (String text : expected) {
            int at = texts.indexOf(text);
            assertTrue(text + " after " + last + " in " + texts, at > last);
            last = at;
        }
    }

    /**
     * Lets the screen load until its feed has shown the given text, or the time is up; scrolls the feed down
     * meanwhile. Returns the texts of the feed's rows, in the rows' order (each row as last seen).
     */
    public static List<String> waitForText(Activity screen, String text, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        java.util.TreeMap<Integer, List<String>> rows = new java.util.TreeMap<>();
        List<String> texts;
        do {
            run(500);
            // The home feed: the first widget list of the screen (the other tabs' pages come after it).
            androidx.recyclerview.widget.RecyclerView feed = screen.findViewById(com.fsn.nds.R.id.recyclerView);
            for (int i = 0; feed != null && i < feed.getChildCount(); i++) {
                List<String> row = new ArrayList<>();
                collect(feed.getChildAt(i), row);
                if (!row.isEmpty()) rows.put(feed.getChildAdapterPosition(feed.getChildAt(i)), row);
            }
            texts = new ArrayList<>();
            for (List<String> row : rows.values()) texts.addAll(row);
            if (feed != null) feed.scrollBy(0, Math.max(feed.getHeight() / 2, 1));
        } while (!texts.contains(text) && System.currentTimeMillis() < end);
        return texts;
    }

    /** Runs the main looper and the real background threads for a while; screens the app starts meanwhile are noted. */
    public static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            android.content.Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) System.out.println("starts: " + started);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
