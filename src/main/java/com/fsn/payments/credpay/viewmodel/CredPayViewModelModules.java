package com.fsn.payments.credpay.viewmodel;

import dagger.h;
import dagger.hilt.e;

@dagger.hilt.codegen.a_2
public final class CredPayViewModelModules {
    private CredPayViewModelModules() {
    }

    @h
    @e
    public abstract static class BindsModule {
        private BindsModule() {
        }
    }

    @h
    @e
    public static final class ProvidesModule {
        private ProvidesModule() {
        }
    }
}
