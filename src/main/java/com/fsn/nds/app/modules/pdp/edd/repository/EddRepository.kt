/*
 * Marker interface with no members; implementations can be registered as lifecycle observers.
 */
package com.fsn.nds.app.modules.pdp.edd.repository

import androidx.lifecycle.LifecycleObserver

interface EddRepository: LifecycleObserver
