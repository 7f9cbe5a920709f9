package com.fsn.nds.app.analytics.CleverTap;

import java.util.HashMap;

/**
 * A screen whose CleverTap start and stop follow its lifecycle when it asks for it.
 */
public interface ScreenTrackable {
    boolean shouldObserveLifecycle(HashMap hashMap);
}
