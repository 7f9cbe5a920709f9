package com.fsn.payments.callbacks;

import android.content.Context;

/** The host's translations of the SDK's texts, in the user's app language. */
public interface PaymentsVernacularCallback {
    String getVernacularString(Context context, int resourceId, Object[] args);

    String getVernacularStringDirect(String key);

    String getLangForHeader();
}
