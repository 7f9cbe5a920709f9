/*
 * Binds the optional header views of a ComponentViewHolder and clears them on unbind; the concrete
 * holder bindings call this constructor first and this unbind last.
 */
package com.fsn.nds.app.modules.home.widgets;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.TitleHeader;

public class WidgetSubAdapter$ComponentViewHolder_ViewBinding implements Unbinder
{
    public WidgetSubAdapter.ComponentViewHolder componentHolder;

    @UiThread
    public WidgetSubAdapter$ComponentViewHolder_ViewBinding(final WidgetSubAdapter.ComponentViewHolder componentHolder, final View componentViewHolder) {
        this.componentHolder = componentHolder;
        // Plain findViewById, so a layout without this id leaves the field null instead of
        // failing.
        componentHolder.componentHeader = componentViewHolder.findViewById(R.id.component_header);
        componentHolder.titleHeader = Utils.castView(componentViewHolder.findViewById(R.id.title_header), R.id.title_header, "field 'titleHeader'", TitleHeader.class);
    }

    @Override
    public void unbind() {
        final WidgetSubAdapter.ComponentViewHolder componentHolder = this.componentHolder;
        // Throws on a second call because the first call nulls the holder reference.
        if (componentHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.componentHolder = null;
        componentHolder.componentHeader = null;
        componentHolder.titleHeader = null;
    }
}
