package com.fsn.payments.widget_v2;

@dagger.hilt.codegen.a_2
@dagger.hilt.e
@dagger.hilt.internal.e
public interface RefreshableWidget {

    /**
     * Called when an implementing widget should redraw its current state.
     */
    void refresh();
}
