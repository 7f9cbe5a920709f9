/*
 * ButterKnife binding that fills a LoaderViewHolder's view fields from its item view and later
 * clears them. The constructor looks up each view by resource id and casts it to the field's type.
 * unbind nulls the target reference and every bound field, so the holder no longer refers to the
 * views.
 */
package com.fsn.nds.app.utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class LoadMoreRecyclerViewAdapter$LoaderViewHolder_ViewBinding implements Unbinder {
    public LoadMoreRecyclerViewAdapter.LoaderViewHolder target;

    @UiThread
    public LoadMoreRecyclerViewAdapter$LoaderViewHolder_ViewBinding(LoadMoreRecyclerViewAdapter.LoaderViewHolder target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from the inflated layout, and castView
        // throws if the view has another class. The quoted field name is used only in that error
        // message.
        target.progressBar = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.progress_bar_small, "field 'progressBar'"), R.id.progress_bar_small, "field 'progressBar'", ImageView.class);
        target.txtTitle = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtSubTitle = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.txt_sub_title, "field 'txtSubTitle'"), R.id.txt_sub_title, "field 'txtSubTitle'", TextView.class);
        target.txtMessage = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.txt_message, "field 'txtMessage'"), R.id.txt_message, "field 'txtMessage'", TextView.class);
        target.btnAction = (Button) Utils.castView(Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction'"), R.id.btn_action, "field 'btnAction'", Button.class);
        // layoutError is held as a plain View, so it needs no cast.
        target.layoutError = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
    }

    @Override
    public final void unbind() {
        LoadMoreRecyclerViewAdapter.LoaderViewHolder loaderViewHolder = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (loaderViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            loaderViewHolder.progressBar = null;
            loaderViewHolder.txtTitle = null;
            loaderViewHolder.txtSubTitle = null;
            loaderViewHolder.txtMessage = null;
            loaderViewHolder.btnAction = null;
            loaderViewHolder.layoutError = null;
        }
    }
}
