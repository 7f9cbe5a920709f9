/*
 * Marks a repository as a lifecycle observer and declares no methods of its own.
 */
package com.fsn.nds.app.modules.cart.v3.repository;

import androidx.lifecycle.LifecycleObserver;

public interface IWidgetRepository extends LifecycleObserver {
}
