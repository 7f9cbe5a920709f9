package com.fsn.nds.app.modules.pdp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

/**
 * Binds a logistics row's views into LogisticsMetaAdapter.MyViewHolder. The constructor finds the
 * icon, title and card by id and writes them into the holder, and it fails if a view is missing
 * or, for the icon and title, has another type. unbind clears the fields and its target, and a
 * second call throws IllegalStateException.
 */
public class LogisticsMetaAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public LogisticsMetaAdapter.MyViewHolder target;

    @UiThread
    public LogisticsMetaAdapter$MyViewHolder_ViewBinding(LogisticsMetaAdapter.MyViewHolder target, View source) {
        this.target = target;
        target.imgIcon = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.img_icon, "field 'imgIcon'"), R.id.img_icon, "field 'imgIcon'", ImageView.class);
        target.txtTitle = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'", TextView.class);
        // The card is kept as a plain View, so no type check is made.
        target.cardView = Utils.findRequiredView(source, R.id.card_view, "field 'cardView'");
    }

    @Override
    public void unbind() {
        LogisticsMetaAdapter.MyViewHolder boundTarget = this.target;
        if (boundTarget != null) {
            this.target = null;
            boundTarget.imgIcon = null;
            boundTarget.txtTitle = null;
            boundTarget.cardView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
