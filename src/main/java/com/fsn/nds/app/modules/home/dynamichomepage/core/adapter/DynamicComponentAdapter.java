/*
 * Base adapter for home-page components. Each row's HomeItem is read from the data source held by
 * BaseWidgetAdapter, and the row's holder gets a ClickTag pairing that item with its adapter
 * position. Subclasses can override getModelAt to remap positions, and onBindViewHolder picks that
 * remapping up. The inner holder binds its annotated views through ButterKnife.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.fsn.nds.app.modules.home.dynamichomepage.core.PlaceholderImagePicker;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;

import in.pellalor.dynamicwidgets.adapter.BaseWidgetAdapter;
import in.pellalor.dynamicwidgets.listener.WidgetActionListener;

public abstract class DynamicComponentAdapter<T extends DynamicComponentAdapter.ComponentViewHolder>
        extends BaseWidgetAdapter<HomeItem, HomeComponent, T> {

    public final PlaceholderImagePicker modelHelper = new PlaceholderImagePicker();

    public DynamicComponentAdapter(Context context, WidgetActionListener listener) {
        super(context, listener);
    }

    /**
     * The cast is unchecked, so a data source entry that is not a HomeItem throws
     * ClassCastException here.
     */
    public HomeItem getModelAt(final int position) {
        return (HomeItem) dataSource.getItem(position);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        HomeItem model = getModelAt(position);
        // The model comes through getModelAt, so an override that shifts positions also shifts the
        // bound model.
        holder.bind(new ClickTag(model, position));
    }

    /**
     * Base view holder whose views are bound with ButterKnife.
     */
    public abstract class ComponentViewHolder extends WidgetViewHolder {

        public ComponentViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void bindViews() {
            // Fills this holder's @BindView fields from the item view. It is final, so every
            // subclass holder binds the same way.
            ButterKnife.bind(this, view);
        }
    }
}
