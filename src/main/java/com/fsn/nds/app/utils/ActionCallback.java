/*
 * Single-method callback for asking an implementer to refresh.
 */
package com.fsn.nds.app.utils;

public interface ActionCallback {
  void onRefresh();
}
