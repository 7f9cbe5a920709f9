package com.fsn.nds.app.analytics;

/**
 * A trackable page that exposes its own page and meta together with the metas of the pages it was opened from.
 */
public interface PageTrackable<P, T, M extends PageTrackable.PageMeta<P, T>> {

    /**
     * Comments are not used by the default methods below, which read only getPreviousPageMetas.
     */
    P getCurrentPage();

    /*
        Metas of the pages this page was opened from; index 0 is the previous page.
     */
    M[] getPreviousPageMetas();

    M getCurrentPageMeta();

    /**
     * Null when there is no previous meta; otherwise the page type of the meta at index 0.
     */
    default Object getPreviousPage() {
        return getPreviousPageMeta() != null ? getPreviousPageMeta().getPageType() : null;
    }

    default PageMeta getPreviousPageMeta() {

        if (getPreviousPageMetas() != null && getPreviousPageMetas().length > 0)
            return getPreviousPageMetas()[0];

        return null;
    }

    /**
     * Null when index is past the end; index must be non-negative, since only the upper bound is
     * checked.
     */
    default PageMeta getPreviousPageMetaByIndex(int index) {

        if (getPreviousPageMetas() != null && getPreviousPageMetas().length > index)
            return getPreviousPageMetas()[index];

        return null;
    }

    interface PageMeta<P, T> {

        EventTracker.PageType getPageType();
    }
}
