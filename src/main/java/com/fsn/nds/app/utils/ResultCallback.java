/*
 * Callback with hooks for request start, result delivery and completion.
 */
package com.fsn.nds.app.utils;

public interface ResultCallback<T> {
  void onResult(Object result);

  void onRequestStart();

  void onComplete();
}
