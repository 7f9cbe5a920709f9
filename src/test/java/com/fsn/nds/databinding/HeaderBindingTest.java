/*
 * Checks that binding classes pick up the right views of an inflated layout. Each test themes the
 * application, inflates a layout without a parent, builds the binding on its root and asserts that
 * the binding's fields are the very view instances found by id.
 */
package com.fsn.nds.databinding;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.fsn.nds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeaderBindingTest {

    @Test
    public void bindsTheHeaderTextOfItsLayoutById() {
        Application context = RuntimeEnvironment.getApplication();
        // The layout's theme attributes resolve against AppTheme, so it is set before inflating.
        context.setTheme(R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.account_item_header_v2, null, false);

        HeaderBindingImpl binding = new HeaderBindingImpl(root, null);

        // assertSame rather than assertEquals: the field must be the inflated instance, not an
        // equal copy.
        assertSame(root.findViewById(R.id.tv_header), binding.headerText);
        assertSame(root, binding.getRoot());
    }

    /** A cart payment offer's row: its title and description go to the views of those ids. */
    @Test
    public void bindsAnOffersTitleAndDescriptionToTheirViews() {
        Application context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.cart_payment_offers_list_item, null, false);

        IconTitleDescriptionBinding binding = new IconTitleDescriptionBinding(root, null);

        assertSame(root.findViewById(R.id.txt_title), binding.titleText);
        // The layout's txt_description view is exposed as subtitleText.
        assertSame(root.findViewById(R.id.txt_description), binding.subtitleText);
    }
}
