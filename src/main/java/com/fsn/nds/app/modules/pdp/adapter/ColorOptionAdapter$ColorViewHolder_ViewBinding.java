/*
 * Binds a color row's views into ColorOptionAdapter.ColorViewHolder. The constructor looks up the
 * card, image and out-of-stock label by id and writes them into the holder, and it fails if any
 * view is missing or has another type. unbind clears those fields and its own target, so a second
 * call throws IllegalStateException.
 */
package com.fsn.nds.app.modules.pdp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.DynamicHeightImageView;

public class ColorOptionAdapter$ColorViewHolder_ViewBinding implements Unbinder {
    public ColorOptionAdapter.ColorViewHolder target;

    @UiThread
    public ColorOptionAdapter$ColorViewHolder_ViewBinding(ColorOptionAdapter.ColorViewHolder target, View source) {
        this.target = target;
        target.imgColor = (DynamicHeightImageView) Utils.castView(Utils.findRequiredView(source, R.id.img_color, "field 'imgColor'"), R.id.img_color, "field 'imgColor'", DynamicHeightImageView.class);
        target.txtOOS = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.txt_oos, "field 'txtOOS'"), R.id.txt_oos, "field 'txtOOS'", TextView.class);
        target.cvColorOption = (CardView) Utils.castView(Utils.findRequiredView(source, R.id.cl_color_option, "field 'cvColorOption'"), R.id.cl_color_option, "field 'cvColorOption'", CardView.class);
    }

    @Override
    public void unbind() {
        ColorOptionAdapter.ColorViewHolder boundTarget = this.target;
        if (boundTarget != null) {
            // The target is cleared first, so any later unbind reaches the throw.
            this.target = null;
            boundTarget.imgColor = null;
            boundTarget.txtOOS = null;
            boundTarget.cvColorOption = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
