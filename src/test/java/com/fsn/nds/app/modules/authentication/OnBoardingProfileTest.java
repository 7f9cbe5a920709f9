package com.fsn.nds.app.modules.authentication;

import static com.fsn.nds.app.modules.authentication.OtpLoginTest.sheet;
import static com.fsn.nds.app.modules.authentication.OtpLoginTest.signIn;
import static com.fsn.nds.app.modules.authentication.OtpLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.modules.address.AddressTest;
import com.fsn.nds.app.modules.authentication.profile.OnBoardingProfileActivity;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;

/**
 * After the sign-in: the onboarding profile pages (OnBoardingProfileActivity) that the sign-in's profile flow
 * opens. Its own class (JVM): the remote config it reads is kept once a process.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OnBoardingProfileTest {

    /**
     * With the onboarding-profile config on, the sheet's profile flow after the sign-in (routeProfileFlow, as
     * AuthResultHandler calls it) opens the profile pages (OnBoardingProfileActivity) of its attributes: the name, with
     * the user's, then, on Continue, the gender.
     */
    @Test
    public void profilePagesOpenAfterTheSignIn() throws Exception {
        StubServer server = StartApp.startServer();
        RemoteConfigManager.getDefaults().put("onBoardingProfileConfig2", "{\"enabled\": true, \"variant\": \"a\", \"attributes\": ["
                + "{\"id\": \"name\", \"enabled\": true, \"order\": 1}, {\"id\": \"gender\", \"enabled\": true, \"order\": 2}, "
                + "{\"id\": \"dob\", \"enabled\": true, \"order\": 3}]}");
        StartApp.launch();
        Activity screen = StartApp.open(StartApp.waitForNextScreen(30_000));
        User user = signIn(screen, server);
        sheet(screen).routeProfileFlow(user, "onBoardingProfileConfig2");
        Intent next = StartApp.waitForNextScreen(10_000);
        assertEquals(OnBoardingProfileActivity.class.getName(), next.getComponent().getClassName());
        OnBoardingProfileActivity pages = (OnBoardingProfileActivity) StartApp.open(next);
        View shown = pages.getWindow().getDecorView();
        // Its first page of three: the name, with Asha's.
        waitFor(() -> AddressTest.texts(shown).contains("Asha Rao"));
        assertTrue(AddressTest.texts(shown).toString(), AddressTest.texts(shown).containsAll(Arrays.asList("1", " of 3", "Asha Rao")));

        // Continue: the next page asks her gender.
        pages.findViewById(R.id.btn_continue).performClick();
        waitFor(() -> AddressTest.texts(shown).contains("Female"));
        assertTrue(AddressTest.texts(shown).toString(), AddressTest.texts(shown).containsAll(Arrays.asList("2", "Female", "Male", "Other")));
        assertEquals(R.id.onBoardingProfile, pages.getNavController().getCurrentDestination().getId());
    }


    @Before
    @After
    public void fresh() throws Exception {
        OtpLoginTest.forgetSession();
    }
}
