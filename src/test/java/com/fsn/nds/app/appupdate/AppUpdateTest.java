package com.fsn.nds.app.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.appupdate.view.AppUpdatePromptActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The config document's app_update names a newer version; with no Play Store to ask (Robolectric has none),
 * the screen that is open hands over to the app's own update prompt, which shows the config's title.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppUpdateTest {

    @Test
    public void aNewerVersionInTheConfigOpensTheUpdatePrompt() throws Exception {
        StartApp.startServer();
        Activity home = StartApp.follow(StartApp.launch(), false);
        assertTrue(StartApp.isHome(home));

        Map<String, Object> update = new HashMap<>();
        update.put("softUpdateVersion", 13400);
        update.put("title", "A new version is here");
        FirebaseFirestore.getInstance().document("config").update("app_update", update);

        Intent prompt = StartApp.waitForNextScreen(30_000);
        // Home may have started other screens before (the intents it sent on opening): the prompt is the one asked.
        while (prompt != null && (prompt.getComponent() == null
                || !AppUpdatePromptActivity.class.getName().equals(prompt.getComponent().getClassName()))) {
            System.out.println("before the prompt: " + prompt);
            prompt = StartApp.waitForNextScreen(30_000);
        }
        assertNotNull("no update prompt opened", prompt);
        AppUpdatePromptActivity.Input input = prompt.getParcelableExtra("AppUpdatePromptActivity.input");
        assertEquals("A new version is here", input.getTitle());
        assertTrue(!input.isForceUpdate());

        // The prompt opens and shows the config's title, with its update and dismiss buttons.
        Activity screen = StartApp.open(prompt);
        assertEquals("A new version is here", ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_action_primary).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_action_secondary).getVisibility());
    }
}
