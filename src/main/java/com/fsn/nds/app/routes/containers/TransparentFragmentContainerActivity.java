/*
 * A fragment container with its own layout and no toolbar or menu items. Toolbar setup and menu
 * preparation do nothing, and search, cart and saved posts are all off.
 */
package com.fsn.nds.app.routes.containers;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.fsn.nds.R;

public class TransparentFragmentContainerActivity extends BaseFragmentContainerActivity {

    @Override
    public final boolean shouldShowSearch() {
        return false;
    }

    @Override
    public final boolean shouldShowCart() {
        return false;
    }

    @Override
    public final boolean shouldShowSavedPosts() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //noinspection ResourceType
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            //noinspection ResourceType
            setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public final void setupContainerToolbar() {
    }

    @Override
    public final void prepareMenuItems() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_transparent_fragment_container;
    }
}
