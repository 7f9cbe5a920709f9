package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

public interface ItemPositionRules {

    boolean isHeader(int position);

    boolean isFooter(int position);

    boolean isLoading(int position);

    boolean isFullWidth(int position);

    /**
     * Returns 0 unless an implementer gives a span size.
     */
    default int getSpanSize(int position) {
        return 0;
    }

    /**
     * The color GridDividerDecoration paints behind the item; transparent unless an implementer gives one.
     */
    default int getItemBackgroundColor(int position) {
        return 0;
    }
}
