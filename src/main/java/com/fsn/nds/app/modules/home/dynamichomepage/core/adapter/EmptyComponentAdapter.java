/*
 * Holder types built with no context, listener or item view; each holder only stores its ClickTag
 * on its view. The leading and trailing holders add nothing to DefaultItemHolder.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import in.pellalor.dynamicwidgets.adapter.BaseWidgetAdapter;

public abstract class EmptyComponentAdapter extends DynamicComponentAdapter<EmptyComponentAdapter.DefaultItemHolder> {

    protected EmptyComponentAdapter() {
        super(null, null);
    }

    public class DefaultItemHolder extends ComponentViewHolder {

        protected DefaultItemHolder() {
            super(null);
        }

        @Override
        public final void bind(BaseWidgetAdapter.ClickTag clickTag) {
            view.setTag(clickTag);
        }
    }

    public final class LeadingItemHolder extends DefaultItemHolder {
    }

    public final class TrailingItemHolder extends DefaultItemHolder {
    }

}
