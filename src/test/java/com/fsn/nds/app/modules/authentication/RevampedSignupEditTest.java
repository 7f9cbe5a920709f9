package com.fsn.nds.app.modules.authentication;

import static com.fsn.nds.app.modules.authentication.OtpLoginTest.waitFor;
import static com.fsn.nds.app.modules.authentication.RevampedLoginSheetTest.act;
import static com.fsn.nds.app.modules.authentication.RevampedLoginSheetTest.node;
import static com.fsn.nds.app.modules.authentication.RevampedSheetSuccessTest.sheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.semantics.SemanticsActions;

import com.fsn.nds.StartApp;
import com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails.EditUserDetailsActivity;
import com.fsn.nds.app.modules.cart.v3.view.activity.CartActivity;
import com.fsn.nds.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A new mobile's sign-up on the cart's revamped sheet with NUPI's variant b: the profile found is edited on
 * its own screen before its import. Its own class (JVM), as RevampedSignupTest: the remote config's NUPI variant is
 * read once a process.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RevampedSignupEditTest {

    /**
     * Variant b: "Done" on the profile found opens its edit screen (EditUserDetailsActivity); the name edited there is
     * saved on the server's user by the screen's button.
     */
    @Test
    public void newMobileEditsTheProfileFoundBeforeItsImport() throws Exception {
        StubServer server = StartApp.startServer();
        CartActivity cart = RevampedSignupTest.signUp(server, "9811100002", "b");
        View sheet = sheet(cart);
        waitFor(() -> node(sheet, "Done", SemanticsActions.INSTANCE.getOnClick()) != null);
        assertNotNull(node(sheet, "Nisha Pillai", null));
        act(node(sheet, "Done", SemanticsActions.INSTANCE.getOnClick()), null);
        Intent edit = StartApp.waitForNextScreen(5_000);
        assertEquals(EditUserDetailsActivity.class.getName(), edit.getComponent().getClassName());
        Activity screen = StartApp.open(edit);
        View form = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> node(form, "Nisha Pillai", SemanticsActions.INSTANCE.getSetText()) != null);
        act(node(form, "Nisha Pillai", SemanticsActions.INSTANCE.getSetText()), "Nisha Menon");
        waitFor(() -> node(form, "Save and import", SemanticsActions.INSTANCE.getOnClick()) != null);
        act(node(form, "Save and import", SemanticsActions.INSTANCE.getOnClick()), null);
        waitFor(() -> server.shop().signedUp("9811100002").has("lastname")
                && "Menon".equals(server.shop().signedUp("9811100002").get("lastname").getAsString()));
        assertEquals("Nisha", server.shop().signedUp("9811100002").get("firstname").getAsString());
        assertEquals("Menon", server.shop().signedUp("9811100002").get("lastname").getAsString());
    }

    @Before
    @After
    public void fresh() throws Exception {
        OtpLoginTest.forgetSession();
    }
}
