/*
 * BooleanCallback that ignores every result, for callers needing no reaction.
 */
package com.fsn.nds.app.modules.home.widgets;

import com.fsn.nds.app.utils.BooleanCallback;

public final class NoOpBooleanCallback implements BooleanCallback {
    @Override // com.fsn.nds.app.utils.BooleanCallback
    public final void onResult(Boolean bool) {
    }
}
