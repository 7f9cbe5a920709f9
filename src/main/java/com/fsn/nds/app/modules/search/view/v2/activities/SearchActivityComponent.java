/*
 * Hilt entry point for the search activity, exposing one inject method.
 */
package com.fsn.nds.app.modules.search.view.v2.activities;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = SearchActivity.class)
@dagger.hilt.e
@dagger.hilt.internal.GeneratedEntryPoint
public interface SearchActivityComponent {
  void inject();
}
