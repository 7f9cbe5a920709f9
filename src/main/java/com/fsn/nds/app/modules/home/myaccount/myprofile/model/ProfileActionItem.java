package com.fsn.nds.app.modules.home.myaccount.myprofile.model;

public interface ProfileActionItem extends ProfileItem {

    // View type of the footer action row
    @Override
    default int getComponentType() {
        // Must match the footer action case in MyProfileAdapter's view type switches.
        return 2;
    }

    CharSequence getText();

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
