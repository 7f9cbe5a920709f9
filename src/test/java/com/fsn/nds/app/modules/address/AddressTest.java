package com.fsn.nds.app.modules.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.modules.address.v3.view.widget.AddressField;
import com.fsn.nds.app.modules.authentication.OtpLoginTest;
import com.fsn.nds.app.modules.cart.CartTest;
import com.fsn.nds.app.modules.cart.v3.view.activity.CartActivity;
import com.fsn.nds.app.objects.ShippingAddress;
import com.fsn.nds.app.routes.AppScreen;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's address book, on the address list the checkout opens
 * (ScreenRouter.createAddressListIntent), comes from the shop; an address added on the form that the list's
 * "Add address" opens is saved with the shop (not without a name) and joins the list, and one edited from its row
 * is saved there too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AddressTest {

    @Before
    @After
    public void fresh() throws Exception {
        OtpLoginTest.forgetSession();
    }

    @Test
    public void addressesAreListedAndAdded() throws Exception {
        StubServer server = StartApp.startServer();
        StartApp.launch();
        Activity onboarding = StartApp.open(StartApp.waitForNextScreen(30_000));
        OtpLoginTest.signIn(onboarding, server);

        Activity list = StartApp.open(ScreenRouter.createAddressListIntent((FragmentActivity) onboarding, null, null, 0.0,
                EventTracker.PageType.Payment));
        OtpLoginTest.waitFor(() -> texts(list.getWindow().getDecorView()).contains("Asha Rao"));
        List<String> shown = texts(list.getWindow().getDecorView());
        assertTrue("shown: " + shown, shown.contains("Asha Rao"));
        assertTrue("shown: " + shown, shown.stream().anyMatch(t -> t.contains("Bengaluru")));

        // Add: the list's "Add address" opens the add-address form; the pincode lookup fills city and state, save
        // sends it to the shop.
        list.findViewById(R.id.btn_add_address).performClick();
        Activity form = StartApp.open(StartApp.waitForNextScreen(20_000));
        type(form, R.id.af_pin_code, "400050");
        OtpLoginTest.waitFor(() -> "Mumbai".equals(((AddressField) form.findViewById(R.id.af_city)).getText()));
        type(form, R.id.af_address_line_1, "Flat 4, Sea Breeze");
        type(form, R.id.af_address_line_2, "Hill Road, Bandra West");
        type(form, R.id.af_mob_no, "9800000002");
        type(form, R.id.af_email_id, "ravi.rao@mail.example");
        // With no name the form stays, and the name's field says what is missing.
        form.findViewById(R.id.btn_save).performClick();
        CartTest.waitFor(() -> false, 1000);
        assertFalse(form.isFinishing());
        assertTrue(texts(form.findViewById(R.id.af_name)).contains("Enter the full name"));
        type(form, R.id.af_name, "Ravi Rao");
        form.findViewById(R.id.btn_save).performClick();
        OtpLoginTest.waitFor(form::isFinishing);
        ShippingAddress added = shadowOf(form).getResultIntent().getParcelableExtra("shipping_address");
        assertEquals("Maharashtra", added.getState());
        assertNotNull(added.getAddressId());
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(form); // as the system stops a finished screen

        Activity again = StartApp.open(ScreenRouter.createAddressListIntent((FragmentActivity) onboarding, null, null, 0.0,
                EventTracker.PageType.Payment));
        OtpLoginTest.waitFor(() -> texts(again.getWindow().getDecorView()).contains("Ravi Rao"));
        shown = texts(again.getWindow().getDecorView());
        assertTrue("shown: " + shown, shown.contains("Ravi Rao") && shown.contains("Asha Rao"));

        // Edit: a tap on the new address's Edit opens its form; the phone's back with the name changed asks whether
        // to save it, and Save sends it to the shop.
        RecyclerView rows = again.findViewById(R.id.r_address_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("Ravi Rao")) rows.getChildAt(i).findViewById(R.id.btn_edit).performClick();
        }
        Activity edit = StartApp.open(StartApp.waitForNextScreen(20_000));
        assertEquals("Ravi Rao", ((AddressField) edit.findViewById(R.id.af_name)).getText());
        type(edit, R.id.af_name, "Ravi Kumar");
        edit.onBackPressed();
        DialogFragment[] sheet = new DialogFragment[1];
        OtpLoginTest.waitFor(() -> (sheet[0] = confirmation(((FragmentActivity) edit).getSupportFragmentManager())) != null
                && sheet[0].getDialog() != null);
        sheet[0].getDialog().findViewById(R.id.btn_apply).performClick();
        OtpLoginTest.waitFor(() -> shadowOf(edit).getResultIntent() != null);
        assertEquals("Ravi Kumar", ((ShippingAddress) shadowOf(edit).getResultIntent().getParcelableExtra("shipping_address")).getFullName());
        Activity edited = StartApp.open(ScreenRouter.createAddressListIntent((FragmentActivity) onboarding, null, null, 0.0,
                EventTracker.PageType.Payment));
        OtpLoginTest.waitFor(() -> texts(edited.getWindow().getDecorView()).contains("Ravi Kumar"));
        shown = texts(edited.getWindow().getDecorView());
        assertTrue("shown: " + shown, shown.contains("Ravi Kumar") && !shown.contains("Ravi Rao"));
    }

    /** A user with no saved address, on the cart's Proceed, gets the add-address form. */
    @Test
    public void noSavedAddressOpensTheAddForm() throws Exception {
        StartApp.startServer();
        Activity splash = StartApp.launch();
        CartTest.signIn("{\"userId\":\"5003\",\"firstname\":\"Neha\",\"acessToken\":\"tok-5003-neha\"}");
        CartActivity cart = (CartActivity) StartApp.open(AppScreen.CartScreenV3.getIntent(splash));
        Activity form = StartApp.open(CartTest.proceedToAddressStep(cart));
        List<String> shown = texts(form.getWindow().getDecorView());
        assertTrue("shown: " + shown, shown.contains("Add address") && form.findViewById(R.id.af_pin_code) != null);
    }

    /**
     * An address abroad (countryId AE) on the checkout's address list opens the international edit form with
     * its details; an edited city is saved with the shop and listed.
     */
    @Test
    public void addressAbroadIsEdited() throws Exception {
        StubServer server = StartApp.startServer();
        Activity splash = StartApp.launch();
        CartTest.signIn("{\"userId\":\"5004\",\"firstname\":\"Sara\",\"acessToken\":\"tok-5004-sara\"}");
        Activity list = StartApp.open(ScreenRouter.createAddressListIntent((FragmentActivity) splash, null, null, 0.0,
                EventTracker.PageType.Payment));
        OtpLoginTest.waitFor(() -> texts(list.getWindow().getDecorView()).contains("Sara Khan"));
        ((RecyclerView) list.findViewById(R.id.r_address_list)).getChildAt(0).findViewById(R.id.btn_edit).performClick();
        Activity edit = StartApp.open(StartApp.waitForNextScreen(20_000));
        com.fsn.nds.app.widgets.AddressField city = edit.findViewById(R.id.af_city);
        assertEquals("Dubai", city.getText());
        assertTrue(texts(edit.getWindow().getDecorView()).contains("United Arab Emirates"));
        city.getEditText().setText("Abu Dhabi");
        edit.findViewById(R.id.btn_save).performClick();
        OtpLoginTest.waitFor(edit::isFinishing);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                server.url(com.fsn.nds.stubserver.Shop.API + "customer/addresses")).openConnection();
        c.setRequestProperty("Authorization", "token tok-5004-sara");
        assertTrue(new String(c.getInputStream().readAllBytes()).contains("\"city\":\"Abu Dhabi\""));
        Activity again = StartApp.open(ScreenRouter.createAddressListIntent((FragmentActivity) splash, null, null, 0.0,
                EventTracker.PageType.Payment));
        OtpLoginTest.waitFor(() -> texts(again.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Abu Dhabi")));
        assertTrue(texts(again.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Abu Dhabi")));
    }

    /** The open "Confirmation" sheet among the fragments, or null. */
    static DialogFragment confirmation(FragmentManager fragments) {
        for (Fragment f : fragments.getFragments()) {
            if ("Confirmation".equals(f.getTag())) return (DialogFragment) f;
            DialogFragment inner = confirmation(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** The texts of the visible TextViews under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Types the text into the form's field, as the keyboard does. */
    static void type(Activity form, int id, String text) {
        ((AddressField) form.findViewById(id)).getEditText().setText(text);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
