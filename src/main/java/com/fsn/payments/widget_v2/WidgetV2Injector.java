package com.fsn.payments.widget_v2;

@dagger.hilt.codegen.a_2
@dagger.hilt.e
@dagger.hilt.internal.e
public interface WidgetV2Injector {
    /**
     * Called at most once per view, from the HiltInjectableLinearLayout constructors through the
     * generated component.
     */
    void inject();
}
