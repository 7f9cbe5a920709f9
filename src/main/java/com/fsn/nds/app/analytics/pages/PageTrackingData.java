package com.fsn.nds.app.analytics.pages;

import android.text.TextUtils;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.PageTrackable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Interface representing tracking data for a page.
 */
public interface PageTrackingData extends PageTrackable<Object, HashMap<String, String>, PageTrackingData.PageState> {

    /**
     * Class representing the state of a page, including its type, alias, and metadata.
     */
    final class PageState implements PageTrackable.PageMeta<Object, HashMap<String, String>>, Serializable {
        @SerializedName("page")
        EventTracker.PageType page;
        /**
         * Optional; getAliasOrPage falls back to page while it is null.
         */
        @SerializedName("alias")
        EventTracker.PageType alias;
        /**
         * May be null until getMeta creates it, including after deserialization without a "meta"
         * key.
         */
        @SerializedName("meta")
        HashMap<String, String> meta;

        /**
         * Constructor for PageState.
         *
         * @param page The initial page type.
         */
        public PageState(EventTracker.PageType page) {
            // Alias and meta start null.
            this.page = page;
        }

        /**
         * Gets the page type.
         *
         * @return The page type.
         */
        @Override
        public EventTracker.PageType getPageType() {
            return page;
        }

        /**
         * Gets the alias if not null otherwise page type.
         *
         * @return The alias.
         */

        public EventTracker.PageType getAliasOrPage() {
            // A set alias always takes precedence over page.
            return this.alias == null ? this.page : this.alias;
        }

        /**
         * Gets the alias.
         *
         * @return The alias.
         */
        public EventTracker.PageType getAlias() {
            return this.alias;
        }

        /**
         * Gets the page.
         *
         * @return The page.
         */
        public EventTracker.PageType getPage() {
            return this.page;
        }

        public void setPage(EventTracker.PageType page) {
            this.page = page;
        }

        /**
         * Sets the alias.
         *
         * @param alias The alias to set.
         */

        public void setAlias(EventTracker.PageType alias) {
            this.alias = alias;
        }

        /**
         * Gets the metadata as a HashMap.
         *
         * @return The metadata.
         */

        public HashMap<String, String> getMeta() {
            // Created on first access, so every meta setter can write without a null check. The
            // live map is returned, so callers' changes persist.
            if (this.meta == null) {
                this.meta = new HashMap<>();
            }
            return this.meta;
        }

        /**
         * Sets the meta action source.
         *
         * @param actionSource The action source to set.
         */
        public void setMetaActionSource(String actionSource) {
            // Uses the same key that getMetaActionSource reads.
            this.getMeta().put("meta-action-source", actionSource);
        }

        /**
         * Gets the meta action source.
         *
         * @return The meta action source.
         */
        public String getMetaActionSource() {
            String action = this.getMeta().get("meta-action-source");
            // Returns "" rather than null when the key is unset or mapped to null.
            return TextUtils.isEmpty(action) ? "" : action;
        }

        /**
         * Builds the page name with the page title; the result is not stored.
         */
        public void appendPageTitle() {
            // Without a page there is no name to build on.
            if (this.page == null) {
                return;
            }

            String pageName = this.page.getPageName();
            // The title is joined with a colon, e.g. page name "home" and title "Sale" give
            // "home:Sale".
            if (this.getMeta().get("pw-meta-page-title") != null) {
                pageName += ":" + this.getMeta().get("pw-meta-page-title");
            }
        }

        /**
         * Sets the meta extra param.
         *
         * @param extraParam The extra parameter to set.
         */
        public void setMetaExtraParam(String extraParam) {
            this.getMeta().put("meta-extra-param", extraParam);
        }

        /**
         * Sets the meta site sub navigation.
         *
         * @param subNavigation The sub navigation to set.
         */
        public void setMetaSiteSubNavigation(String subNavigation) {
            this.getMeta().put("meta-site-sub-navigation", subNavigation);
        }
    }
}
