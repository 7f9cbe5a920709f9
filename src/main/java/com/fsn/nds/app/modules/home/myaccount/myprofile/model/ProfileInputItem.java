/*
 * Contract for an input-field row. Its default component type 1 sends it to the adapter's
 * input-field layout, and its getters supply the hints, prefix, suffix, text and right-side
 * decorations bound there.
 */
package com.fsn.nds.app.modules.home.myaccount.myprofile.model;

public interface ProfileInputItem extends ProfileItem {

    // View type of the input field row
    @Override
    default int getComponentType() {
        return 1;
    }

    int getInputType();

    CharSequence getHint1();

    CharSequence getHint2();

    CharSequence getPrefix();

    CharSequence getSuffix();

    void setSuffix(CharSequence suffix);

    void resetLabel();

    CharSequence getText();

    void setText(String value);

    CharSequence getRightText();

    boolean isVerified();

    int getRightDrawable();
}
