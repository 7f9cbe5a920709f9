package com.fsn.nds.app.routes.containers;

import dagger.hilt.e;

@dagger.hilt.codegen.a_2
@e
@dagger.hilt.internal.e
public interface ContainerEntryPoint {

    void inject();
}
