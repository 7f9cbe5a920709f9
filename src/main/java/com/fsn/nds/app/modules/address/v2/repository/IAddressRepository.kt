/*
 * Makes address repositories LifecycleObservers so they can register with a lifecycle owner.
 */
package com.fsn.nds.app.modules.address.v2.repository

import androidx.lifecycle.LifecycleObserver

interface IAddressRepository : LifecycleObserver
