/*
 * Listener that the adapter gives to every row view holder; onFieldChanged receives a row item and
 * its new text, which may be null.
 */
package com.fsn.nds.app.modules.home.myaccount.myprofile.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fsn.nds.app.modules.home.myaccount.myprofile.model.ProfileItem;

public interface MyProfileCallback {

    void onFieldChanged(@NonNull ProfileItem item, @Nullable String text);

    @interface CallbackMarker {
    }
}
