/*
 * Lists the kinds of position SectionedAdapter resolves: a content row, a section header or a
 * section footer.
 */
package com.fsn.nds.app.utils;

public enum RowKind {
    Row,
    Header,
    Footer,
}
