/*
 * Data binding base for a notification row. A subclass passes in the root and nine views, and the
 * constructor stores them after handing the root to ViewDataBinding with no observed fields. The
 * static inflate builds a row from list_item_notification through DataBindingUtil.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fsn.nds.app.widgets.DynamicHeightImageView;

/**
 * Base of the binding for a notification row. The subclass passes the views in.
 */
public abstract class NotificationItemBindingBase extends ViewDataBinding {
    public final DynamicHeightImageView imgContent;
    public final RecyclerView recyclerView;
    public final View timeDivider;
    public final TextView txtAction;
    public final TextView txtDate;
    public final TextView txtIsRead;
    public final TextView txtSubTitle;
    public final TextView txtTime;
    public final TextView txtTitle;

    /**
     * Seven of the nine parameters are TextViews, so their order alone decides which text lands in
     * which field.
     */
    public NotificationItemBindingBase(Object bindingComponent, View root, DynamicHeightImageView imgContent, RecyclerView recyclerView, View timeDivider, TextView txtAction, TextView txtDate, TextView txtIsRead, TextView txtSubTitle, TextView txtTime, TextView txtTitle) {
        super(bindingComponent, root, 0);
        this.imgContent = imgContent;
        this.recyclerView = recyclerView;
        this.timeDivider = timeDivider;
        this.txtAction = txtAction;
        this.txtDate = txtDate;
        this.txtIsRead = txtIsRead;
        this.txtSubTitle = txtSubTitle;
        this.txtTime = txtTime;
        this.txtTitle = txtTitle;
    }

    /**
     * DataBindingUtil.inflate is generic, so the declared return type casts its result to
     * NotificationItemBinding. attachToRoot true adds the row to root at once. Pass false when the
     * caller adds the view later.
     */
    public static NotificationItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.fsn.nds.R.layout.list_item_notification, root, attachToRoot);
    }
}
