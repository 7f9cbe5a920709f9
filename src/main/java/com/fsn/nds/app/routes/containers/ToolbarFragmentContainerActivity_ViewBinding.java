/*
 * Assigns the toolbar activity's annotated view fields from a root view and clears them on unbind.
 * The two required views are looked up with findRequiredView, which throws when they are missing.
 * The four optional ones use plain findViewById, so those fields may be null. unbind works once,
 * and a second call throws because target is cleared first.
 */
package com.fsn.nds.app.routes.containers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.google.android.material.appbar.AppBarLayout;

public class ToolbarFragmentContainerActivity_ViewBinding implements Unbinder {
    public ToolbarFragmentContainerActivity target;

    @UiThread
    public ToolbarFragmentContainerActivity_ViewBinding(ToolbarFragmentContainerActivity target, View source) {
        this.target = target;

        // castView also throws if the found view is not of the expected class.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.custom_toolbar, "field 'toolbar'"), R.id.custom_toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'"), R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbarLogo = Utils.castView(source.findViewById(R.id.img_logo), R.id.img_logo, "field 'toolbarLogo'", ImageView.class);
        target.toolbarTitle = Utils.castView(source.findViewById(R.id.txt_toolbar_title), R.id.txt_toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.txtTitleSmall = Utils.castView(source.findViewById(R.id.txt_title_small), R.id.txt_title_small, "field 'txtTitleSmall'", TextView.class);
        target.txtSubTitle = Utils.castView(source.findViewById(R.id.txt_sub_title), R.id.txt_sub_title, "field 'txtSubTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ToolbarFragmentContainerActivity target = this.target;
        // Clearing target before nulling the fields makes any repeated unbind fail fast instead of
        // doing the work again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBarLayout = null;
        target.toolbarLogo = null;
        target.toolbarTitle = null;
        target.txtTitleSmall = null;
        target.txtSubTitle = null;
    }
}
