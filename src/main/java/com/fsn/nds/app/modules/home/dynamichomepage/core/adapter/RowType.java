package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

/**
 * <p>Available types of an option layout item.</p>
 * <ul>
 *     <li>{@link #Row}</li>
 *     <li>{@link #Header}</li>
 *     <li>{@link #Footer}</li>
 * </ul>
 *
 */
public enum RowType {
    /**
     * Refers to a data layout item.
     */
    Row,
    /**
     * Refers to a section header-layout item.
     */
    Header,
    /**
     * Refers to a section footer-layout item.
     */
    Footer,
}
