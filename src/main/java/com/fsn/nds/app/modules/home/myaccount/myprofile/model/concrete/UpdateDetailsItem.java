/*
 * Footer action row with the fixed label "Update Details". Its enabled flag is false until
 * setEnabled is called, and the adapter copies it onto the button at each bind.
 */
package com.fsn.nds.app.modules.home.myaccount.myprofile.model.concrete;

import com.fsn.nds.app.modules.home.myaccount.myprofile.model.ProfileActionItem;

public final class UpdateDetailsItem implements ProfileActionItem {

    public final CharSequence text = "Update Details";
    public boolean enabled;

    @Override
    public CharSequence getText() {
        return text;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
