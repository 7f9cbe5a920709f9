package com.fsn.nds.app.modules.search.view.v2.activities;

/**
 * Hilt component for the search activity. inject takes no arguments.
 */
@dagger.hilt.codegen.a_2
@dagger.hilt.e
@dagger.hilt.internal.e
public interface SearchActivityComponent {
  void inject();
}
